/*
 * Runs a search from the home input when the keyboard submits. Focus is cleared, the soft keyboard
 * is hidden, and the trimmed text is handed to UrlRouter.open with the fragment.
 */
package org.noear.ddcat.controller;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.noear.ddcat.App;
import org.noear.ddcat.collection.UrlRouter;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final HomeFragment owner;

    private SearchEditorActionListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static TextView.OnEditorActionListener of(HomeFragment owner) {
        return new SearchEditorActionListener(owner);
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Done, Next and Go count, as does an Enter key-down. keyEvent may be null for editor
        // actions, hence the check. Other actions return false so the input handles them.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT ||  actionId == EditorInfo.IME_ACTION_GO ||
                (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //搜索
            owner.searchInput.clearFocus();//取消焦点
            //隐藏软件盘
            InputMethodManager inputManager = (InputMethodManager) App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus was cleared just before, which also lets SearchFocusChangeListener restore the
            // status bar style.
            inputManager.hideSoftInputFromWindow(owner.searchInput.getWindowToken(), 0);
            // Text that is empty after trimming is still passed to the router.
            UrlRouter.open(owner, owner.searchInput.getText().toString().trim());
            return true;
        }
        return false;
    }
}

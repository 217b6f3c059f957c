/*
 * Starts a fresh search on the search page when the keyboard's action key or Enter is pressed,
 * then takes focus off the search box.
 */
package org.noear.ddcat.controller.site;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchActionListener implements TextView.OnEditorActionListener {

    private final SearchPage page;

    private SearchActionListener(SearchPage page) {
        this.page = page;
    }

    public static TextView.OnEditorActionListener create(SearchPage page) {
        return new SearchActionListener(page);
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Next and Go count, as does a hardware Enter on key-down; the key-up of the same
        // press fails this test.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            page.resetSearch();
            page.searchInput.clearFocus();
            // Returning true consumes the action; any other action returns false and keeps its
            // default handling.
            return true;
        }

        return false;
    }
}

/*
 * Static helpers for the app's dialogs, toasts and loading popup. Dialog methods build an
 * AlertDialog and turn the pressed button into true or false on a Callback, or run an Action. The
 * loading helpers create one AppToolbar per BaseActivity on first use, show it over the window's
 * decor view and later dismiss it. Most other public methods are aliases that forward to one of
 * these with the same arguments.
 */
package org.noear.ddcat.dao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.AppToolbar;

public final class DialogUtils {
    /**
     * Resolves the title resource and defers to the String overload.
     */
    public static AlertDialog showViewDialog(Context context, int titleRes, View view, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        return showViewDialog(context, ResUtils.getString(titleRes), view, positiveRes, negativeRes, callback);
    }

    public static AlertDialog showViewDialog(Context context, String title, View view, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the view spans the dialog's width and
        // takes its own height.
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        int dp2px = ViewUtils.dp2px(4.0f);
        // Margins are multiples of 4dp. On API 21 and up that gives 24dp left and right and 16dp
        // top and bottom; below that it gives 16dp on every side.
        if (Build.VERSION.SDK_INT >= 21) {
            layoutParams.setMargins(dp2px * 6, dp2px * 4, dp2px * 6, dp2px * 4);
        } else {
            layoutParams.setMargins(dp2px * 4, dp2px * 4, dp2px * 4, dp2px * 4);
        }
        LinearLayout linearLayout = new LinearLayout(context);
        // Wrapping the view in a LinearLayout lets the margins apply. The view must not already
        // have a parent, or addView throws IllegalStateException.
        linearLayout.addView(view, layoutParams);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(linearLayout);
        // A resource id of 0 leaves that button out. With both at 0 the dialog has no buttons, and
        // the callback is never called.
        if (negativeRes != 0) {
            builder.setNegativeButton(negativeRes, NegativeChoiceListener.create(callback));
        }
        if (positiveRes != 0) {
            builder.setPositiveButton(positiveRes, PositiveChoiceListener.create(callback));
        }
        // show() creates and displays the dialog and returns it, so the caller can dismiss it
        // later.
        return builder.show();
    }

    /**
     * Short toast on the application context, so no activity is needed. The String overload below
     * uses the long duration instead.
     */
    public static void showToast(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showConfirmDialog(Context context, int titleRes, int messageRes, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        // A button press sends false or true to the callback. Closing the dialog another way sends
        // nothing, because no cancel listener is set.
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes).setNegativeButton(negativeRes, NegativeButtonListener.create(callback)).setPositiveButton(positiveRes, PositiveButtonListener.create(callback)).show();
    }

    public static void showConfirmDialog(Context context, int messageRes, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        // Uses the generic hint title.
        showConfirmDialog(context, R.string.dialog_title_hint, messageRes, positiveRes, negativeRes, callback);
    }

    public static void showConfirmDialog(Context context, int titleRes, String message, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        // Same as the int-message overload, except the message is text.
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(message).setNegativeButton(negativeRes, NegativeActionListener.create(callback)).setPositiveButton(positiveRes, PositiveActionListener.create(callback)).show();
    }

    public static void showActionDialog(Context context, int messageRes, me.base.callback.Action action) {
        // The single button sits in the negative slot but shows btn_ok. Pressing it runs the
        // action through ActionClickListener.
        new AlertDialog.Builder(context).setTitle(R.string.dialog_title_hint).setMessage(messageRes).setNegativeButton(R.string.btn_ok, ActionClickListener.create(action)).show();
    }

    public static void showInputDialog(Context context, boolean hideHint, me.util.callback.OnItemClickListener<Boolean, String> onItemClickListener) {
        EditText editText = new EditText(context);
        if (!hideHint) {
            editText.setHint("输入用户ID");
        }
        // The EditText goes to showViewDialog, so through InputCallback a send yields its text and
        // a cancel yields false with null.
        showViewDialog(context, "@", editText, R.string.btn_send, R.string.btn_cancel, new InputCallback(onItemClickListener, editText));
    }

    public static void showToast(String text) {
        // Long duration, unlike the resource-id overload.
        Toast.makeText(App.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the popup first, then sets the default loading message on it.
     */
    public static void showLoading(BaseActivity baseActivity) {
        showPopup(baseActivity);
        baseActivity.toolbar.setMessage(R.string.hint_do_load);
    }

    public static void showLoading(BaseActivity baseActivity, int messageRes) {
        showPopup(baseActivity);
        baseActivity.toolbar.setMessage(messageRes);
    }

    public static void showCustomToast(BaseActivity baseActivity) {
        // Built once per activity and reused on later calls. Duration 1 is Toast.LENGTH_LONG and
        // gravity 17 is Gravity.CENTER.
        if (baseActivity.toast == null) {
            View view = LayoutInflater.from(baseActivity).inflate(R.layout.pop_loading, null);
            baseActivity.toast = new Toast(baseActivity);
            baseActivity.toast.setDuration(1);
            baseActivity.toast.setGravity(17, 0, 0);
            baseActivity.toast.setView(view);
        }
        baseActivity.toast.show();
    }

    public static void showLoadingHint(BaseActivity baseActivity) {
        showPopup(baseActivity);
        baseActivity.toolbar.setMessage(R.string.hint_do_search);
    }

    /**
     * Returns the activity's popup with the download message, so the caller can keep updating it.
     */
    public static AppToolbar showPopupAndGet(BaseActivity baseActivity) {
        showPopup(baseActivity);
        baseActivity.toolbar.setMessage(R.string.hint_do_down);
        return baseActivity.toolbar;
    }

    /**
     * Does nothing before the first showPopup. Any exception thrown by dismiss is swallowed.
     */
    public static void dismissPopup(BaseActivity baseActivity) {
        if (baseActivity.toolbar != null) {
            try {
                baseActivity.toolbar.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public static void cancelToast(BaseActivity baseActivity) {
        if (baseActivity.toast != null) {
            baseActivity.toast.cancel();
        }
    }

    /**
     * Creates the popup on first use and keeps it on the activity, so every later show, setMessage
     * and dismiss call reaches the same instance.
     */
    private static void showPopup(BaseActivity baseActivity) {
        if (baseActivity.toolbar == null) {
            View view = LayoutInflater.from(baseActivity).inflate(R.layout.pop_loading, null);
            baseActivity.toolbar = new AppToolbar(view);
        }
        baseActivity.toolbar.update();
        baseActivity.toolbar.setFocusable(false);
        // Gravity 16 is Gravity.CENTER_VERTICAL, placed against the decor view with no offset.
        baseActivity.toolbar.showAtLocation(baseActivity.getWindow().getDecorView(), 16, 0, 0);
    }

    /**
     * toast, toastText, show, showMessage and notice forward to the matching showToast overload,
     * so resource ids get a short toast and text gets a long one.
     */
    public static void toast(int resId) {
        showToast(resId);
    }

    public static void toast(String text) {
        showToast(text);
    }

    public static void toastText(String text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }

    public static void showMessage(String text) {
        showToast(text);
    }

    public static void notice(String text) {
        showToast(text);
    }

    /**
     * Shows the loading popup with this message; hideLoading closes it.
     */
    public static void showToast(BaseActivity baseActivity, int messageRes) {
        showLoading(baseActivity, messageRes);
    }

    /**
     * A one-button message dialog, as showActionDialog.
     */
    public static void showToast(Context context, int messageRes, me.base.callback.Action action) {
        showActionDialog(context, messageRes, action);
    }

    /**
     * show and alert are the same one-button dialog as showActionDialog.
     */
    public static void show(Context context, int messageRes, me.base.callback.Action action) {
        showActionDialog(context, messageRes, action);
    }

    public static void alert(Context context, int messageRes, me.base.callback.Action action) {
        showActionDialog(context, messageRes, action);
    }

    /**
     * showProgress and showLoadingMessage map to showLoading; showSearching uses the search
     * message.
     */
    public static void showProgress(BaseActivity baseActivity) {
        showLoading(baseActivity);
    }

    public static void showProgress(BaseActivity baseActivity, int messageRes) {
        showLoading(baseActivity, messageRes);
    }

    public static void showLoadingMessage(BaseActivity baseActivity, int messageRes) {
        showLoading(baseActivity, messageRes);
    }

    public static void showSearching(BaseActivity baseActivity) {
        showLoadingHint(baseActivity);
    }

    /**
     * The activity must be a BaseActivity, or the cast throws.
     */
    public static void hideLoading(Activity activity) {
        dismissPopup((BaseActivity) activity);
    }

    /**
     * hideProgress, hideSearching, hide, dismiss and dismissLoading all forward to dismissPopup.
     */
    public static void hideProgress(BaseActivity baseActivity) {
        dismissPopup(baseActivity);
    }

    public static void hideSearching(BaseActivity baseActivity) {
        dismissPopup(baseActivity);
    }

    public static void hide(BaseActivity baseActivity) {
        dismissPopup(baseActivity);
    }

    public static void dismiss(BaseActivity baseActivity) {
        dismissPopup(baseActivity);
    }

    public static void dismissLoading(BaseActivity baseActivity) {
        dismissPopup(baseActivity);
    }

    /**
     * confirm and showConfirm keep showConfirmDialog's argument order, positive before negative.
     */
    public static void confirm(Context context, int messageRes, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        showConfirmDialog(context, messageRes, positiveRes, negativeRes, callback);
    }

    public static void confirm(Context context, int titleRes, String message, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        showConfirmDialog(context, titleRes, message, positiveRes, negativeRes, callback);
    }

    public static void showConfirm(Context context, int messageRes, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        showConfirmDialog(context, messageRes, positiveRes, negativeRes, callback);
    }

    /**
     * The buttons are given in the order they appear: the negative (left) one first.
     */
    public static void confirmWithTitle(Context context, int titleRes, int messageRes, int negativeRes, int positiveRes, me.util.callback.Callback<Boolean> callback) {
        showConfirmDialog(context, titleRes, messageRes, positiveRes, negativeRes, callback);
    }

    /**
     * prompt and showInput forward to showInputDialog.
     */
    public static void prompt(Context context, boolean hideHint, me.util.callback.OnItemClickListener<Boolean, String> onItemClickListener) {
        showInputDialog(context, hideHint, onItemClickListener);
    }

    public static void showInput(Context context, boolean hideHint, me.util.callback.OnItemClickListener<Boolean, String> onItemClickListener) {
        showInputDialog(context, hideHint, onItemClickListener);
    }

    /**
     * The caller's own input view, shown as showViewDialog does.
     */
    public static AlertDialog showInputDialog(Context context, int titleRes, View view, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        return showViewDialog(context, titleRes, view, positiveRes, negativeRes, callback);
    }

    /**
     * In the showDialog overloads, View arguments go to showViewDialog and a String message goes
     * to showConfirmDialog.
     */
    public static AlertDialog showDialog(Context context, int titleRes, View view, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        return showViewDialog(context, titleRes, view, positiveRes, negativeRes, callback);
    }

    public static AlertDialog showDialog(Context context, String title, View view, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        return showViewDialog(context, title, view, positiveRes, negativeRes, callback);
    }

    public static void showDialog(Context context, int titleRes, String message, int positiveRes, int negativeRes, me.util.callback.Callback<Boolean> callback) {
        showConfirmDialog(context, titleRes, message, positiveRes, negativeRes, callback);
    }
}

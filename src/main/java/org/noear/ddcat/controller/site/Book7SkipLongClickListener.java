/*
 * Sends long presses on the view it is set on to the activity's onPreviousLongClick; its result
 * tells Android whether the press was consumed and an ordinary click skipped.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Book7SkipLongClickListener implements View.OnLongClickListener {
    private final Book7NavigationActivity activity;

    private Book7SkipLongClickListener(Book7NavigationActivity activity){
        this.activity = activity;
    }

    public static View.OnLongClickListener create(Book7NavigationActivity activity){
        return new Book7SkipLongClickListener(activity);
    }

    @Override
    public final boolean onLongClick(View v) {
        return this.activity.onPreviousLongClick();
    }
}

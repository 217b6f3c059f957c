/*
 * Click listener tied to one Book4NavigationActivity; it ignores the clicked view and passes that
 * activity to the static onBookClick handler.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Book4ClickListener2 implements View.OnClickListener {
    private final Book4NavigationActivity activity;

    private Book4ClickListener2(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(Book4NavigationActivity activity) {
        return new Book4ClickListener2(activity);
    }

    @Override
    public final void onClick(View view) {
        Book4NavigationActivity.onBookClick(activity);
    }
}

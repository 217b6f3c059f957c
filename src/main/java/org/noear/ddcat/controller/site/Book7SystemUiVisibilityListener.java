/*
 * Notifies the activity whenever system UI visibility changes, such as the status or navigation
 * bar showing or hiding; the new flags are dropped, so the activity learns only that something
 * changed.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Book7SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final Book7NavigationActivity activity;

    private Book7SystemUiVisibilityListener(Book7NavigationActivity activity){
        this.activity = activity;
    }

    public static View.OnSystemUiVisibilityChangeListener create(Book7NavigationActivity activity){
        return new Book7SystemUiVisibilityListener(activity);
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        this.activity.onSystemUiVisibilityChanged();
    }
}

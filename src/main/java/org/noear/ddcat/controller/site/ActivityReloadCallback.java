/*
 * Ignores whatever result it gets: each onResult call reloads the captured activity's page through
 * Book4NavigationActivity.reloadPage.
 */
package org.noear.ddcat.controller.site;

final class ActivityReloadCallback implements me.util.callback.Callback {
    private final Book4NavigationActivity activity;

    ActivityReloadCallback(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        Book4NavigationActivity.reloadPage(this.activity);
    }
}

package org.noear.ddcat.controller.site;

/**
 * Adapter that reloads the activity's page; the argument is ignored.
 */
final class ActivityReloadCallback implements me.a.b.b_2 {
    private final Book4NavigationActivity activity;

    ActivityReloadCallback(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        Book4NavigationActivity.reloadPage(this.activity);
    }
}

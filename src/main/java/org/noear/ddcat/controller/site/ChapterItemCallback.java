package org.noear.ddcat.controller.site;

import org.noear.ddcat.util.GestureType;

/**
 * Adapter that forwards a gesture to the activity; the second argument is ignored and the first
 * must be a GestureType or the cast throws.
 */
final class ChapterItemCallback implements me.a.b.i {
    private final Book4NavigationActivity activity;

    ChapterItemCallback(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        return Book4NavigationActivity.handleGesture(this.activity, (GestureType) obj);
    }
}

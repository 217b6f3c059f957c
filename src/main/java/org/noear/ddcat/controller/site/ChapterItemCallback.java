package org.noear.ddcat.controller.site;

import android.view.MotionEvent;

import org.noear.ddcat.utils.GestureHelper;
import org.noear.ddcat.utils.GestureType;

/**
 * Adapter that forwards a gesture to the activity; the touch event is ignored.
 */
final class ChapterItemCallback implements GestureHelper.GestureHandler {
    private final Book4NavigationActivity activity;

    ChapterItemCallback(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGesture(GestureType type, MotionEvent event) {
        return Book4NavigationActivity.onListGesture(this.activity, type);
    }
}

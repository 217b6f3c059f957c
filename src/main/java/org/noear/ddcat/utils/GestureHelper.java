package org.noear.ddcat.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on a view while leaving its touch handling (scrolling, clicks)
 * in place.
 */
public final class GestureHelper {
    public interface GestureHandler {
        /** Returns true when the gesture is used up. */
        boolean onGesture(GestureType type, MotionEvent event);
    }

    public static void attach(View view, GestureHandler handler) {
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return handler.onGesture(GestureType.onSingleTapUp, e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                handler.onGesture(GestureType.onLongPress, e);
            }
        });
        view.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }
}

package org.noear.ddcat.utils;

import android.view.MotionEvent;
import android.view.View;

import me.lib.func.BiCallback;

public final class ClickUtils {
    /**
     * Calls back with the view and the event when a touch starts on it; a true result uses up the
     * touch.
     */
    public static void bind(View view, BiCallback callback) {
        view.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_DOWN
                && Boolean.TRUE.equals(callback.onCallback(v, event)));
    }
}

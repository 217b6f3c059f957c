/*
 * Runs actions on the main thread after a delay, through one shared handler bound to the main
 * looper, whatever thread schedules them.
 */
package org.noear.ddcat.utils;

import android.os.Handler;
import android.os.Looper;

import me.base.callback.Action;

/**
 * Runs actions later on the main thread.
 */
public final class DelayedExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void schedule(int delayMillis, Action action) {
        handler.postDelayed(action::run, delayMillis);
    }
}

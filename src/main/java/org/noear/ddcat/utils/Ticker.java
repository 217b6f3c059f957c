package org.noear.ddcat.utils;

import android.os.Handler;
import android.os.Looper;

import me.base.callback.Action;

/**
 * Runs its task on the main thread at a fixed interval until stopped.
 */
public final class Ticker {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Action task;
    private int interval = 1000;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                handler.postDelayed(this, interval);
                task.run();
            }
        }
    };

    public Ticker() {
    }

    public Ticker(Action task) {
        this.task = task;
    }

    public void start() {
        start(interval);
    }

    /** The first run comes one interval after the start. */
    public Ticker start(int intervalMillis) {
        stop();
        interval = intervalMillis;
        running = true;
        handler.postDelayed(tick, interval);
        return this;
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}

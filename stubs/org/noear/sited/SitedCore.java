package org.noear.sited;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the site engine's core, written from its callers in this app: holds the registered
 * node factory, log listener and page directory, runs page loads on a worker thread and hands
 * results back on the main thread.
 */
public class SitedCore {
    static NodeFactory factory = new NodeFactory();
    static LogListener logListener;
    /** Where each parsed page is also kept, read back when its site can't be reached; set by the app. */
    public static File cacheDir;

    private static final ExecutorService worker = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "sited");
        thread.setDaemon(true);
        return thread;
    });

    /** Registers the app's node factory and log listener; called once where the app starts. */
    public static void init(NodeFactory nodeFactory, LogListener listener) {
        factory = nodeFactory;
        logListener = listener;
    }

    static void log(Source src, String tag, String msg, Throwable err) {
        if (logListener != null) {
            post(() -> logListener.onLog(src, tag, msg, err));
        }
    }

    static void execute(Runnable task) {
        worker.execute(task);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

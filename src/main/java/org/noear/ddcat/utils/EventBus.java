/*
 * Keeps a process-wide registry of named events, each mapping an owner to one listener. Subscribe
 * and unsubscribe change it under the class lock; post copies the listeners under that lock, then
 * calls them outside it.
 */
package org.noear.ddcat.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.util.callback.Callback;

/**
 * Named app events. Each owner has at most one listener per event; listeners run on the posting
 * thread and receive the posted arguments.
 */
public final class EventBus {
    /**
     * Event name to owner-to-listener map; the inner LinkedHashMap makes listeners run in
     * subscription order.
     */
    private static final Map<String, Map<Object, Callback<Object[]>>> events = new HashMap<>();

    public static synchronized void subscribe(String event, Object owner, Callback<Object[]> listener) {
        Map<Object, Callback<Object[]>> listeners = events.get(event);
        if (listeners == null) {
            listeners = new LinkedHashMap<>();
            events.put(event, listeners);
        }
        // Subscribing again with the same owner replaces its listener but keeps its first
        // position.
        listeners.put(owner, listener);
    }

    public static synchronized void unsubscribe(String event, Object owner) {
        Map<Object, Callback<Object[]>> listeners = events.get(event);
        if (listeners != null) {
            listeners.remove(owner);
        }
    }

    public static void post(String event, Object... args) {
        List<Callback<Object[]>> listeners;
        synchronized (EventBus.class) {
            Map<Object, Callback<Object[]>> map = events.get(event);
            if (map == null) {
                return;
            }
            // The copy lets listeners subscribe or unsubscribe while being called without a
            // ConcurrentModificationException.
            listeners = new ArrayList<>(map.values());
        }
        for (Callback<Object[]> listener : listeners) {
            listener.onResult(args);
        }
    }
}

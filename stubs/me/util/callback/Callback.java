package me.util.callback;

/**
 * Stand-in for the outside library's one-argument callback, written from its callers in this app.
 */
public interface Callback<T> {
    void onResult(T t);
}

package me.lib.func;

/**
 * Stand-in for the outside library's no-argument factory, written from its callers in this app.
 */
public interface Factory<T> {
    T create();
}

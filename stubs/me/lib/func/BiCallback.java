package me.lib.func;

/**
 * Stand-in for the outside library's two-argument function, written from its callers in this app.
 */
public interface BiCallback {
    Object onCallback(Object a, Object b);
}

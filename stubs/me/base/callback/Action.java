package me.base.callback;

/**
 * Stand-in for the outside library's no-argument action, written from its callers in this app.
 */
public interface Action {
    void run();
}

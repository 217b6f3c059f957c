package me.util.func;

/**
 * Stand-in for the outside library's three-argument callback, written from its callers in this app.
 */
public interface Listener3<A, B, C> {
    void onLoaded(A a, B b, C c);
}

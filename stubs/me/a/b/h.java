package me.a.b;

/**
 * Stand-in for the outside library's one-argument function (result type first), written from its
 * callers in this app.
 */
public interface h<R, T> {
    R a(T t);
}

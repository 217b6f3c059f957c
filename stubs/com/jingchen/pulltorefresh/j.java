package com.jingchen.pulltorefresh;

/**
 * Stand-in for the pull-to-refresh library's refresh listener, written from its callers in this
 * app: {@link f} calls it when a pull is released past the threshold.
 */
public interface j {
    /** A pull at the start edge (top or left) asks for a refresh; end it with {@link f#a(int)}. */
    void a(f layout);

    /** A pull at the end edge (bottom or right) asks for more; end it with {@link f#b(int)}. */
    void b(f layout);
}

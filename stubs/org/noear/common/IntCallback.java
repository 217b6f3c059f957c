package org.noear.common;

/**
 * Stand-in for the site engine's completion callback, written from its callers in this app: the
 * engine calls it on the main thread with 1 (loaded), 99 (the site needs a login) or another value
 * (failed).
 */
public interface IntCallback {
    void onResult(Integer code);
}

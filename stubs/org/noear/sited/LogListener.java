package org.noear.sited;

/**
 * Stand-in for the site engine's log listener, written from its callers in this app. Script output
 * arrives with the tag "JsEngine.print"; failures carry their exception.
 */
public interface LogListener {
    void onLog(Source src, String tag, String msg, Throwable err);
}

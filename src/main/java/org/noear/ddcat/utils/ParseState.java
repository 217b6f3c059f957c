package org.noear.ddcat.utils;

/**
 * Position of one parse pass over a list response.
 */
public final class ParseState {
    /** Entries parsed so far in this pass. */
    public int count;
    /** Insert at count instead of appending. */
    public boolean useIndex;
}

package com.jingchen.pulltorefresh;

/**
 * Stand-in for the pull-to-refresh library's label set of section readers, written from its
 * callers in this app (passed to {@code setStrings}); both edges turn to another part. Same order
 * as {@link a_2#a}.
 */
public final class b_2 {
    public static final String[] a = {
            "Pull to turn the page", "Release to turn the page", "Loading...", "Done", "Loading failed",
            "Pull to turn the page", "Release to turn the page", "Loading...", "Done", "Loading failed"};
}

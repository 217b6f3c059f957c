package com.jingchen.pulltorefresh;

/**
 * Stand-in for the pull-to-refresh library's label set of list screens, written from its callers
 * in this app (passed to {@code setStrings}). Order: pull, release, busy, done and failed for the
 * start edge (refresh), then the same five for the end edge (load more).
 */
public final class a_2 {
    public static final String[] a = {
            "Pull down to refresh", "Release to refresh", "Refreshing...", "Refreshed", "Refresh failed",
            "Pull up to load more", "Release to load more", "Loading...", "Loaded", "Loading failed"};
}

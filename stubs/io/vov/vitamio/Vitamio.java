package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for the Vitamio video library's entry class, written from its callers in this app.
 * Playback hands on to the platform's player, so there are no native libraries to unpack.
 */
public final class Vitamio {
    public static boolean isInitialized(Context context) {
        // Always true, unlike Vitamio, which checks for its unpacked native libraries.
        return true;
    }
}

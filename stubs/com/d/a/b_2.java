package com.d.a;

import android.content.Context;

/**
 * Stand-in for the analytics agent that the app's activities and fragments tell of their pauses
 * and resumes, written from its callers in this app. The analytics service is not rebuilt: the
 * calls report to nobody.
 */
public final class b_2 {
    /** A screen was paused. */
    public static void a(Context context) {
    }

    /** A screen was resumed. */
    public static void b(Context context) {
    }
}

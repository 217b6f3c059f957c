/*
 * Forwards a one-argument pull to EdgeEffect and always reports true.
 */
package android.support.v4.widget;

import android.widget.EdgeEffect;

final class EdgeEffectHelper {
    public static boolean onPull(Object obj, float f) {
        ((EdgeEffect) obj).onPull(f);
        return true;
    }
}

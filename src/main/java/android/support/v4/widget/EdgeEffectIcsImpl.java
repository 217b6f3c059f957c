/*
 * Forwards the two-argument pull, distance and second float, to EdgeEffect. All other calls are
 * inherited from EdgeEffectBaseImpl.
 */
package android.support.v4.widget;

import android.widget.EdgeEffect;

final class EdgeEffectIcsImpl extends EdgeEffectBaseImpl {
    EdgeEffectIcsImpl() {
    }

    @Override // android.support.v4.widget.EdgeEffectBaseImpl, android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean onPull(Object obj, float f, float f2) {
        ((EdgeEffect) obj).onPull(f, f2);
        return true;
    }
}

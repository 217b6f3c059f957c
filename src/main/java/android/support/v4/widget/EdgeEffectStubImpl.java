/*
 * An edge glow that does nothing. createEdgeEffect returns null, and every other method ignores
 * its Object argument, so a null handle causes no error here.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;

final class EdgeEffectStubImpl implements EdgeEffectCompatImpl {
    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final Object createEdgeEffect(Context context) {
        return null;
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final void setSize(Object obj, int i, int i2) {
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean isFinished(Object obj) {
        // Reporting finished keeps callers from waiting on a glow that never animates.
        return true;
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean onPull(Object obj, float f) {
        return false;
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean onPull(Object obj, float f, float f2) {
        return false;
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean onAbsorb(Object obj, int i) {
        return false;
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean draw(Object obj, Canvas canvas) {
        // False tells a caller that nothing was drawn and no further frame is needed.
        return false;
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final void finish(Object obj) {
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean onRelease(Object obj) {
        // EdgeEffectBaseImpl reports isFinished after a release, but this method always reports
        // false.
        return false;
    }
}

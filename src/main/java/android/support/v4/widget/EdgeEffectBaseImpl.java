/*
 * Adapts the platform EdgeEffect to EdgeEffectCompatImpl. createEdgeEffect builds the object, and
 * every other method casts its Object argument back to EdgeEffect and forwards the call. Callers
 * must pass only objects that this class created, or the cast fails. Subclasses can change the
 * two-argument onPull, since it is the only non-final method.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

class EdgeEffectBaseImpl implements EdgeEffectCompatImpl {
    EdgeEffectBaseImpl() {
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final Object createEdgeEffect(Context context) {
        return new EdgeEffect(context);
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final void setSize(Object obj, int i, int i2) {
        ((EdgeEffect) obj).setSize(i, i2);
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean isFinished(Object obj) {
        return ((EdgeEffect) obj).isFinished();
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean onPull(Object obj, float f) {
        return EdgeEffectHelper.onPull(obj, f);
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public boolean onPull(Object obj, float f, float f2) {
        // Only the pull distance is passed on and the second float is ignored here.
        // EdgeEffectIcsImpl overrides this method to forward both values.
        return EdgeEffectHelper.onPull(obj, f);
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean onAbsorb(Object obj, int i) {
        ((EdgeEffect) obj).onAbsorb(i);
        // The platform call returns nothing, so absorbing always reports true.
        return true;
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean draw(Object obj, Canvas canvas) {
        return ((EdgeEffect) obj).draw(canvas);
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final void finish(Object obj) {
        ((EdgeEffect) obj).finish();
    }

    @Override // android.support.v4.widget.EdgeEffectCompatImpl
    public final boolean onRelease(Object obj) {
        EdgeEffect edgeEffect = (EdgeEffect) obj;
        edgeEffect.onRelease();
        // Returns whether the glow is already done after release, so a caller can tell whether
        // more frames are needed.
        return edgeEffect.isFinished();
    }
}

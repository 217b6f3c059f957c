/*
 * Adapts OverScroller to ScrollerImpl. createScroller builds the object, and every other method
 * casts its Object back and forwards the call. Motions always start at (0, 0), so the current and
 * final positions are offsets from that start.
 */
package android.support.v4.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

class OverScrollerBaseImpl implements ScrollerImpl {
    @Override // android.support.v4.widget.ScrollerImpl
    public final Object createScroller(Context context, Interpolator interpolator) {
        // A null interpolator selects the constructor without one, which leaves OverScroller's
        // default curve.
        return interpolator != null ? new OverScroller(context, interpolator) : new OverScroller(context);
    }

    /**
     * The two ints are the velocities. The bounds span the full int range on both axes, so the
     * fling is not clamped.
     */
    @Override // android.support.v4.widget.ScrollerImpl
    public final void fling(Object obj, int i, int i2) {
        ((OverScroller) obj).fling(0, 0, i, i2, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * The ints are dx, dy and duration. For example, startScroll(obj, 300, 0, 250) moves x from 0
     * to 300 over 250 ms, and getFinalX then gives 300.
     */
    @Override // android.support.v4.widget.ScrollerImpl
    public final void startScroll(Object obj, int i, int i2, int i3) {
        ((OverScroller) obj).startScroll(0, 0, i, i2, i3);
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final boolean isFinished(Object obj) {
        return ((OverScroller) obj).isFinished();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final int getCurrX(Object obj) {
        return ((OverScroller) obj).getCurrX();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final int getCurrY(Object obj) {
        return ((OverScroller) obj).getCurrY();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public float getCurrVelocity(Object obj) {
        // Returns 0 here, and OverScrollerIcsImpl overrides it.
        return 0.0f;
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final boolean computeScrollOffset(Object obj) {
        return ((OverScroller) obj).computeScrollOffset();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final void abortAnimation(Object obj) {
        ((OverScroller) obj).abortAnimation();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final int getFinalX(Object obj) {
        return ((OverScroller) obj).getFinalX();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final int getFinalY(Object obj) {
        return ((OverScroller) obj).getFinalY();
    }
}

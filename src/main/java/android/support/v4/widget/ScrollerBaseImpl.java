/*
 * Uses the same ScrollerImpl contract as OverScrollerBaseImpl but is backed by the platform
 * Scroller. Each method casts its Object to Scroller and forwards the call, and both fling and
 * startScroll begin at (0, 0).
 */
package android.support.v4.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

final class ScrollerBaseImpl implements ScrollerImpl {
    ScrollerBaseImpl() {
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final Object createScroller(Context context, Interpolator interpolator) {
        // With a null interpolator the plain constructor is used, and Scroller keeps its default
        // easing.
        return interpolator != null ? new Scroller(context, interpolator) : new Scroller(context);
    }

    /**
     * The velocities are passed as given. Bounds of Integer.MIN_VALUE and MAX_VALUE leave the
     * fling unbounded on both axes.
     */
    @Override // android.support.v4.widget.ScrollerImpl
    public final void fling(Object obj, int i, int i2) {
        ((Scroller) obj).fling(0, 0, i, i2, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Because the start is (0, 0), getCurrX and getCurrY give the distance covered so far. For
     * example, with dx 100, getCurrX reaches 100 by the end of the duration.
     */
    @Override // android.support.v4.widget.ScrollerImpl
    public final void startScroll(Object obj, int i, int i2, int i3) {
        ((Scroller) obj).startScroll(0, 0, i, i2, i3);
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final boolean isFinished(Object obj) {
        return ((Scroller) obj).isFinished();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final int getCurrX(Object obj) {
        return ((Scroller) obj).getCurrX();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final int getCurrY(Object obj) {
        return ((Scroller) obj).getCurrY();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final float getCurrVelocity(Object obj) {
        // Velocity is never read from Scroller, and 0 is always returned.
        return 0.0f;
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final boolean computeScrollOffset(Object obj) {
        return ((Scroller) obj).computeScrollOffset();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final void abortAnimation(Object obj) {
        ((Scroller) obj).abortAnimation();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final int getFinalX(Object obj) {
        return ((Scroller) obj).getFinalX();
    }

    @Override // android.support.v4.widget.ScrollerImpl
    public final int getFinalY(Object obj) {
        return ((Scroller) obj).getFinalY();
    }
}

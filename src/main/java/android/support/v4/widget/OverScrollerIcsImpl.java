/*
 * Reads the velocity from OverScroller. Every other call is inherited from OverScrollerBaseImpl.
 */
package android.support.v4.widget;

import android.widget.OverScroller;

final class OverScrollerIcsImpl extends OverScrollerBaseImpl {
    OverScrollerIcsImpl() {
    }

    @Override // android.support.v4.widget.OverScrollerBaseImpl, android.support.v4.widget.ScrollerImpl
    public final float getCurrVelocity(Object obj) {
        return ((OverScroller) obj).getCurrVelocity();
    }
}

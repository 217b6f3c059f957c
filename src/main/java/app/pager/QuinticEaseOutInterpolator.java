/*
 * A quintic ease-out that computes 1 + (f - 1)^5. It maps 0 to 0, 1 to 1 and 0.5 to 0.96875.
 */
package app.pager;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {
    QuinticEaseOutInterpolator() {
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        float f2 = f - 1.0f;
        return (f2 * (f2 * f2 * f2 * f2)) + 1.0f;
    }
}

/*
 * Scroller operations over an opaque Object. Each method must receive the object that
 * createScroller of the same implementation returned, because each implementation casts to its own
 * class.
 */
package android.support.v4.widget;

import android.content.Context;
import android.view.animation.Interpolator;

public interface ScrollerImpl {
    Object createScroller(Context context, Interpolator interpolator);

    void fling(Object obj, int i, int i2);

    void startScroll(Object obj, int i, int i2, int i3);

    boolean isFinished(Object obj);

    int getCurrX(Object obj);

    int getCurrY(Object obj);

    float getCurrVelocity(Object obj);

    boolean computeScrollOffset(Object obj);

    void abortAnimation(Object obj);

    int getFinalX(Object obj);

    int getFinalY(Object obj);
}

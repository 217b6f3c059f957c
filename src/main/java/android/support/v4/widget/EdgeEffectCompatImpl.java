/*
 * Operations on an edge glow held as an opaque Object. Each call must receive an object made by
 * createEdgeEffect of the same implementation.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;

interface EdgeEffectCompatImpl {
    Object createEdgeEffect(Context context);

    void setSize(Object obj, int i, int i2);

    boolean isFinished(Object obj);

    boolean onPull(Object obj, float f);

    boolean onPull(Object obj, float f, float f2);

    boolean onAbsorb(Object obj, int i);

    boolean draw(Object obj, Canvas canvas);

    void finish(Object obj);

    boolean onRelease(Object obj);
}

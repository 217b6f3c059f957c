/*
 * Bar that paints its own progress: first the whole area in the colour given to
 * setBackgroundColor, then secondary progress in a translucent secondary text colour, then
 * progress in the secondary text colour, each as a width proportional to max. Each setter stores
 * its value and repaints through drawableStateChanged.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.noear.ddcat.dao.ThemeManager;

public class UCProgressBar extends LinearLayout {
    private int max;
    private int progress;
    private int secondaryProgress;
    /**
     * Stays 0, fully transparent, until setBackgroundColor is called.
     */
    int color;

    public UCProgressBar(Context context) {
        super(context);
    }

    public UCProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UCProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int bWidth = this.getWidth();
        int bHeight = this.getHeight();

        Paint fp = new Paint();

        //Full
        fp.setStyle(Paint.Style.FILL);
        fp.setAntiAlias(true);
        fp.setColor(color);
        canvas.drawRect(new RectF(0, 0, bWidth, bHeight), fp);

        // With max at 0 or below nothing beyond the base colour is drawn, which also avoids
        // dividing by zero.
        if (max > 0) {
            //secondary
            if (secondaryProgress > 0) {
                fp = new Paint();
                fp.setStyle(Paint.Style.FILL);
                fp.setAntiAlias(true);
                // e.g. 30 of 120 on a 400 px bar fills 100 px.
                int sw = (int) (1.0 * secondaryProgress / max * bWidth);
                fp.setColor(ThemeManager.colorScheme().subTextColor);
                fp.setAlpha(68);
                canvas.drawRect(new RectF(0, 0, sw, bHeight), fp);
            }

            //progress
            if (progress > 0) {
                int w = (int) (1.0 * progress / max * bWidth);
                // setColor also replaces the alpha, so progress is drawn with the colour's own
                // alpha rather than the 68 of the secondary pass.
                fp.setColor(ThemeManager.colorScheme().subTextColor);
                canvas.drawRect(new RectF(0, 0, w, bHeight), fp);
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);

        // Kept so that onDraw can repaint the base colour over the background.
        this.color = color;
    }

    public void setMax(int max) {
        this.max = max;
        this.drawableStateChanged();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.drawableStateChanged();
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        this.drawableStateChanged();
    }
}

/*
 * A switch-style widget: it inflates uc_switch into itself, uses a GradientDrawable as the
 * background track and draws a round thumb in onDraw. Colors are read from SkinManager once, at
 * construction. onLayout derives the pill radius and the thumb size from the height. setIsChecked
 * swaps the track color and invalidates so onDraw repaints the thumb. The thumb always sits in the
 * horizontal center; only the colors show the state.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.noear.ddcat.R;
import org.noear.ddcat.core.SkinManager;
import org.noear.ddcat.theme.ThemeUtil;

public class UCRadio extends LinearLayout {
    /**
     * All four colors are fixed in initView, so a skin change made later does not reach an
     * existing instance.
     */
    int checkedTrackColor = 0;
    int uncheckedTrackColor  = 0;
    int checkedThumbColor= 0;
    int uncheckedThumbColor = 0;

    GradientDrawable trackDrawable = null;

    RelativeLayout mainLayout = null;

    /**
     * Starts false, which matches the unchecked track color set in initView.
     */
    boolean checked;
    int viewWidth;
    int viewHeight;
    int thumbSize = 0;
    int thumbTop = 0;

    public UCRadio(Context context) {
        super(context);
        initView(context);
    }

    public UCRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UCRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.uc_switch, this);

        mainLayout = (RelativeLayout)findViewById(R.id.main);

        SkinManager.getInstance();
        checkedTrackColor = SkinManager.getSkin().checkedBackgroundColor;
        uncheckedTrackColor= SkinManager.getInstance().uncheckedBackgroundColor;

        SkinManager.getInstance();
        checkedThumbColor = SkinManager.getSkin().checkedForegroundColor;
        uncheckedThumbColor= SkinManager.getInstance().uncheckedForegroundColor;

        //改变指定区域颜色
        if (trackDrawable == null) {
            trackDrawable = new GradientDrawable();
            trackDrawable.setColor(uncheckedTrackColor);
        }

        setBackground(trackDrawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        if (checked) {
            mPaint.setColor(checkedThumbColor);
        } else {
            mPaint.setColor(uncheckedThumbColor);
        }

        //thumb
        int rectLeftX = (viewWidth - thumbSize) / 2;
        int rectRightX = rectLeftX + thumbSize;
        int rectBottomY = thumbTop + thumbSize;

        RectF oval = new RectF(rectLeftX, thumbTop, rectRightX, rectBottomY);
        canvas.drawOval(oval, mPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();

        // Radii of half the height round both ends into a pill: height 60 gives 30.
        int rCtlWidth = (int)(viewHeight / 2.0);
        int rCtlHeight = (int)(viewHeight / 2.0);
        // The thumb is two fifths of the height and is centered vertically by thumbTop.
        thumbSize = (int)(viewHeight * 2.0 / 5.0);
        thumbTop = (viewHeight - thumbSize) / 2;

        ThemeUtil.setCornerRadii(trackDrawable, rCtlWidth, rCtlHeight, rCtlWidth, rCtlHeight);
    }

    public void setIsChecked(boolean value){
        // Setting the same value again is ignored, with no color change or redraw.
        if (checked != value) {
            checked = value;

            if (trackDrawable != null) {
                if (checked) {
                    trackDrawable.setColor(checkedTrackColor);
                } else {
                    trackDrawable.setColor(uncheckedTrackColor);
                }

                // The track color updates through setColor; invalidate makes onDraw run again so
                // the thumb picks up the matching color.
                invalidate();
            }
        }
    }
}

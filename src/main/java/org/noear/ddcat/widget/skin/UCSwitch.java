/*
 * Draws a pill-shaped on/off switch. A GradientDrawable background colors the state, a label reads
 * on or off, and a round thumb is painted in onDraw. onLayout derives the corner radius and thumb
 * geometry from the view's height, and onDraw puts the thumb at the left or right according to
 * checked. A tap toggles through setIsChecked and then passes the new value to the listener. A
 * direct setIsChecked call notifies no one.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.util.callback.Callback;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.theme.ThemeUtil;

public class UCSwitch extends LinearLayout {
    /**
     * Starts false, matching the off label and off color set in initView.
     */
    boolean checked;
    int width;
    int height;

    int onBgColor = 0;
    int offBgColor = 0;

    int onTextColor = 0;
    int offTextColor = 0;

    GradientDrawable backgroundDrawable = null;
    TextView label = null;
    RelativeLayout container = null;

    Callback<Boolean> checkedListener;

    int thumbSize = 0;
    int thumbInset = 0;
    int thumbTop = 0;

    public UCSwitch(Context context) {
        super(context);
        initView(context);
    }

    public UCSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UCSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ucview_switch, this);

        container = findViewById(R.id.main);
        label = findViewById(R.id.contentActionLabel);
        label.setText("off");
        // The listener runs after the state has changed and receives the new value.
        container.setOnClickListener(v -> {
            setIsChecked(!checked);
            if (checkedListener != null) {
                checkedListener.onResult(checked);
            }
        });

        onBgColor = ThemeManager.colorScheme().accentColor;
        offBgColor = ThemeManager.current().tintColor;

        onTextColor = ThemeManager.current().bgColor;
        offTextColor = ThemeManager.colorScheme().subTextColor;

        // On first build a new drawable is made with the off color. Its corner radii are added
        // later in onLayout, once the height is known.
        if (backgroundDrawable == null) {
            backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setColor(offBgColor);
        }

        setBackground(backgroundDrawable);
    }

    private void applyChecked(boolean isChecked) {
        // The state is stored even if backgroundDrawable is null. Colors and label are updated
        // only when the drawable exists.
        checked = isChecked;

        if (backgroundDrawable != null) {
            if (checked) {
                backgroundDrawable.setColor(onBgColor);
                label.setText("on");
                label.setTextColor(onTextColor);
                // The label sits opposite the thumb: left when checked, because the thumb is then
                // drawn at the right.
                label.setGravity(Gravity.LEFT);
            } else {
                backgroundDrawable.setColor(offBgColor);
                label.setText("off");
                label.setTextColor(offTextColor);
                label.setGravity(Gravity.RIGHT);
            }

            // invalidate makes onDraw run again, which moves the thumb.
            invalidate();
        }
    }


    /**
     * Call this after a theme change. It rereads all four colors and reapplies the current state.
     */
    public final void applyStyle() {
        onBgColor = ThemeManager.colorScheme().accentColor;
        offBgColor = ThemeManager.current().tintColor;

        onTextColor = ThemeManager.current().bgColor;
        offTextColor = ThemeManager.colorScheme().subTextColor;

        if (backgroundDrawable != null) {
            backgroundDrawable.setColor(offBgColor);
            applyChecked(checked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        if (checked) {
            // The thumb takes the label's text color for the current state.
            paint.setColor(onTextColor);
        } else {
            paint.setColor(offTextColor);
        }

        int sx = 0;
        if (checked) {
            // Example with width 80 and height 40: thumbSize is 24 and thumbInset is 10, so the
            // thumb spans 46 to 70 when checked and 10 to 34 when not.
            sx = width - thumbSize - thumbInset;
        } else {
            sx = thumbInset;
        }
        canvas.drawOval(new RectF(sx, thumbTop, sx + thumbSize, thumbTop + thumbSize), paint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        width = getWidth();
        height = getHeight();

        // A radius of half the height gives fully rounded ends; height 40 gives radius 20.
        int cornerRadius = (int) (height / 2.0);

        // The thumb is three fifths of the height and centered vertically. Height 40 gives size 24
        // and top (40 - 24) / 2 = 8.
        thumbSize = (int) (height * 3.0 / 5.0);
        thumbInset = height / 4;
        thumbTop = (height - thumbSize) / 2;

        ThemeUtil.setCornerRadii(backgroundDrawable, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }


    public void setIsChecked(boolean isChecked) {
        // Skips the update when the state is unchanged, so repeated calls do not redraw.
        if (checked != isChecked) {
            applyChecked(isChecked);
        }
    }

    public void setOnCheckedChangeListener(Callback<Boolean> listener) {
        checkedListener = listener;
    }
}

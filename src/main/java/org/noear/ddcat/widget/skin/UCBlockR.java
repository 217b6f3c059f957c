/*
 * Relative layout version of UCBlock that fills its rounded GradientDrawable background with a
 * normal or pressed colour and has no outline mode. Construction reads radii, colours and a style
 * number from XML. Styles 3 to 6 then replace the colours with theme colours, style 0 fills in any
 * colour left at 0, and the drawable is set in the normal colour. drawableStateChanged swaps the
 * fill on press changes for every style except 5, and onLayout applies the corner radii.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.noear.ddcat.R;
import org.noear.ddcat.theme.ColorScheme;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.theme.ThemeUtil;

//
//Customize the background by "radiusXX"
//
public class UCBlockR extends RelativeLayout {

    public int pressedColor = 0;
    public int normalColor = 0;
    int radiusTopLeft = 0;
    int radiusTopRight = 0;
    int radiusBottomRight = 0;
    int radiusBottomLeft = 0;

    /**
     * Selects the colour source: 3 to 6 from the theme, 0 from XML with a theme fallback, and
     * other values keep the XML colours as given; 1 also switches to proportional corners.
     */
    int styleType = 0;

    int defaultRadius = 10;

    GradientDrawable background = null;

    //Construction function
    //
    public UCBlockR(Context context) {
        super(context);
        //
        //Set button properties
        //
        applyAttributes(context, null);
    }

    public UCBlockR(Context context, AttributeSet attrs) {
        super(context, attrs);
        //
        //Set button properties
        //
        applyAttributes(context, attrs);
    }

    public UCBlockR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //
        //Set button properties
        //
        applyAttributes(context, attrs);
    }

    //Set button properties
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UCBlockR);

            // Indices into R.styleable.UCBlockR: 5 style, 4 pressed, 3 normal, and 0 to 2 plus 6
            // and 7 the radii; missing attributes keep the field values.
            styleType = array.getInteger(5, styleType);

            pressedColor = array.getColor(4, pressedColor);
            normalColor = array.getColor(3, normalColor);

            radiusTopLeft = array.getDimensionPixelSize(0, radiusTopLeft);
            radiusTopRight = array.getDimensionPixelSize(1, radiusTopRight);
            radiusBottomRight = array.getDimensionPixelSize(6, radiusBottomRight);
            radiusBottomLeft = array.getDimensionPixelSize(7, radiusBottomLeft);
            defaultRadius = array.getDimensionPixelSize(2, 0);


            // A corner left at 0 takes the shared radius; with no XML at all every corner stays 0.
            if (radiusTopLeft == 0) radiusTopLeft = defaultRadius;
            if (radiusTopRight == 0) radiusTopRight = defaultRadius;
            if (radiusBottomRight == 0) radiusBottomRight = defaultRadius;
            if (radiusBottomLeft == 0) radiusBottomLeft = defaultRadius;
        }

        if (styleType == 3) {
            ThemeManager.current();
            pressedColor = ThemeManager.colorScheme().subTextColor;
            normalColor = ThemeManager.colorScheme().bgColor;
        }

        if (styleType == 4) {
            ColorScheme cm = ThemeManager.colorScheme();

            pressedColor = cm.subTextColor;
            normalColor = cm.textColor;
        }

        // Style 5 uses the line colour for both states, and drawableStateChanged never repaints
        // it, so it keeps the colour set at construction.
        if (styleType == 5) {
            pressedColor = ThemeManager.current().lineColor;
            normalColor = ThemeManager.current().lineColor;
        }

        if (styleType == 6) {
            ColorScheme cm = ThemeManager.colorScheme();

            pressedColor = cm.textColor;
            normalColor = cm.subTextColor;
        }


        if (styleType == 0) {
            if (pressedColor == 0) {
                ThemeManager.current();
                pressedColor = ThemeManager.colorScheme().subTextColor;
            }

            if (normalColor == 0) {
                normalColor = ThemeManager.colorScheme().bgAltColor;
            }
        }
        //
        //Create a button picture...
        //
        if (background == null) {
            background = new GradientDrawable();
            background.setColor(normalColor);
        }

        setBackground(background);//应用背景
    }

    /**
     * Repaints with the current colour fields without reading the theme again; does nothing before
     * the drawable exists.
     */
    public final void refreshColors() {
        if (background == null) {
            return;
        }

        drawableStateChanged();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (styleType != 5) {
            //
            //If the button is pressed, set the click background
            //
            if (isPressed()) {
                // Pressed and normal states only change the fill colour; this class draws no
                // stroke.
                background.setColor(pressedColor);
            } else {
                background.setColor(normalColor);
            }
        }

        //Force a view draw, uses onDraw
        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Style 1: the top-left and bottom-right corners use 1.7/3 of width and height, the other
        // two half; e.g. 200x60 gives 113x34 and 100x30.
        if (styleType == 1) {
            int width = getWidth();
            int height = getHeight();

            int xRad = (int) (width / 2.0);
            int yRad = (int) (height / 2.0);

            int rRad = (int) (width * 1.7 / 3.0);
            int rRad2 = (int) (height * 1.7 / 3.0);

            float[] cornerIn = new float[]{rRad, rRad2, xRad, yRad, rRad, rRad2, xRad, yRad};
            background.setCornerRadii(cornerIn);

        } else {
            ThemeUtil.setCornerRadii(background, radiusBottomRight, radiusBottomLeft, radiusTopRight, radiusTopLeft);
        }
    }

    /**
     * Stores the radii only; the drawable picks them up at the next onLayout.
     */
    public void setCornerRadius(int radius) {
        radiusTopLeft = radius;
        radiusTopRight = radius;
        radiusBottomRight = radius;
        radiusBottomLeft = radius;
    }
}

/*
 * Button whose rounded GradientDrawable background switches between a normal and a pressed colour,
 * filled or outlined according to a style number. Construction clears the padding, reads radii,
 * colours and style from XML, and sets the theme text colour. The style then picks theme colours,
 * any colour still 0 falls back to a theme colour, and the drawable is built. drawableStateChanged
 * repaints on each press change, onLayout applies the corner radii, and refreshColors applies the
 * theme text colour again and repaints.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import org.noear.ddcat.R;
import org.noear.ddcat.theme.ColorScheme;
import org.noear.ddcat.theme.ColorScheme2;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.theme.ThemeUtil;
import org.noear.ddcat.utils.ViewUtils;

//
//Customize the background by "radiusXX"
//
public class UCBlockButton extends Button {

    public int pressedColor = 0;
    public int normalColor = 0;
    int radiusTopLeft = 0;
    int radiusTopRight = 0;
    int radiusBottomRight = 0;
    int radiusBottomLeft = 0;

    /**
     * Below 10 fills the background and 10 and above draws a 2dp outline; 3, 4 and 5 take theme
     * colours, and 1 uses proportional corners.
     */
    int styleType = 0;

    int defaultRadius = 10;

    GradientDrawable background = null;

    //Construction function
    //
    public UCBlockButton(Context context) {
        super(context);
        //
        //Set button properties
        //
        applyAttributes(context, null);
    }

    public UCBlockButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        //
        //Set button properties
        //
        applyAttributes(context, attrs);
    }

    public UCBlockButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //
        //Set button properties
        //
        applyAttributes(context, attrs);
    }

    //Set button properties
    private void applyAttributes(Context context, AttributeSet attrs) {
        // Runs after the Button constructor has applied XML and style padding, so any padding
        // given there is discarded.
        setPadding(0, 0, 0, 0);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UCBlockButton);

            // Indices into R.styleable.UCBlockButton: 5 style, 4 pressed, 3 normal, and 0 to 2
            // plus 6 and 7 the radii; unlike UCBlock there is no stroke width attribute.
            styleType = array.getInteger(5, styleType);

            pressedColor = array.getColor(4, pressedColor);
            normalColor = array.getColor(3, normalColor);

            radiusTopLeft = array.getDimensionPixelSize(0, radiusTopLeft);
            radiusTopRight = array.getDimensionPixelSize(1, radiusTopRight);
            radiusBottomRight = array.getDimensionPixelSize(6, radiusBottomRight);
            radiusBottomLeft = array.getDimensionPixelSize(7, radiusBottomLeft);
            defaultRadius = array.getDimensionPixelSize(2, 0);


            // Any corner still at 0 takes the shared radius, which itself defaults to 0 here.
            if (radiusTopLeft == 0) radiusTopLeft = defaultRadius;
            if (radiusTopRight == 0) radiusTopRight = defaultRadius;
            if (radiusBottomRight == 0) radiusBottomRight = defaultRadius;
            if (radiusBottomLeft == 0) radiusBottomLeft = defaultRadius;
        }

        // Every style gets the theme text colour first; style 4 then replaces it with the theme
        // background colour, since its fill is the text colour.
        setTextColor(ThemeManager.colorScheme().textColor);

        if (styleType == 3 || styleType == 30) {
            ThemeManager.current();
            pressedColor = ThemeManager.colorScheme().subTextColor;
            normalColor = ThemeManager.colorScheme().bgColor;
        }

        if (styleType == 4) {
            ColorScheme cm = ThemeManager.colorScheme();

            pressedColor = cm.subTextColor;
            normalColor = cm.textColor;

            setTextColor(ThemeManager.current().bgColor);
        }

        // Style 5 takes its colours from the stroke scheme rather than from the colour scheme.
        if (styleType == 5) {
            ColorScheme2 cm2 = ThemeManager.strokeScheme();

            pressedColor = cm2.pressedColor;
            normalColor = cm2.strokeColor;
        }


        // Unlike UCBlock, this fallback applies to every style, so a 0 colour from XML or theme
        // becomes the sub-text or alternate background colour.
        if (pressedColor == 0) {
            ThemeManager.current();
            pressedColor = ThemeManager.colorScheme().subTextColor;
        }

        if (normalColor == 0) {
            normalColor = ThemeManager.colorScheme().bgAltColor;
        }
        //
        //Create a button picture...
        //
        if (background == null) {
            background = new GradientDrawable();

            if (styleType < 10) {
                background.setColor(normalColor);
            } else {
                // Outline styles get a 2dp stroke here but no fill colour.
                background.setStroke(ViewUtils.dp2px(2), normalColor);
            }

            background.setShape(GradientDrawable.RECTANGLE);
        }

        setBackground(background);//应用背景
    }

    /**
     * Re-applies the text colour (style 4's own, as at construction) and repaints. Style 3 and 4
     * fill colours are re-read only while pressedColor is 0.
     */
    public final void refreshColors() {
        if (background == null) {
            return;
        }

        // The text colour is reset first so that style 4 can override it again below.
        setTextColor(ThemeManager.colorScheme().textColor);

        if (styleType == 3) {
            if (pressedColor == 0) {
                ThemeManager.current();
                pressedColor = ThemeManager.colorScheme().subTextColor;
                normalColor = ThemeManager.colorScheme().bgColor;
            }
        }

        if (styleType == 4) {
            if (pressedColor == 0) {
                ColorScheme cm = ThemeManager.colorScheme();

                pressedColor = cm.subTextColor;
                normalColor = cm.textColor;
            }

            setTextColor(ThemeManager.current().bgColor);
        }

        drawableStateChanged();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        //
        //If the button is pressed, set the click background
        //
        if (isPressed()) {
            if (styleType < 10) {
                background.setColor(pressedColor);
            } else {
                // Outline styles only change the stroke colour; the fill is left as it is.
                background.setStroke(ViewUtils.dp2px(2), pressedColor);
            }
        } else {
            if (styleType < 10) {
                background.setColor(normalColor);
            } else {
                background.setStroke(ViewUtils.dp2px(2), normalColor);
            }
        }

        //Force a view draw, uses onDraw
        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Style 1: the top-left and bottom-right corners use 1.7/3 of the size, the others half;
        // e.g. 300x90 gives 170x51 and 150x45.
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
     * Only stores the radii; they reach the drawable at the next onLayout.
     */
    public void setCornerRadius(int radius) {
        radiusTopLeft = radius;
        radiusTopRight = radius;
        radiusBottomRight = radius;
        radiusBottomLeft = radius;
    }
}

/*
 * Linear layout that draws its own rounded GradientDrawable background, switching between a normal
 * and a pressed colour. Construction reads corner radii, colours, stroke width and a style number
 * from XML. The style number may then replace those colours with theme colours before the drawable
 * is built. drawableStateChanged repaints the drawable on every press change, filling or outlining
 * it by style, and onLayout applies the corner radii once the size is known. refreshColors reads
 * theme colours again for styles 6 and 16 and repaints.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.noear.ddcat.R;
import org.noear.ddcat.theme.ColorScheme;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.theme.ThemeUtil;
import org.noear.ddcat.utils.ViewUtils;

//
//Customize the background by "radiusXX"
//
public class UCBlock extends LinearLayout {

    public int pressedColor = 0;
    public int normalColor = 0;
    int radiusTopLeft = 0;
    int radiusTopRight = 0;
    int radiusBottomRight = 0;
    int radiusBottomLeft = 0;

    /**
     * Picks the colour source and drawing mode: below 10 fills, 10 and above outlines, 5 is never
     * repainted on press, and 1 uses proportional corners in onLayout.
     */
    int styleType = 0;

    //设置边界宽度
    int strokeWidth = 2;
    /**
     * Only read while XML attributes are applied, where it is replaced by the attribute value or
     * 0, so the initial 10 never reaches the corners.
     */
    int defaultRadius = 10;

    GradientDrawable background = null;

    //Construction function
    //
    public UCBlock(Context context) {
        super(context);
        //
        //Set button properties
        //
        applyAttributes(context, null);
    }

    public UCBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        //
        //Set button properties
        //
        applyAttributes(context, attrs);
    }

    public UCBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //
        //Set button properties
        //
        applyAttributes(context, attrs);
    }

    //Set button properties
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UCBlock);

            // Indices into R.styleable.UCBlock: 6 style, 5 stroke width, 4 pressed, 3 normal, and
            // 0 to 2 plus 7 and 8 the radii; absent attributes keep the field defaults.
            styleType = array.getInteger(6, styleType);
            strokeWidth = array.getInteger(5, strokeWidth);

            pressedColor = array.getColor(4, pressedColor);
            normalColor = array.getColor(3, normalColor);

            radiusTopLeft = array.getDimensionPixelSize(0, radiusTopLeft);
            radiusTopRight = array.getDimensionPixelSize(1, radiusTopRight);
            radiusBottomRight = array.getDimensionPixelSize(7, radiusBottomRight);
            radiusBottomLeft = array.getDimensionPixelSize(8, radiusBottomLeft);
            defaultRadius = array.getDimensionPixelSize(2, 0);


            // Any corner left at 0 takes the shared radius; e.g. with only the shared radius set
            // to 8px, all four corners become 8px.
            if (radiusTopLeft == 0) radiusTopLeft = defaultRadius;
            if (radiusTopRight == 0) radiusTopRight = defaultRadius;
            if (radiusBottomRight == 0) radiusBottomRight = defaultRadius;
            if (radiusBottomLeft == 0) radiusBottomLeft = defaultRadius;
        }

        // Theme-based styles overwrite any colours given in XML; style 0 only fills in colours
        // left at 0, so explicit XML colours survive.
        if (styleType == 3 || styleType == 30) {
            ThemeManager.current();
            pressedColor = ThemeManager.colorScheme().subTextColor;
            normalColor = ThemeManager.colorScheme().bgColor;
        }

        if (styleType == 4) {
            ColorScheme cm = ThemeManager.colorScheme();

            pressedColor = cm.subTextColor;
            normalColor = cm.textColor;
        }

        if (styleType == 5) {
            pressedColor = ThemeManager.current().lineColor;
            normalColor = ThemeManager.current().lineColor;
        }

        if (styleType == 6 || styleType == 16) {
            ColorScheme cm = ThemeManager.colorScheme();

            pressedColor = cm.textColor;
            normalColor = cm.subTextColor;
        }


        if (styleType == 10) {
            pressedColor = ThemeManager.colorScheme().subTextColor;
            normalColor = ThemeManager.colorScheme().subTextColor;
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
        //Create a button picture...
        //
        if (background == null) {
            // The drawable starts in the normal colour; the pressed colour and the outline appear
            // only after drawableStateChanged runs.
            background = new GradientDrawable();
            background.setColor(normalColor);
        }

        setBackground(background);//应用背景
    }

    public final void refreshColors() {
        // Only styles 6 and 16 read theme colours again here; other styles repaint with the
        // colours they already hold.
        if (styleType == 6 || styleType == 16) {
            ColorScheme cm = ThemeManager.colorScheme();

            pressedColor = cm.textColor;
            normalColor = cm.subTextColor;
        }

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
                if (styleType < 10) {
                    background.setColor(pressedColor);
                } else {
                    // Outline styles clear the fill to the fully transparent 0 and draw the stroke
                    // in the colour for the current state.
                    background.setColor(0);//透明色
                    background.setStroke(ViewUtils.dp2px(strokeWidth), pressedColor);
                }
            } else {
                if (styleType < 10) {
                    background.setColor(normalColor);
                } else {
                    background.setColor(0);//透明色
                    background.setStroke(ViewUtils.dp2px(strokeWidth), normalColor);
                }
            }
        }

        //Force a view draw, uses onDraw
        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Style 1: the top-left and bottom-right corners get 1.7/3 of the width and height, the
        // other two get half. Example 300x90: 170x51 and 150x45.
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
            // The corner fields are passed to ThemeUtil on every layout, so setCornerRadius takes
            // effect at the next layout pass.
            ThemeUtil.setCornerRadii(background, radiusBottomRight, radiusBottomLeft, radiusTopRight, radiusTopLeft);
        }
    }

    public void setCornerRadius(int radius) {
        radiusTopLeft = radius;
        radiusTopRight = radius;
        radiusBottomRight = radius;
        radiusBottomLeft = radius;
    }

    /**
     * Repaints with the colours now in normalColor and pressedColor, as refreshColors does.
     */
    public final void refresh() {
        refreshColors();
    }
}

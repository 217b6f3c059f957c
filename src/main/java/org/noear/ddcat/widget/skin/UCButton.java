/*
 * Button that paints a theme-coloured shape beneath its background drawable: an oval for styles 0
 * and 1, a rounded rectangle with a radius of a third of its width for style 2 and one with
 * cornerRadius for style 3, switching to the pressed colour while held. The public state field is
 * not read here; callers keep a toggle value in it.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.ThemeManager;

public class UCButton extends Button {
    public int state;
    public int style = 0;
    public int pressedColor = 0;
    public int normalColor = 0;
    public int cornerRadius = 10;

    public UCButton(Context context) {
        super(context);

        initAttributes(context, null);
    }

    public UCButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public UCButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setPadding(0, 0, 0, 0);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UCButton);

            // Indices follow the UCButton styleable order as read here: 0 corner radius, 1 normal
            // colour, 2 pressed colour, 3 style.
            style = a.getInteger(3, 0);
            pressedColor = a.getColor(2, pressedColor);
            normalColor = a.getColor(1, normalColor);
            // With attributes present but no radius given, cornerRadius becomes 0, not the field
            // default of 10.
            cornerRadius = a.getDimensionPixelSize(0, 0);
        }

        // Styles 0 to 3 discard the attribute colours for theme ones; styles 1 to 3 use the text
        // colour for both, so pressing does not change their fill, and any other style keeps the
        // attribute colours and draws no shape.
        if (style == 0) {
            pressedColor = ThemeManager.colorScheme().textColor;
            normalColor = ThemeManager.colorScheme().bgColor;
        }

        if (style == 2 || style == 1) {
            pressedColor = ThemeManager.colorScheme().textColor;
            normalColor = ThemeManager.colorScheme().textColor;
        }

        if (style == 3) {
            pressedColor = ThemeManager.colorScheme().textColor;
            normalColor = ThemeManager.colorScheme().textColor;
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Repaints on press and release so onDraw picks the other colour.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int bWidth = this.getWidth();
        int bHeight = this.getHeight();

        Paint fp = new Paint();

        //设置颜色
        if (this.isPressed())
            fp.setColor(pressedColor);
        else
            fp.setColor(normalColor);

        fp.setStyle(Paint.Style.FILL);
        fp.setAntiAlias(true);

        if (style == 0 || style == 1) {
            canvas.drawOval(new RectF(0, 0, bWidth, bHeight), fp);
        }

        if (style == 2) {
            // A 90 px wide button gets 30 px corners, whatever its height.
            canvas.drawRoundRect(new RectF(0, 0, bWidth, bHeight), bWidth / 3, bWidth / 3, fp);
        }

        if (style == 3) {
            canvas.drawRoundRect(new RectF(0, 0, bWidth, bHeight), cornerRadius, cornerRadius, fp);
        }

        //绘制背景图片
        Drawable d = this.getBackground();
        // The background drawable is drawn on top of the fill; a button without a background only
        // shows the fill.
        if (d != null)
            d.draw(canvas);


    }


}

/*
 * Defines the fixed set of selectable color schemes, each built from hex strings that
 * android.graphics.Color parses. The default scheme and the full list are both created on first
 * call and then kept in static fields. The list's first entry is the same object that getDefault
 * returns.
 */
package org.noear.ddcat.theme;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class ColorScheme {
    public int id;
    public int textColor;
    public int bgAltColor;
    public int bgColor;
    public int subTextColor;
    public int accentColor;
    public int tintColor;
    public int tintAlphaColor;

    /**
     * The background strings carry alpha 99, while the text colors reuse the same RGB fully
     * opaque, for example "#99DC2324" and "#DC2324". A null color5 makes the accent equal the text
     * color, and a null colorTint leaves both tint fields at 0.
     */
    private ColorScheme(int id, String color1, String color2, String color3,String color4, String color5, String colorTint) {
        this.id = id;
        this.bgColor = Color.parseColor(color1);
        this.bgAltColor = Color.parseColor(color2);
        this.textColor = Color.parseColor(color3);
        this.subTextColor= Color.parseColor(color4);
        if (color5 == null) {
            this.accentColor = this.textColor;
        } else {
            this.accentColor = Color.parseColor(color5);
        }

        if (colorTint == null) {
            this.tintColor = 0;
            this.tintAlphaColor = 0;
        } else {
            this.tintColor = Color.parseColor(colorTint);
            // colorTint must be #RRGGBB: "#ccffff" becomes "#ddccffff", the same color with alpha
            // dd. An eight-digit tint would give ten digits, and parseColor would throw.
            colorTint = colorTint.replace("#", "#dd");
            this.tintAlphaColor = Color.parseColor(colorTint);
        }
    }

    static ColorScheme defaultScheme = null;

    public static ColorScheme getDefault() {
        if (defaultScheme == null) {
            defaultScheme = new ColorScheme(0, "#99DC2324", "#9900CCFF", "#DC2324","#00CCFF", null, null);
        }

        return defaultScheme;
    }


    static List<ColorScheme> allSchemes = null;

    public static List<ColorScheme> getAll() {
        if (allSchemes == null) {
            // Ten schemes, each with an id equal to its index in the list.
            allSchemes = new ArrayList<>();

            allSchemes.add(getDefault());
            allSchemes.add(new ColorScheme(1, "#991E88A8", "#99F75C2F", "#1E88A8","#F75C2F", null, null));
            allSchemes.add(new ColorScheme(2, "#99005CAF", "#9978C2C4", "#005CAF","#78C2C4", null, "#ccffff"));
            allSchemes.add(new ColorScheme(3, "#99622954", "#99F9BF45", "#622954","#F9BF45", null, "#ffcccc"));
            allSchemes.add(new ColorScheme(4, "#99CB4042", "#99113285", "#CB4042","#113285", null, "#ccffcc"));
            allSchemes.add(new ColorScheme(5, "#99B5495B", "#992D6D4B", "#B5495B","#2D6D4B", null, null));
            allSchemes.add(new ColorScheme(6, "#99B54434", "#99F9BF45", "#B54434","#F9BF45", null, "#ffcccc"));
            allSchemes.add(new ColorScheme(7, "#996699AA", "#9958B2DC", "#6699AA","#58B2DC", null, "#ccffff"));
            allSchemes.add(new ColorScheme(8, "#9942602D", "#99ED784A", "#42602D","#ED784A", null, "#ffccff"));
            allSchemes.add(new ColorScheme(9, "#99333333", "#99aaaaaa", "#111111","#888888", "#DC2324", null));
        }

        return allSchemes;
    }
}

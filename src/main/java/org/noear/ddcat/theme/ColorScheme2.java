package org.noear.ddcat.theme;

/**
 * Colours of an outlined control: its stroke and its pressed state.
 */
public final class ColorScheme2 {
    public int strokeColor;
    public int pressedColor;
}

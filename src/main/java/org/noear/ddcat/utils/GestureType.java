package org.noear.ddcat.utils;

/**
 * The gestures GestureHelper reports.
 */
public enum GestureType {
    onSingleTapUp,
    onLongPress
}

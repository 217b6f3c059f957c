package org.noear.ddcat.utils;

/**
 * Resources held across screens that the home activity releases when it stops.
 */
public final class Releasables {
    public interface Releasable {
        void release();
    }

    public static Releasable first;
    public static Releasable second;
    public static Releasable third;
}

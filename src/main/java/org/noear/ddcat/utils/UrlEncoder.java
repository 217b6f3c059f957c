/*
 * Wraps the JDK form encoder and decoder with UTF-8 and turns the checked charset exception into
 * an unchecked one.
 */
package org.noear.ddcat.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * UTF-8 URL encoding for links passed inside other links.
 */
public final class UrlEncoder {
    public static String encode(String text) {
        try {
            // This is form encoding, so a space becomes "+", and decode turns "+" back into a
            // space.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

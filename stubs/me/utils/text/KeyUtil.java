package me.utils.text;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the outside library's key helper, written from its callers in this app: the key of
 * a URL is its MD5 digest as 32 lowercase hex digits (it is stored in a varchar(40) column).
 */
public final class KeyUtil {
    private KeyUtil() {
    }

    public static String makeKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

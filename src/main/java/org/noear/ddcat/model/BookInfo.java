package org.noear.ddcat.model;

import me.utils.text.KeyUtil;

/**
 * A book opened through an addin: its url, name and logo.
 */
public class BookInfo {
    public String url;
    public String name;
    public String logo;

    public String getName() {
        return name;
    }

    /**
     * The book's key, made from its url as the stored books' keys are.
     */
    public String getKey() {
        return KeyUtil.makeKey(url);
    }
}

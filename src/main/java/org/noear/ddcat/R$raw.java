/*
 * Holds raw-file IDs for Resources.openRawResource, type 0x07, with entries 0 to 3 in listed
 * order.
 */
package org.noear.ddcat;

public final class R$raw {
    public final static int base64 = 2131165184;
    public final static int cheerio = 2131165185;
    public final static int md5 = 2131165186;
    public final static int sha1 = 2131165187;
}

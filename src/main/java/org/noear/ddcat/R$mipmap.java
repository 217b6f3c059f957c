/*
 * Holds one launcher icon ID, 2130903040, which is 0x7f030000: type 0x03, entry 0.
 */
package org.noear.ddcat;

public final class R$mipmap {
    public final static int ic_launcher = 2130903040;
}

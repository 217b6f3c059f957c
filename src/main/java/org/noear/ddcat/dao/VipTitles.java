/*
 * Maps a numeric user level to the title string shown for it.
 */
package org.noear.ddcat.dao;

public final class VipTitles {
    /**
     * Each case returns directly, so no case falls into the next; the listed levels run from 1 to
     * 333 with gaps, such as 4 and 320.
     */
    public static String levelTitle(int level) {
        switch (level) {
            case 1:
                return "VIP";
            case 2:
                return "SVIP";
            case 3:
                return "XSVIP";

            case 201:
                return "MVP";

            case 300:
                return "XMVP";
            case 301:
                return "DMVP";
            case 302:
                return "SMVP";
            case 306:
                return "TMVP";
            case 310:
                return "Ｍaster";
            case 311:
                return "Developer";
            case 312:
                return "Spreader";
            case 313:
                return "Supporter";
            case 314:
                return "Container";
            case 315:
                return "Servicer";
            case 316:
                return "Translator";
            case 321:
                return "女神";
            case 322:
                return "可愛";
            case 323:
                return "女仆";
            case 331:
                return "男神";
            case 332:
                return "强壮";
            case 333:
                return "男仆";
        }

        // Unmatched levels get the same "VIP" as level 1, so levelTitle(4) returns "VIP" and the
        // result is never null.
        return "VIP";
    }
}

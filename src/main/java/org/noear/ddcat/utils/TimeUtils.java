package org.noear.ddcat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    /** The clock time shown in the readers, e.g. "21:05". */
    public static String now() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}

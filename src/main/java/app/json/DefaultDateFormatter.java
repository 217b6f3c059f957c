/*
 * Formats with Date.toString(), so a null date throws NullPointerException.
 */
package app.json;

import java.util.Date;

final class DefaultDateFormatter implements DateFormatter {
    @Override
    public final String format(Date date) {
        return date.toString();
    }
}

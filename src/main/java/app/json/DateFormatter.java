/*
 * Turns a Date into text for JSON output.
 */
package app.json;

import java.util.Date;

public interface DateFormatter {
    String format(Date date);
}

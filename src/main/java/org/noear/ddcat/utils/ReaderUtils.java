package org.noear.ddcat.utils;

import java.io.BufferedReader;
import java.io.IOException;

public final class ReaderUtils {
    /** Reads to the end, joining the lines with "\n", and closes the reader. */
    public static String readAll(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }
}

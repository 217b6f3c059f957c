/*
 * Writes each entry to one file in the given directory as a line with the local time to the second
 * and the tag, then the message, then the error's stack trace if one is given.
 */
package org.noear.ddcat.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends timestamped entries to one log file.
 */
public final class LogWriter {
    public static LogWriter sitedLog;
    public static LogWriter sitedError;
    public static LogWriter sitedPrint;

    private final File file;

    public LogWriter(File dir, String name) {
        this.file = new File(dir, name);
    }

    /**
     * Synchronized, so entries written by different threads through one instance do not
     * interleave.
     */
    public synchronized void write(String tag, String msg, Throwable err) {
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + tag);
            out.println(msg);
            if (err != null) {
                err.printStackTrace(out);
            }
        } catch (IOException e) {
            // If the file cannot be written, the failure is printed to standard error and the
            // entry is lost.
            e.printStackTrace();
        }
    }
}

/*
 * Log listener that writes engine logs to files, but only while ThemeManager.isDebug() is true.
 */
package org.noear.ddcat.dao.sited;

import java.io.File;

import org.noear.sited.LogListener;
import org.noear.sited.Source;
import org.noear.ddcat.utils.LogWriter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;

public final class SitedLogger implements LogListener {
    @Override
    public final void onLog(Source config, String tag, String msg, Throwable err) {
        if (ThemeManager.isDebug()) {
            // All three writers are created together on first use, so checking sitedLog alone
            // covers them all.
            if (LogWriter.sitedLog == null) {
                File logDir = ThemeManager.getLogDir();
                LogWriter.sitedLog = new LogWriter(logDir, "sited_log.txt");
                LogWriter.sitedError = new LogWriter(logDir, "sited_error.txt");
                LogWriter.sitedPrint = new LogWriter(logDir, "sited_print.txt");
            }

            LogWriter.sitedLog.write(tag, msg, err);

            // Script print output is also shown as a toast and written to its own file.
            if ("JsEngine.print".equals(tag)) {
                DialogUtils.toast(msg);
                LogWriter.sitedPrint.write(tag, msg, err);
            }

            // Entries with an error also go to the error file, with the source url and a CRLF put
            // before the tag.
            if (err != null) {
                LogWriter.sitedError.write(config.url + "::\r\n" + tag, msg, null);
            }
        }
    }
}

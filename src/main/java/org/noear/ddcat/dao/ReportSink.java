/*
 * Receives a section's status and two integers from download tasks.
 */
package org.noear.ddcat.dao;

public interface ReportSink {
    void report(org.noear.ddcat.model.Chapter section, Integer status, Integer arg1, Integer arg2);
}

/*
 * Receives a chapter's status and two numbers with the walk's EventData.
 */
package org.noear.ddcat.dao;

public interface SectionCallback {
    void onResult(me.base.callback.EventData state, org.noear.ddcat.model.Chapter section, Integer status, Integer arg1, Integer arg2);
}

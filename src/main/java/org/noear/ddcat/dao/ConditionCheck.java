/*
 * A test on a ContextInfo; download tasks stop and report when it returns true.
 */
package org.noear.ddcat.dao;

public interface ConditionCheck {
    boolean test(org.noear.ddcat.model.ContextInfo source);
}

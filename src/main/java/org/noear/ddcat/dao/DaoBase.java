package org.noear.ddcat.dao;

import com.core.lib.base.BaseObject;

/**
 * Empty final subclass of BaseObject; it adds no members of its own.
 */
public final class DaoBase extends BaseObject {
}

/*
 * Base type for list pages; it adds nothing to BaseEntity.
 */
package org.noear.ddcat.collection;

import org.noear.ddcat.model.BaseEntity;

public class BaseListPage extends BaseEntity {
}

/*
 * Concrete final subclass of SitedCore that adds no members.
 */
package org.noear.ddcat.dao.sited;

import org.noear.sited.SitedCore;

public final class SitedBase extends SitedCore {
}

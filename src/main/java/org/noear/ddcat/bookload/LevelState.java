/*
 * Filtered list parser that carries a level counter starting at 1.
 */
package org.noear.ddcat.bookload;

import org.noear.ddcat.dao.parse.AbstractFilteredListParser;

public final class LevelState extends AbstractFilteredListParser {
    public int level = 1;
}

/*
 * Adds nothing to BookListParser; it only gives that parser this name.
 */
package org.noear.ddcat.bookload;

import org.noear.ddcat.dao.parse.BookListParser;

public final class SiteSectionLoader extends BookListParser {
}

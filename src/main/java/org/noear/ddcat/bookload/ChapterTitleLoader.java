/*
 * An item list parser for one chapter that also lets callers add plain title entries as sections.
 * It exposes the parser's items under several accessor names, and size and count both return the
 * item count.
 */
package org.noear.ddcat.bookload;

import org.noear.ddcat.dao.parse.ItemListParser;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.SectionItem;

public final class ChapterTitleLoader extends ItemListParser {
    public int count;
    public Chapter node;
    
    public ChapterTitleLoader(Chapter chapter) {
        super(chapter.url);
        node = chapter;
    }
    
    public final void addTitle(String title) {
        SectionItem section = new SectionItem(url, title, 2, null);
        items.add(section);
    }

    /** The first visible item of the text list. */
    public int scrollPosition;

    public final SectionItem get(int index) {
        return getItem(index);
    }

    public final int size() {
        return getItemCount();
    }

    public final int count() {
        return getItemCount();
    }
}

/*
 * Holds the current chapter and steps through the chapter list, flipping the step when sectionsAsc
 * is set and wrapping at both ends.
 */
package org.noear.ddcat.bookload;

import org.noear.ddcat.controller.site.Section3NavigationActivity;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Chapter;

public final class ChapterNavigator {
    public Chapter currentNode;

    public org.noear.ddcat.dao.sited.Book dataSource;
    public ChapterList chapters;
    public Section3NavigationActivity activity;

    public final BookSource currentLoader() {
        return currentNode.getSource(dataSource);
    }

    public final boolean moveNext(int active) {
        if (chapters.sectionsAsc)
            active = active * -1;//方向反转

        int nextIndex = currentNode.index + active;
        // For example, with 10 chapters, index 0 minus 1 becomes 9, and index 9 plus 1 becomes 0.
        if (nextIndex < 0)
            nextIndex = chapters.getChapterCount() - 1;

        if (nextIndex >= chapters.getChapterCount())
            nextIndex = 0;

        currentNode = chapters.getChapter(nextIndex);
        return true;
    }
}

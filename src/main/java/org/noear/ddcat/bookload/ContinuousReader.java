/*
 * Keeps the current chapter for continuous reading and moves between chapters without wrapping. It
 * saves the reading position through BookDao against the chapter list.
 */
package org.noear.ddcat.bookload;

import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.controller.site.Section2NavigationActivity;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Chapter;

public final class ContinuousReader extends BaseListPage {
    public ChapterList chapters;
    public Chapter currentNode;

    public org.noear.ddcat.dao.sited.Book dataSource;
    public Book navigator;
    public Section2NavigationActivity activity;

    public ContinuousReader(org.noear.ddcat.dao.sited.Book dataSource, ChapterList chapters, Chapter currentNode) {
        this.dataSource = dataSource;
        this.chapters = chapters;
        navigator = chapters.dataSource;
        this.currentNode = currentNode;
    }

    public final BookSource currentLoader() {
        return currentNode.getSource(dataSource);
    }

    public final void saveIndex(String url, int index){
        BookDao.saveCollectTask(chapters, url, index);
    }

    /**
     * The step is negated when sectionsAsc is set and then bounds-checked. For example, with 5
     * chapters, index 4 plus 1 gives 5, which is out of range, so the method returns false and
     * leaves currentNode unchanged.
     */
    public final boolean moveNext(int active) {
        if (chapters.sectionsAsc) {
            active = active * -1;//方向反转
        }

        int childIndex = currentNode.index + active;

        if (childIndex >= 0 && childIndex < chapters.getChapterCount()) {
            currentNode = chapters.getChapter(childIndex);
            return true;//目录范围内
        } else {
            return false;
        }
    }
}

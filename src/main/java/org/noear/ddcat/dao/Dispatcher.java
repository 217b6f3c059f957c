package org.noear.ddcat.dao;

import me.base.callback.Action;
import me.base.callback.EventData;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.bookload.ChapterTitleLoader;
import org.noear.ddcat.bookload.PageList;
import org.noear.ddcat.bookload.SiteSectionsLoader;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ContextInfo;
import org.noear.ddcat.model.PageItem;

/**
 * Starts chapter downloads and removes what they stored. Pages go to CoverLoader's picture cache;
 * each step is reported through a ReportSink, and the checker stops a download with status 12.
 */
public final class Dispatcher {
    /**
     * Loads one chapter and downloads it: a text chapter (type 2) is loaded once, any other
     * chapter has its page list loaded and then every page downloaded.
     */
    public static void startLoad(Book book, ContextInfo source, Chapter section, ReportSink callback, ConditionCheck checker) {
        BookSource node = section.getSource(book);
        // One load covers a text chapter. No pages are fetched, so the checker is never consulted
        // on this path.
        if (node.getType() == 2) {
            ChapterTitleLoader text = new ChapterTitleLoader(section);
            book.load(text, false, section.url, node, new ProgressStepCallback(text, callback, section, source));
        } else {
            PageList pages = new PageList();
            pages.current = section;
            EventData state = new EventData();
            // The task is put into state before the load starts, so it already exists when the
            // load's callback runs. The stored fallback setting chooses between one-by-one and
            // all-at-once downloading.
            state.task = pageTask(state, source, book, pages, section, callback, checker, ThemeManager.useFallbackDownload());
            book.loadSection(pages, false, section.url, book.getSectionConfig(section.url), new ProgressCountCallback(state, pages, callback, section));
        }
    }

    /**
     * Downloads all the pages at once; state counts them (done of total).
     */
    public static Action createTask(EventData state, ContextInfo source, Book book, PageList pages, String name, ReportSink callback, ConditionCheck checker) {
        // Always downloads all at once, whatever the fallback setting says. The chapter gets the
        // caller's name and the source's url.
        return pageTask(state, source, book, pages, section(source, name), callback, checker, false);
    }

    /**
     * Downloads the pages one after another, the next starting when one has finished.
     */
    public static Action createFallbackTask(EventData state, ContextInfo source, Book book, PageList pages, String name, ReportSink callback, ConditionCheck checker) {
        return pageTask(state, source, book, pages, section(source, name), callback, checker, true);
    }

    /**
     * Removes the chapter's downloaded pages and its downloaded record, then runs done. The page
     * list is loaded to learn which pictures belong to the chapter.
     */
    public static void handleResult(Book book, int bookId, Chapter chapter, Action done) {
        PageList pages = new PageList();
        pages.current = new Chapter();
        pages.current.url = chapter.url;
        // Removal waits for the page list, and the code is ignored. If the list comes back empty,
        // no pictures are removed, but the downloaded record still is.
        book.loadSection(pages, false, chapter.url, book.getSectionConfig(chapter.url), code -> {
            removePages(pages.items);
            DownloadDao.removeDowned(bookId, chapter.url);
            done.run();
        });
    }

    /**
     * Removes the downloaded pages of a picture book (its single page list), then runs done.
     */
    public static void clearSectionsCache(SiteSectionsLoader loader, Action done) {
        // Runs synchronously on the loader's own items, so done runs before this returns.
        removePages(loader.items);
        done.run();
    }

    /**
     * Walks the chapters and removes each downloaded one, then runs done.
     */
    public static void clearChaptersCache(Book book, ChapterList chapters, Action done) {
        EventData state = new EventData();
        state.done = 0;
        // Only active chapters are counted in the total, and done starts from zero.
        state.total = chapters.activeSize();
        state.task = new NextSourceAction(state, done, chapters, book);
        // Starts the walk at once. Because the task is kept in state.task, a finished chapter can
        // run it again for the next one, as EventListener does.
        state.task.run();
    }

    private static Action pageTask(EventData state, ContextInfo source, Book book, PageList pages, Chapter section, ReportSink callback, ConditionCheck checker, boolean oneByOne) {
        if (oneByOne) {
            return new SectionOpenTask(state, checker, source, callback, section, pages, book);
        }
        return new SectionLoopTask(pages, checker, source, callback, section, book, state);
    }

    private static Chapter section(ContextInfo source, String name) {
        Chapter section = new Chapter();
        section.name = name;
        // The page-list chapter takes its url from the source, not from a chapter.
        section.url = source.url;
        return section;
    }

    private static void removePages(java.util.List<PageItem> pages) {
        for (PageItem page : pages) {
            CoverLoader.removeCached(page.url);
        }
    }
}

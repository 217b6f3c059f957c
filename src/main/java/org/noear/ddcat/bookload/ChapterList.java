/*
 * Keeps a book's chapters in two orders at once, and sortDescending picks which one callers see
 * through activeItems. After a parse, a found logo, author and name are copied into the database
 * record, and the record's logo fills in when the page gave none. selectTitle marks the current
 * chapter by title hash. cachedSize holds the stored chapter count, which items() uses to decide
 * whether to reread the sort preference.
 */
package org.noear.ddcat.bookload;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.noear.sited.Node;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.parse.BookChapters;
import org.noear.ddcat.model.Chapter;

import me.utils.prefs.PrefStore;

public final class ChapterList extends BookChapters {
    /**
     * Both lists hold the same Chapter objects, and onChapter keeps descItems as ascItems
     * reversed.
     */
    List<Chapter> ascItems;
    List<Chapter> descItems;
    public final org.noear.ddcat.dao.sited.Book navigator;
    public final org.noear.ddcat.dao.database.Book dataSource;

    public ChapterList(Book navigator, org.noear.ddcat.dao.database.Book dataSource) {
        super(dataSource.url);
        this.navigator = navigator;
        this.dataSource = dataSource;
        this.url = dataSource.url;

        ascItems = new ArrayList<>();
        descItems = new ArrayList<>();
        intro = "";
    }
    
    public List<Integer> pageOrder;
    
    public boolean reversed;
    public boolean sortDescending; //是否逆序


    /**
     * Stays -1 until selectTitle finds a chapter whose title hash matches, and keeps its old value
     * when nothing matches.
     */
    public int currentIndex = -1;
    public int currentHash;
    public String currentTitle;
    public Integer currentId;

    @Override
    public final void clearChapters() {
        super.clearChapters();

        ascItems.clear();
        descItems.clear();
    }

    public final void selectTitle(String title) {
        if (title == null) {
            return;
        }

        currentTitle = title;
        currentHash = title.hashCode();

        int idx = 0;
        // The search runs over the active order, so the index found only holds for the current
        // sortDescending value.
        for (Chapter chapter : activeItems()) {
            if (chapter.titleHash() == currentHash) {
                currentIndex = idx;
                break;
            }

            idx++;
        }
    }

    @Override
    public final void loadByJson(Node state, String... jsons) {
        super.loadByJson(state, jsons);

        // A parsed logo is stored on the record; when the page gave none, the stored logo is kept
        // for display.
        if (TextUtils.isEmpty(logo) == false) {
            dataSource.logo = logo;
        } else {
            logo = dataSource.logo;
        }

        if (TextUtils.isEmpty(author) == false) {
            dataSource.author = author;
        }

        if (TextUtils.isEmpty(bookName) == false) {
            dataSource.name = bookName;
        }

        name = bookName;
        cover = logo;
    }

    @Override
    public final void onChapter(Chapter item) {
        item.bookName = bookName;
        item.bookUrl = dataSource.url;
        // Both lists are always the same size, so order is the 0-based arrival position; the third
        // chapter gets 2.
        item.order = activeSize();
        
        ascItems.add(item);
        // Inserting at 0 each time reverses the arrival order, so chapters A, B, C give [C, B, A].
        descItems.add(0, item);
    }

    public final Chapter itemAt(int index) {
        if (activeItems() == null || index >= activeItems().size() || index < 0) {
            return null;
        }

        return activeItems().get(index);
    }

    public final List<Chapter> items() {
        // The sort preference is reread only for books with fewer than four stored chapters;
        // larger books keep their current sortDescending.
        if (cachedSize() < 4) {
            sortDescending = PrefStore.getBoolean("book_isSortUp");
        }

        return activeItems();
    }
    
    private int cachedCount = -1;

    public final int cachedSize() {
        // A negative count means the database has not been asked yet; it is queried once and that
        // value is reused afterwards.
        if (cachedCount < 0) {
            cachedCount = dataSource.getChapterCount(navigator);
        }

        return cachedCount;
    }

    public final List<Chapter> activeItems() {
        return sortDescending ? descItems : ascItems;
    }

    public final int activeSize() {
        return activeItems() == null ? 0 : activeItems().size();
    }

    /** The book's name, cover and url under the names the screens read (bookName, logo, bookUrl). */
    public String name;
    public String cover;
    public final String url;

    public final int size2() {
        return activeSize();
    }

    public final int count() {
        return getChapterCount();
    }

    public final int sectionCount() {
        return getChapterCount();
    }

    /** Marks the chapter with this url as the current one, as saveCollectTask does. */
    public final void setLastUrl(String chapterUrl) {
        selectTitle(chapterUrl);
    }

    public final void setCurrent(String chapterUrl) {
        selectTitle(chapterUrl);
    }

    /** The chapter whose id (url hash) is this, or null. */
    public final Chapter byId(int id) {
        for (Chapter chapter : chapters) {
            if (chapter.getId() == id) {
                return chapter;
            }
        }
        return null;
    }
}

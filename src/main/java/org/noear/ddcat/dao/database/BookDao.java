/*
 * Static data access over one SQLite helper for three tables: books holds reading progress,
 * section count and view settings; historys holds history entries; likes holds favourites. Rows
 * are matched by a key derived from the URL, either by Book.getKey or by KeyUtil.makeKey directly.
 * Methods taking a Book call getId or getKey, which can insert the books row as a side effect.
 * Writes to likes post EventBus events so listeners can follow. The public alias methods at the
 * end all delegate to saveLike, deleteLike, saveCollectTask or getLastPageIndex.
 */
package org.noear.ddcat.dao.database;

import android.text.TextUtils;

import java.util.Date;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.model.ChannelItem;
import org.noear.ddcat.model.ImageItem;
import org.noear.ddcat.model.SearchItem;
import org.noear.ddcat.model.ViewConfig;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.bookload.BookListBase;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.collection.model.TabGroups;
import org.noear.ddcat.collection.model.TabList;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import me.util.callback.Callback;
import me.utils.common.DateUtil;
import me.utils.db.DataReader;
import me.utils.text.KeyUtil;

public final class BookDao {
    /**
     * Shared by every method here and used directly by LikeKeyUpdater.
     */
    static DatabaseHelper helper;

    static {
        // Built from the application context when the class loads, so every query below uses the
        // same helper instance.
        if (helper == null) {
            helper = new DatabaseHelper(App.getContext());
        }
    }

    /**
     * Returns null when no books row has this id.
     */
    public static String getBookUrl(int id) {
        DataReader dr = helper.query("SELECT url FROM books WHERE id=" + id);
        String val = null;

        if (dr.read()) {
            val = dr.getString("url");
        }

        dr.close();

        return val;
    }

    /**
     * Returns 0 when no row matches the key. Book relies on this to know it has not stored itself
     * yet.
     */
    public static int getBookId(String bkey) {
        DataReader dr = helper.query("SELECT id FROM books WHERE bkey=?;", bkey);
        int val = 0;

        if (dr.read()) {
            val = dr.getInt("id");
        }

        dr.close();

        return val;
    }

    /**
     * An unknown URL gives id 0. Autoincrement ids start at 1, so id 0 matches no row and the
     * result stays 0.
     */
    public static int getSectionCount(String url) {
        String bkey = KeyUtil.makeKey(url);
        Integer bookId = getBookId(bkey);

        int val = 0;
        DataReader dr = helper.query("SELECT section_count FROM books WHERE id=" + bookId);
        if (dr.read()) {
            val = dr.getInt("section_count");
        }

        dr.close();
        return val;
    }

    /**
     * Updates nothing if the id has no row.
     */
    public static void updateSectionCount(Integer bookId, Integer val) {
        helper.execute("UPDATE books SET section_count=? WHERE id=?", val, bookId);
    }

    public static String getLastChapterUrl(Book book1) {
        // getId inserts the books row first if this Book has not stored itself yet.
        Integer bookId = book1.getId();
        DataReader dr = helper.query("SELECT last_surl FROM books WHERE id=" + bookId);

        String val = null;

        if (dr.read()) {
            val = dr.getString("last_surl");
        }

        dr.close();

        return val;
    }

    /**
     * Returns the saved page only while the saved chapter equals the given section. Any other
     * section reads 0.
     */
    public static int getLastPageIndex(Book book1, String section) {
        String sql = "SELECT last_pidx FROM books WHERE id=" + book1.getId()
                + " AND last_surl=?";

        DataReader dr = helper.query(sql,
                section);

        int val = 0;

        if (dr.read()) {
            val = dr.getInt("last_pidx");
        }
        dr.close();

        return val;
    }

    /**
     * A negative page index records a new chapter with its page reset to 0, and only when the
     * chapter differs. The IS NULL test is needed because comparing NULL with <> never matches.
     * For example, with a saved state of ("a", 5), calling (id, "a", -1) changes nothing, while
     * (id, "b", -1) stores ("b", 0). A null pidx throws on unboxing.
     */
    public static void updateLastChapter(int bookId, String surl, Integer pidx) {
        if (pidx < 0) {
            String sql = "UPDATE books SET last_surl=?,last_pidx=0 WHERE id=? "
                    + "AND (last_surl IS NULL OR last_surl<>?)";
            helper.execute(sql, surl, bookId, surl);
        } else {
            String sql = "UPDATE books SET last_surl=?,last_pidx=? WHERE id=?";
            helper.execute(sql, surl, pidx, bookId);
        }
    }

    /**
     * 浏览设置加载
     */
    public static ViewConfig loadViewSettings(Book book) {
        // getId creates the row if needed. A new book therefore reads the column defaults of -1,
        // and the ViewConfig defaults apply only if no row is found.
        ViewConfig val = new ViewConfig();

        DataReader dr = helper.query("SELECT view_orientation,view_model,view_scale,view_direction FROM books WHERE id=" + book.getId());

        if (dr.read()) {
            val.orientation = dr.getInt("view_orientation");
            val.model = dr.getInt("view_model");
            val.scale = dr.getInt("view_scale");
            val.direction = dr.getInt("view_direction");
        }

        dr.close();
        return val;
    }

    /**
     * 浏览设置保存
     */
    public static void saveViewSettings(Book book, ViewConfig model) {
        helper.execute("UPDATE books SET view_orientation=?,view_model=?,view_scale=?,view_direction=? WHERE id=?",
                model.orientation,
                model.model,
                model.scale,
                model.direction,
                book.getId());
    }

    public static void clearHistory() {
        helper.execute("DELETE FROM historys");
    }


    /**
     * Newest entries first, since ids only grow. logTime is kept as the formatted string that
     * saveHistory wrote.
     */
    public static TabList loadHistory() {
        TabList list = new TabList();

        DataReader dr = helper.query("SELECT * FROM historys ORDER BY id DESC;");

        while (dr.read()) {
            ChannelItem item = new ChannelItem();

            item.id = dr.getInt("id");
            item.url = dr.getString("url");
            item.name = dr.getString("name");
            item.author = dr.getString("author");
            item.logo = dr.getString("logo");
            item.source = dr.getString("source");
            item.logTime = dr.getString("logTime");
            item.dtype = dr.getInt("dtype");

            list.add(item);
        }

        dr.close();

        return list;
    }

    /**
     * Rows flagged isnew go to addByType. The others are grouped by dtype: 3 and 7 go to starred,
     * 2 to history, 0 and 1 to recent, and anything else to other. For example, a row with isnew 0
     * and dtype 7 lands in starredItems.
     */
    public static TabGroups loadLikes() {
        TabGroups list = new TabGroups();

        DataReader dr = helper.query("SELECT * FROM likes ORDER BY id DESC");
        while (dr.read()) {
            ChannelItem item = new ChannelItem();
            item.id = dr.getInt("id");
            item.url = dr.getString("url");
            item.name = dr.getString("name");
            item.author = dr.getString("author");
            item.logo = dr.getString("logo");
            item.source = dr.getString("source");
            item.logTime = dr.getString("logTime");

            item.dtype = dr.getInt("dtype");
            item.isNew = (dr.getInt("isnew") > 0);
            item.isPrivate = (dr.getInt("isPrivate") > 0);

            if (item.isNew) {
                list.addByType(item);
            } else {
                switch (item.dtype) {
                    case 3:
                    case 7:
                        list.starredItems.add(item);
                        break;
                    case 2:
                        list.historyItems.add(item);
                        break;
                    case 0:
                    case 1:
                        list.recentItems.add(item);
                        break;
                    default:
                        list.otherItems.add(item);
                        break;
                }
            }
        }

        dr.close();
        return list;
    }

    /**
     * The key is made from the given URL exactly as written. A URL is matched only if it derives
     * the same key that saveHistory stored.
     */
    public static void deleteHistory(String url) {
        String bkey = KeyUtil.makeKey(url);
        helper.execute("DELETE FROM historys WHERE bkey=?", bkey);
    }

    public static void deleteLike(Book book) {
        helper.execute("DELETE FROM likes WHERE bkey=?",
                book.getKey());

        // The event carries the book's URL and is posted after the row is gone.
        EventBus.post("Fav_Del", new Object[]{book.url});
    }

    public static void clearLikes() {
        helper.execute("DELETE FROM likes");
    }

    public static void updateLikeNew(String book_url, Integer new_val) {
        String bkey = KeyUtil.makeKey(book_url);

        // Any positive value is stored as 1, and zero or a negative value as 0. For example, 5
        // stores 1, while -2 stores 0 and posts Fav_New_0. A null value throws on unboxing.
        new_val = (new_val > 0 ? 1 : 0);
        helper.execute("UPDATE likes SET isnew=? WHERE bkey=?", new_val, bkey);

        if (new_val == 0) {
            EventBus.post("Fav_New_0", new Object[]{book_url});
        }
    }

    public static void importLikes(TabList linkItems) {
        //只能让后面的显示到前面
        for (int i = (linkItems.items.size() - 1); i >= 0; i--) {
            ChannelItem item = linkItems.get(i);

            String book_bkey = KeyUtil.makeKey(item.url);
            helper.execute("INSERT INTO likes(bkey,dtype,url,name,logo,author,source,logTime,isPrivate) "
                            + " VALUES(?,?,?,?,?,?,?,?,?);",
                    book_bkey,
                    item.dtype,
                    item.url,
                    item.name,
                    item.logo,
                    item.author,
                    item.source,
                    item.logTime,
                    item.isPrivate);

            String book_source = item.source;
            String book_url = item.url;
            String last_surl = item.lastUrl;
            Integer last_pidx = item.lastPageIndex;
            Integer section_count = item.sectionCount;

            // A books row is touched only when the item carries a last chapter or a positive
            // section count. A null sectionCount throws on unboxing.
            if (TextUtils.isEmpty(last_surl) == false || section_count > 0) {
                insertBookIfAbsent(book_source, book_bkey, book_url);

                int book_id = BookDao.getBookId(book_bkey);
                if (!TextUtils.isEmpty(last_surl)) {
                    updateLastChapter(book_id, last_surl, last_pidx);
                }
                if (section_count > 0) {
                    updateSectionCount(book_id, section_count);
                }
            }
        }
    }

    /**
     * Check-then-insert by key. An existing row keeps its URL and source.
     */
    public static void insertBookIfAbsent(String book_source, String book_bkey, String book_url) {
        if (helper.exists("SELECT * FROM books WHERE bkey=?", new String[]{book_bkey}))
            return;

        helper.execute("INSERT INTO books(bkey,url,source) VALUES(?,?,?);",
                book_bkey,
                book_url,
                book_source);
    }

    public static void saveHistory(Book book, org.noear.ddcat.dao.sited.Book book1) {
        Date date = new Date();
        String logTime = DateUtil.format(date, "yyyy-MM-dd HH:mm");

        // Deleting before inserting keeps one history row per key. It also gives the entry a new,
        // higher id, which moves it to the top of loadHistory.
        helper.execute("DELETE FROM historys WHERE bkey=?", book.getKey());
        helper.execute("INSERT INTO historys(bkey,dtype,url,name,logo,author,source,logTime) "
                        + "VALUES(?,?,?,?,?,?,?,?)",
                book.getKey(),
                book.getChapterCount(book1),
                book.url,
                book.name,
                book.logo,
                book.author,
                book1.sourceName,
                logTime);
    }

    /**
     * True when at least one likes row has the book's key.
     */
    public static Boolean isLiked(Book book1) {
        Boolean liked = false;
        DataReader dr = helper.query("SELECT COUNT(*) num FROM likes WHERE bkey=?", book1.getKey());
        if (dr.read()) {
            liked = (dr.getLong("num") > 0);
        }
        dr.close();
        return liked;
    }

    public static void saveLike(Book book, org.noear.ddcat.dao.sited.Book site, boolean isPrivate) {
        int type = book.getChapterCount(site);
        // A like is stored as private when either the caller or the site marks it so.
        int privateVal = (isPrivate || site.isPrivate ? 1 : 0);
        Date date = new Date();
        String logTime = DateUtil.format(date, "yyyy-MM-dd HH:mm");

        // Same delete-then-insert as saveHistory: one row per key, moved to the top of the list.
        helper.execute("DELETE FROM likes WHERE bkey=?", book.getKey());
        helper.execute("INSERT INTO likes(bkey,dtype,url,name,logo,author,source,logTime,isPrivate)  VALUES(?,?,?,?,?,?,?,?,?);",
                book.getKey(),
                type,
                book.url,
                book.name,
                book.logo,
                book.author,
                site.sourceName,
                logTime,
                privateVal);

        ChannelItem item = new ChannelItem();

        // The event item mirrors the inserted row, but its id is 0 because the new row id is not
        // read back.
        item.id = 0;
        item.url = book.url;
        item.name = book.name;
        item.author = book.author;
        item.logo = book.logo;
        item.source = site.sourceName;
        item.logTime = logTime;
        item.dtype = type;
        item.isPrivate = (site.isPrivate || isPrivate);

        EventBus.post("Fav_Add", new Object[]{item});
        // The notice depends only on the caller's flag, not on site.isPrivate.
        if (isPrivate) {
            DialogUtils.notice("private");
        }
    }

    public static void saveCollectTask(ChapterList bookList, String section, Integer page_index) {
        // Updates the list's selection and current page in memory before persisting. A negative
        // page index then stores the chapter only if it changed, as updateLastChapter describes.
        bookList.selectTitle(section);
        bookList.currentId = page_index;

        BookDao.updateLastChapter(bookList.dataSource.getId(), section, page_index);
    }

    public static void searchLikes(BookListBase list, String wd) {
        // The search word is placed inside the LIKE pattern, so any % or _ it contains acts as a
        // wildcard. viewType is filled from the same dtype column.
        DataReader dr = helper.query("SELECT * FROM likes WHERE name LIKE ? ORDER BY id DESC", "%" + wd + "%");


        while (dr.read()) {
            SearchItem item = new SearchItem();

            item.isLiked = true;
            item.url = dr.getString("url");
            item.name = dr.getString("name");
            item.author = dr.getString("author");
            item.logo = dr.getString("logo");
            item.source = dr.getString("source");
            item.label = "[已收藏]";
            item.dtype = dr.getInt("dtype");
            item.viewType = dr.getInt("dtype");
            list.onOther(item);
        }

        dr.close();
    }

    /**
     * Flag name read from ThemeManager. DatabaseHelper sets it to 1 after the version 9 upgrade,
     * which leaves bkey empty in historys and likes.
     */
    static final String UPDATE_KEY = "DB_UPDATE9";

    public static void migrateBookKeys(BaseActivity context) {
        // Runs only while the flag is 1. Every history and like row gets its bkey recomputed from
        // its URL by row id. The flag is cleared only at the end, so a failure part way leaves it
        // set and the next call runs the whole pass again.
        if (ThemeManager.getInt(UPDATE_KEY) == 1) {
            DialogUtils.showLoading(context, R.string.hint_do_upgrade_db);

            //upgrade：历史记录
            TabList list = loadHistory();

            for (ChannelItem item : list.items) {
                String bkey = KeyUtil.makeKey(item.url);
                helper.execute("UPDATE historys SET bkey=? WHERE id=?", bkey, item.id);
            }

            //upgrade：我的收藏
            TabGroups likes = loadLikes();
            // Each grouped like goes through LikeKeyUpdater, which writes the recomputed key by
            // row id.
            Callback call = LikeKeyUpdater.getInstance();


            for (ChannelItem item : likes.recentItems) {
                call.onResult(item);
            }

            for (ChannelItem item : likes.historyItems) {
                call.onResult(item);
            }

            for (ChannelItem item : likes.starredItems) {
                call.onResult(item);
            }

            for (ChannelItem item : likes.otherItems) {
                call.onResult(item);
            }

            DialogUtils.hideLoading(context);
            ThemeManager.setInt(UPDATE_KEY, 0);
        }
    }

    /**
     * addFavorite, addLike and like all only call saveLike.
     */
    public static void addFavorite(Book book, org.noear.ddcat.dao.sited.Book site, boolean isPrivate) {
        saveLike(book, site, isPrivate);
    }

    public static void addLike(Book book, org.noear.ddcat.dao.sited.Book site, boolean isPrivate) {
        saveLike(book, site, isPrivate);
    }

    public static void like(Book book, org.noear.ddcat.dao.sited.Book site, boolean isPrivate) {
        saveLike(book, site, isPrivate);
    }

    /**
     * removeFavorite, removeLike and unlike all only call deleteLike, so each posts Fav_Del.
     */
    public static void removeFavorite(Book book) {
        deleteLike(book);
    }

    public static void removeLike(Book book) {
        deleteLike(book);
    }

    public static void unlike(Book book) {
        deleteLike(book);
    }

    /**
     * setProgress, updateLastSection and this ChapterList overload of updateLastChapter all only
     * call saveCollectTask.
     */
    public static void setProgress(ChapterList bookList, String section, Integer page_index) {
        saveCollectTask(bookList, section, page_index);
    }

    public static void updateLastSection(ChapterList bookList, String section, Integer page_index) {
        saveCollectTask(bookList, section, page_index);
    }

    public static void updateLastChapter(ChapterList bookList, String section, Integer page_index) {
        saveCollectTask(bookList, section, page_index);
    }

    /**
     * Same rule as getLastPageIndex: 0 unless the section is the saved chapter.
     */
    public static int getProgress(Book book, String section) {
        return getLastPageIndex(book, section);
    }
}

/*
 * Keeps download bookkeeping in two SQLite tables through one shared helper. The downed table has
 * one row per book id and chapter url, with isDowned 1 for a downloaded chapter and 0 for one that
 * was only read. The down_queue table holds download jobs, where state 0 is pending and 9 is done.
 * Enqueuing inserts a job once per book id and url and then asks TaskScheduler for the next one. A
 * progress update that reaches its total marks the job done, and resetting a job to pending also
 * wakes the scheduler. The string-key wrappers near the end look up a book id through BookDao
 * before acting.
 */
package org.noear.ddcat.dao.database;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.utils.db.DataReader;
import org.noear.ddcat.App;
import org.noear.ddcat.model.ContextInfo;
import org.noear.ddcat.model.DownedItem;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.TaskScheduler;

public final class DownloadDao {
    /**
     * Every method goes through this one helper, which is created from the App context when the
     * class is first initialized.
     */
    static DownloadDbHelper dbHelper;

    static {
        if (dbHelper == null) {
            dbHelper = new DownloadDbHelper(App.getContext());
        }
    }


    /**
     * 获取已下载记录的url哈希值
     */
    public static List<Integer> getDownedHashes(Book book){
        //获取下载的
        List<Integer> hashs = new ArrayList<>();
        // Only rows with isDowned=1 are read, and each url is reduced to String.hashCode, so
        // callers must compare against url.hashCode() values (the same as ContextInfo.urlHash);
        // two different urls can share a hash.
        DataReader cursor = dbHelper.query("SELECT url FROM downed WHERE bid=" + book.getId() + " AND isDowned=1");
        while (cursor.read()) {
            String url = cursor.getString("url");
            hashs.add(url.hashCode());
        }

        cursor.close();

        return hashs;
    }

    //清空下载记录
    public static void clearDowned() {
        dbHelper.exec("DELETE FROM downed");
    }

    //更新队列状态
    public static void updateQueueState(int dbid, int state) {
        // Per the schema, 0 means pending and 9 means done; no other values are written in this
        // class.
        dbHelper.exec("UPDATE down_queue SET state=? WHERE id=?", state, dbid);

        // Only a reset to pending wakes the scheduler; marking a job done (9) from
        // updateQueueProgress does not.
        if (state == 0) {
            //重新变为待办时，处理下一个
            TaskScheduler.processNext();
        }
    }

    //更新队列进度
    public static void updateQueueProgress(int dbid, int total, int progress) {
        // Progress is stored first, so a finished job has its final counts saved before its state
        // changes.
        dbHelper.exec("UPDATE down_queue SET total=?,progress=? WHERE id=?", total, progress, dbid);

        //如果完成(变成已下载状态)
        if ((total > 0 && total == progress)) {
            //当前线程更新下数据库
            updateQueueState(dbid, 9);
        }
    }



    //删除下载记录（url为null时删除整本）
    public static void removeDowned(int book_id, String url) {
        // A null url deletes every downed row of the book, both downloaded and read-only rows.
        if (url != null) {
            dbHelper.exec("DELETE FROM downed WHERE bid=? AND url=?", book_id, url);
        } else {
            dbHelper.exec("DELETE FROM downed WHERE bid=?", book_id);
        }
    }

    //加入下载队列
    public static void enqueue(Book book, org.noear.ddcat.dao.sited.Book book_sited, String key, String name, boolean isBook) {

        // The existence check ignores state, so a job that is already done (state 9) for the same
        // book id and url blocks a new insert; the new row takes state 0 from the schema default.
        if (dbHelper.exists("SELECT * FROM  down_queue WHERE bid=? AND url=?", new String[]{book.getId() + "", key}) == false) {
            //添加新的
            dbHelper.exec("INSERT INTO down_queue(bid,source,bookUrl,url,bookName,logo,note,isBook,logTime)  VALUES(?,?,?,?,?,?,?,?,?);",
                    book.getId(), book_sited.sourceName, book.url, key, book.name, book.logo, name, isBook ? 1 : 0, new Date().getTime());
        }


        // This runs even when no row was inserted, so enqueuing a duplicate still nudges the
        // scheduler.
        TaskScheduler.processNext();
    }

    public static boolean isDowned(Book book, String url) {
        // Rows added through addUndowned (isDowned=0) do not count as downloaded.
        return dbHelper.exists("SELECT * FROM  downed WHERE bid=? AND isDowned=1 AND url=?", new String[]{book.getId() + "", url});
    }

    //未下载的项目
    public static List<DownedItem> getUndownedItems() {
        List<DownedItem> items = new ArrayList<>();

        // Returns the rows written by addUndowned, update and record that markDowned has not yet
        // promoted.
        DataReader cursor_tmp = dbHelper.query("SELECT * FROM downed WHERE isDowned=0");

        while (cursor_tmp.read()) {
            DownedItem item = new DownedItem();
            item.id = cursor_tmp.getInt("id");
            item.bid = cursor_tmp.getInt("bid");
            item.isDowned = cursor_tmp.getInt("isDowned");
            item.url = cursor_tmp.getString("url");

            items.add(item);
        }

        cursor_tmp.close();

        return items;
    }

    //标记为已下载
    public static void markDowned(int book_id, String url) {
        // A new row gets isDowned=1 from the schema default, and an existing read-only row is
        // promoted to 1, so each book id and url pair keeps a single row.
        if (dbHelper.exists("SELECT * FROM  downed WHERE bid=? AND url=?", new String[]{book_id + "", url}) == false) {
            //添加新的
            dbHelper.exec("INSERT INTO downed(bid,url,logTime)  VALUES(?,?,?);",
                    book_id, url, new Date().getTime());
        } else {
            //更新已有记录
            dbHelper.exec("UPDATE downed SET isDowned=1 WHERE bid=? AND url=?",
                    book_id + "", url);
        }
    }

    public static boolean isQueued(Book book, String url) {
        // Any job whose state is not 9 counts as queued, including one still at pending.
        return dbHelper.exists("SELECT * FROM  down_queue WHERE bid=? AND state<>9 AND url=?",
                new String[]{book.getId() + "", url});
    }

    //清空下载队列
    public static void clearQueue() {
        dbHelper.exec("DELETE FROM down_queue");
    }

    //添加未下项
    public static void addUndowned(int book_id, String url) {
        // Inserts only when no row exists, so a chapter that is already downloaded is never
        // demoted to isDowned=0.
        if (dbHelper.exists("SELECT * FROM  downed WHERE bid=? AND url=?", new String[]{book_id + "", url}) == false) {
            //添加新的
            dbHelper.exec("INSERT INTO downed(bid,url,logTime,isDowned)  VALUES(?,?,?,0);",
                    book_id, url, new Date().getTime());
        }
    }



    //获取下载队列项目
    public static List<ContextInfo> getQueue() {
        List<ContextInfo> list = new ArrayList<>();

        ContextInfo tmp = null;

        // Newest jobs come first (id descending), unlike getNextQueued, which takes the oldest.
        DataReader cursor = dbHelper.query("SELECT * FROM down_queue ORDER BY id DESC");
        while (cursor.read()) {
            tmp = new ContextInfo();
            tmp.id = cursor.getInt("id");//临时ID
            tmp.source = cursor.getString("source");
            tmp.bookUrl = cursor.getString("bookUrl");
            tmp.bookName = cursor.getString("bookName");
            tmp.logo = cursor.getString("logo");
            tmp.note = cursor.getString("note");
            tmp.bid = cursor.getInt("bid");
            tmp.url = cursor.getString("url");
            tmp.total = cursor.getInt("total");
            tmp.progress = cursor.getInt("progress");
            tmp.state = cursor.getInt("state");
            tmp.isBook = cursor.getInt("isBook") > 0;

            // Gives the same value as getDownedHashes, so screens can match queue entries against
            // downloaded urls.
            tmp.urlHash = tmp.url.hashCode();

            // The download screen reads the same columns under its own names: the entry's url is
            // the key it finds the site by, and a book entry shows its progress by sections; the
            // author shown is the site's.
            tmp.sourceKey = tmp.url;
            tmp.chapterUrl = tmp.url;
            tmp.bookId = tmp.bid;
            tmp.local = tmp.isBook;
            tmp.sectioned = tmp.isBook;
            tmp.name = tmp.bookName;
            tmp.info = tmp.note;
            // The site is looked up by the stored source name for each row; an unknown source
            // leaves author null.
            org.noear.ddcat.dao.sited.Book site = SourceManager.find(tmp.source);
            tmp.author = site == null ? null : site.author;

            list.add(tmp);
        }
        cursor.close();

        return list;
    }

    //清除队列项目（key为null时清除整本）
    public static void removeFromQueue(int book_id, String key) {
        // A null key removes every job of the book, both pending and done.
        if (key == null) {
            dbHelper.exec("DELETE FROM down_queue WHERE bid=?", book_id);
        } else {
            dbHelper.exec("DELETE FROM down_queue WHERE bid=? AND url=?", book_id, key);
        }
    }

    //获取下一个待办
    public static ContextInfo getNextQueued() {
        ContextInfo tmp = null;

        // Takes the oldest pending job by id, so the loop runs at most once; it returns null when
        // nothing is pending.
        DataReader cursor = dbHelper.query("SELECT * FROM down_queue WHERE state=0 ORDER BY id ASC LIMIT 1");
        while (cursor.read()) {
            tmp = new ContextInfo();
            tmp.id = cursor.getInt("id");//临时ID
            tmp.source = cursor.getString("source");
            tmp.bookUrl = cursor.getString("bookUrl");
            tmp.bookName = cursor.getString("bookName");
            tmp.logo = cursor.getString("logo");
            tmp.note = cursor.getString("note");
            tmp.bid = cursor.getInt("bid");
            tmp.url = cursor.getString("url");
            tmp.total = cursor.getInt("total");
            tmp.progress = cursor.getInt("progress");
            tmp.state = cursor.getInt("state");
            tmp.isBook = cursor.getInt("isBook") > 0;

            tmp.urlHash = tmp.url.hashCode();
        }
        cursor.close();

        return tmp;
    }

    /**
     * Every row, downloaded or only read (addUndowned), for the clear-cache pass over them
     * (SourceListAction reads bookId and url).
     */
    public static List<DownedItem> getAll() {
        List<DownedItem> items = new ArrayList<>();

        // No filter here, unlike getUndownedItems and getDownedHashes.
        DataReader cursor = dbHelper.query("SELECT * FROM downed");
        while (cursor.read()) {
            DownedItem item = new DownedItem();
            item.id = cursor.getInt("id");
            item.bid = cursor.getInt("bid");
            item.bookId = item.bid;
            item.isDowned = cursor.getInt("isDowned");
            item.url = cursor.getString("url");

            items.add(item);
        }
        cursor.close();

        return items;
    }

    /**
     * Behaves the same as enqueue, including the scheduler nudge.
     */
    public static void download(Book book, org.noear.ddcat.dao.sited.Book book_sited, String key, String name, boolean isBook) {
        enqueue(book, book_sited, key, name, isBook);
    }

    /**
     * removeDowned for the book with this key (Book.getKey); a null url removes the whole book.
     */
    public static void deleteSections(String bkey, String url) {
        removeDowned(BookDao.getBookId(bkey), url);
    }

    /**
     * removeFromQueue for the book with this key (Book.getKey); a null key removes the whole book.
     */
    public static void deleteRecord(String bkey, String key) {
        removeFromQueue(BookDao.getBookId(bkey), key);
    }

    /**
     * Only the queue table is emptied; downed rows stay.
     */
    public static void clearData() {
        clearQueue();
    }

    /**
     * Only the downed table is emptied; queued jobs stay.
     */
    public static void clearCache() {
        clearDowned();
    }

    /**
     * addUndowned for the book with this url: a chapter that was read (its pages are in the
     * picture cache) without being downloaded.
     */
    public static void update(String bookUrl, String url) {
        // The book id comes from a Book built from the url, so it has to match the id that enqueue
        // and markDowned stored for the same book.
        addUndowned(new Book(bookUrl).getId(), url);
    }

    /**
     * addUndowned for the book with this key (Book.getKey).
     */
    public static void record(String bkey, String url) {
        addUndowned(BookDao.getBookId(bkey), url);
    }
}

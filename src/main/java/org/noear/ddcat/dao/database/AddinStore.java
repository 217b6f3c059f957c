package org.noear.ddcat.dao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.Addin;
import org.w3c.dom.Element;

/**
 * The installed sites and the home entries, one row each in the device's "addins" table. A site's
 * row holds its definition (source); a home entry has none. The sites shipped with the app are in
 * res/raw/sites.xml, read by loadAddins.
 */
public final class AddinStore {
    /**
     * One helper is kept and reused, and rebuilt only when the app context changes.
     */
    private static Helper helper;

    private static final class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            // The database version stays 1 and onUpgrade does nothing. An existing file keeps the
            // table exactly as first created.
            super(context, "addins.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // key is the primary key; every CONFLICT_REPLACE and CONFLICT_IGNORE below acts on it.
            db.execSQL("CREATE TABLE addins (key TEXT PRIMARY KEY, title TEXT, url TEXT, logo TEXT, author TEXT,"
                    + " type INTEGER DEFAULT 0, version INTEGER DEFAULT 0, source TEXT, origin TEXT, state TEXT,"
                    + " useTime INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null || helper.context != App.getContext()) {
            helper = new Helper(App.getContext());
        }
        return helper.getWritableDatabase();
    }

    private static List<Addin> query(String where, String... args) {
        List<Addin> list = new ArrayList<>();
        // where must start with a space. Rows come in rowid order. A replaced row gets a new
        // rowid, so it moves to the end.
        try (Cursor cursor = db().rawQuery("SELECT * FROM addins" + where + " ORDER BY rowid", args)) {
            while (cursor.moveToNext()) {
                Addin addin = new Addin();
                addin.key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
                addin.id = addin.key;
                addin.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                addin.name = addin.title;
                addin.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                addin.logo = cursor.getString(cursor.getColumnIndexOrThrow("logo"));
                addin.author = cursor.getString(cursor.getColumnIndexOrThrow("author"));
                addin.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                addin.version = cursor.getInt(cursor.getColumnIndexOrThrow("version"));
                addin.source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
                addin.origin = cursor.getString(cursor.getColumnIndexOrThrow("origin"));
                addin.state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
                // A site's row holds its definition (localPath names it); state "0" is a site taken
                // off home (uninstalled, still downloaded). No install time is kept: 1 stands for one.
                addin.localPath = addin.source != null ? addin.key : null;
                addin.installedTime = "0".equals(addin.state) ? 0 : 1;
                addin.category = addin.kind = addin.type;
                list.add(addin);
            }
        }
        return list;
    }

    // ---- reading ----

    /** The home entries: every row but the sites taken off home, in the order they were added. */
    public static List<Addin> getAll() {
        // With IS NOT, rows whose state is null count as home entries too, such as those from
        // save(name, url).
        return query(" WHERE state IS NOT '0'");
    }

    /** The installed sites (rows with a definition); their definitions only when withSource. */
    public static List<Addin> loadAll(boolean withSource) {
        List<Addin> list = query(" WHERE source IS NOT NULL");
        if (!withSource) {
            for (Addin addin : list) {
                addin.source = null;
            }
        }
        return list;
    }

    /** The installed sites that a search goes through. */
    public static List<Addin> getList(boolean visibleOnly) {
        return loadAll(false);
    }

    public static List<Addin> queryBooks(boolean visibleOnly) {
        return loadAll(false);
    }

    /** The installed sites on home (what the plugin limit counts). */
    public static int count() {
        // Rows with a null state count here as well.
        return (int) DatabaseUtils.queryNumEntries(db(), "addins", "source IS NOT NULL AND state IS NOT '0'");
    }

    /** The row with this key or url, or null. */
    public static Addin get(String keyOrUrl) {
        // When one row matches by key and another by url, the one added first is returned.
        List<Addin> list = query(" WHERE key=? OR url=?", keyOrUrl, keyOrUrl);
        return list.isEmpty() ? null : list.get(0);
    }

    public static Addin findAddin(String key) {
        return get(key);
    }

    /**
     * The sites shipped with the app (res/raw/sites.xml), each with its definition as source. With
     * readState each also gets the state of its stored row ("1" once installed), else "1" once the
     * first run has imported them (a removed site has no row), else empty.
     */
    public static List<Addin> loadAddins(boolean readState) {
        List<Addin> list = new ArrayList<>();
        // Any read or parse failure ends as an IllegalStateException naming the resource.
        try (InputStream in = App.getContext().getResources().openRawResource(R.raw.sites)) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            // Each site element is written back to text without the XML declaration; that text
            // becomes the stored definition.
            Transformer writer = TransformerFactory.newInstance().newTransformer();
            writer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            // Only element children are sites; text and whitespace between them are skipped.
            for (org.w3c.dom.Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    Element site = (Element) child;
                    StringWriter text = new StringWriter();
                    writer.transform(new DOMSource(site), new StreamResult(text));

                    Addin addin = new Addin();
                    // A site without a key attribute is keyed by its url.
                    addin.key = site.hasAttribute("key") ? site.getAttribute("key") : site.getAttribute("url");
                    addin.title = site.getAttribute("title");
                    addin.name = addin.title;
                    addin.url = site.getAttribute("url");
                    addin.logo = site.getAttribute("logo");
                    addin.author = site.getAttribute("author");
                    addin.source = text.toString();
                    addin.origin = "sites.xml";
                    addin.state = "";
                    if (readState) {
                        // One database query per shipped site.
                        Addin stored = get(addin.key);
                        if (stored != null && stored.state != null) {
                            addin.state = stored.state;
                        } else if (ThemeManager.isBundledImported()) {
                            addin.state = "1";
                        }
                    }
                    list.add(addin);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("res/raw/sites.xml", e);
        }
        return list;
    }

    // ---- writing ----

    /**
     * Stores the site with the given definition, replacing an earlier copy; with install it is put
     * on home, else it keeps its place (a new one stays off home).
     */
    public static void save(Book book, String source, boolean install) {
        Addin stored = get(book.key);
        ContentValues values = new ContentValues();
        values.put("key", book.key);
        values.put("title", book.title);
        values.put("url", book.url);
        values.put("logo", book.attrs.get("logo"));
        values.put("author", book.author);
        values.put("type", book.dtype);
        values.put("version", book.version);
        values.put("source", source);
        values.put("origin", book.origin);
        // With install the state is "1". Otherwise a stored row keeps its state and a new row gets
        // "0". For example, a stored "0" stays "0" unless install is set.
        values.put("state", install ? "1" : stored != null && stored.state != null ? stored.state : "0");
        // REPLACE deletes the old row first. Columns not set here, such as useTime, go back to
        // their defaults (useTime 0).
        db().insertWithOnConflict("addins", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void importSource(Book book, String source, boolean silent) {
        save(book, source, silent);
    }

    public static void addSource(Book book) {
        save(book, book.payload, true);
    }

    /** Stores the addin (its definition is source, else content), replacing the row with its key. */
    public static void save(Addin addin) {
        ContentValues values = new ContentValues();
        values.put("key", addin.key);
        values.put("title", addin.title);
        values.put("url", addin.url);
        values.put("logo", addin.logo);
        values.put("author", addin.author);
        values.put("type", addin.type);
        values.put("version", addin.version);
        // When source is null, content is stored as the definition instead.
        values.put("source", addin.source != null ? addin.source : addin.content);
        values.put("origin", addin.origin);
        values.put("state", addin.state);
        db().insertWithOnConflict("addins", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void addAddin(Addin addin) {
        save(addin);
    }

    /** Adds a home entry for the key (a stored row keeps its definition) and sets its details. */
    public static void add(String key, String title, String author, String logo) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        // The first step only makes sure a row with the key exists. The update then sets the
        // details and leaves an existing definition in place, which REPLACE would have dropped.
        db().insertWithOnConflict("addins", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        values.put("title", title);
        values.put("author", author);
        values.put("logo", logo);
        values.put("state", "1");
        db().update("addins", values, "key=?", new String[]{key});
    }

    /** Adds a home entry for the url (if no row has it as key or url) and marks it used. */
    public static void save(String name, String url) {
        // get matches on key or url, so a site whose url is this one also counts as present.
        if (get(url) != null) {
            use(url);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", url);
        values.put("title", name);
        values.put("url", url);
        // The new row's state stays null, which getAll shows as a home entry.
        db().insertWithOnConflict("addins", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        use(url);
    }

    /** Removes the row with this key or url, and the site from the loaded ones. */
    public static void delete(String keyOrUrl) {
        // Deletes every row whose key or url matches, which may be more than one.
        db().delete("addins", "key=? OR url=?", new String[]{keyOrUrl, keyOrUrl});
        if (SourceManager.sources != null) {
            // The loaded sites are null until SourceManager has loaded them; in that case only the
            // table changes.
            SourceManager.sources.removeIf(book -> book.matches(keyOrUrl));
        }
    }

    /** Takes the site off home; its definition stays (add puts it back). */
    public static void uninstall(String key) {
        ContentValues values = new ContentValues();
        values.put("state", "0");
        // Matches the key only. A row found by url is left as it is.
        db().update("addins", values, "key=?", new String[]{key});
    }

    public static void remove(String key) {
        delete(key);
    }

    // ---- use times ----

    /** Sets the use time of the row whose key, url or title is the value. */
    private static void use(String value) {
        ContentValues values = new ContentValues();
        values.put("useTime", System.currentTimeMillis());
        // The value is matched against key, url and title, so several rows can be marked at once.
        db().update("addins", values, "key=? OR url=? OR title=?", new String[]{value, value, value});
    }

    public static void markUsed(Book book) {
        use(book.key);
    }

    public static void touch(Book book) {
        use(book.key);
    }

    public static void attach(Book book) {
        use(book.key);
    }

    public static void cache(Book book) {
        use(book.key);
    }

    public static void remember(Book book) {
        use(book.key);
    }

    public static void recordVisit(String url, int type) {
        use(url);
    }

    public static void addVisit(String url, String title) {
        use(url);
    }

    public static void recordUse(String key, String title) {
        use(key);
    }

    public static void register(String key, String author) {
        use(key);
    }

    public static void init(String title, String author) {
        // Marks rows by title (or a key or url equal to it); author is not used.
        use(title);
    }
}

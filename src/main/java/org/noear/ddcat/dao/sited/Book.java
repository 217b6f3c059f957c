package org.noear.ddcat.dao.sited;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import me.util.callback.Callback;
import org.noear.common.IntCallback;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.controller.web.WebNavigationActivity;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.SearchItem;
import org.noear.sited.Node;
import org.noear.sited.NodeDataHandler;
import org.noear.sited.Source;

/**
 * One site: its definition parsed by the engine, its meta fields, and its named nodes. The tabs of
 * the site's page are the home (links), cate (books) and tag (sections) nodes; a book page is
 * parsed by the book node, a chapter by the section node, search by the search node. A node the
 * definition leaves out is an empty BookSource.
 */
public class Book extends Source {
    public String id;
    public String siteKey;
    public String title;
    public String name;
    public String bookName;
    public String author;
    public String sourceName;
    public String urlMd5;
    public String displayName;
    public String origin;
    /** The definition text, kept until it is stored. */
    public String payload;
    public String tempData;
    public String content;

    public int version;
    public int engineVersion;
    public int apiLevel;
    public int requiredLevel;
    public int vipLevel;
    public int dtype;
    public int type;
    public boolean isPrivate;
    public boolean remote;
    public boolean reported;
    public boolean confirmed;

    public final BookSource homeNode;
    public final BookSource cateNode;
    public final BookSource otherNode;
    public final BookSource infoNode;
    public final BookSource historyNode;
    public final BookSource downNode;
    public final BookSource shareNode;
    public final BookSource bookNode;
    public final BookSource sectionNode;
    public final BookSource searchNode;
    public final BookSource loginNode;
    /** The about node: its items make the site's info dialog. */
    public final BookSource source;
    /** The site itself as a node (its title and url). */
    public final BookSource mainSource;

    public final Layout imageLayout;
    public final Layout imageStyle;
    public final Layout categoryLayout;
    public final Layout coverStyle;
    public final Layout coverInfo;
    public final Layout sectionLayout;

    public final SearchConfig searchConfig;
    public final SearchConfig options;
    public final SearchConfig meta;
    public final SearchCache searchCache = new SearchCache();
    /** The site's config (the same object as the engine's). */
    public final WebConfig config;

    /**
     * Builds the site from its definition, or from the stored definition of the installed site
     * with this url or key. Throws on a definition that does not parse.
     */
    public Book(Context context, String text) throws Exception {
        // Any text whose trimmed form starts with "<" is taken as a definition. All other text is
        // looked up as an installed site's key or url.
        this(definition(text));
    }

    private Book(String xml) throws Exception {
        super(xml);
        // The engine's config is cast to WebConfig, which throws if the engine made another kind.
        // Both fields then name one object.
        config = (WebConfig) super.config;
        payload = xml;
        tempData = xml;
        content = xml;

        title = attrs.get("title");
        name = title;
        bookName = title;
        author = attrs.get("author");
        // id and siteKey are both the engine's key, so either can be used to find the site.
        id = key;
        siteKey = key;
        sourceName = url;
        // Always 32 lowercase hex digits: %032x pads a hash with leading zero bytes. A null url is
        // hashed as the text "null".
        urlMd5 = md5(url);
        // A missing, blank or non-numeric attribute takes the default, so ver=" 3 " gives 3 and
        // ver="x" gives 0. dtype defaults to 1.
        version = number("ver", 0);
        engineVersion = number("engine", 0);
        apiLevel = number("api", 0);
        requiredLevel = number("level", 0);
        vipLevel = number("vip", 0);
        // dtype must be set before readAll below, because every node without its own dtype takes
        // this value.
        dtype = number("dtype", 1);
        type = dtype;
        // Only the exact text "1" turns these on. "true" or "yes" leave them off.
        isPrivate = "1".equals(attrs.get("private"));
        remote = "1".equals(attrs.get("remote"));

        // Settings are read for every node and every nested item before the named nodes are picked
        // out. A child that is not a BookSource throws here.
        for (Node node : nodes.values()) {
            readAll((BookSource) node);
        }

        // A node the definition leaves out becomes an empty placeholder, so none of these fields
        // is ever null.
        homeNode = node("home");
        cateNode = node("cate");
        otherNode = node("tag");
        infoNode = node("info");
        historyNode = node("history");
        downNode = node("down");
        shareNode = node("share");
        bookNode = node("book");
        sectionNode = node("section");
        searchNode = node("search");
        loginNode = node("login");
        source = node("about");
        // The about node falls back to the site's title and email, so its info dialog always has a
        // title.
        if (source.title == null) {
            source.title = title;
        }
        if (source.email == null) {
            source.email = attrs.get("email");
        }
        // mainSource is not in nodes, so matches and findSource never return it.
        mainSource = new BookSource(this);
        mainSource.title = title;
        mainSource.url = url;
        mainSource.readAttrs(dtype);

        // Each line shares one Layout object among its names. A tab's layout is fixed when the
        // site is built.
        imageLayout = imageStyle = new Layout(homeNode);
        categoryLayout = coverStyle = coverInfo = new Layout(cateNode);
        sectionLayout = new Layout(otherNode);

        // searchConfig, options and meta are one object, so a change through any name shows in all
        // three.
        searchConfig = options = meta = new SearchConfig();
        searchConfig.globalSearch = searchConfig.searchGlobally = "1".equals(searchNode.attrs.get("global"));
        // Search entries written in the definition are searched locally, from the cache.
        searchConfig.localSearch = !searchNode.isEmpty && TextUtils.isEmpty(searchNode.url);
        // Each child of the search node becomes a cached result, tagged with this site's key,
        // title and url. Its category is the child's own dtype, else the site's.
        if (searchConfig.localSearch) {
            for (Node item : searchNode.children) {
                SearchItem entry = new SearchItem();
                entry.name = item.title;
                entry.url = item.url;
                entry.logo = item.logo;
                entry.sourceKey = key;
                entry.sourceTitle = title;
                entry.sourceUrl = url;
                entry.category = ((BookSource) item).getType();
                searchCache.items.add(entry);
            }
            // loaded stays false when the search node has a url or is missing, so such searches
            // still go through the engine.
            searchCache.loaded = true;
        }
    }

    private static String definition(String text) {
        if (text != null && text.trim().startsWith("<")) {
            return text;
        }
        Addin addin = AddinStore.get(text);
        // A missing install, or one with no stored definition, throws. A Book is never built from
        // nothing.
        if (addin == null || TextUtils.isEmpty(addin.source)) {
            throw new IllegalArgumentException("no installed site " + text);
        }
        return addin.source;
    }

    /**
     * Any failure, including an absent attribute, gives def rather than throwing.
     */
    private int number(String key, int def) {
        try {
            return Integer.parseInt(attrs.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * If hashing fails, the result is "" rather than an exception.
     */
    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            return "";
        }
    }

    private void readAll(BookSource node) {
        node.readAttrs(dtype);
        for (Node child : node.children) {
            readAll((BookSource) child);
        }
    }

    /**
     * A placeholder is not added to nodes. Each call for a missing name makes a new object, which
     * nothing else will find. isEmpty is set before readAttrs, so its available flag is false.
     */
    private BookSource node(String name) {
        BookSource node = (BookSource) nodes.get(name);
        if (node == null) {
            node = new BookSource(this);
            node.name = name;
            node.isEmpty = true;
            node.readAttrs(dtype);
        }
        return node;
    }

    // ---- predicates on a node's kind ----

    public static boolean isSources(Node node) {
        return "home".equals(node.name);
    }

    public static boolean isBooks(Node node) {
        return "cate".equals(node.name);
    }

    public static boolean isSections(Node node) {
        return "tag".equals(node.name);
    }

    public static boolean isBookInfo(Node node) {
        return "book".equals(node.name);
    }

    /** A book page, whose first response carries the book's name, logo and intro. */
    public static boolean isFirstLoad(Node node) {
        return isBookInfo(node);
    }

    // ---- names, matching and node lookup ----

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Whether the key, url or page url belongs to this site. */
    public boolean matches(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.equals(key) || text.equals(url) || (!TextUtils.isEmpty(url) && text.startsWith(url))) {
            return true;
        }
        for (Node node : nodes.values()) {
            if (node.isMatch(text)) {
                return true;
            }
        }
        return false;
    }

    /** The node that parses this page url: the first whose expr matches, else the book node. */
    public BookSource findSource(String pageUrl) {
        // The first match in the iteration order of nodes wins. With no match the result is
        // bookNode, even when that node is an empty placeholder.
        for (Node node : nodes.values()) {
            if (node.isMatch(pageUrl)) {
                return (BookSource) node;
            }
        }
        return bookNode;
    }

    public BookSource getSource(String pageUrl) {
        return findSource(pageUrl);
    }

    public BookSource getSourceByUrl(String pageUrl) {
        return findSource(pageUrl);
    }

    public BookSource getSourceInfo(String pageUrl) {
        return findSource(pageUrl);
    }

    public BookSource getBookSource(String pageUrl) {
        return findSource(pageUrl);
    }

    public BookSource getSite(String pageUrl) {
        return findSource(pageUrl);
    }

    /**
     * The tab node (home, cate or tag) whose expr matches the page url: its pages are lists of
     * books, opened as a section. Any other url gives an empty node, which matches nothing.
     */
    public BookSource sourceFor(String pageUrl) {
        // The tabs are tried in order home, cate, tag, and the first match wins. The fallback is a
        // new empty node on every call.
        for (BookSource tab : new BookSource[]{homeNode, cateNode, otherNode}) {
            if (tab.isMatch(pageUrl)) {
                return tab;
            }
        }
        return node("");
    }

    public BookSource findNode(String pageUrl) {
        return sourceFor(pageUrl);
    }

    public BookSource findChapterSource(String pageUrl) {
        return findSource(pageUrl);
    }

    public BookSource findBookSource(String pageUrl) {
        return findSource(pageUrl);
    }

    /** The site's stored record (its url's row in the books table), under the name given. */
    public org.noear.ddcat.dao.database.Book findSite(String name) {
        org.noear.ddcat.dao.database.Book record = new org.noear.ddcat.dao.database.Book(url);
        record.name = name;
        return record;
    }

    public BookSource getBookConfig(String pageUrl) {
        return bookNode;
    }

    public BookSource getSectionConfig(String pageUrl) {
        return sectionNode;
    }

    /** The page url made absolute against the site's url. */
    public String resolveUrl(String pageUrl) {
        // Whichever node matches, the url is resolved against the site's url.
        return findSource(pageUrl).buildUrl(pageUrl);
    }

    // ---- loading ----

    public void loadChapters(NodeDataHandler handler, boolean refresh, String pageUrl, Node node, IntCallback callback) {
        load(handler, refresh, pageUrl, node, callback);
    }

    public void loadSection(NodeDataHandler handler, boolean refresh, String pageUrl, Node node, IntCallback callback) {
        load(handler, refresh, pageUrl, node, callback);
    }

    public void loadSections(NodeDataHandler handler, boolean refresh, String pageUrl, Node node, IntCallback callback) {
        load(handler, refresh, pageUrl, node, callback);
    }

    public void loadBookInfo(NodeDataHandler handler, boolean refresh, String pageUrl, Node node, IntCallback callback) {
        load(handler, refresh, pageUrl, node, callback);
    }

    public void fetchPages(NodeDataHandler handler, boolean refresh, String pageUrl, Node node, IntCallback callback) {
        load(handler, refresh, pageUrl, node, callback);
    }

    /**
     * Loads the site's page: its home, cate and tag nodes (the node given when it has none of
     * them). Reports 1 once any loaded, else 99 when one needs a login, else the failure.
     */
    public void loadSections(NodeDataHandler handler, Node node, boolean refresh, IntCallback callback) {
        // Tabs the definition leaves out are skipped, so the count below covers only loads that
        // are actually started.
        List<BookSource> tabs = new ArrayList<>();
        for (BookSource tab : new BookSource[]{homeNode, cateNode, otherNode}) {
            if (!tab.isEmpty) {
                tabs.add(tab);
            }
        }
        if (tabs.isEmpty()) {
            load(handler, refresh, null, node, callback);
            return;
        }

        // One-element arrays let the lambda update the count and result. The callback fires once,
        // when the last tab reports. That relies on each load reporting exactly once.
        int[] left = {tabs.size()};
        int[] result = {-1};
        for (BookSource tab : tabs) {
            load(handler, refresh, null, tab, code -> {
                // A 1 always wins, and 99 is kept unless a 1 came first. Any other code leaves -1.
                // For example, codes 0, 99, 1 give 1; codes 0, 99 give 99; codes 0, 0 give -1.
                if (code == 1 || (code == 99 && result[0] != 1)) {
                    result[0] = code;
                }
                if (--left[0] == 0) {
                    callback.onResult(result[0]);
                }
            });
        }
    }

    public void search(NodeDataHandler handler, String key, int page, SearchConfig config, IntCallback callback) {
        search(handler, key, page, searchNode, callback);
    }

    // ---- user steps ----

    /** Asks the user to accept the site's "alert" text once; reports whether it was accepted. */
    public void checkValid(Activity activity, Callback<Boolean> callback) {
        String alert = attrs.get("alert");
        // No alert text, or a site already confirmed, passes at once without a dialog.
        if (TextUtils.isEmpty(alert) || confirmed) {
            callback.onResult(true);
            return;
        }

        // The dialog cannot be cancelled, so the user must press OK or Cancel. Back cannot close
        // it without a result.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(alert)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, PositiveClickListener.create(this, callback))
                .setNegativeButton(android.R.string.cancel, NegativeClickListener.create(this, callback))
                .show();
    }

    public void checkExit(Activity activity, Callback<Boolean> callback) {
        checkValid(activity, callback);
    }

    /**
     * Opens the site's login page (its login node's url, else the site's url) in the app's
     * browser, which hands the page's cookie back through setCookie and isLoggedIn.
     */
    public void login(Activity activity) {
        // These static fields are set before the page opens, so the browser finds this site when
        // it hands back the cookie.
        WebNavigationActivity.siteConfig = this;
        WebNavigationActivity.useWebFragment = true;
        Navigator.openUrl(activity, loginNode.isUrlEmpty() ? url : loginNode.url);
    }

    /** Sends the cookie with the site's page requests from now on. */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /** Whether the cookie holds the login node's "check" name (any cookie without one). */
    public boolean isLoggedIn(String pageUrl, String cookie) {
        String check = loginNode.attrs.get("check");
        // An empty cookie is never logged in. The check is a substring test: check "uid" passes
        // for "uid=5; a=1".
        return !TextUtils.isEmpty(cookie) && (TextUtils.isEmpty(check) || cookie.contains(check));
    }

    public void promptLogin(Activity activity) {
        login(activity);
    }

    public void saveHistory(Activity activity) {
        AddinStore.markUsed(this);
    }

    /** Display settings of a tab, from its node's style, ratio and hidden attributes. */
    public static class Layout {
        public final boolean hidden;
        public final String style;
        public final float ratio;
        public final float aspectRatio;

        Layout(BookSource node) {
            // A tab is hidden when the definition leaves it out or marks it hidden.
            hidden = node.isEmpty || node.hidden;
            style = node.style;
            // The ratio is 0 when the node gives none or an unparsable one.
            ratio = aspectRatio = node.coverRatio;
        }
    }

    public static class SearchConfig {
        public boolean localSearch;
        public boolean globalSearch;
        public boolean searchGlobally;
    }

    /** Search entries written in the definition, searched without a request. */
    public static class SearchCache {
        public final List<SearchItem> items = new ArrayList<>();
        boolean loaded;

        public boolean isLoaded() {
            return loaded;
        }
    }
}

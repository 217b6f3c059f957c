package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app maker's server (which cannot be had), written from the app's clients:
 * dao/AddinClientApi (all/, chk/, log/ and the site downloads) and dao/api/ApiClient (api/CODE);
 * its "/" is the maker's home site (AppConfig.getHomeUrl()): a page linking the sites it offers.
 * It listens on 127.0.0.1 with the JDK's HTTP server and keeps everything it is told in memory:
 * the site definitions given to addSite (kept as opaque text), accounts, likes, opened books,
 * follows and messages, and answers the lists and feeds from them. Sign-in is a plain stand-in that
 * accepts only the accounts registered with it; it grants no VIP or membership (every account has
 * vip 0, and U.0.7 answers unpaid).
 * Start: {@code java server.ApiServer [PORT [NAME URL VERSION FILE]...]} (port 8080 by default,
 * where AppConfig.baseUrl points unless set otherwise); it prints its address.
 */
public final class ApiServer {
    private static final int PAGE = 20;

    private final HttpServer http;
    private final List<JSONObject> sites = new ArrayList<>();
    private final List<String> siteTexts = new ArrayList<>();
    private final List<JSONObject> logs = new ArrayList<>();
    private final Map<Long, JSONObject> users = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new LinkedHashMap<>();
    /** Each user's likes by url, oldest first. */
    private final Map<Long, LinkedHashMap<String, JSONObject>> likes = new LinkedHashMap<>();
    /** Books opened (L.1.3) and liked openly (L.3.1) by anyone, oldest first, each with its "seq". */
    private final List<JSONObject> openedFeed = new ArrayList<>();
    private final List<JSONObject> likedFeed = new ArrayList<>();
    /** follower id -> (followed id -> seq) */
    private final Map<Long, LinkedHashMap<Long, Long>> follows = new LinkedHashMap<>();
    /** Messages not yet taken: {from, to, txt}, oldest first. */
    private final List<JSONObject> messages = new ArrayList<>();
    private String noticeMessage = "";
    private String noticeUrl = "";
    private long seq;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 picks a free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The address to put into AppConfig.baseUrl, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Offers a site: listed by all/, found by chk/ for its pages, downloaded as text. Its entry's
     * id, title, author, home and category come from the definition's key (else url), title,
     * author, url (else the given url) and dtype; a site offered again under the same id replaces
     * the earlier one (an update).
     */
    public synchronized void addSite(String name, String url, int version, String text) {
        JSONObject site = new JSONObject();
        String id = attr(text, "key", attr(text, "url", name));
        int index = indexOf(id);
        String download = baseUrl() + "site/" + (index < 0 ? sites.size() : index) + ".sited";
        put(site, "id", id);
        put(site, "title", attr(text, "title", name));
        put(site, "name", name);
        put(site, "author", attr(text, "author", ""));
        put(site, "homeUrl", attr(text, "url", url));
        put(site, "url", attr(text, "url", url));
        put(site, "sourceUrl", download);
        put(site, "version", version);
        put(site, "category", Integer.parseInt(attr(text, "dtype", "1")));
        put(site, "removed", 0);
        if (index < 0) {
            sites.add(site);
            siteTexts.add(text);
        } else {
            sites.set(index, site);
            siteTexts.set(index, text);
        }
    }

    /** Withdraws the site with this id: all/ lists it flagged removed. */
    public synchronized void removeSite(String id) {
        put(sites.get(indexOf(id)), "removed", 1);
    }

    private int indexOf(String id) {
        for (int i = 0; i < sites.size(); i++) {
            if (sites.get(i).optString("id").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** An attribute of the definition's <site> element, or def. */
    private static String attr(String text, String name, String def) {
        Matcher site = Pattern.compile("<site\\b[^>]*>").matcher(text);
        Matcher attr = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(site.find() ? site.group() : "");
        return attr.find() ? attr.group(1) : def;
    }

    /** The notice M.0.5 hands out (message and link to open). */
    public synchronized void setNotice(String message, String url) {
        noticeMessage = message;
        noticeUrl = url;
    }

    /** The usage log entries (log/) received so far. */
    public synchronized List<JSONObject> logs() {
        return new ArrayList<>(logs);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (int i = 1; i + 3 < args.length; i += 4) {
            String text = new String(Files.readAllBytes(Paths.get(args[i + 3])), StandardCharsets.UTF_8);
            server.addSite(args[i], args[i + 1], Integer.parseInt(args[i + 2]), text);
        }
        System.out.println(server.baseUrl());
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        String rest = URLDecoder.decode(raw.substring(raw.indexOf('/', 1) + 1), "UTF-8");
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int status = 200;
        String body;
        synchronized (this) {
            try {
                if (raw.equals("/")) {
                    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    body = homePage();
                } else if (raw.startsWith("/all/")) {
                    body = siteList(rest).toString();
                } else if (raw.startsWith("/chk/")) {
                    JSONObject site = findSite(query == null ? rest : rest + "?" + query);
                    status = site == null ? 404 : 200;
                    // A check answers where to download the site's definition.
                    body = site == null ? "{}" : new JSONObject(site.toString()).put("url", site.optString("sourceUrl")).toString();
                } else if (raw.startsWith("/site/") && rest.matches("\\d+\\.sited") && Integer.parseInt(rest.replace(".sited", "")) < siteTexts.size()) {
                    body = siteTexts.get(Integer.parseInt(rest.replace(".sited", "")));
                } else if (raw.startsWith("/log/")) {
                    logs.add(new JSONObject(form));
                    body = "{\"code\":1}";
                } else if (raw.startsWith("/api/")) {
                    body = command(rest, new JSONObject(form.getOrDefault("data", "{}"))).toString();
                } else {
                    status = 404;
                    body = "{}";
                }
            } catch (JSONException | RuntimeException e) {
                status = 400;
                body = "{\"code\":0}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** The home site's page: each site offered, a sited://data? link to its definition (as the app shares them). */
    private String homePage() {
        StringBuilder page = new StringBuilder("<html><body><h1>Sites</h1><ul>");
        for (JSONObject site : sites) {
            if (site.optInt("removed") == 0) {
                page.append("<li><a href=\"sited://data?").append(URLEncoder.encode(site.optString("sourceUrl"), StandardCharsets.UTF_8))
                        .append("\">").append(site.optString("title")).append("</a></li>");
            }
        }
        return page.append("</ul></body></html>").toString();
    }

    private JSONArray siteList(String filter) {
        JSONArray list = new JSONArray();
        for (JSONObject site : sites) {
            if (site.optString("name").toLowerCase().contains(filter.toLowerCase())) {
                list.put(site);
            }
        }
        return list;
    }

    /**
     * The site whose home address begins the given page address (the longest such), else the first
     * whose home is on the page's host.
     */
    private JSONObject findSite(String page) {
        String host = host(page);
        JSONObject found = null;
        for (JSONObject site : sites) {
            String home = site.optString("homeUrl");
            if (!home.isEmpty() && page.startsWith(home) && (found == null || home.length() > found.optString("homeUrl").length())) {
                found = site;
            }
        }
        for (JSONObject site : sites) {
            if (found == null && !host.isEmpty() && host.equals(host(site.optString("homeUrl")))) {
                found = site;
            }
        }
        return found;
    }

    private static String host(String url) {
        int start = url.indexOf("://");
        String s = start < 0 ? url : url.substring(start + 3);
        int end = s.indexOf('/');
        return (end < 0 ? s : s.substring(0, end)).toLowerCase();
    }

    // ------------------------------------------------------------------ commands

    private JSONObject command(String code, JSONObject d) throws JSONException {
        long me = d.optLong("userID");
        JSONObject user = users.get(me);
        switch (code) {
            case "U.0.1":
                return me == 0 ? register(d.optString("n"), d.optString("m"), d.optString("p")) : signIn(user, d.optString("m"), d.optString("p"));
            case "U.0.2":
                return signIn(byName(d.optString("m")), d.optString("m"), d.optString("p"));
            case "U.0.4":
                return user == null ? answer(16) : record(user);
            case "U.0.7":
                // Nothing is ever paid here: the account stays as it is.
                return answer(0);
            case "M.0.5":
                return answer(1).put("message", noticeMessage).put("url", noticeUrl);
            case "L.1.1":
                return page(openedFeed, d.optLong("min"));
            case "L.1.2":
                return page(likedFeed, d.optLong("min"));
            case "L.U.5":
                return users(new ArrayList<>(users.keySet()), null, d.optLong("min"));
        }
        if (user == null) {
            return answer(16);
        }
        long other = d.optLong("toUserID");
        switch (code) {
            case "U.0.3":
                user.put("n", d.optString("n")).put("sex", d.optInt("sex")).put("c", d.optString("c")).put("s", d.optString("s"));
                if (d.has("icon")) {
                    user.put("icon", d.optString("icon"));
                }
                return answer(1);
            case "L.U.1":
                return profile(me, d.optLong("guestID"), d);
            case "L.U.2":
                return users(new ArrayList<>(followed(me).keySet()), followed(me), d.optLong("min"));
            case "L.U.4":
                LinkedHashMap<Long, Long> fans = new LinkedHashMap<>();
                for (Map.Entry<Long, LinkedHashMap<Long, Long>> e : follows.entrySet()) {
                    if (e.getValue().containsKey(me)) {
                        fans.put(e.getKey(), e.getValue().get(me));
                    }
                }
                return users(new ArrayList<>(fans.keySet()), fans, d.optLong("min"));
            case "L.U.3":
                return answer(1).put("list", new JSONArray(likesOf(me).values()));
            case "L.U.6":
                if (!users.containsKey(other)) {
                    return answer(16);
                }
                if (d.optInt("cancel") > 0) {
                    followed(me).remove(other);
                } else {
                    followed(me).put(other, ++seq);
                }
                return answer(1);
            case "L.3.1": {
                JSONObject book = d.getJSONObject("data");
                likesOf(me).remove(book.optString("url"));
                likesOf(me).put(book.optString("url"), new JSONObject(book.toString()).put("seq", ++seq));
                if (book.optInt("isp") == 0) {
                    addToFeed(likedFeed, book);
                }
                return answer(1);
            }
            case "L.3.2":
                likesOf(me).remove(d.optString("url"));
                return answer(1);
            case "L.2.3":
            case "L.3.3": {
                // Brings a liked book's record up to date (reading place, book details).
                JSONObject book = d.getJSONObject("data");
                JSONObject liked = likesOf(me).get(book.optString("url"));
                if (liked != null) {
                    for (Iterator<String> keys = book.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        liked.put(key, book.get(key));
                    }
                }
                return answer(1);
            }
            case "L.1.3":
                addToFeed(openedFeed, d.getJSONObject("data"));
                return answer(1);
            case "L.P.1": {
                JSONObject rival = users.get(d.optLong("pkUserID"));
                if (rival == null) {
                    return answer(16);
                }
                if (rival.optInt("l") != user.optInt("l")) {
                    return answer(99);
                }
                return answer(1);
            }
            case "L.P.2": {
                List<Long> ids = new ArrayList<>();
                for (JSONObject u : users.values()) {
                    if (u.optLong("userID") != me && u.optInt("l") == d.optInt("level")) {
                        ids.add(u.optLong("userID"));
                    }
                }
                return users(ids, null, 0);
            }
            case "M.0.1":
                if (!users.containsKey(other)) {
                    return answer(16);
                }
                messages.add(new JSONObject().put("from", me).put("to", other).put("txt", d.optString("msgTxt")));
                return answer(1);
            case "M.0.2": {
                // Receipt: userID is the sender, toUserID the reader.
                JSONObject msg = firstMessage(me, other, false);
                messages.remove(msg);
                return answer(1);
            }
            case "M.0.3": {
                JSONObject msg = firstMessage(me, other, false);
                return answer(1).put("msgTxt", msg == null ? "" : msg.getString("txt"));
            }
            case "M.0.4": {
                JSONObject msg = firstMessage(0, me, true);
                messages.remove(msg);
                return answer(1).put("userID", msg == null ? 0 : msg.getLong("from")).put("msgTxt", msg == null ? "" : msg.getString("txt"));
            }
        }
        return answer(0);
    }

    private JSONObject register(String name, String password, String password2) throws JSONException {
        if (name.isEmpty()) {
            return answer(16);
        }
        if (password.isEmpty()) {
            return answer(19);
        }
        if (!password.equals(password2)) {
            return answer(20);
        }
        if (byName(name) != null) {
            return answer(17);
        }
        long id = 10000 + users.size() + 1;
        JSONObject user = new JSONObject().put("userID", id).put("n", name).put("icon", "").put("sex", 0)
                .put("c", "").put("s", "").put("l", 0).put("v", 0).put("days", 0).put("vd", "")
                .put("ct", now()).put("lt", now());
        users.put(id, user);
        passwords.put(id, password);
        return record(user);
    }

    private JSONObject signIn(JSONObject user, String name, String password) throws JSONException {
        if (user == null || !user.optString("n").equals(name)) {
            return answer(16);
        }
        if (password.isEmpty()) {
            return answer(19);
        }
        if (!password.equals(passwords.get(user.optLong("userID")))) {
            return answer(20);
        }
        user.put("lt", now());
        return record(user);
    }

    private JSONObject byName(String name) {
        for (JSONObject u : users.values()) {
            if (u.optString("n").equals(name)) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject record(JSONObject user) throws JSONException {
        return new JSONObject(user.toString()).put("code", 1);
    }

    private static JSONObject answer(int code) throws JSONException {
        return new JSONObject().put("code", code);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    private LinkedHashMap<String, JSONObject> likesOf(long id) {
        return likes.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    private LinkedHashMap<Long, Long> followed(long id) {
        return follows.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    /** The oldest message to the reader, from the sender (any sender when 0), an item card (t 12) if asked. */
    private JSONObject firstMessage(long from, long to, boolean cardOnly) {
        for (JSONObject msg : messages) {
            if (msg.optLong("to") == to && (from == 0 || msg.optLong("from") == from)
                    && (!cardOnly || card(msg.optString("txt")))) {
                return msg;
            }
        }
        return null;
    }

    private static boolean card(String text) {
        try {
            return new JSONObject(text).optInt("t") == 12;
        } catch (JSONException e) {
            return false;
        }
    }

    /** A feed keeps one entry per book, moved to the top when reported again. */
    private void addToFeed(List<JSONObject> feed, JSONObject book) throws JSONException {
        feed.removeIf(b -> b.optString("url").equals(book.optString("url")));
        feed.add(new JSONObject(book.toString()).put("seq", ++seq));
    }

    /** Newest first, PAGE entries older than the cursor min (0 = from the newest). */
    private static JSONObject page(List<JSONObject> oldestFirst, long min) throws JSONException {
        JSONArray list = new JSONArray();
        long last = min;
        for (int i = oldestFirst.size() - 1; i >= 0 && list.length() < PAGE; i--) {
            JSONObject e = oldestFirst.get(i);
            if (min <= 0 || e.optLong("seq") < min) {
                list.put(e);
                last = e.optLong("seq");
            }
        }
        return answer(1).put("list", list).put("min", last);
    }

    /** A page of users, ordered by the given seq per user (their id when none is given). */
    private JSONObject users(List<Long> ids, Map<Long, Long> seqs, long min) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (Long id : ids) {
            JSONObject u = users.get(id);
            rows.add(new JSONObject().put("uid", id).put("uname", u.optString("n")).put("uicon", u.optString("icon"))
                    .put("us", u.optString("s")).put("uvip", u.optInt("v")).put("usex", u.optInt("sex"))
                    .put("ul", u.optInt("l")).put("lt", u.optString("lt")).put("ct", u.optString("ct"))
                    .put("seq", seqs == null ? id : seqs.get(id)));
        }
        rows.sort((a, b) -> Long.compare(a.optLong("seq"), b.optLong("seq")));
        return page(rows, min);
    }

    /** A user's page as a guest sees it: the user's liked books and, when asked, the user's info. */
    private JSONObject profile(long id, long guest, JSONObject d) throws JSONException {
        List<JSONObject> books = new ArrayList<>();
        for (JSONObject b : likesOf(id).values()) {
            if (b.optInt("isp") == 0) {
                books.add(b);
            }
        }
        JSONObject result = page(books, d.optLong("min"));
        JSONObject user = users.get(id);
        if (d.optInt("i") > 0 && user != null) {
            JSONObject msg = firstMessage(id, guest, false);
            result.put("info", new JSONObject().put("name", user.optString("n")).put("icon", user.optString("icon"))
                    .put("sex", user.optInt("sex")).put("l", user.optInt("l")).put("v", user.optInt("v"))
                    .put("s", user.optString("s")).put("isAtt", followed(guest).containsKey(id) ? 1 : 0)
                    .put("msgTxt", msg == null ? "" : msg.getString("txt")));
        }
        return result;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

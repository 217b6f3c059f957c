package org.noear.sited;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.noear.common.IntCallback;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the site engine's source, written from its callers in this app: one site parsed
 * from its definition, an XML document of this form:
 * <pre>
 * &lt;site key="..." title="..." url="..." ver="1" ...&gt;   (meta fields, kept in attrs)
 *   &lt;config showWeb="0" durl="..."/&gt;              (settings, read by the ConfigNode)
 *   &lt;node name="home" title="..." url="..." parse="fn"&gt;  (a named node)
 *     &lt;item title="..." url="..." logo="..."/&gt;       (static entries, the node's children)
 *   &lt;/node&gt;
 *   &lt;script&gt;function fn(url, html) { return [...]; }&lt;/script&gt;
 * &lt;/site&gt;
 * </pre>
 * Loading a node fetches its page, calls its parse function on the page and hands the JSON on.
 */
public class Source {
    public String url;
    public String key;
    /** The &lt;site&gt; element's attributes. */
    public final Node.Attrs attrs = new Node.Attrs();
    public final ConfigNode config;
    /** The named nodes, in definition order. */
    public final Map<String, Node> nodes = new LinkedHashMap<>();
    /** Sent with every page request once set (a login's cookie). */
    public String cookie;

    private final StringBuilder script = new StringBuilder();
    private final Map<String, String> cache = new HashMap<>();

    public Source(String xml) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        if (!"site".equals(root.getTagName())) {
            throw new IllegalArgumentException("not a site definition: <" + root.getTagName() + ">");
        }

        readAttrs(root, attrs.values);
        url = attrs.get("url");
        key = attrs.get("key") == null ? url : attrs.get("key");

        config = SitedCore.factory.createConfig(this);
        for (org.w3c.dom.Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                Element e = (Element) child;
                if ("config".equals(e.getTagName())) {
                    readAttrs(e, config.settings.values);
                } else if ("script".equals(e.getTagName())) {
                    script.append(e.getTextContent()).append('\n');
                } else if ("node".equals(e.getTagName())) {
                    Node node = readNode(e);
                    nodes.put(node.name, node);
                }
            }
        }
        config.onLoad();
    }

    private Node readNode(Element e) {
        Node node = SitedCore.factory.createNode(this);
        readAttrs(e, node.attrs.values);
        node.name = node.attrs.get("name");
        node.title = node.attrs.get("title");
        node.url = node.attrs.get("url");
        node.logo = node.attrs.get("logo");
        node.group = node.attrs.get("group");
        node.text = node.attrs.get("text");
        node.note = node.attrs.get("note");
        node.image = node.attrs.get("image");
        node.expr = node.attrs.get("expr");
        node.parse = node.attrs.get("parse");
        node.referer = node.attrs.get("referer");

        for (org.w3c.dom.Node child = e.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                node.children.add(readNode((Element) child));
            }
        }
        return node;
    }

    private static void readAttrs(Element e, Map<String, String> into) {
        NamedNodeMap list = e.getAttributes();
        for (int i = 0; i < list.getLength(); i++) {
            into.put(list.item(i).getNodeName(), list.item(i).getNodeValue());
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** A node with nothing to fetch: its items are handed over as they are. */
    private static boolean isStatic(Node node) {
        return isEmpty(node.url) && isEmpty(node.expr) && isEmpty(node.parse);
    }

    /**
     * Loads one page of the node: the given url, or the node's own url when none is given. A
     * static node hands its items to loadByConfig. Unless refresh is set, a page parsed before is
     * taken from memory; when the site can't be reached, one kept on disk is taken.
     */
    public void load(NodeDataHandler handler, boolean refresh, String url, Node node, IntCallback callback) {
        load(handler, 1, url, node, callback, refresh);
    }

    /** Loads page `page` of the node: @page in the url is replaced by the page number. */
    public void load(NodeDataHandler handler, int page, String url, Node node, IntCallback callback) {
        load(handler, page, url, node, callback, false);
    }

    private void load(NodeDataHandler handler, int page, String url, Node node, IntCallback callback, boolean refresh) {
        if (isStatic(node)) {
            SitedCore.post(() -> {
                handler.loadByConfig(node);
                callback.onResult(1);
            });
            return;
        }

        String pageUrl = (isEmpty(url) ? node.url : url).replace("@page", String.valueOf(page));
        run(handler, refresh, pageUrl, node, callback);
    }

    /**
     * Searches with the node: @key and @page in its url are replaced. A static node hands each item
     * whose title holds the key to loadByConfig.
     */
    public void search(NodeDataHandler handler, String key, int page, Node node, IntCallback callback) {
        if (isStatic(node)) {
            SitedCore.post(() -> {
                for (Node item : node.children) {
                    if (item.title != null && item.title.contains(key)) {
                        handler.loadByConfig(item);
                    }
                }
                callback.onResult(1);
            });
            return;
        }

        String pageUrl;
        try {
            pageUrl = node.url.replace("@key", URLEncoder.encode(key, "UTF-8")).replace("@page", String.valueOf(page));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        run(handler, true, pageUrl, node, callback);
    }

    private void run(NodeDataHandler handler, boolean refresh, String pageUrl, Node node, IntCallback callback) {
        SitedCore.execute(() -> {
            int code;
            String json = null;
            try {
                synchronized (cache) {
                    json = refresh ? null : cache.get(pageUrl);
                }
                if (json == null) {
                    String page = fetch(pageUrl, node);
                    if (page != null) {
                        json = parse(node, pageUrl, page);
                        synchronized (cache) {
                            cache.put(pageUrl, json);
                        }
                        store(pageUrl, json);
                    }
                }
                // No page means the site answered 401: it wants a login.
                code = json == null ? 99 : 1;
            } catch (IOException e) {
                SitedCore.log(this, "Source.load", pageUrl, e);
                json = stored(pageUrl);
                code = json == null ? -1 : 1;
            } catch (Exception e) {
                SitedCore.log(this, "Source.load", pageUrl, e);
                code = -1;
            }

            int result = code;
            String data = json;
            SitedCore.post(() -> {
                if (result == 1) {
                    handler.loadByJson(node, data);
                }
                callback.onResult(result);
            });
        });
    }

    /** The file that keeps the page's parsed JSON in SitedCore.cacheDir, or null without one. */
    private static File file(String pageUrl) {
        return SitedCore.cacheDir == null ? null : new File(SitedCore.cacheDir, UUID.nameUUIDFromBytes(pageUrl.getBytes()).toString());
    }

    private void store(String pageUrl, String json) {
        File file = file(pageUrl);
        if (file != null) {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(json.getBytes("UTF-8"));
            } catch (IOException e) {
                SitedCore.log(this, "Source.store", pageUrl, e);
            }
        }
    }

    /** The page's JSON as kept by store, or null. */
    private static String stored(String pageUrl) {
        File file = file(pageUrl);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in).toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static ByteArrayOutputStream read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out;
    }

    /** GETs the page; null when the site answers 401 (login needed). */
    private String fetch(String pageUrl, Node node) throws Exception {
        SitedCore.log(this, "Http.get", pageUrl, null);

        HttpURLConnection conn = (HttpURLConnection) new URL(pageUrl).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestProperty("User-Agent", node.userAgent());
        String referer = node.getReferer(pageUrl);
        if (!isEmpty(referer)) {
            conn.setRequestProperty("Referer", referer);
        }
        if (!isEmpty(cookie)) {
            conn.setRequestProperty("Cookie", cookie);
        }

        try {
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return null;
            }
            if (status >= 400) {
                throw new java.io.IOException("HTTP " + status + " " + pageUrl);
            }

            String charset = isEmpty(attrs.get("charset")) ? "UTF-8" : attrs.get("charset");
            Matcher m = Pattern.compile("charset=([\\w-]+)").matcher(String.valueOf(conn.getContentType()));
            if (m.find()) {
                charset = m.group(1);
            }

            try (InputStream in = conn.getInputStream()) {
                return read(in).toString(charset);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Runs the node's parse function on the page; without one the page is taken as the JSON. */
    private String parse(Node node, String pageUrl, String page) {
        if (isEmpty(node.parse)) {
            return page;
        }

        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            Scriptable scope = cx.initStandardObjects();
            ScriptableObject.putProperty(scope, "print", new BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    SitedCore.log(Source.this, "JsEngine.print", args.length > 0 ? Context.toString(args[0]) : "", null);
                    return Undefined.instance;
                }
            });
            cx.evaluateString(scope, script.toString(), String.valueOf(key), 1, null);

            Object fn = ScriptableObject.getProperty(scope, node.parse);
            if (!(fn instanceof Function)) {
                throw new IllegalStateException("no script function " + node.parse);
            }
            Object out = ((Function) fn).call(cx, scope, scope, new Object[]{pageUrl, page});
            return out instanceof CharSequence ? out.toString() : String.valueOf(NativeJSON.stringify(cx, scope, out, null, null));
        } finally {
            Context.exit();
        }
    }
}

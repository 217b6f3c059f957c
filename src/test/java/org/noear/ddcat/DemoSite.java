package org.noear.ddcat;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A site on 127.0.0.1 serving the pages under test resources site/: "/" is home.html, "/a/b" is
 * a/b.html (or a/b itself when it has an extension); "{base}" in a text page becomes the site's
 * address. A page under a "private" directory answers 401 (login needed) to a request without a
 * cookie. Each *.sited.xml there is a site definition served by it.
 */
public class DemoSite {
    private final HttpServer server;
    public final String base;

    public DemoSite() throws IOException {
        // Port 0 picks a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // "/a/b" gives "a/b.html", "/media/x.mp3" stays "media/x.mp3", and "/a.b/c" gives
            // "a.b/c.html", since only a dot after the last slash counts as an extension.
            String name = path.equals("/") ? "home.html" : path.substring(1) + (path.lastIndexOf('.') > path.lastIndexOf('/') ? "" : ".html");
            byte[] body = bytes(name);
            // Any Cookie header passes; its value is not checked.
            if (name.contains("/private/") && exchange.getRequestHeaders().getFirst("Cookie") == null) {
                // A length of -1 sends no body.
                exchange.sendResponseHeaders(401, -1); // a members' page: only with a login's cookie
            } else if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().add("Content-Type", name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            // Every branch ends the exchange here.
            exchange.close();
        });
        server.start();
        // Needs base, which the media addresses are built from.
        playable();
    }

    /** How long each media file of the site plays (Robolectric's player decodes nothing). */
    public static final int MEDIA_MILLIS = 60000;

    /**
     * Tells the player shadow that the media files under site/media/ play (it prepares only the
     * addresses it is told of): by their address on this site, each lasting MEDIA_MILLIS.
     */
    private void playable() {
        try {
            // The resources must be a directory on disk. A missing folder or a null listing throws
            // a runtime exception, caught below as no media.
            File[] files = new File(DemoSite.class.getResource("/site/media").toURI()).listFiles();
            for (File f : files) {
                // Pages among the media are skipped; every other file is registered.
                if (f.isFile() && !f.getName().endsWith(".html")) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/media/" + f.getName()), new ShadowMediaPlayer.MediaInfo(MEDIA_MILLIS, 0));
                }
            }
        } catch (java.net.URISyntaxException | RuntimeException e) {
            // no media on the site
        }
    }

    private byte[] bytes(String name) throws IOException {
        try (InputStream in = DemoSite.class.getResourceAsStream("/site/" + name)) {
            if (in == null) {
                return null;
            }
            byte[] b = in.readAllBytes();
            // Only text types get "{base}" filled in; other files are served byte for byte.
            boolean text = name.endsWith(".html") || name.endsWith(".xml") || name.endsWith(".txt");
            return text ? new String(b, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8) : b;
        }
    }

    /** The site definitions among the resources (site/*.sited.xml). */
    public static List<String> definitions() throws Exception {
        List<String> names = new ArrayList<>();
        for (File f : new File(DemoSite.class.getResource("/site").toURI()).listFiles()) {
            if (f.getName().endsWith(".sited.xml")) {
                names.add(f.getName());
            }
        }
        // Sorted so the order does not depend on how the file system lists them.
        Collections.sort(names);
        return names;
    }

    /** A text resource of the site, with its address filled in. */
    public String text(String name) throws IOException {
        // A missing resource gives null bytes, which throws here.
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    /** Installs the site definition (site/NAME.sited.xml) as the plugin store would; the app loads it anew. */
    public void install(String definition) throws IOException {
        install(definition, text(definition));
    }

    /** Installs the text as the site definition named (a demo definition the test has changed). */
    public static void install(String definition, String text) {
        AddinStore.addSource(SourceManager.parse(text, definition));
        // Cleared after adding, so the next read of the sources loads them again, with this one
        // included.
        SourceManager.sources = null;
    }

    public void stop() {
        server.stop(0);
    }
}

package org.noear.ddcat.controller.site;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;

/**
 * The media demo site (test resources site/media.sited.xml) installed, and its books opened as a
 * link from another app opens them: the launcher's command 2 with the book's url and name.
 */
final class MediaDemo {
    final DemoSite site;
    /**
     * Every driver opened is kept, so stop can close them all.
     */
    private final List<AppDriver> apps = new ArrayList<>();

    MediaDemo(DemoSite site) throws Exception {
        this(site, null, null);
    }

    /** Installed with the text "from" of its definition replaced by "to". */
    MediaDemo(DemoSite site, String from, String to) throws Exception {
        this.site = site;
        String definition = site.text("media.sited.xml");
        // With from null the definition stays as it is. Otherwise every occurrence of from is
        // replaced.
        DemoSite.install("media.sited.xml", from == null ? definition : definition.replace(from, to));
    }

    String url(String path) {
        // The path is appended as is, so it must start with a slash.
        return site.base + path;
    }

    AppDriver open(String path, String name) {
        AppDriver app = new AppDriver();
        apps.add(app);
        // The url and name go into the JSON unescaped, so neither may hold a quote or a backslash.
        return app.launch(new Intent().putExtra("cmd", 2)
                .putExtra("data", "{\"url\":\"" + url(path) + "\",\"name\":\"" + name + "\",\"logo\":\"\",\"dtype\":0}"));
    }

    /** Closes the apps opened (the site is the test's). */
    void stop() {
        for (AppDriver app : apps) {
            app.close();
        }
    }
}

package org.noear.ddcat.controller.site;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.AddinStore;

/**
 * The media demo site (test resources site/media.sited.xml) installed, and its books opened as a
 * link from another app opens them: the launcher's command 2 with the book's url and name.
 */
final class MediaDemo {
    final DemoSite site = new DemoSite();
    private final List<AppDriver> apps = new ArrayList<>();

    MediaDemo() throws Exception {
        this(null, null);
    }

    /** Installed with the text "from" of its definition replaced by "to". */
    MediaDemo(String from, String to) throws Exception {
        String definition = site.text("media.sited.xml");
        AddinStore.addSource(SourceManager.parse(from == null ? definition : definition.replace(from, to), "media"));
        SourceManager.sources = null;
    }

    String url(String path) {
        return site.base + path;
    }

    AppDriver open(String path, String name) {
        AppDriver app = new AppDriver();
        apps.add(app);
        return app.launch(new Intent().putExtra("cmd", 2)
                .putExtra("data", "{\"url\":\"" + url(path) + "\",\"name\":\"" + name + "\",\"logo\":\"\",\"dtype\":0}"));
    }

    /** Closes the apps opened and the site. */
    void stop() {
        for (AppDriver app : apps) {
            app.close();
        }
        site.stop();
    }
}

package org.noear.ddcat.controller.site;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** Scratch (not kept): media site installed, -Dbook=path opened with cmd 2, then -Dsteps. */
@RunWith(RobolectricTestRunner.class)
public class MediaScratch {
    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start(0);
        DemoSite site = new DemoSite();
        AppConfig.baseUrl = server.baseUrl();
        AddinStore.addSource(SourceManager.parse(site.text("media.sited.xml"), "test"));
        SourceManager.sources = null;
        Intent intent = null;
        if (System.getProperty("book") != null) {
            intent = new Intent().putExtra("cmd", 2).putExtra("data", "{\"url\":\"" + site.base + System.getProperty("book") + "\",\"name\":\"B\",\"logo\":\"\",\"dtype\":0}");
        }
        AppDriver app = new AppDriver().launch(intent);
        System.out.println("== start\n" + app.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            String[] s = step.split(":", 2);
            String arg = s.length > 1 ? s[1] : "";
            switch (s[0]) {
                case "tap": app.tap(arg); break;
                case "long": app.longTap(arg); break;
                case "back": app.back(); break;
                case "tree": System.out.println(app.tree()); break;
                case "wait": Thread.sleep(Long.parseLong(arg) * 1000); app.settle(); break;
                default: throw new IllegalArgumentException(step);
            }
            System.out.println("== " + step + "\n" + app.screen());
        }
        server.stop();
        site.stop();
    }
}

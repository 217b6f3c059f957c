package org.noear.ddcat.controller.site;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** Scratch: drives steps from -Dsteps with the browse site installed (not kept). */
@RunWith(RobolectricTestRunner.class)
public class BrowseScratch {
    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start(0);
        DemoSite site = new DemoSite();
        AppConfig.baseUrl = server.baseUrl();
        AddinStore.addSource(SourceManager.parse(site.text("browse.sited.xml"), "test"));
        AppDriver app = new AppDriver().launch(null);
        System.out.println("== start\n" + app.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            String[] s = step.split(":", 2);
            String arg = s.length > 1 ? s[1] : "";
            switch (s[0]) {
                case "tap": app.tap(arg); break;
                case "long": app.longTap(arg); break;
                case "type": app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "submit": app.submit(arg); break;
                case "back": app.back(); break;
                case "drag": app.drag(arg.substring(0, arg.indexOf('=')), Float.parseFloat(arg.replaceAll(".*=|,.*", "")), Float.parseFloat(arg.replaceAll(".*,", ""))); break;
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

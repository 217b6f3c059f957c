/*
 * Runs the app by hand from system properties instead of asserting anything: every demo definition
 * is offered at version 1, optional properties set the start notice, the device qualifiers and the
 * launch intent, then each -Dsteps step acts on one AppDriver in order, with the screen printed
 * after it. Later steps see what earlier ones left, such as a stopped demo site or a newer offered
 * definition.
 */
package org.noear.ddcat;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the server stand-in and the demo site on 127.0.0.1, points
 * AppConfig.baseUrl at the server (as {@link AppFixture} does for the job tests), launches the
 * launcher activity as a phone (or as given by -Dqualifiers) and prints what the screen shows;
 * then runs the steps of -Dsteps, printing the screen after each. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppFixture {
    @Test
    public void run() throws Exception {
        // Each definition found under site/ is offered, so the app's store sees the demo sites
        // before launch.
        for (String definition : DemoSite.definitions()) {
            offer(definition, 1);
        }
        if (System.getProperty("notice") != null) {
            // -Dnotice=MESSAGE|URL: the notice the server hands out on start
            String[] notice = System.getProperty("notice").replace("{base}", site.base).split("\\|", 2);
            // A value without a bar, such as -Dnotice=Hello, gives a notice with an empty address.
            server.setNotice(notice[0], notice.length > 1 ? notice[1] : "");
        }
        if (System.getProperty("qualifiers") != null) {
            // Set before launch so the activity is created under these qualifiers.
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        // With neither -Dintent nor -Dcmd the intent stays null, which is the launcher start that
        // firstStart also uses.
        Intent intent = null;
        if (System.getProperty("intent") != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("intent")));
        } else if (System.getProperty("cmd") != null) {
            intent = new Intent().putExtra("cmd", Integer.parseInt(System.getProperty("cmd"))).putExtra("data", System.getProperty("data"));
        }
        AppDriver app = new AppDriver().launch(intent);
        System.out.println("== start\n" + app.screen());
        // Steps are separated by semicolons; an unset property splits into one empty string, which
        // is skipped below.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            String[] s = step.split(":", 2);
            String arg = s.length > 1 ? s[1].replace("{base}", site.base).replace("{server}", server.baseUrl()) : "";
            switch (s[0]) {
                case "tap": app.tap(arg); break;
                case "long": app.longTap(arg); break;
                // The target is the text before the first '=' and the typed text is the rest; an
                // argument without '=' makes substring throw.
                case "type": app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "submit": app.submit(arg); break;
                case "back": app.back(); break;
                case "quick": app.quick = true; break;
                // For tapAt:list=12.5,40 the first pattern strips everything up to the '=' and
                // from the comma on, leaving 12.5, and the second pattern leaves 40.
                case "tapAt": app.tapAt(arg.substring(0, arg.indexOf('=')), Float.parseFloat(arg.replaceAll(".*=|,.*", "")), Float.parseFloat(arg.replaceAll(".*,", ""))); break;
                case "drag": app.drag(arg.substring(0, arg.indexOf('=')), Float.parseFloat(arg.replaceAll(".*=|,.*", "")), Float.parseFloat(arg.replaceAll(".*,", ""))); break;
                case "select": app.select(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "seek": app.seek(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1))); break;
                case "restart": app.restart(); break;
                case "pinned": app.startPinned(arg); break;
                case "wifi": app.wifi(); break;
                case "offline": site.stop(); break; // the demo site's server stops
                case "tree": System.out.println(app.tree()); break;
                case "wait": Thread.sleep(Long.parseLong(arg) * 1000); app.settle(); break;
                case "scan": app.scan(arg); break;
                case "view": app.activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setClass(app.activity(), org.noear.ddcat.controller.HomeNavigationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); app.settle(); break;
                case "loaded": app.pageLoads(); break;
                case "link": app.link(arg); break;
                case "download": app.download(arg); break;
                // Publishes with the definition's ver rewritten, so offer:test.sited.xml=2 offers
                // a newer version than the start's 1.
                case "offer": publish(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1))); break;
                case "withdraw": server.removeSite(arg); break;
                case "cookie": app.cookie(arg); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            System.out.println("== " + step + "\n" + app.screen());
        }
        if (!server.logs().isEmpty()) {
            System.out.println("== the server's use log (log/)\n  " + server.logs());
        }
    }
}

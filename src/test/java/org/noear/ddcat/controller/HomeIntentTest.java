/*
 * Launches the home activity with command extras, sited links and opened files, and hands later
 * intents to the same running activity, checking the home pane's fragment, the toasts and the
 * installed sites. In the first test each check depends on the screen the previous delivery left.
 */
package org.noear.ddcat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.controller.favorite.GridFragment2;
import org.noear.ddcat.controller.favorite.PagerFragment;
import org.noear.ddcat.controller.site.BookDetailBaseFragment;
import org.noear.ddcat.controller.site.BookPageBase;
import org.noear.ddcat.controller.web.WebNavigationActivity;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.utils.UrlEncoder;
import org.robolectric.RobolectricTestRunner;

/** Links and files that start the home activity (handleIntent, onNewIntent). */
@RunWith(RobolectricTestRunner.class)
public class HomeIntentTest extends AppFixture {
    /**
     * A fresh folder for each test, removed afterwards, holds the files opened by Uri.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Intent cmd(int cmd, String data) {
        return new Intent().putExtra("cmd", cmd).putExtra("data", data);
    }

    /** Hands the intent to the running home activity, as a second launch of the single task does. */
    private static void deliver(AppDriver app, Intent intent) {
        // Addressed to the home activity explicitly, since the command intents built by cmd carry
        // no component.
        app.activity().startActivity(intent.setClass(app.activity(), HomeNavigationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.settle();
    }

    @Test
    public void launchCommandsAndSitedLinksOpenTheirScreens() throws Exception {
        // Installed before launch, so command 1 with the site's address finds a saved site to
        // open.
        site.install("test.sited.xml");
        AppDriver app = new AppDriver().launch(cmd(1, site.base + "/"));
        assertEquals(site.base + "/", ((BookDetailBaseFragment) shown(app)).bookId);

        // Command 2 carries a book as JSON; its url is the address the opened page must show.
        deliver(app, cmd(2, "{\"url\":\"" + site.base + "/book/1\",\"name\":\"The First Book\",\"logo\":\"\",\"dtype\":1}"));
        assertEquals(site.base + "/book/1", ((BookPageBase) shown(app)).book.url);
        deliver(app, cmd(101, null));
        assertTrue(shown(app) instanceof PagerFragment);
        // a sited://key? link names a saved site by "$" and its key
        deliver(app, new Intent(Intent.ACTION_VIEW, Uri.parse("sited://key?$test.site")));
        assertEquals(site.base + "/", ((BookDetailBaseFragment) shown(app)).bookId);
        // A key with no saved site gives the invalid-address tip.
        deliver(app, new Intent(Intent.ACTION_VIEW, Uri.parse("sited://key?$none")));
        assertEquals("The address is not valid.", app.toast());
        deliver(app, cmd(102, null));
        assertTrue(shown(app) instanceof GridFragment2);
        deliver(app, new Intent(Intent.ACTION_VIEW, Uri.parse(site.base.replace("http://", "sited://") + "/")));
        assertEquals(site.base + "/", ((BookDetailBaseFragment) shown(app)).bookId);
        // a sited://data? link carries an encoded address
        deliver(app, new Intent(Intent.ACTION_VIEW, Uri.parse("sited://data?" + UrlEncoder.encode("https://example.com/news?id=3"))));
        // The web screen keeps its address in a static field, read here without a handle on that
        // activity.
        assertEquals("https://example.com/news?id=3", WebNavigationActivity.url);
    }

    @Test
    public void aSitedFileIsImportedAndOpened() throws Exception {
        File file = folder.newFile("demo.sited");
        // The demo definition's text, with its address filled in, saved under a .sited name.
        Files.write(file.toPath(), site.text("test.sited.xml").getBytes(StandardCharsets.UTF_8));
        AppDriver app = new AppDriver().launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        assertEquals("Import done.", app.toast());
        assertNotNull(AddinStore.get("test.site"));
        assertEquals(site.base + "/", ((BookDetailBaseFragment) shown(app)).bookId);

        // An empty .txt file is refused with a tip rather than imported.
        deliver(app, new Intent(Intent.ACTION_VIEW, Uri.fromFile(folder.newFile("notes.txt"))));
        assertEquals("This file type is not supported.", app.toast());
    }
}

package org.noear.ddcat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;
import org.noear.ddcat.controller.favorite.GridFragment2;
import org.noear.ddcat.controller.favorite.PagerFragment;
import org.noear.ddcat.controller.site.BookDetailBaseFragment;
import org.noear.ddcat.controller.site.BookPageBase;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.robolectric.RobolectricTestRunner;
import server.ApiServer;

/** Links and files that start the home activity (handleIntent, onNewIntent). */
@RunWith(RobolectricTestRunner.class)
public class HomeIntentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServer server;
    private DemoSite site;

    @Before
    public void startServers() throws Exception {
        server = ApiServer.start(0);
        site = new DemoSite();
        AppConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServers() {
        server.stop();
        site.stop();
    }

    private static Intent cmd(int cmd, String data) {
        return new Intent().putExtra("cmd", cmd).putExtra("data", data);
    }

    /** Hands the intent to the running home activity, as a second launch of the single task does. */
    private static void deliver(AppDriver app, Intent intent) {
        app.activity().startActivity(intent.setClass(app.activity(), HomeNavigationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.settle();
    }

    @Test
    public void launchCommandsAndSitedLinksOpenTheirScreens() throws Exception {
        AddinStore.addSource(SourceManager.parse(site.text("test.sited.xml"), "test"));
        AppDriver app = new AppDriver().launch(cmd(1, site.base + "/"));
        assertEquals(site.base + "/", ((BookDetailBaseFragment) HomeJobsTest.shown(app)).bookId);

        deliver(app, cmd(2, "{\"url\":\"" + site.base + "/book/1\",\"name\":\"The First Book\",\"logo\":\"\",\"dtype\":1}"));
        assertEquals(site.base + "/book/1", ((BookPageBase) HomeJobsTest.shown(app)).book.url);
        deliver(app, cmd(101, null));
        assertTrue(HomeJobsTest.shown(app) instanceof PagerFragment);
        deliver(app, cmd(102, null));
        assertTrue(HomeJobsTest.shown(app) instanceof GridFragment2);
        deliver(app, new Intent(Intent.ACTION_VIEW, Uri.parse(site.base.replace("http://", "sited://") + "/")));
        assertEquals(site.base + "/", ((BookDetailBaseFragment) HomeJobsTest.shown(app)).bookId);
    }

    @Test
    public void aSitedFileIsImportedAndOpened() throws Exception {
        File file = folder.newFile("demo.sited");
        Files.write(file.toPath(), site.text("test.sited.xml").getBytes(StandardCharsets.UTF_8));
        AppDriver app = new AppDriver().launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        assertEquals("Import done.", app.toast());
        assertNotNull(AddinStore.get("test.site"));
        assertEquals(site.base + "/", ((BookDetailBaseFragment) HomeJobsTest.shown(app)).bookId);

        deliver(app, new Intent(Intent.ACTION_VIEW, Uri.fromFile(folder.newFile("notes.txt"))));
        assertEquals("This file type is not supported.", app.toast());
    }
}

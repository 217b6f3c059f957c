package org.noear.ddcat.controller;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.robolectric.RobolectricTestRunner;

/**
 * No AppFixture here, so neither the server nor the demo site runs; only what the app bundles
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationActivityTest {
    @Test
    public void aNewUserSeesTheHomeScreenWithTheBuiltInEntry() {
        AppDriver app = new AppDriver().launch(null);
        app.back(); // the version notice of a first start
        String screen = app.screen();
        assertTrue(screen, screen.startsWith("[HomeNavigationActivity]"));
        assertTrue(screen, screen.contains("list [Built-in plugin, Example, +]")); // and the bundled site, imported on first run
        assertTrue(screen, app.shows("search_input"));
    }
}

package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.SiteFixture;
import org.noear.ddcat.dao.ViewSettings;
import org.robolectric.RobolectricTestRunner;

/**
 * The reader's view settings, opened from the picture reader's bar: each choice is
 * stored, the reader takes it when the settings close, and the next chapter opens with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewSettingsFragmentTest extends SiteFixture {
    @Test
    public void settingsChosenInTheReaderAreStoredAndApplied() throws Exception {
        AppDriver app = DemoReader.open(site, "comic.sited.xml", "Comic Demo", "Red Green Blue", "Part Red");
        app.waitFor("1/2 Part Red [by Pat Drawer]");
        assertTrue(app.shows("rv_list")); // scrolled, top to bottom

        app.tap("contentPanelAction");
        app.tap("switch_showImage");
        assertTrue(app.screen(), app.screen().contains("Show title\n  on\n  Show picture lines\n  off"));
        // These values are read while the settings are still open, so each choice is stored as
        // soon as it is made, not when the pane closes.
        assertTrue(ViewSettings.isShowTitle());
        assertFalse(ViewSettings.isShowPicLine());
        app.select("spinner_mode", "Page by page");
        app.back();

        assertTrue(app.screen(), app.shows("pageView")); // one picture a page: a tap on the right side turns
        // The part has two pictures ("1/2"). The first tap shows 2/2, and the second goes past the
        // end into the next part.
        for (int i = 0; i < 2; i++) {
            app.tapAt("pageView", 0.95f, 0.5f);
        }
        app.waitFor("1/3 Part Green [by Pat Drawer]");

        app.back();
        // Opening another part from the list still shows pages, so the mode comes from the stored
        // setting and not from the reader screen.
        app.tap("Part Blue");
        app.waitFor("1/2 Part Blue [by Pat Drawer]");
        assertTrue(app.screen(), app.shows("pageView"));
    }

    /** The picture scale: the demo's 2x3 pictures fill the 320x470 screen, or fit it. */
    @Test
    public void thePictureScaleLaysOutEachPage() throws Exception {
        AppDriver app = DemoReader.open(site, "comic.sited.xml", "Comic Demo", "Red Green Blue", "Part Red");
        app.waitFor("1/2 Part Red [by Pat Drawer]");
        app.tap("contentPanelAction");
        app.select("spinner_mode", "Page by page");
        app.select("spinner_scale", "Fill the screen");
        app.back();
        // With fill, the 2x3 picture is scaled to the full 320 width, which makes it 480 high (320
        // * 3 / 2). That is taller than the 470 available.
        assertTrue(app.tree(), app.tree().contains("ImageView null vis=0 320x480"));

        app.back();
        app.tap("Part Red").waitFor("1/2 Part Red [by Pat Drawer]");
        app.tap("contentPanelAction");
        app.select("spinner_scale", "Fit the screen");
        // The first back closes the settings and the second leaves the reader. The part is then
        // reopened so that it lays out with the new scale.
        app.back().back();
        app.tap("Part Red").waitFor("1/2 Part Red [by Pat Drawer]");
        // Fit keeps the view within the 470 height, and no 480-high view from the fill layout may
        // be left.
        assertTrue(app.tree(), app.tree().contains("ImageView null vis=0 320x470") && !app.tree().contains("320x480"));
    }
}

/*
 * Drives the settings hub's About, Donate and Contact entries from a fresh first start through
 * AppDriver. It asserts on the screen text, toasts, the clipboard and the activity that is
 * reached. Each test calls hub(), so each one begins from its own start. The update test changes
 * the server's notice partway through.
 */
package org.noear.ddcat.controller.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.controller.web.WebNavigationActivity;
import org.robolectric.RobolectricTestRunner;

/** About and help, reached from the settings hub (a long press on the home's clear button). */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest extends AppFixture {
    /**
     * Each call makes a new first start and returns the driver already on the hub screen.
     */
    private static AppDriver hub() {
        return firstStart().longTap("clear");
    }

    @Test
    public void aboutShowsTheVersionsAndTheAppsLink() {
        AppDriver app = hub().tap("About");
        assertTrue(app.screen(), app.shows("App version: " + AppConfig.versionName()));
        assertTrue(app.shows("Site engine version: sited.v27"));
        assertTrue(app.shows(AppConfig.getHomeUrl()));
    }

    @Test
    public void checkingForAnUpdateOpensTheServersLinkOnceThereIsOne() {
        AppDriver app = hub().tap("About").tap("Check for updates");
        // Before setNotice is called, the check only gives this toast. The dialog and the hand-off
        // to the web screen appear only once the server holds a notice with a link.
        assertEquals("You have the latest version.", app.toast());

        server.setNotice("Version 2", "http://127.0.0.1:1/app");
        app.tap("Check for updates");
        assertTrue(app.shows("A new version of the app is available."));
        app.tap("OK");
        assertTrue(app.activity() instanceof WebNavigationActivity);
        // The notice's link is what the web screen loads, as read through Robolectric's shadow of
        // the WebView.
        assertEquals("http://127.0.0.1:1/app", shadowOf(app.web()).getLastLoadedUrl());
    }

    @Test
    public void readMeShowsTheHelpText() {
        AppDriver app = hub().tap("About").tap("Read me");
        assertTrue(app.screen(), app.screen().contains("Add a site: tap \"+\" on the home screen"));
    }

    @Test
    public void aTapOnAnAccountOfTheDonatePageCopiesIt() {
        AppDriver app = hub().tap("Donate").tap("PayPal");
        ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip. If the tap copied nothing, the chain fails
        // here, before the toast is checked.
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Account copied.", app.toast());
    }

    @Test
    public void theContactEntryShowsTheInfoPage() {
        AppDriver app = hub().tap("Contact");
        assertTrue(app.screen(), app.shows("Contact us") && app.screen().contains("contact@mail.example"));
    }
}

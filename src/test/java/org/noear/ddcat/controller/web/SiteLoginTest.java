package org.noear.ddcat.controller.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in to a site in the web view: a book page of the demo "Members Site"
 * (site/members.sited.xml) answers 401 without a cookie, so the site's login page opens in
 * WebPageFragment; once the site has set its cookie, the next link closes the page and the book
 * loads with the cookie.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteLoginTest extends AppFixture {
    @Test
    public void loginPageOpensAndTheSitesCookieLoadsTheBook() throws Exception {
        AppDriver app = firstStart();
        go(app, site.base + "/members.sited.xml").settle();
        app.tap("The Members Book");
        // The 401 answer moves the app out of the reader into the web navigation screen, opened at
        // the site's login page.
        assertTrue(app.screen(), app.screen().startsWith("[WebNavigationActivity]"));
        assertEquals(site.base + "/members/login", app.web().getUrl());

        // The cookie must be set before the link is followed. Following the link is what closes
        // the login page and retries the book with that cookie.
        app.cookie("member=ann").link(site.base + "/members/home");
        assertTrue(app.screen(), app.screen().startsWith("[HomeNavigationActivity]"));
        assertTrue(app.screen(), app.screen().contains("list [Members Chapter One]"));
    }
}

/*
 * Checks the logged-in profile: saving edits to the server, viewing the membership offer without
 * buying, and logging out. Before each test, ann is registered through the API and logged in
 * through the UI. Saved fields are read back with the "U.0.4" call, and UserSession shows the
 * local session state after each step.
 */
package org.noear.ddcat.controller.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.ApiCalls;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.dao.UserSession;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing the profile, the membership offer and logging out: the phone home's avatar,
 * long pressed when logged in, opens the profile editor; the "More" hub logs out too.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorTest extends AppFixture {
    private AppDriver app;
    private long ann;

    @Before
    public void logInAsAnn() throws Exception {
        // The account is created through the API, while the login goes through the UI, so the
        // header shows ann at level 0.
        ann = ApiCalls.register(server, "ann", "secret");
        app = logIn(firstStart(), "ann");
        assertTrue(app.screen(), app.shows("ann (LV0)"));
    }

    @Test
    public void profileIsSavedToTheServerAndTheMembershipOfferStaysUnpaid() throws Exception {
        app.longTap("ucnet1_avatar");
        app.type("form_nickname", "Ann Lee").type("form_city", "Paris").type("form_signature", "Hello").tap("Male").tap("Save");
        assertEquals("Profile saved.", app.toast());
        // Fetches the stored record for ann; its fields are read as n, c, s and sex.
        JSONObject record = ApiCalls.call(server, "U.0.4", new JSONObject().put("userID", ann).toString());
        assertEquals("Ann Lee", record.getString("n"));
        assertEquals("Paris", record.getString("c"));
        assertEquals("Hello", record.getString("s"));
        // The Male choice is stored as sex 1.
        assertEquals(1, record.getInt("sex"));

        app.tap("Membership");
        assertTrue(app.screen(), app.screen().contains("Membership information"));
        app.tap("OK");
        assertTrue(app.screen(), app.shows("Ann Lee (LV0)")); // the editor closed, the header updated
        // Closing the membership offer with OK buys nothing, so the VIP level stays 0.
        assertEquals(0, UserSession.vipLevel);
    }

    @Test
    public void logOutFromTheProfileAndFromTheHub() {
        app.longTap("ucnet1_avatar").tap("Log out");
        // Logging out resets the session id to 0 and the header returns to "Log in".
        assertEquals(0, UserSession.userId);
        assertTrue(app.screen(), app.shows("Log in"));

        logIn(app, "ann");
        assertEquals(ann, UserSession.userId);
        app.longTap("clear"); // the "More" hub
        // Tapping Help in the hub opened by long pressing "clear" ends the session, as the next
        // assertion shows.
        app.tap("Help");
        assertEquals(0, UserSession.userId);
        app.back();
        assertTrue(app.screen(), app.shows("Log in"));
    }
}

/*
 * Opens the demo novel's first chapter through DemoReader and drives the text reader. A long press
 * on a line copies it to the clipboard, and one on the picture saves it, which is checked against
 * the inserts recorded by the shadow content resolver. A drag past the header, followed by leaving
 * and reopening, checks that the position is kept. At the chapter's end, retry_btn loads the next
 * chapter.
 */
package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.SiteFixture;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Reading text: a chapter of the demo novel (site/novel.sited.xml; its book lists
 * Setting Out, Coming Home) scrolled with its picture.
 */
@RunWith(RobolectricTestRunner.class)
public class Section2NavigationActivityTest extends SiteFixture {
    @Test
    public void textScrollsCopiesSavesItsPictureGoesOnAndReopensWhereLeft() throws Exception {
        AppDriver app = DemoReader.open(site, "novel.sited.xml", "Novel Demo", "A Short Walk", "Setting Out");
        app.waitFor("Ann left the house at dawn.");
        // The list text gives the reader's rows in order: author, book, chapter title, then the
        // paragraphs with the picture url in its place, and a trailing empty row.
        assertTrue(app.screen(), app.screen().contains("list [[by Sam Writer], A Short Walk, Setting Out, Ann left the house at dawn., "
                + site.base + "/novel/p/1.png, The road ran along the river., By noon she reached the old bridge., ]"));

        app.longTap("Ann left the house at dawn.");
        assertEquals("Copied.", app.toast());
        ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Ann left the house at dawn.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        app.longTap("image");
        assertEquals("Photo saved.", app.toast());
        boolean saved = false;
        // Any insert into the external images Uri counts, so other inserts made by the save do not
        // affect the result.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.activity().getContentResolver()).getInsertStatements()) {
            saved |= insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        assertTrue("no picture went to the gallery", saved);

        // An upward drag of nine tenths of the list scrolls the author header off screen; that
        // header's absence marks the position checked after reopening.
        app.drag("ddcat_section2_list", 0, -0.9f);
        assertFalse(app.screen(), app.shows("[by Sam Writer]"));
        app.back();
        app.tap("Setting Out");
        app.waitFor("By noon she reached the old bridge.");
        assertFalse(app.screen(), app.shows("[by Sam Writer]")); // read back: the text opens where it was left

        app.tap("retry_btn"); // "Next" at the chapter's end
        app.waitFor("The way back was quicker.");
        assertEquals("Coming Home", ((android.widget.TextView) app.find("ddcat_section2_title")).getText().toString());
    }
}

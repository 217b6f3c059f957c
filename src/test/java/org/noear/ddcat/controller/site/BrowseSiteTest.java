/*
 * Installs the browse demo definition through DemoSite, launches the app, dismisses the
 * first-start notice and opens the site from its home entry. It then walks tabs, sections, search,
 * book pages and the info dialog. Variants are made by editing the definition text before install,
 * such as a members-only flag or search results that point elsewhere. Outgoing intents are read
 * from app.handedOut, whose last element is the one sent by the control just tapped.
 */
package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.ApiCalls;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.DemoSite;
import org.noear.ddcat.controller.other.AddinNavigationActivity;
import org.noear.ddcat.controller.other.LoginNavigationActivity;
import org.noear.ddcat.controller.web.WebNavigationActivity;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.database.DownloadDao;
import org.robolectric.RobolectricTestRunner;

/**
 * Browsing a site, from the home screen: the demo site "Browse Demo"
 * (site/browse.sited.xml, pages under site/browse/) is installed and opened from its home entry.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseSiteTest extends AppFixture {
    /**
     * Set by openSite or, in one test, directly, so each test works on a fresh driver.
     */
    private AppDriver app;

    /** Installs the definition, starts the app and opens the site from home. */
    private void openSite(String definition) {
        // The definition text is passed in, so a test can install an edited copy under the same
        // file name.
        DemoSite.install("browse.sited.xml", definition);
        app = new AppDriver().launch(null);
        app.back(); // the version notice of a first start
        app.tap("Browse Demo");
    }

    private void openSite() throws Exception {
        openSite(site.text("browse.sited.xml"));
    }

    @Test
    public void siteHomeShowsTabsOfItsHomeCategoryAndTagNodes() throws Exception {
        openSite();
        String screen = app.screen();
        assertTrue(screen, app.shows("Browse Demo (" + site.base + "/browse/home)"));
        assertTrue(screen, app.shows("Home") && app.shows("Categories") && app.shows("Tags"));
        // Each tab appears as one list line in the screen text: Home, Categories, then Tags. The
        // tags list holds empty names beside Genres, Adventure and New.
        assertTrue(screen, screen.contains("list [Book of Maps, Harbour Pictures, New This Week]"));
        assertTrue(screen, screen.contains("list [Book of Maps, Book of Tides, Harbour Pictures]"));
        assertTrue(screen, screen.contains("list [, Genres, , Adventure, New]"));
    }

    @Test
    public void aMembersOnlySiteStaysClosedToOtherUsers() throws Exception {
        // Adding vip="1" after dtype="1" makes the site members only. With no one signed in, it
        // answers with a toast and shows neither its tabs nor its foot bar.
        openSite(site.text("browse.sited.xml").replace("dtype=\"1\"", "dtype=\"1\" vip=\"1\""));
        assertEquals("For members only.", app.toast());
        assertFalse(app.screen(), app.shows("Categories"));
        assertFalse(app.screen(), app.shows("foot_bar"));
    }

    @Test
    public void infoDialogShowsAuthorMailAndLinks() throws Exception {
        openSite();
        app.tap("About");
        assertTrue(app.screen(), app.dialog() != null && app.shows("About Browse Demo") && app.shows("Bea Browser"));
        app.tap("Report an error");
        // The last handed-out intent is the mail request, and its subject carries the site's title
        // and version.
        Intent mail = app.handedOut.get(app.handedOut.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:bea@example.org", String.valueOf(mail.getData()));
        assertEquals("Source error: Browse Demo.v22", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The home address in the dialog opens the web screen.
        app.tap("About").tap(site.base + "/browse/home");
        assertTrue(app.screen(), app.activity() instanceof WebNavigationActivity);
    }

    @Test
    public void tagAndHomeSectionsOpenAPagedGridOfBooks() throws Exception {
        openSite();
        app.tap("Adventure");
        assertTrue(app.screen(), app.shows("Adventure") && app.screen().contains("list [Book of Maps, Book of Tides]"));
        // Dragging refresh_view by -0.8 pulls the list up at its end. This loads the next page and
        // adds a third book.
        app.drag("refresh_view", 0, -0.8f); // pulled up at the end: the next page
        assertTrue(app.screen(), app.screen().contains("list [Book of Maps, Book of Tides, Book of Winds]"));
        app.tap("Book of Winds");
        assertTrue(app.screen(), app.shows("Bo Sailor"));

        // The two backs leave the book and then the section, returning to the site home.
        app.back().back();
        app.tap("New This Week"); // a list page on the home tab opens as a section too
        assertTrue(app.screen(), app.screen().contains("list [Book of Tides, Harbour Pictures]"));
    }

    @Test
    public void searchInsideTheSiteTakesAKeywordAndRefusesAnEmptyOne() throws Exception {
        openSite();
        // Tapping the author on a book page runs a search for that name inside this site.
        app.tap("Book of Maps").tap("Ann Writer"); // the author: searched in this site
        assertTrue(app.screen(), app.screen().contains("list [Book of Maps, Book of Tides]"));
        app.type("searchKey", "winds").submit("searchKey");
        assertTrue(app.screen(), app.screen().contains("list [Book of Winds]"));

        // An empty keyword gives an empty list rather than an error, and a later search still
        // works.
        app.type("searchKey", "").submit("searchKey");
        assertTrue(app.screen(), app.screen().contains("list []"));
        app.type("searchKey", "winds").submit("searchKey").tap("Book of Winds");
        assertTrue(app.screen(), app.shows("Bo Sailor") && app.screen().contains("list [Chapter One, Chapter Two]"));
    }

    @Test
    public void searchAcrossSitesSortsResultsIntoTabsOrOffersTheSiteList() throws Exception {
        openSite();
        app.back();
        // A plain word in the home's go-to box searches the installed sites. Results are sorted
        // into the four type tabs, and here only the first tab holds a book.
        go(app, "tides");
        String screen = app.screen();
        assertTrue(screen, app.shows("Pictures") && app.shows("Text") && app.shows("Video") && app.shows("Other"));
        assertTrue(screen, screen.contains("list [Book of Tides]\n  Book of Tides\n  [by Ann Writer] Browse Demo\n  list []\n  list []\n  list []"));
        app.tap("Book of Tides");
        assertTrue(app.screen(), app.screen().contains("list [Chapter One, Chapter Two]"));

        app.back();
        app.type("searchKey", "nothing like it").submit("searchKey");
        assertEquals("Nothing found.", app.toast());
        // When nothing is found, the offered link opens the plugin store screen.
        app.tap("Open the site list");
        assertTrue(app.screen(), app.activity() instanceof AddinNavigationActivity);
    }

    @Test
    public void aResultOfNoInstalledSiteOpensInTheBrowserAndAnEmptyKeywordClearsTheTabs() throws Exception {
        // the site's search links to books elsewhere, which no installed site claims
        openSite(site.text("browse.sited.xml").replace("url: m[1], author", "url: m[1].replace('/browse/', '/elsewhere/'), author"));
        app.back();
        go(app, "tides").tap("Book of Tides");
        assertTrue(app.screen(), app.activity() instanceof WebNavigationActivity && app.screen().contains("web page " + site.base + "/elsewhere/book/2"));
        app.back();
        app.type("searchKey", "").submit("searchKey");
        // Here an empty keyword empties all four result tabs.
        assertTrue(app.screen(), app.screen().contains("list []\n  list []\n  list []\n  list []"));
    }

    @Test
    public void bookWithChaptersOffersDownloadShareAndContinueReading() throws Exception {
        openSite();
        app.tap("Book of Maps");
        assertTrue(app.screen(), app.shows("Ann Writer") && app.shows("A small book about maps."));
        assertTrue(app.screen(), app.screen().contains("list [Chapter One, Chapter Two]"));

        app.tap("downBtn");
        // The download button queues the book's first chapter.
        assertTrue(DownloadDao.isQueued(new Book(site.base + "/browse/book/1"), site.base + "/browse/book/1/1"));
        // A long press on @ and then a tap on the QR image shares that image through a chooser
        // intent.
        app.longTap("@");
        app.tap("img_qr"); // the QR shown: shared as a picture
        Intent share = app.handedOut.get(app.handedOut.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // Reading Chapter One and coming back makes the menu button open Chapter One in the
        // section screen.
        app.tap("Chapter One").back(); // read: "Continue" opens it, not the last chapter
        app.tap("book_btn_menu");
        assertTrue(app.screen(), app.activity() instanceof Section1NavigationActivity && app.screen().contains("Chapter One [by Bea Browser]"));
    }

    @Test
    public void backAtOnceFromTheSiteHomeLeavesTheHomeShowing() throws Exception {
        DemoSite.install("browse.sited.xml", site.text("browse.sited.xml"));
        app = new AppDriver().launch(null).back();
        // After the early back, the site home must not take over: home keeps its + entry and shows
        // no Categories tab.
        app.quick = true; // back before the site home sets itself up (400 ms)
        app.tap("Browse Demo").back();
        assertTrue(app.screen(), app.shows("+") && !app.shows("Categories"));
    }

    @Test
    public void galleryBookShowsItsEntriesSourceLinkAndLikes() throws Exception {
        openSite();
        app.tap("Harbour Pictures");
        assertTrue(app.screen(), app.shows("Cy Painter") && app.shows("Boats in the harbour. [by Browse Demo]"));
        assertEquals(2, ((GridView) app.find("ddcat_book_gridView")).getCount());
        // Buy hands out a view intent for the gallery's own address.
        app.tap("Buy");
        assertEquals(Intent.ACTION_VIEW, app.handedOut.get(app.handedOut.size() - 1).getAction());
        assertEquals(site.base + "/browse/gallery/1", String.valueOf(app.handedOut.get(app.handedOut.size() - 1).getData()));

        app.tap("likeBtn"); // nobody logged in
        assertTrue(app.screen(), app.activity() instanceof LoginNavigationActivity);
        // The account is created on the server while the login screen is open, then signed in
        // there. The second like tap then stores the like.
        ApiCalls.register(server, "ann", "secret");
        app.type("phoneField", "ann").type("passwordField", "secret").tap("Log in");
        app.tap("likeBtn");
        assertTrue(BookDao.isLiked(new Book(site.base + "/browse/gallery/1")));
    }
}

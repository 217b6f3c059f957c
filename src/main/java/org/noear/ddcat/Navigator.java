package org.noear.ddcat;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.bookload.ChapterNavigator;
import org.noear.ddcat.bookload.ContinuousReader;
import org.noear.ddcat.bookload.ReaderPager;
import org.noear.ddcat.controller.favorite.GridFragment2;
import org.noear.ddcat.controller.favorite.PagerFragment;
import org.noear.ddcat.controller.favorite.ProfileEditorFragment;
import org.noear.ddcat.controller.list.AnnotatedUserProfileFragment;
import org.noear.ddcat.controller.list.ItemListFragment;
import org.noear.ddcat.controller.list.RefreshListFragment;
import org.noear.ddcat.controller.other.AddinNavigationActivity;
import org.noear.ddcat.controller.other.AddinPageBinder;
import org.noear.ddcat.controller.other.HomeBgFragmentBinder;
import org.noear.ddcat.controller.other.LoginNavigationActivity;
import org.noear.ddcat.controller.other.OtherSettingsControllerBinding;
import org.noear.ddcat.controller.other.ThemeGridFragment;
import org.noear.ddcat.controller.other.ThemePickerFragment;
import org.noear.ddcat.controller.other.ThemeSettingsController;
import org.noear.ddcat.controller.site.BookChapterFragment;
import org.noear.ddcat.controller.site.Book4NavigationActivity;
import org.noear.ddcat.controller.site.Book6NavigationActivity;
import org.noear.ddcat.controller.site.Book7NavigationActivity;
import org.noear.ddcat.controller.site.Book8Activity;
import org.noear.ddcat.controller.site.BookDetailFragment;
import org.noear.ddcat.controller.site.BookGridFragment2;
import org.noear.ddcat.controller.site.BookPageBase;
import org.noear.ddcat.controller.site.NavigationFragment;
import org.noear.ddcat.controller.site.SearchPageFragment;
import org.noear.ddcat.controller.site.SearchResultFragment;
import org.noear.ddcat.controller.site.VisitArgs;
import org.noear.ddcat.controller.site.Section1NavigationActivity;
import org.noear.ddcat.controller.site.Section2NavigationActivity;
import org.noear.ddcat.controller.site.Section3NavigationActivity;
import org.noear.ddcat.controller.web.QrScanFragmentView;
import org.noear.ddcat.controller.web.WebBrowserFragment;
import org.noear.ddcat.controller.web.WebNavigationActivity;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.model.BookInfo;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ImageItem;
import org.noear.ddcat.model.Section;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.UrlEncoder;

/**
 * Opens the app's screens: fragments are shown in the host activity, other screens are started as
 * activities, and outside links go to the browser or the share sheet.
 */
public final class Navigator {

    //------------------------------------------------------------------ fragments

    /**
     * Shows the fragment in the activity's pane. The first fragment of a pane is its root; later
     * ones hide the one shown and go on the back stack, so back returns to it. Details in the side
     * pane always go on the back stack, so closing them empties the pane.
     */
    public static void showFragment(Activity host, Fragment fragment) {
        FragmentManager fm = host.getFragmentManager();
        int pane = paneOf(host);
        // The fragment currently in the pane, if any. It is hidden rather than removed, so it
        // keeps its state for when back returns to it.
        Fragment shown = fm.findFragmentById(pane);
        FragmentTransaction ft = fm.beginTransaction();
        if (shown != null) {
            ft.hide(shown);
        }
        ft.add(pane, fragment);
        // A root of the drawer or window is not stacked, so back from it leaves the screen instead
        // of showing an empty pane.
        if (shown != null || pane == R.id.overview_fragment_container) {
            ft.addToBackStack(null);
        }
        // Allows the commit after the activity has saved its state, without throwing. The change
        // may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    public static void showFragment(Fragment host, Fragment fragment) {
        showFragment(host.getActivity(), fragment);
    }

    /** The side pane when it is shown (tablets), else the home drawer, else the whole window. */
    private static int paneOf(Activity host) {
        View side = host.findViewById(R.id.overview_fragment_container);
        // The side pane is used only once the drawer holds a fragment. Until then the first
        // fragment goes to the drawer as its root.
        if (side != null && side.getVisibility() == View.VISIBLE && host.getFragmentManager().findFragmentById(R.id.drawer) != null) {
            return R.id.overview_fragment_container;
        }
        // Activities without a drawer use the window content.
        return host.findViewById(R.id.drawer) != null ? R.id.drawer : android.R.id.content;
    }

    /** The plugin store, in its own activity. */
    public static void bindActivity(Activity host) {
        showFragment(host, new AddinPageBinder());
    }

    public static void openSourceManager(Context host) {
        host.startActivity(new Intent(host, AddinNavigationActivity.class));
    }

    /**
     * Built-in home entries ("cmd://id"): 101 favorites, 102 history, 105 the downloads, 996 the
     * plugin store; 999 the plugin store too (the update notice's "show" button: updatable sites
     * head its lists).
     */
    public static void openBuiltin(Fragment host, int id) {
        // Ids not listed here do nothing.
        if (id == 101) {
            openFavorites(host);
        } else if (id == 102) {
            showFragment(host, new GridFragment2());
        } else if (id == 105) {
            showFragment(host, new org.noear.ddcat.controller.favorite.ListFragment());
        } else if (id == 996 || id == 999) {
            openSourceManager(host.getActivity());
        }
    }

    public static void openFavorites(Fragment host) {
        showFragment(host, new PagerFragment());
    }

    public static void openFavorites(Activity host) {
        showFragment(host, new PagerFragment());
    }

    public static void openSettings(Fragment host) {
        showFragment(host, new OtherSettingsControllerBinding());
    }

    public static void openSettings(Activity host) {
        showFragment(host, new OtherSettingsControllerBinding());
    }

    public static void openThemes(Fragment host) {
        showFragment(host, new ThemePickerFragment());
    }

    public static void openClearCache(Fragment host) {
        showFragment(host, new ThemeGridFragment());
    }

    public static void openClearData(Fragment host) {
        showFragment(host, new ThemeSettingsController());
    }

    public static void openCacheCheck(Fragment host) {
        showFragment(host, new HomeBgFragmentBinder());
    }

    /**
     * The style screen's wallpaperBtn: the wallpaper screen, as the hub's wallpaperBtn
     * (CacheCheckClick), which keeps it for members.
     */
    public static void backup(Fragment host) {
        // openCacheCheck has no member check of its own. Non-members get a toast here and nothing
        // opens.
        if (!AppConfig.isMember()) {
            DialogUtils.toast(R.string.hint_fun_only_phone);
            return;
        }
        openCacheCheck(host);
    }

    /** The style screen's skinBtn: the skin grid, as the hub's skinBtn (openClearCache). */
    public static void exportData(Fragment host) {
        openClearCache(host);
    }

    /** The home input button scans a QR code; the home screen opens the result when shown again. */
    public static void handleInput(Fragment host) {
        showFragment(host, new QrScanFragmentView());
    }

    /** Empties and leaves the input being edited. */
    public static void handleCancel(Fragment host) {
        // Nothing happens when no view has focus.
        View focus = host.getActivity().getCurrentFocus();
        if (focus != null) {
            // Only an EditText is emptied. Any other focused view just loses focus and the
            // keyboard is hidden.
            if (focus instanceof EditText) {
                ((EditText) focus).setText("");
            }
            focus.clearFocus();
            InputMethodManager imm = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    //------------------------------------------------------------------ account

    public static void openLogin(Context host) {
        host.startActivity(new Intent(host, LoginNavigationActivity.class));
    }

    public static void openLogin(Fragment host) {
        openLogin(host.getActivity());
    }

    public static void openLogout(Fragment host) {
        // Logout runs before the event, so listeners of "On_User_Change" already see the
        // signed-out session.
        UserSession.logout();
        EventBus.post("On_User_Change");
    }

    /** The signed-in user's profile editor. */
    public static void openProfile(Fragment host) {
        showFragment(host, new ProfileEditorFragment());
    }

    /** The user's page; the signed-in user's own when no id is given. */
    public static void openUser(Fragment host, long userId) {
        AnnotatedUserProfileFragment page = new AnnotatedUserProfileFragment();
        page.userId = userId;
        showFragment(host, page);
    }

    public static void openUser(Fragment host) {
        // Only a positive id counts as signed in. Anyone else gets the login screen instead of a
        // page.
        if (UserSession.userId > 0) {
            openUser(host, UserSession.userId);
        } else {
            openLogin(host);
        }
    }

    /** The users of the signed-in user's level (the server's L.P.2 list). */
    public static void openUserHome(Fragment host) {
        showFragment(host, new ItemListFragment());
    }

    /** All the server's users, newest first (L.U.5), paged. */
    public static void openMessages(Fragment host) {
        showFragment(host, new RefreshListFragment());
    }


    //------------------------------------------------------------------ links

    /** In-app browser. */
    public static void openUrl(Context host, String url) {
        // The address is handed over through a static field, not the Intent. The latest call
        // before the activity reads it wins.
        WebNavigationActivity.url = url;
        host.startActivity(new Intent(host, WebNavigationActivity.class));
    }

    /**
     * An address typed or scanned on a screen (UrlRouter): the browser inside that screen, which
     * opens links of installed sites in the reader and offers a site's plugin.
     */
    public static void openUrl(Fragment host, String url) {
        WebBrowserFragment page = new WebBrowserFragment();
        page.url = url;
        showFragment(host, page);
    }

    /** The device's browser. */
    public static void openInBrowser(Context host, String url) {
        // startActivity throws ActivityNotFoundException when no app handles the address.
        host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openShare(Context host, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is always shown, with no title.
        host.startActivity(Intent.createChooser(send, null));
    }

    public static void openShare(Fragment host, String text) {
        openShare(host.getActivity(), text);
    }

    public static boolean isNumeric(String text) {
        // Null or empty text is not numeric. Signs and points fail too, e.g. "-5" and "1.0". Any
        // Unicode digit passes.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /** The id that the text holds, or -1 when it is not numeric or beyond long range. */
    public static long parseId(String text) {
        if (!isNumeric(text)) {
            return -1;
        }
        try {
            // Only overflow is caught here: "9223372036854775808", one past Long.MAX_VALUE, gives
            // -1. "0" gives 0.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    //------------------------------------------------------------------ sites and books

    /** A site's home page (tabs home / categories / other). */
    public static void openAddin(Activity host, String url, int type) {
        BookDetailFragment page = new BookDetailFragment();
        page.bookId = url;
        showFragment(host, page);
    }

    public static void openAddin(Fragment host, String url, int type) {
        openAddin(host.getActivity(), url, type);
    }

    /** An installed site's home, or the page in the browser. */
    public static void openSitedUrl(Activity host, String url) {
        Book site = SourceManager.findSource(url);
        if (site != null) {
            openAddin(host, url, site.dtype);
        } else {
            // A url of no installed site opens in the in-app browser activity, not the device's
            // browser.
            openUrl(host, url);
        }
    }

    public static void openSitedUrl(Fragment host, String url) {
        openSitedUrl(host.getActivity(), url);
    }

    /**
     * A "sited://" link from outside the app. As in UrlRouter, a "data" link carries an encoded
     * address and a "key" link "$" and a saved site's key.
     */
    public static void openSited(Activity host, String uri) {
        if (uri.startsWith("sited://data?")) {
            // The whole query is the encoded address. Once decoded, it goes through the same site
            // lookup as any other link.
            uri = UrlEncoder.decode(Uri.parse(uri).getQuery());
        } else if (uri.startsWith("sited://key?")) {
            Addin addin = AddinStore.findAddin(String.valueOf(Uri.parse(uri).getQuery()).replaceFirst("^\\$", ""));
            if (addin != null && !TextUtils.isEmpty(addin.url)) {
                openAddin(host, addin.url, addin.type);
            } else {
                DialogUtils.showToast(R.string.tip_url_err);
            }
            // Key links end here and never reach the address lookup below.
            return;
        }
        openSitedUrl(host, uri.replace("sited://", "http://"));
    }

    /**
     * A book of an installed site: comics, novels and anime (dtype 1 to 3) list their chapters,
     * the kinds with a screen of their own open it, the other kinds show their entries. Without a given dtype the type is that of the site's
     * node for the url (its dtype attribute, else the site's). Links of no installed site open in
     * the browser.
     */
    private static void openBook(Activity host, String url, String name, String logo, int dtype) {
        Book site = SourceManager.findSource(url);
        if (site == null) {
            openUrl(host, url);
            return;
        }
        // The site's own url opens its home, not a book page.
        if (url.equals(site.url)) {
            openAddin(host, url, site.dtype);
            return;
        }
        // 0 or below means the caller gave no type, so the site's node for the url decides.
        if (dtype <= 0) {
            dtype = site.findSource(url).getType();
        }
        org.noear.ddcat.dao.database.Book book = new org.noear.ddcat.dao.database.Book(url);
        book.name = name;
        book.logo = logo;
        // Kinds with an activity of their own stop here. Only the rest reach the fragment pages.
        if (openBookScreen(host, book, dtype)) {
            return;
        }
        // Kinds that openBookScreen does not take, such as 5 or 9, get the navigation page.
        BookPageBase page = (dtype >= 1 && dtype <= 3) ? new BookChapterFragment() : new NavigationFragment();
        // The page looks its site up itself once shown: a site set here would skip its setup.
        page.book = book;
        showFragment(host, page);
    }

    /**
     * The kinds with a screen of their own: pictures (4) list their pages with the audio bar, news
     * (6) its items, media (7, audio 12) plays, a content page (8) shows its content pane.
     */
    private static boolean openBookScreen(Activity host, org.noear.ddcat.dao.database.Book book, int dtype) {
        Class<?> screen;
        if (dtype == 4) {
            // Each screen takes its book from a static field set just before it starts. A later
            // open replaces the field.
            Book4NavigationActivity.sharedBook = book;
            screen = Book4NavigationActivity.class;
        } else if (dtype == 6) {
            Book6NavigationActivity.sharedBook = book;
            screen = Book6NavigationActivity.class;
        } else if (dtype == 7 || dtype == 12) {
            Book7NavigationActivity.book = book;
            screen = Book7NavigationActivity.class;
        } else if (dtype == 8) {
            // Type 8 gets a new BookInfo holding a copy of url, name and logo, not the Book object
            // itself.
            Book8Activity.book = new BookInfo();
            Book8Activity.book.url = book.url;
            Book8Activity.book.name = book.name;
            Book8Activity.book.logo = book.logo;
            screen = Book8Activity.class;
        } else {
            // false sends the caller on to the fragment pages.
            return false;
        }
        host.startActivity(new Intent(host, screen));
        return true;
    }

    public static void openItem(Activity host, ImageItem item, int dtype) {
        openBook(host, item.url, item.name, item.logo, dtype);
    }

    public static void openItem(Fragment host, ImageItem item, int dtype) {
        openBook(host.getActivity(), item.url, item.name, item.logo, dtype);
    }

    public static void openItem(Fragment host, ImageItem item, String url) {
        // dtype 0 makes openBook take the type from the site's node for url.
        openBook(host.getActivity(), url, item.name, item.logo, 0);
    }

    public static void openItem(Fragment host, Book2 item, String url) {
        openBook(host.getActivity(), url, item.name, item.logo, 0);
    }

    public static void openItem(Fragment host, org.noear.ddcat.dao.database.Book book, String url) {
        openBook(host.getActivity(), url, book.name, book.logo, 0);
    }

    public static void openItem(Fragment host, org.noear.ddcat.dao.database.Book book, int dtype) {
        openBook(host.getActivity(), book.url, book.name, book.logo, dtype);
    }

    public static void openItem(Fragment host, org.noear.ddcat.dao.database.Book book, BookSource source) {
        // The page opened is book.url. The source only supplies the type.
        openBook(host.getActivity(), book.url, book.name, book.logo, source.getType());
    }

    /** A link found in the browser, with its site or title. */
    public static void openItem(Fragment host, String url, String name) {
        // No logo is known, so the page gets null.
        openBook(host.getActivity(), url, name, null, 0);
    }

    /** The page of the book on its site, in the browser. */
    public static void openItem(Fragment host, VisitArgs args) {
        // Opens in the in-app browser inside the host's pane, not the reader.
        openUrl(host, args.url);
    }

    /** A book stored on this device, by its row id. */
    public static void openBookById(Fragment host, int id) {
        String url = BookDao.getBookUrl(id);
        // An id with no stored url, null or empty, does nothing.
        if (!TextUtils.isEmpty(url)) {
            openBook(host.getActivity(), url, null, null, 0);
        }
    }

    /** The books of one section (category, tag, ranking) of a site. */
    public static void openSection(Fragment host, Book site, Section section) {
        BookGridFragment2 page = new BookGridFragment2();
        page.book = site;
        page.section = section;
        showFragment(host, page);
    }

    /** The reader for the chapter: pictures, text or media by the type of its source. */
    public static void openChapter(Fragment host, Book site, ChapterList chapters, Chapter chapter) {
        Activity activity = host.getActivity();
        // The reader is chosen by the type of the chapter's source, not by the book's dtype.
        int type = chapter.getSource(site).getType();
        Class<?> reader;
        // Type 2 gets the continuous reader; 3, 7 and 12 get the chapter navigator. Every other
        // type, including 1, gets the pager.
        if (type == 2) {
            // Each reader takes its start state from a static field set just before startActivity.
            Section2NavigationActivity.navParams = new ContinuousReader(site, chapters, chapter);
            reader = Section2NavigationActivity.class;
        } else if (type == 3 || type == 7 || type == 12) {
            ChapterNavigator navigator = new ChapterNavigator();
            navigator.dataSource = site;
            navigator.chapters = chapters;
            navigator.currentNode = chapter;
            Section3NavigationActivity.navParams = navigator;
            reader = Section3NavigationActivity.class;
        } else {
            Section1NavigationActivity.navState = new ReaderPager(site, chapters, chapter);
            reader = Section1NavigationActivity.class;
        }
        activity.startActivity(new Intent(activity, reader));
    }

    //------------------------------------------------------------------ search

    /** Search across all installed sites. */
    public static void search(Fragment host, String keyword) {
        SearchResultFragment page = new SearchResultFragment();
        page.keyword = keyword;
        showFragment(host, page);
    }

    /** Search inside one site. */
    public static void siteSearch(Fragment host, Book site, String keyword) {
        SearchPageFragment page = new SearchPageFragment();
        page.searchEngine = site;
        page.keyword = keyword;
        showFragment(host, page);
    }
}

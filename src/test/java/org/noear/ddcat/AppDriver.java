package org.noear.ddcat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;
import org.noear.ddcat.controller.HomeNavigationActivity;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app under Robolectric as a user would: starts the launcher, follows the activities it
 * starts, taps and types on what the screen shows, and reports the screen as text. Used by the
 * start command ({@link Start}) and by the job tests.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents handed to other apps (browser, share sheet, viewers), oldest first. */
    public final List<Intent> handedOut = new ArrayList<>();
    /** The media players the app made, oldest first. */
    private final List<MediaPlayer> players = new ArrayList<>();
    /** The app's services, by their component. */
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<WebView, String> pagesEntered = new WeakHashMap<>();

    /** Starts the manifest's launcher activity with the given intent (null for a plain start). */
    public AppDriver launch(Intent intent) {
        Intent start = intent != null ? intent : new Intent(Intent.ACTION_MAIN);
        Class<? extends Activity> type = viewer(start);
        bindable();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Each test's app has settings of its own; ThemeManager keeps its store in a static field.
        ThemeManager.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SourceManager.sources = null; // a new process has loaded no site yet
        try { // nor read the roots of the QR card's file provider, which lie in each test's own folder
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        start.setClass(RuntimeEnvironment.getApplication(), type);
        stack.add(Robolectric.buildActivity(type, start).setup());
        return settle();
    }

    /**
     * Binding to one of the app's services reaches it as on a device: each service of the manifest
     * is created and answers a bind with its binder; unbinding tells the client nothing.
     */
    @SuppressWarnings("unchecked")
    private void bindable() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ServiceInfo[] infos = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : infos == null ? new ServiceInfo[0] : infos) {
                serve((Class<? extends Service>) Class.forName(info.name));
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    private void serve(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
        services.put(intent.getComponent(), service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
    }

    /** A stopped service ends as on a device (its onDestroy runs); a later start or bind gets a new one. */
    private void followServices() {
        Intent stopped;
        while ((stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(stopped.getComponent());
            if (service != null) {
                service.destroy();
                serve(service.get().getClass());
            }
        }
    }

    /**
     * The activity that the manifest gives a VIEW of a local file, as a file manager hands it on
     * (typed by its extension; the file plays when it exists), else the launcher.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> viewer(Intent intent) {
        Uri uri = intent.getData();
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || uri == null || !"file".equals(uri.getScheme())) {
            return HomeNavigationActivity.class;
        }
        if (intent.getType() == null && URLConnection.guessContentTypeFromName(uri.getPath()) != null) {
            intent.setDataAndType(uri, URLConnection.guessContentTypeFromName(uri.getPath()));
        }
        if (new File(uri.getPath()).isFile()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri.toString()), new ShadowMediaPlayer.MediaInfo(DemoSite.MEDIA_MILLIS, 0));
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            return info == null ? HomeNavigationActivity.class : (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds and shows the activity; as on a device, the manifest's orientation is the one it first has requested. */
    private static ActivityController<? extends Activity> start(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        try {
            ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), type);
            controller.get().setRequestedOrientation(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).screenOrientation);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return controller.setup();
    }

    public Activity activity() {
        return stack.get(stack.size() - 1).get();
    }

    /** Set, the next step returns at once: the app runs none of its delayed work before the step after it. */
    public boolean quick;

    /**
     * Lets the app run: main-looper tasks (with the clock moved on for delayed ones), answers
     * from background threads, activities started or finished meanwhile.
     */
    public AppDriver settle() {
        if (quick) {
            quick = false;
            shadowOf(Looper.getMainLooper()).idle(); // only what is due now: no delayed task runs
            return this;
        }
        long start = System.currentTimeMillis();
        long lastBusy = start;
        int rounds = 0;
        while (System.currentTimeMillis() - start < 15000) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || appThreadsBusy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            followActivities();
            long now = System.currentTimeMillis();
            rounds++;
            if (busy) {
                lastBusy = now;
            } else if (now - lastBusy >= 250 && rounds >= 15) {
                break; // quiet, and the app's clock has moved on by 1.5 s for its delayed tasks
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** Whether another thread is running the app's code (a request, a site script, a download). */
    private static boolean appThreadsBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : e.getValue()) {
                String c = frame.getClassName();
                if (c.startsWith("org.noear.") || c.startsWith("me.") || c.startsWith("server.") || c.startsWith("com.loopj.")
                        || c.startsWith("com.nostra13.") && !frame.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void followActivities() {
        followServices();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                handedOut.add(next);
                continue; // handed to another app: the browser, the share sheet, the picker
            }
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (type == activity().getClass() && (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                    stack.get(stack.size() - 1).newIntent(next);
                } else {
                    stack.add(start(type, next));
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        while (stack.size() > 1 && activity().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    /** The dialog in front, if one shows. */
    public Dialog dialog() {
        // The newest dialog still showing: closing one brings back the one it covered.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /** Finds a shown view by its text, content description or id name. */
    public View find(String what) {
        View v = find(root(), what); // a text holding "@" itself (a button "@") wins over TEXT@NEAR
        if (v == null && what.contains("@")) {
            v = findNear(what.substring(0, what.indexOf('@')), what.substring(what.indexOf('@') + 1));
        }
        if (v == null) {
            throw new AssertionError("nothing shows \"" + what + "\" on\n" + screen());
        }
        return v;
    }

    /**
     * "TEXT@NEAR": the view showing TEXT in the smallest group around the one showing NEAR, e.g.
     * "Install@Store Demo" is the button in that site's row.
     */
    private View findNear(String what, String near) {
        View anchor = find(root(), near);
        for (View g = anchor; g instanceof View; g = g.getParent() instanceof View ? (View) g.getParent() : null) {
            View v = g instanceof ViewGroup ? find(g, what) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public boolean shows(String what) {
        return find(root(), what) != null;
    }

    /**
     * Lets the app run until it shows the text, or its screen (see screen()) holds it: pages load
     * on other threads. Gives up after 20 s.
     */
    public AppDriver waitFor(String what) {
        long end = System.currentTimeMillis() + 20000;
        while (!shows(what) && !screen().contains(what)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing shows \"" + what + "\" on\n" + screen());
            }
            settle();
        }
        return this;
    }

    private static View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && what.equals(String.valueOf(((TextView) v).getText()))
                || what.equals(String.valueOf(v.getContentDescription())) || what.equals(idName(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps what shows the text: the view itself, the nearest clickable parent, or the list row. */
    public AppDriver tap(String what) {
        View v = find(what);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            // A view's own click listener takes the tap before its list's item click (a row with its own listener).
            if (c.hasOnClickListeners()) {
                c.performClick();
                return settle();
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return settle();
            }
        }
        View inner = clickableChild(v);
        if (inner != null) {
            inner.performClick();
            return settle();
        }
        throw new AssertionError("\"" + what + "\" takes no tap on\n" + screen());
    }

    /** The first shown view inside that takes a tap (a compound view's inner button), or null. */
    private static View clickableChild(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                View found = c.getVisibility() != View.VISIBLE ? null : c.hasOnClickListeners() ? c : clickableChild(c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Closes the app: every activity is destroyed, so its screens stop hearing the app's events
     * (a test's app would otherwise still hear the next test's).
     */
    public void close() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    /** The device joins a Wi-Fi network (Robolectric's own network is a mobile one). */
    public AppDriver wifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        return settle();
    }

    /**
     * Closes the app and starts it again from the launcher: every activity is destroyed (stored
     * settings and files stay, as on a device).
     */
    public AppDriver restart() {
        close();
        return launch(null);
    }

    /** Closes the app and starts it again from the launcher's pinned shortcut of that name. */
    public AppDriver startPinned(String name) {
        for (android.content.pm.ShortcutInfo shortcut : RuntimeEnvironment.getApplication()
                .getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts()) {
            if (shortcut.getId().equals(name)) {
                close();
                return launch(shortcut.getIntent());
            }
        }
        throw new AssertionError("no shortcut \"" + name + "\" is pinned");
    }

    /** Long-presses what shows the text, or the list row holding it. */
    public AppDriver longTap(String what) {
        View v = find(what);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
                if (l != null) {
                    int pos = list.getPositionForView(c);
                    l.onItemLongClick(list, c, pos, list.getItemIdAtPosition(pos));
                    return settle();
                }
            }
            if (c.isLongClickable() && c.performLongClick()) {
                return settle();
            }
        }
        throw new AssertionError("\"" + what + "\" takes no long press on\n" + screen());
    }

    /** Types into the field found by id name or hint; an empty name means the first field shown. */
    public AppDriver type(String field, String text) {
        View v = field.isEmpty() ? null : find(root(), field);
        if (!(v instanceof EditText)) {
            v = findHint(root(), field);
        }
        if (!(v instanceof EditText)) {
            throw new AssertionError("no field \"" + field + "\" on\n" + screen());
        }
        ((EditText) v).setText(text);
        return settle();
    }

    private static View findHint(View v, String hint) {
        if (v instanceof EditText && v.getVisibility() == View.VISIBLE
                && (hint.isEmpty() || hint.equals(String.valueOf(((EditText) v).getHint())))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findHint(((ViewGroup) v).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sends the keyboard's search/go action from the field found by id name or hint. */
    public AppDriver submit(String field) {
        View v = find(root(), field);
        if (!(v instanceof EditText)) {
            v = findHint(root(), field);
        }
        // The keyboard's action key sends the action the field declares (android:imeOptions), else search.
        int action = ((EditText) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        ((EditText) v).onEditorAction(action != EditorInfo.IME_ACTION_UNSPECIFIED ? action : EditorInfo.IME_ACTION_SEARCH);
        return settle();
    }

    /** A finger taps the view at a point given as fractions of its width and height. */
    public AppDriver tapAt(String what, float x, float y) {
        View v = find(what);
        touch(v, MotionEvent.ACTION_DOWN, x * v.getWidth(), y * v.getHeight());
        touch(v, MotionEvent.ACTION_UP, x * v.getWidth(), y * v.getHeight());
        return settle();
    }

    /** A finger drags across the view from its middle by fractions of its size: a swipe, or a pull at an edge. */
    public AppDriver drag(String what, float dx, float dy) {
        View v = find(what);
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 20; i++) {
            touch(v, MotionEvent.ACTION_MOVE, x + dx * v.getWidth() * i / 20, y + dy * v.getHeight() * i / 20);
        }
        touch(v, MotionEvent.ACTION_UP, x + dx * v.getWidth(), y + dy * v.getHeight());
        return settle();
    }

    private long touchDown;

    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDown = now;
        }
        MotionEvent event = MotionEvent.obtain(touchDown, now, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Picks the entry that shows the text in the drop-down list (spinner) found by id name. */
    public AppDriver select(String what, String entry) {
        AdapterView<?> list = (AdapterView<?>) find(what);
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.setSelection(i);
                return settle();
            }
        }
        throw new AssertionError("\"" + what + "\" offers no \"" + entry + "\" on\n" + screen());
    }

    /** A finger moves the seek bar to the value: its listener hears the start, the change and the stop. */
    public AppDriver seek(String what, int value) {
        SeekBar bar = (SeekBar) find(what);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onProgressChanged(bar, bar.getProgress(), true);
        listener.onStopTrackingTouch(bar);
        return settle();
    }

    public AppDriver back() {
        Dialog d = dialog();
        if (d != null) {
            d.dismiss();
        } else {
            activity().onBackPressed();
        }
        return settle();
    }

    /** The web view shown (Robolectric's WebView loads nothing: its client is driven below). */
    public WebView web() {
        View v = findType(activity().getWindow().getDecorView(), WebView.class);
        if (v == null) {
            throw new AssertionError("no web page on\n" + screen());
        }
        return (WebView) v;
    }

    /** The shown page finishes loading: it enters the view's history; its client hears the start, commit and finish. */
    public AppDriver pageLoads() {
        WebView web = web();
        enterHistory(web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (client != null) {
            client.onPageStarted(web, web.getUrl(), null);
            client.onPageCommitVisible(web, web.getUrl());
            client.onPageFinished(web, web.getUrl());
        }
        return settle();
    }

    /** Taps a link to the address on the shown page: the page's client decides, else it loads. */
    public AppDriver link(String url) {
        WebView web = web();
        enterHistory(web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        enterHistory(web);
        return settle();
    }

    /** A page the view newly loaded becomes its current page, the earlier ones behind it for back. */
    private void enterHistory(WebView web) {
        String loaded = shadowOf(web).getLastLoadedUrl();
        if (loaded != null && !loaded.equals(pagesEntered.get(web))) {
            pagesEntered.put(web, loaded);
            shadowOf(web).pushEntryToHistory(loaded);
        }
    }

    /** The shown page's site sets a cookie ("name=value"), as its answer to a login form does. */
    public AppDriver cookie(String cookie) {
        WebView web = web();
        CookieManager.getInstance().setCookie(web.getUrl() != null ? web.getUrl() : shadowOf(web).getLastLoadedUrl(), cookie);
        return settle();
    }

    /** The shown page's link turns out to be a download: the page's download listener hears it. */
    public AppDriver download(String url) {
        shadowOf(web()).getDownloadListener().onDownloadStart(url, "", "attachment", "application/octet-stream", 0);
        return settle();
    }

    /** The camera of the shown scanner (the stand-in) reads a QR code holding the text. */
    public AppDriver scan(String text) {
        View v = findType(activity().getWindow().getDecorView(), ZBarScannerView.class);
        if (v == null) {
            throw new AssertionError("no scanner on\n" + screen());
        }
        ((ZBarScannerView) v).deliverResult(new Result(text, new BarcodeFormat("QRCODE")));
        return settle();
    }

    private static View findType(View v, Class<?> type) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findType(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An intent for another app in short: its action, address and text (a chooser's inner intent). */
    public static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Intent i = inner != null ? inner : intent;
        String s = i.getAction() + (i.getData() != null ? " " + i.getData() : "");
        if (i.getType() != null) {
            s += " " + i.getType();
        }
        if (i.getStringExtra(Intent.EXTRA_TEXT) != null) {
            s += " \"" + i.getStringExtra(Intent.EXTRA_TEXT) + "\"";
        }
        return inner != null ? "chooser: " + s : s;
    }

    /** What a media player of the app plays (address and second), or null when none plays. */
    public String sound() {
        for (int i = players.size() - 1; i >= 0; i--) {
            ShadowMediaPlayer player = shadowOf(players.get(i));
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                return player.getSourceUri() + " at " + players.get(i).getCurrentPosition() / 1000 + "s";
            }
        }
        return null;
    }

    /** The last toast's text, or null. */
    public String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** What the screen shows: the activity, a dialog in front, the last toast, and every shown text. */
    public String screen() {
        StringBuilder sb = new StringBuilder("[" + activity().getClass().getSimpleName() + "]");
        Dialog d = dialog();
        if (d != null) {
            sb.append(" [dialog]");
        }
        if (toast() != null) {
            sb.append(" [toast: ").append(toast()).append("]");
        }
        if (!handedOut.isEmpty()) {
            sb.append(" [to another app: ").append(describe(handedOut.get(handedOut.size() - 1))).append("]");
        }
        if (sound() != null) {
            sb.append(" [sound: ").append(sound()).append("]");
        }
        List<String> texts = new ArrayList<>();
        texts(root(), texts);
        for (String t : texts) {
            sb.append("\n  ").append(t);
        }
        return sb.toString();
    }

    public String tree() {
        StringBuilder sb = new StringBuilder();
        tree(root(), "", sb);
        return sb.toString();
    }

    private static void tree(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getSimpleName()).append(" ").append(idName(v)).append(" vis=").append(v.getVisibility())
                .append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v instanceof AdapterView) {
            sb.append(" count=").append(((AdapterView<?>) v).getCount());
        }
        if (v.getBackground() instanceof ColorDrawable) {
            sb.append(String.format(" bg=#%08x", ((ColorDrawable) v.getBackground()).getColor()));
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append("\"");
            sb.append(String.format(" color=#%08x", ((TextView) v).getCurrentTextColor()));
        }
        sb.append("\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tree(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
            }
        }
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString().replace('\n', ' '));
            } else if (v instanceof EditText && hint != null) {
                out.add("<" + hint + ">");
            }
        }
        if (v instanceof WebView) {
            String url = ((WebView) v).getUrl();
            out.add("web page " + (url != null ? url : shadowOf((WebView) v).getLastLoadedUrl()));
        }
        if (v instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) v);
            String path = video.getVideoPath() != null ? video.getVideoPath() : video.getVideoURIString();
            if (path != null) {
                out.add("video " + path + (video.getCurrentVideoState() == ShadowVideoView.START ? " playing" : ""));
            }
        }
        if (v instanceof ZBarScannerView) {
            out.add("QR scanner");
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            out.add("list of " + ((RecyclerView) v).getAdapter().getItemCount() + " items");
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < ((AdapterView<?>) v).getCount(); i++) {
                items.add(label(((AdapterView<?>) v).getItemAtPosition(i)));
            }
            out.add("list " + items);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A list item's title, name or text field, else the item itself as text. */
    private static String label(Object item) {
        for (String field : new String[] {"title", "name", "text"}) {
            try {
                Object value = item.getClass().getField(field).get(item);
                if (value != null) {
                    return value.toString();
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // no such field: try the next
            }
        }
        return String.valueOf(item);
    }
}

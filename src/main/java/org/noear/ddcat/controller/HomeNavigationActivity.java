/*
 * Main activity holding the drawer menu and, on devices other than phones, a side pane. onCreate
 * locks phones to portrait, sizes the layout, and starts theme and source loading. It imports
 * addin sources behind a loading dialog when needed, then either handles the launching intent or
 * shows the default home fragment. handleIntent serves both launch and onNewIntent, routing
 * numeric cmd extras, sited and .sited-file view intents, and a sited string extra. onStop
 * releases the three Releasables together.
 */
package org.noear.ddcat.controller;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import app.json.JsonNode;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.model.ImageItem;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.ReaderUtils;
import org.noear.ddcat.utils.Releasables;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.controller.favorite.GridFragment2;
import org.noear.ddcat.controller.favorite.PagerFragment;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.sited.Book;

public class HomeNavigationActivity extends BaseActivity {
    View drawerView;
    View sideView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced only on phones and only if it was not already requested; other
        // devices may rotate.
        if (AppConfig.isPhone() && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_navigation);

        drawerView = findViewById(R.id.drawer);
        sideView = findViewById(R.id.overview_fragment_container);

        // Phones hide the side pane; other devices widen the drawer view to 250 dp instead.
        if (AppConfig.isPhone()) {
            sideView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = drawerView.getLayoutParams();
            params.width = ViewUtils.dp2px(250.0F);
            drawerView.setLayoutParams(params);
        }

        ThemeManager.init();

        SourceManager.loadAll(); //提前加载...

        // An empty state on the first addin starts the import: 400 ms later a loading dialog
        // appears, and 100 ms after that sources are loaded and, if there are none, rebuilt from
        // each addin's stored source text.
        List<Addin> list = AddinStore.loadAddins(true);
        if (list.size() > 0 && TextUtils.isEmpty(list.get(0).state)) {
            DelayedExecutor.schedule(400, () -> {
                DialogUtils.showLoading(HomeNavigationActivity.this, R.string.def_sources_init);

                DelayedExecutor.schedule(100, () -> {
                    SourceManager.loadAll();
                    // The parse-and-add loop runs only when loadAll found no sources; addins with
                    // an empty source, or text that parses to null, are skipped.
                    if (SourceManager.sources.size() <= 0) {
                        List<Addin> list2 = AddinStore.loadAddins(false);
                        for (Addin a2 : list2) {
                            if (!TextUtils.isEmpty(a2.source)) {
                                Book demob = SourceManager.parse(a2.source, a2.origin);
                                if (demob != null) {
                                    AddinStore.addSource(demob);
                                    // The home screen is already shown: the imported site joins it
                                    // (private mode shows no entries).
                                    if (!ThemeManager.isNightMode()) {
                                        EventBus.post("On_Addin_Add", new AddinEvent(demob));
                                    }
                                }
                            }
                        }
                    }
                    // Set whether or not any source was actually imported, before the loading
                    // dialog opened 100 ms earlier is closed.
                    ThemeManager.setBundledImported(true);

                    DialogUtils.hideLoading(HomeNavigationActivity.this);
                });
            });
        }

        // The default home screen is only shown when the launching intent was not handled.
        // A recreated activity (applyTheme) gets its screens back from the saved state instead.
        if (savedInstanceState == null && handleIntent(getIntent()) == false) {
            // The built-in command addin is stored once, guarded by a ThemeManager flag that is
            // set right after it is added.
            if (!ThemeManager.isBuiltinAdded()) {
                String caption996 = ResUtils.getString(R.string.addin_996);
                Addin addin996 = new Addin("996", "cmd://996", ResUtils.getCommandTitle(996), caption996, "example-author");
                AddinStore.addAddin(addin996);
                ThemeManager.setBuiltinAdded(true);
            }

            // Phones start on ToolsFragment, other devices on DetailFragment.
            if (AppConfig.isPhone()) {
                Navigator.showFragment(HomeNavigationActivity.this, new ToolsFragment());
            } else {
                Navigator.showFragment(HomeNavigationActivity.this, new DetailFragment());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ThemeManager.flush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The result is ignored here: an unhandled intent reaching a running activity opens no
        // default screen.
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Theme state is refreshed and bar styles are reapplied on every start, so a theme changed
        // while the activity was stopped takes effect.
        ThemeManager.refresh();
        applyStatusBarStyle();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // first serves as the marker: when it is set, all three holders are released and then
        // cleared together.
        if (Releasables.first != null) {
            Releasables.first.release();
            Releasables.second.release();
            Releasables.third.release();

            Releasables.first = null;
            Releasables.second = null;
            Releasables.third = null;
        }
    }


    /**
     * Returns true only when the intent was acted on. Cmd extras are tried first, then ACTION_VIEW
     * data, then the sited extra; false lets onCreate show the default screen.
     */
    private boolean handleIntent(Intent intent) {
        if (intent != null) {
            int cmd = intent.getIntExtra("cmd", 0);

            // cmd 1 opens an installed source whose URL is in data, 2 opens an item described by
            // JSON in data, and 101 and 102 show the two favorite fragments. Other values, or an
            // unknown source, fall through to the checks below.
            if (cmd > 0) {
                boolean done = false;

                String data = intent.getStringExtra("data");

                if (cmd == 1) {
                    Book demob = SourceManager.find(data);

                    if (demob != null) {
                        Navigator.openAddin(this, data, demob.dtype);
                        done = true;
                    }
                } else if (cmd == 2) {
                    // data must be JSON with url, name, logo and dtype keys; dtype decides how the
                    // item opens.
                    JsonNode cfg = JsonNode.parse(data);

                    ImageItem item = new ImageItem();
                    item.url = cfg.get("url").getString();
                    item.name = cfg.get("name").getString();
                    item.logo = cfg.get("logo").getString();
                    item.dtype = cfg.get("dtype").getInt();

                    Navigator.openItem(this, item, item.dtype);
                    done = true;
                } else if (cmd == 101) {
                    Navigator.showFragment(HomeNavigationActivity.this, new PagerFragment());
                    done = true;
                } else if (cmd == 102) {
                    Navigator.showFragment(HomeNavigationActivity.this, new GridFragment2());
                    done = true;
                }

                if (done) {
                    //如果已经完成
                    return true;
                }
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                //来自浏览器或文件管理器打开...
                Uri uri = intent.getData();

                if (uri != null) {
                    String url = uri.getScheme();
                    // sited URIs open directly; file URIs must contain .sited somewhere in the URI
                    // string, or a type-error toast is shown.
                    if ("sited".equals(url)) {

                        Navigator.openSited(this, uri.toString());
                        return true;
                    } else if ("file".equals(url)) {

                        if (uri.toString().indexOf(".sited") < 0) {
                            DialogUtils.toast(R.string.type_is_error);
                        } else {
                            try {
                                InputStream input = getContentResolver().openInputStream(uri);
                                BufferedReader reader = new BufferedReader(new InputStreamReader(input));

                                String json = ReaderUtils.readAll(reader);
                                Book demob = SourceManager.parse(json, null);
                                if (demob != null) {
                                    // Stores the parsed source with its payload, then clears the
                                    // payload on the Book before the Book is captured for opening.
                                    AddinStore.importSource(demob, demob.payload, true);

                                    demob.payload = null;

                                    DialogUtils.toast(R.string.import_done);

                                    HomeNavigationActivity activity = this;
                                    // Opening is scheduled 10 ms later rather than run inside the
                                    // intent handling.
                                    DelayedExecutor.schedule(10, () -> {
                                        Navigator.openAddin(activity, demob.url, demob.dtype);
                                    });

                                    return true;
                                } else {
                                    DialogUtils.toast(R.string.import_error);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                DialogUtils.toast(R.string.import_error);
                            }
                        }
                    }

                }
            }

            // Checked for every intent not handled above, including ones that carried a cmd or a
            // view action.
            String sitedUri = intent.getStringExtra("sited");
            if (TextUtils.isEmpty(sitedUri) == false) {
                Navigator.openSited(this, sitedUri);
                return true;
            }
        }

        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}

/*
 * Shows a book's item list as loaded by an addin, for the book placed in the static book field
 * before launch. onCreate rebuilds that book from saved state or exits, then after a 400 ms delay
 * finds the addin by URL. If none is found it offers to install one; if the user's levels are too
 * low it only shows a toast; otherwise initList runs. initList sets up the RecyclerView, adapter,
 * tap and long-press gestures and scroll hiding, then calls loadList. loadList resets the shared
 * PageList, adds a title row and has the addin fill and bind the list asynchronously.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import org.noear.ddcat.App;
import org.noear.ddcat.AppUtils;
import org.noear.ddcat.R;
import org.noear.ddcat.models.ListItem;
import org.noear.ddcat.utils.ClipboardUtils;
import org.noear.ddcat.utils.Dimens;
import org.noear.ddcat.utils.Events;
import org.noear.ddcat.utils.GestureHelper;
import org.noear.ddcat.utils.ImageSaver;
import org.noear.ddcat.utils.Scheduler;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.controller.adapter.CachingLinearLayoutManager;
import org.noear.ddcat.controller.adapter.ItemAdapter;
import org.noear.ddcat.controller.adapter.Selection;
import org.noear.ddcat.dao.Account;
import org.noear.ddcat.dao.AddinLoader;
import org.noear.ddcat.dao.AddinManager;
import org.noear.ddcat.dao.ImageLoader;
import org.noear.ddcat.dao.Settings;
import org.noear.ddcat.dao.ThemeColors;
import org.noear.ddcat.dao.Toaster;
import org.noear.ddcat.dao.cloud.CloudSync;
import org.noear.ddcat.dao.local.AddinRecords;
import org.noear.ddcat.dao.local.BookInfo;
import org.noear.ddcat.dao.local.Shelf;
import org.noear.ddcat.dao.addins.Addin;
import org.noear.ddcat.dao.addins.AddinInfo;
import org.noear.ddcat.core.state.PageList;
import org.noear.ddcat.widget.items.ListItemView;
import org.noear.ddcat.widget.skin.UCSection6Bar;

public class Book6Activity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; the caller must set it before starting the
     * activity, or it is rebuilt from the url/name/logo keys written in onSaveInstanceState.
     */
    public static BookInfo book;
    public Addin addin;

    public View mainView;
    public View qrcodePop;
    RecyclerView listView;
    UCSection6Bar footerBar;

    /**
     * Created lazily by the first loadList and reused afterwards; each load resets it before
     * refilling.
     */
    public PageList pageList;

    //保存图片
    static void savePhoto(Bitmap bitmap) {
        if (bitmap != null) {
            ImageSaver.save(App.getContext(), bitmap);
            Toaster.show(R.string.state_save_photo);
        }
    }

    //登录后重新加载
    static void reloadAfterLogin(Book6Activity activity) {
        // loadList needs both addin and the adapter that initList creates, so a login event that
        // arrives before initList has run does nothing.
        if (activity.addin != null && activity.adapter != null) {
            activity.loadList(true);
        }
    }

    /**
     * Needs addin to be set; it is null until the delayed lookup in onCreate or the install
     * callback assigns it.
     */
    public final AddinInfo getAddinInfo(){
        return addin.getInfo(book.url);
    }

    private void applyBackground(){
        // Modes 1, 2 and 3 pick fixed light, sepia and dark colours; any other mode falls back to
        // the current theme's background.
        switch (Settings.themeColors.mode()){
            case 1:
                listView.setBackgroundColor(ThemeColors.LIGHT);
                break;
            case 2:
                listView.setBackgroundColor(ThemeColors.SEPIA);
                break;
            case 3:
                listView.setBackgroundColor(ThemeColors.DARK);
                break;
            default:
                listView.setBackgroundColor(Settings.theme().backgroundColor);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book6);

        // With no book and no saved state there is nothing to show, so the page exits and the rest
        // of setup is skipped.
        if (book == null) {
            if (savedInstanceState == null) {
                exitPage();
                return;
            } else {
                book = new BookInfo();
                book.url = savedInstanceState.getString("url");
                book.name = savedInstanceState.getString("name");
                book.logo = savedInstanceState.getString("logo");
            }
        }

        // Views are looked up only while listView is still unset.
        if(listView == null) {
            mainView = findViewById(R.id.mainView);
            qrcodePop = findViewById(R.id.qrcodePop);
            listView = findViewById(R.id.listView);
            footerBar = findViewById(R.id.footerBar);
        }

        // Paired with the unregister call in onDestroy.
        Events.register("addin_logged_in",this,new LoginListener(this));

        // The background is applied at once, so the list already has its colour during the 400 ms
        // wait before the addin lookup.
        if (addin == null && addin == null) {
            applyBackground();

            Scheduler.runDelayed(400, () -> {
                addin = AddinManager.findByUrl(book.url);
                if (addin == null) {
                    // onPromptClosed runs for both answers and runs before the install finishes;
                    // initList runs only if the loader hands back a non-null addin.
                    Toaster.showConfirm(Book6Activity.this, R.string.hint_addin_need_new, R.string.btn_install, R.string.btn_cancel, (ok) -> {
                        if (ok) {
                            AddinLoader.load(Book6Activity.this, book.url, (ai) -> {
                                if (ai != null) {
                                    addin = ai;
                                    initList();
                                }
                            });
                        }
                        onPromptClosed();
                    });
                } else if (addin.level > Account.vipLevel && addin.permission == 0) {
                    Toaster.show(R.string.hint_addin_no_vip_permission);
                } else if (addin.permission > Account.userLevel) {
                    Toaster.show(R.string.hint_addin_no_permission);
                } else {
                    AddinRecords.use(addin);; //记录使用时间
                    initList();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (book != null) {
            outState.putString("url", book.url);
            outState.putString("name", book.name);
            outState.putString("logo", book.logo);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        syncState(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void refresh(){
        applyBackground();
        // Needs the adapter from initList, so calling it before the addin is resolved fails.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        Events.unregister("addin_logged_in",this);

        super.onDestroy();
        Log.v("onDestroy", toString());
    }

    CachingLinearLayoutManager layoutManager;
    public ItemAdapter<ListItem> adapter;

    final void loadList(boolean isRefresh) {
        if (pageList == null) {
            pageList = new PageList(addin, book);
        }

        // The title row is added after the reset, and the addin then loads into this same items
        // list.
        pageList.reset();

        final String url = book.url;
        final AddinInfo info = addin.getInfo(book.url);
        final Book6Activity that = Book6Activity.this;
        // For name "Foo" and author "bar" the title reads "Foo [by bar]".
        ListItem i1 = new ListItem(pageList.url,book.name + " [by " + addin.author + "]",1,true);
        pageList.items.add(i1);

        Toaster.showLoading(that);

        // The callback binds the items and hides the loading dialog whatever the code; only code 1
        // records the book on the shelf, and it is pushed to the cloud only for non-local addins.
        addin.load(pageList,isRefresh,url, info, (code) -> {
            listView.setAdapter(adapter.bindItems(pageList.items));

            Toaster.hideLoading(that);

            if (code == 1) {
                Shelf.record(book, addin);
                if (addin.isLocal() == false) {
                    CloudSync.push(book, addin);
                }
            }
        });
    }

    private void initList() {
        final Book6Activity that = Book6Activity.this;
        // The handler toggles the footer bar when a single tap lands near the screen centre, and
        // copies or saves the selected item on a long press.
        final GestureHelper.GestureHandler onGestureListener = (e, gest) -> {
            if(e == GestureHelper.Gesture.onSingleTapUp){
                int centerY = 0;
                int centerX = 0;
                int junkX = (int)gest.getX();
                int junkY = (int)gest.getY();
                int junkW = 0;
                int junkH = 0;

                // The screen size is worked out once and cached on footerBar; the navigation bar
                // height is added to the display height when Settings reports one.
                if(footerBar.screenWidth==0) {
                    DisplayMetrics dm = App.getContext().getResources().getDisplayMetrics();

                    if (Settings.hasNavBar()) {
                        int navBarHeight = Dimens.navBarHeight();
                        footerBar.screenWidth = dm.widthPixels;
                        footerBar.screenHeight = dm.heightPixels + navBarHeight;
                    } else {
                        footerBar.screenWidth = dm.widthPixels;
                        footerBar.screenHeight = dm.heightPixels;
                    }
                }

                centerX = footerBar.screenWidth/ 2;
                centerY = footerBar.screenHeight / 2;

                if(AppUtils.isTablet()){
                    junkW = Dimens.dp(80f);
                    junkH = Dimens.dp(80f);
                }else {
                    junkW = Dimens.dp(150f);
                    junkH = Dimens.dp(150f);
                }

                // Example: on a 1080x1920 screen the centre is (540, 960); with dp(150) at 450 px,
                // a tap at (700, 1000) gives 160 < 450 and 40 < 450, so it counts as a centre tap.
                boolean isClicked = Math.abs(junkX - centerX) < junkW && Math.abs(junkY - centerY) < junkH;
                if (isClicked) {
                    if (footerBar.getVisibility() == View.GONE)
                        footerBar.setVisibility(View.VISIBLE);
                    else
                        footerBar.setVisibility(View.GONE);
                }

                if (isClicked) {
                    if (that.footerBar.getVisibility() == View.GONE)
                        that.footerBar.setVisibility(View.GONE);
                    else
                        that.footerBar.setVisibility(View.VISIBLE);
                }
            }

            if(e == GestureHelper.Gesture.onLongPress){
                // The item comes from Selection.position, not from the press coordinates; types 9
                // and 10 go down the image-save path, any other type copies its URL, and each path
                // is gated by its own setting.
                final int pos = Selection.position;
                final ListItem item= pageList.itemAt(pos);

                if(item != null){
                   if(item.type != 9 && item.type != 10) {
                       if(Settings.canCopy()){
                           ClipboardUtils.copy(item.url);
                           Toaster.show(R.string.state_copy);
                       }
                   }else {
                      if(Settings.canSaveImage()) {
                          ImageLoader.load(item.url, null, null, ImageCallbacks.create());
                      }
                   }
                }
            }

            // Returns false for every gesture.
            return false;
        };

        layoutManager = new CachingLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Makes the layout manager lay out 400 extra pixels beyond the visible area.
        layoutManager.extraLayoutSpace = 400;

        listView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter<>(() -> new ListItemView(Book6Activity.this));

        // The addin use and shelf entry are recorded before the first load starts.
        AddinRecords.add(addin.id, addin.author);
        Shelf.record(book,addin);
        GestureHelper.attach(listView, onGestureListener);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The footer is hidden whenever scrolling comes to rest, so a tap-opened footer
                // disappears after the next scroll.
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    footerBar.setVisibility(View.GONE);
                }
            }
        });

        // The first load is not a refresh; reloadAfterLogin passes true instead.
        loadList(false);
    }
}

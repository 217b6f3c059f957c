/*
 * Comic reading screen that shows a book's pages in a vertical RecyclerView, or an audio layout
 * when the content is audio-only. The book arrives through the static book field or, after
 * recreation, from the saved instance state. onCreate builds the views, then after a scheduled
 * delay looks up the add-in for the book's URL and checks VIP level and permission before calling
 * bindControls. bindControls wires the footer and audio-panel buttons and ends with loadContent,
 * whose callback fills the BookContent and calls renderList. Reading position, likes, history and
 * downloads are recorded through BookRecords, CloudSync and BookDownloads as the user scrolls and
 * taps.
 */
package org.noear.ddcat.controller.site;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.util.prefs.Prefs;

import org.noear.ddcat.App;
import org.noear.ddcat.AppUtils;
import org.noear.ddcat.IntentUtils;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.controller.adapter.AdapterState;
import org.noear.ddcat.controller.adapter.CachingLinearLayoutManager;
import org.noear.ddcat.controller.adapter.ItemAdapter;
import org.noear.ddcat.core.content.BookContent;
import org.noear.ddcat.dao.ActivityTracker;
import org.noear.ddcat.dao.AddinInstaller;
import org.noear.ddcat.dao.AddinManager;
import org.noear.ddcat.dao.DownloadCleaner;
import org.noear.ddcat.dao.ImageLoader;
import org.noear.ddcat.dao.MessageBuilder;
import org.noear.ddcat.dao.Settings;
import org.noear.ddcat.dao.ShareHelper;
import org.noear.ddcat.dao.Toaster;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.addin.Addin;
import org.noear.ddcat.dao.addin.BookCache;
import org.noear.ddcat.dao.cloud.CloudSync;
import org.noear.ddcat.dao.cloud.MessageSender;
import org.noear.ddcat.dao.db.AddinDb;
import org.noear.ddcat.dao.db.BookDownloads;
import org.noear.ddcat.dao.db.BookRecords;
import org.noear.ddcat.dao.db.BookRef;
import org.noear.ddcat.model.PlayItem;
import org.noear.ddcat.util.Dimens;
import org.noear.ddcat.util.EventHub;
import org.noear.ddcat.util.GestureHelper;
import org.noear.ddcat.util.PhotoUtils;
import org.noear.ddcat.util.Res;
import org.noear.ddcat.util.Scheduler;
import org.noear.ddcat.widget.page.PageItemView;
import org.noear.ddcat.widget.skin.UCAudioBar;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCBlockButton;
import org.noear.ddcat.widget.skin.UCButton;
import org.noear.ddcat.widget.skin.UCFooterBar;

/**
 * 漫画播放页
 */
public class Book4Activity extends BaseActivity {

    /**
     * Set before the activity starts, because it is read statically. onCreate rebuilds it from the
     * saved url, name and logo when it is null after recreation.
     */
    public static BookRef book;//intent static passing value
    public Addin addin;
    /**
     * Created on the first loadContent call; later refreshes clear and refill this same object
     * instead of replacing it.
     */
    BookContent content;//current book data

    CachingLinearLayoutManager layoutManager;
    ItemAdapter<PlayItem> adapter;
    BottomSpaceDecoration spaceDecoration = null;
    BookCache bookCache;

    int lastMainWidth = 0;
    /* 布局 */
    View mainView;
    View qrcodePop;
    TextView titleLabel,pageLabel;
    RecyclerView listView;
    UCButton screenBtn;
    UCButton likeBtn;
    UCBlockButton srcBtn;
    View atBtn;
    UCButton refreshBtn;
    UCButton downAllBtn;
    UCButton deleteAllBtn;

    UCFooterBar footerBar;

    View audioLayout;
    ImageView logoView;
    TextView hintText;
    UCAudioBar audioBar;

    UCButton likeBtn2;
    UCBlock srcBtn2;
    View atBtn2;

    //长按时保存图片
    private static void savePhoto(Bitmap bitmap) {
        // A null bitmap from a failed load is dropped without any toast.
        if (bitmap != null) {
            PhotoUtils.saveToGallery(App.getContext(), bitmap);
            Toaster.show(R.string.state_save_photo);
        }
    }

    //主视图尺寸变化时，刷新各页的尺寸
    private void onMainLayoutChanged(int width, int height) {
        // Only a width change counts: rotating from 1080 to 1920 pixels wide refreshes every page,
        // but a height-only change leaves PageItemView.viewHeight as it was. Both sizes are
        // static, so all PageItemView instances share them.
        if (adapter != null && lastMainWidth != width) {
            lastMainWidth = width;
            PageItemView.viewHeight = height;
            PageItemView.viewWidth = width;
            adapter.notifyDataSetChanged();
            Log.v("mainView", "addOnLayoutChangeListener");
        }
    }

    /**
     * Hides or shows only atBtn, never atBtn2. Through updateSourceButton it may also hide both
     * source buttons.
     */
    private void updateAtBtn(boolean hide) {
        if (hide) {
            atBtn.setVisibility(View.GONE);
        } else {
            atBtn.setVisibility(View.VISIBLE);
        }

        updateSourceButton();
    }

    /**
     * Without force, items that are already loaded are just re-rendered; otherwise the content is
     * cleared and reloaded through the add-in, which reports a result code to the callback. The
     * first call also creates content and fetches the add-in's cache for this URL, so addin must
     * be set before calling.
     */
    final void loadContent(final boolean isForce) {
        if (content == null) {
            content = new BookContent(book);
            this.bookCache = addin.getCache(book.url);
        }

        if ( !isForce && content.size() > 0) {
            renderList();
        } else {
            Toaster.showLoading(this);

            content.clear();

            Book4Activity act = this;

            addin.load(content, isForce, book.url, addin.getConfig(book.url), (Integer code) ->{
                Toaster.hideLoading(this);

                // Code 1 is handled as success: history is recorded locally, the list is rendered,
                // and history is pushed to the cloud only for non-private add-ins. Code 99 goes to
                // the add-in's not-found handling, and any other code shows a network error.
                if (code == 1) {
                    BookRecords.addHistory(book, addin);
                    this.renderList();

                    if (!addin.isPrivate()) {
                        CloudSync.pushHistory(book, addin);
                    }
                } else if (code == 99) {
                    addin.handleNotFound(act);
                } else {
                    Toaster.show(R.string.error_net);
                }
            });
        }
    }

    /**
     * Applies the stored orientation preference rather than flipping it; the screen button flips
     * the preference first. The button icon is chosen from the preference, and
     * setRequestedOrientation is skipped when the requested orientation already matches.
     */
    final void toggleOrientation() {
        int ro = getRequestedOrientation();

        if (Prefs.getBoolean("book4_isLandscape", false)) {
            screenBtn.setBackgroundResource(R.drawable.screen_v);

            if (ro != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            screenBtn.setBackgroundResource(R.drawable.screen_l);

            if (ro != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Only hides the two source buttons when the add-in config turns showSource off. It never
     * makes them visible again, and it does nothing while addin is null.
     */
    private void updateSourceButton(){
        if(addin != null) {
            if (!addin.getConfig(book.url).showSource) {
                srcBtn.setVisibility(View.GONE);
                srcBtn2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from onCreate's delayed add-in check, or after an install succeeds. It registers the
     * add-in, sets the initial like state, wires every footer and audio-panel button, the list
     * gestures and scroll tracking, then starts the first load with loadContent(false).
     */
    private void bindControls() {
        // This hides the source buttons in the same way as updateSourceButton, but assumes addin is
        // not null.
        if (!addin.getConfig(book.url).showSource) {
            srcBtn.setVisibility(View.GONE);
            srcBtn2.setVisibility(View.GONE);
        }

        AddinDb.register(addin.title, addin.author);


        // Shows the @ button again, because the install path hides it before an add-in exists.
        updateAtBtn(false);


        // State 1 marks "liked" on both the footer and audio-panel buttons. The click listener
        // reads likeBtn.state alone to choose between like and unlike.
        if (BookRecords.isLiked(book)) {
            likeBtn.state = 1;
            likeBtn.setBackgroundResource(R.drawable.liked);

            likeBtn2.state = 1;
            likeBtn2.setBackgroundResource(R.drawable.liked);
        }



        // A user id of 0 is treated as not logged in and opens login. Otherwise a tap on an
        // unliked book adds a like with false and pushes it to the cloud, and a tap on a liked one
        // removes it. Both button pairs are updated together so either can be used next.
        View.OnClickListener btnLike_event = view -> {
            if (UserSession.userId == 0L) {
                IntentUtils.openLogin(this);
            } else if (likeBtn.state == 0) {
                if (addin != null) {
                    BookRecords.addLike(book, addin, false);
                    CloudSync.pushLike(book, addin, false);

                    likeBtn.state = 1;
                    likeBtn.setBackgroundResource(R.drawable.liked);

                    likeBtn2.state = 1;
                    likeBtn2.setBackgroundResource(R.drawable.liked);
                }
            } else {
                BookRecords.removeLike(book);
                CloudSync.pushUnlike(book);

                likeBtn.state = 0;
                likeBtn.setBackgroundResource(R.drawable.like);

                likeBtn2.state = 0;
                likeBtn2.setBackgroundResource(R.drawable.like);
            }
        };
        // A long press only ever likes, passing true to addLike and pushLike, and consumes the
        // event by returning true.
        View.OnLongClickListener btnLike_eventL = view -> {
            if (UserSession.userId == 0L) {
                IntentUtils.openLogin(this);
            } else if (content != null && addin != null) {
                BookRecords.addLike(book, addin, true);
                CloudSync.pushLike(book, addin, true);

                likeBtn.state = 1;
                likeBtn.setBackgroundResource(R.drawable.liked);

                likeBtn2.state = 1;
                likeBtn2.setBackgroundResource(R.drawable.liked);
            }
            return true;
        };

        likeBtn.setOnClickListener(btnLike_event);
        likeBtn2.setOnClickListener(btnLike_event);

        likeBtn.setOnLongClickListener(btnLike_eventL);
        likeBtn2.setOnLongClickListener(btnLike_eventL);




        View.OnClickListener btnAt_event = view -> {
            if (content != null && addin != null) {
                // The input must pass IntentUtils.isNumber; it is parsed as the target id, and the
                // book's name, URL, logo and site title are sent as a message. Full screen is
                // restored after the dialog whether or not the user confirmed.
                Toaster.showInput(this, false, (ok, text) -> {
                    if (ok) {
                        if (IntentUtils.isNumber(text)) {
                            MessageSender.send(Long.parseLong(text),
                                    MessageBuilder.build(book.name, book.url, book.logo, book.getSiteInfo(addin).getTitle()), null);
                        } else {
                            Toaster.show(R.string.hint_input_error);
                        }
                    }
                    setFullScreen(true);
                });
            }
        };
        // For a private add-in a long press only shows a hint; otherwise a QR code for the book
        // URL is shown in qrcodePop over mainView.
        View.OnLongClickListener btnAt_eventL = view -> {
            if (addin != null) {
                if (addin.isPrivate()) {
                    Toaster.show(R.string.hint_not_share);
                } else {
                    ShareHelper.showQrcode(mainView, qrcodePop, addin, book.url, book.name);
                }
            }
            return true;
        };

        atBtn.setOnClickListener(btnAt_event);
        atBtn2.setOnClickListener(btnAt_event);

        atBtn.setOnLongClickListener(btnAt_eventL);
        atBtn2.setOnLongClickListener(btnAt_eventL);



        // Flips the stored preference; toggleOrientation then applies it and updates the icon.
        screenBtn.setOnClickListener(view -> {
            Prefs.putBoolean("book4_isLandscape", !Prefs.getBoolean("book4_isLandscape", false));
            toggleOrientation();
        });

        srcBtn.setOnClickListener(view -> {
            if (book != null) {
                IntentUtils.openUrl((Activity) this, book.getSourceUrl(addin));
            }
        });
        // A long press on either source button closes the screen.
        srcBtn.setOnLongClickListener(view -> {
            finish();
            return true;
        });

        srcBtn2.setOnClickListener(view -> {
            if (book != null) {
                IntentUtils.openUrl((Activity) this, book.getSourceUrl(addin));
            }
        });
        srcBtn2.setOnLongClickListener(view -> {
            finish();
            return true;
        });

        // Queues a whole-book download under the "all" title. Nothing happens until content has
        // items.
        downAllBtn.setOnClickListener(view -> {
            if (addin != null && content != null && content.size() != 0) {
                Toaster.show(R.string.hint_down_added);
                BookDownloads.add(book, addin, book.url, Res.getString(R.string.title_all), true, false);
            }
        });
        // The buttons switch back to download right away. The loading hint stays until
        // DownloadCleaner finishes, and the download files and records for this book key are
        // cleared in its callback.
        deleteAllBtn.setOnClickListener(view -> {
            if (content != null && addin != null) {
                Toaster.showLoadingHint(this, R.string.hint_do_del_all);
                DownloadCleaner.clean(content, () -> {
                    Toaster.hideLoading(this);
                    BookDownloads.clearFiles(book.getKey(), null);
                    BookDownloads.clearRecords(book.getKey(), null);
                });
                downAllBtn.setVisibility(View.VISIBLE);
                deleteAllBtn.setVisibility(View.GONE);
            }
        });
        // Forces a full reload, which clears the current items first.
        refreshBtn.setOnClickListener(view -> {
            if (content != null && addin != null) {
                loadContent(true);
            }
        });

        // Every path of this handler returns false, including the early exit on a long press with
        // no content.
        GestureHelper.attach(listView, gesture -> {
            //单击：切换底栏（音频模式除外）
            if (gesture == GestureHelper.Gesture.onSingleTapUp && content != null && audioLayout.getVisibility() == View.GONE) {
                if (footerBar.getVisibility() == View.GONE) {
                    footerBar.setVisibility(View.VISIBLE);
                } else {
                    footerBar.setVisibility(View.GONE);
                }
            }

            //长按：重载未加载的图片，并按设置保存
            if (gesture == GestureHelper.Gesture.onLongPress) {
                if (content == null || content.size() == 0) {
                    return false;
                }

                // AdapterState.pressedPosition is used as the page index. An unloaded page is
                // re-bound to retry its image, and when long-press saving is on, the bitmap is
                // fetched with the book's headers and passed to savePhoto.
                PlayItem item = content.get(AdapterState.pressedPosition);
                if (item != null) {
                    if (!item.isLoaded) {
                        adapter.notifyItemChanged(AdapterState.pressedPosition);
                    }

                    if (Settings.isLongPressSave()) {
                        ImageLoader.loadBitmap(item.url, book.url, book.getHeader(addin), Book4Activity::savePhoto);
                    }
                }
            }
            return false;
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Scrolling to a stop hides the footer, so it reappears only on a tap or a new
                // render.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    footerBar.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first visible item is taken as the current page and is stored only when it
                // changes. For example, first visible index 4 of 20 items shows "5/20" and saves 4
                // for this book key and URL.
                int num = layoutManager.findFirstVisibleItemPosition();

                if (content != null) {
                    if (content.position != num) {
                        content.position = num;
                        pageLabel.setText((num + 1) + "/" + content.size());

                        BookRecords.savePosition(book.getKey(), book.url, num);
                    }
                }
            }
        });

        loadContent(false);
    }

    /**
     * Runs after a successful load, or directly when content is already loaded, and chooses
     * between page-list mode and audio mode. The download and delete buttons reflect whether this
     * book URL is already downloaded.
     */
    private void renderList() {
        if (BookDownloads.isDownloaded(book, book.url)) {
            downAllBtn.setVisibility(View.GONE);
            deleteAllBtn.setVisibility(View.VISIBLE);
        } else {
            deleteAllBtn.setVisibility(View.GONE);
            downAllBtn.setVisibility(View.VISIBLE);
        }
        likeBtn.setVisibility(View.VISIBLE);

        titleLabel.setText(book.name + " [by " + addin.author + "]");

        // The adapter is given the live item list, so later content.clear() calls also empty what the
        // adapter holds.
        listView.setAdapter(adapter.setItems(content.items));

        // No pages and no audio URL means an empty result, shown with the footer open. With an
        // audio URL, the audio layout replaces the list, the book logo is shown and phones are
        // locked to portrait.
        if (content.size() == 0) {
            if (TextUtils.isEmpty(content.audioUrl)) {
                footerBar.setVisibility(View.VISIBLE);
                Toaster.show(R.string.error_no_content);
            } else {
                //只有音頻

                Toaster.show(R.string.hint_content_only_audio);

                footerBar.setVisibility(View.GONE);
                audioBar.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.VISIBLE);

                titleLabel.setText("[" + addin.author + "]");
                hintText.setText(book.name);

                ImageLoader.display(logoView, book.logo, book.url, book.getHeader(addin));

                if (AppUtils.isPhone()) {
                    lockPortrait();
                }
            }

            downAllBtn.setVisibility(View.GONE);
        } else {
            //只有一项且有音频时，按音频处理
            if (content.size() == 1 && !TextUtils.isEmpty(content.audioUrl)) {
                String audioUrl = content.items.get(0).url;

                content.clear();

                Toaster.show(R.string.hint_content_only_audio);

                footerBar.setVisibility(View.GONE);
                audioBar.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.VISIBLE);

                titleLabel.setText("[" + addin.author + "]");
                hintText.setText(book.name);

                ImageLoader.display(logoView, audioUrl, book.url, book.getHeader(addin));

                downAllBtn.setVisibility(View.GONE);

                if (AppUtils.isPhone()) {
                    lockPortrait();
                }
            } else {
                // Normal pages apply the orientation preference, show the footer and jump to the
                // saved position. That position also becomes content.position, so the scroll
                // listener saves only later changes.
                toggleOrientation();

                footerBar.setVisibility(View.VISIBLE);

                int num = BookRecords.getPosition(book, book.url);
                content.position = num;
                listView.scrollToPosition(num);
            }
        }

        // Any audio URL, including one in the normal page case, is handed to ActivityTracker with
        // the add-in's headers. A failure there is only printed, so rendering still completes.
        String stateUrl = content.audioUrl;
        if (!TextUtils.isEmpty(stateUrl)) {
            try {
                ActivityTracker.track(this, stateUrl, addin.getConfig(book.url).getHeader(book.url));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void lockPortrait(){
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book4);

        // With no static book and no saved state there is nothing to show, so the activity goes
        // back and stops here before any view is looked up.
        if (book == null) {
            if (savedInstanceState == null) {
                this.goBack();
                return;
            } else {
                book = new BookRef();
                book.url = savedInstanceState.getString("url");
                book.name = savedInstanceState.getString("name");
                book.logo = savedInstanceState.getString("logo");
            }
        }

        mainView = findViewById(R.id.mainView);
        qrcodePop = findViewById(R.id.qrcodePop);

        titleLabel = findViewById(R.id.titleLabel);
        pageLabel = findViewById(R.id.pageLabel);
        listView = findViewById(R.id.listView);


        footerBar = findViewById(R.id.footerBar);
        footerBar.setAutoHide(true);

        atBtn = footerBar.addTextButton(1, R.id.atBtn, "@");
        downAllBtn = footerBar.addIconButton(1, R.id.downAllBtn, R.drawable.down_all);
        deleteAllBtn = footerBar.addIconButton(1, R.id.deleteAllBtn, R.drawable.delete_all);
        likeBtn = footerBar.addIconButton(1, R.id.likeBtn, R.drawable.like);
        screenBtn = footerBar.addIconButton(2, R.id.screenBtn, R.drawable.screen_l);
        refreshBtn = footerBar.addIconButton(3, R.id.refreshBtn, R.drawable.refresh);
        srcBtn = footerBar.addTextButton(3, R.id.srcBtn, "S");

        //
        //音频播放
        //
        audioLayout = findViewById(R.id.audioLayout);
        logoView = findViewById(R.id.logoView);
        hintText = findViewById(R.id.hintText);
        audioBar = findViewById(R.id.audioBar);
        //
        //音频底下的按钮
        //
        likeBtn2 = findViewById(R.id.likeBtn2);
        srcBtn2 = findViewById(R.id.srcBtn2);
        atBtn2 = findViewById(R.id.atBtn2);


        mainView.setBackgroundColor(Settings.skin.backgroundColor);

        // extraSpace 400 is read as dp by CachingLinearLayoutManager, so pages beyond the screen
        // are laid out ahead of scrolling.
        layoutManager = new CachingLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.extraSpace = 400;

        listView.setLayoutManager(layoutManager);

        Book4Activity act = this;

        // Each new row is a PageItemView created for this activity.
        adapter = new ItemAdapter<>(() -> new PageItemView(act));

        if(spaceDecoration == null) {
            spaceDecoration = new BottomSpaceDecoration();
        }

        // Removing before adding avoids a duplicate decoration. The gap is added only when the
        // reader setting asks for item gaps.
        listView.removeItemDecoration(spaceDecoration);
        if (Settings.reader.hasItemGap()) {
            listView.addItemDecoration(spaceDecoration);
        }

        // After the addin_logged_in event the content is force-reloaded, but only once an add-in
        // is known. onDestroy removes this subscription.
        EventHub.subscribe("addin_logged_in", this, (sender, m) -> {
            if (addin != null) {
                loadContent(true);
            }
        });

        mainView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onMainLayoutChanged(right - left, bottom - top));

        // The labels get the skin text color, then the add-in is looked up by the book URL after a
        // scheduled delay. A missing add-in hides @ and offers an install, binding controls only
        // if the install returns one. A VIP level above the user's with permission 0, or a
        // permission above the user's, hides @ and shows a hint without loading. Otherwise the
        // add-in is marked used and the controls are bound.
        if (addin == null) {
            titleLabel.setTextColor(Settings.skin.textColor);
            pageLabel.setTextColor(Settings.skin.textColor);

            Scheduler.delay(400, () -> {
                addin = AddinManager.find(book.url);

                if (addin == null) {
                    updateAtBtn(true);

                    Toaster.showConfirm(this, R.string.hint_addin_need_new, R.string.btn_install, R.string.btn_cancel, yes -> {
                        if (yes) {
                            AddinInstaller.install(act, book.url, adn -> {
                                if (adn != null) {
                                    addin = adn;
                                    updateSourceButton();

                                    bindControls();
                                }
                            });
                        }
                        // The skin is applied again after the dialog closes, whatever the answer.
                        act.applySkin();
                    });
                } else if (addin.vip > UserSession.vipLevel && addin.permission == 0) {
                    updateAtBtn(true);
                    Toaster.show(R.string.hint_addin_no_vip_permission);
                } else if (addin.permission > UserSession.permission) {
                    updateAtBtn(true);
                    Toaster.show(R.string.hint_addin_no_permission);
                } else {
                    AddinDb.markUsed(addin);
                    updateSourceButton();

                    bindControls();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the subscription made in onCreate and releases the audio bar and ActivityTracker
        // before super.onDestroy.
        EventHub.unsubscribe("addin_logged_in", this);

        if (audioBar != null) {
            audioBar.release();
        }

        ActivityTracker.release(this);

        super.onDestroy();

        Log.v("onDestroy", this.toString());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the three fields that onCreate reads back when the static book is null after
        // recreation.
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
        // Full screen is entered again on every start, not only the first.
        setFullScreen(true);
    }

    /**
     * 在RecyclerView的Item下方留出空位（最后一项除外）
     */
    public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position != content.size() - 1) {
                outRect.bottom = Dimens.dpToPxF(10.0F);
            }
        }
    }

}

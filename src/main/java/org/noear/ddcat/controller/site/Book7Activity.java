/*
 * Plays a book's media through its addin, for the book placed in the static book field before
 * launch. onCreate restores the book, builds a PlayList seeded with saved shelf progress and
 * resolves the addin straight away; initPlayer then sets orientation, uses the audio fragment for
 * type 12 and the video fragment for other types, wires their listeners and starts a delayed load.
 * The load callback starts playback, opens a web page or hands off to an external player, then
 * records the book. onPause stores progress in seconds, and onDestroy clears the static book,
 * which a pending load callback checks. The static helpers act on a given instance for shelf,
 * sharing, sending and next-item actions.
 */
package org.noear.ddcat.controller.site;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import org.noear.ddcat.AppUtils;
import org.noear.ddcat.IntentUtils;
import org.noear.ddcat.R;
import org.noear.ddcat.models.MediaItem;
import org.noear.ddcat.utils.Formats;
import org.noear.ddcat.utils.Scheduler;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.core.state.PlayList;
import org.noear.ddcat.dao.Account;
import org.noear.ddcat.dao.AddinLoader;
import org.noear.ddcat.dao.AddinManager;
import org.noear.ddcat.dao.BookCard;
import org.noear.ddcat.dao.Settings;
import org.noear.ddcat.dao.SharePopup;
import org.noear.ddcat.dao.Toaster;
import org.noear.ddcat.dao.cloud.CloudSync;
import org.noear.ddcat.dao.cloud.Messages;
import org.noear.ddcat.dao.local.AddinRecords;
import org.noear.ddcat.dao.local.BookInfo;
import org.noear.ddcat.dao.local.Shelf;
import org.noear.ddcat.dao.addins.Addin;
import org.noear.ddcat.dao.addins.AddinInfo;

public class Book7Activity extends BaseActivity{
    /**
     * Cleared in onDestroy; the load callback in initPlayer treats null as a sign that the page
     * has already closed.
     */
    public static BookInfo book;
    public Addin addin;

    VideoFragment videoFragment;
    AudioFragment audioFragment;

    View mainView;
    View qrcodePop;

    AddinInfo addinInfo;
    /**
     * Holds the loaded media items, the current index and a resume position in seconds.
     */
    PlayList playState;

    //确认网页播放，否则关闭
    static void onWebPlayChoice(Book7Activity activity, String url, Boolean confirmed) {
        if (confirmed) {
            IntentUtils.openUrl((Activity) activity, url == null ? activity.addinInfo.pageUrl(book.url) : url);
            activity.exitPage();
        } else {
            activity.finish();
        }
    }

    static void toggleShelf(Book7Activity activity) {
        // A userId of 0 is treated as signed out and sends the user to login; otherwise shelf
        // membership is flipped locally and in the cloud, and the audio fragment's playing flag is
        // set to match the new state.
        if (Account.userId == 0L) {
            IntentUtils.openLogin(activity);
        } else if (activity.playState != null && activity.addin != null) {
            if (Shelf.contains(book)) {
                Shelf.remove(book);
                CloudSync.remove(book);
                activity.audioFragment.setPlaying(false);
            } else {
                Shelf.add(book, activity.addin, false);
                CloudSync.add(book, activity.addin, false);
                activity.audioFragment.setPlaying(true);
            }
        }
    }

    /**
     * Unlike toggleShelf, this only adds, and it passes true rather than false to Shelf.add and
     * CloudSync.add.
     */
    static void addToShelf(Book7Activity activity) {
        if (Account.userId == 0L) {
            IntentUtils.openLogin(activity);
        } else if (activity.playState != null && activity.addin != null) {
            Shelf.add(book, activity.addin, true);
            CloudSync.add(book, activity.addin, true);
            activity.audioFragment.setPlaying(true);
        }
    }

    //按输入的用户id发送
    static void sendToFriend(Book7Activity activity) {
        if (activity.playState != null && activity.addin != null) {
            // The input must be numeric and is parsed as a long user id; syncState runs after the
            // dialog closes, whatever was entered.
            Toaster.showInput(activity, false, (ok, text) -> {
                if (ok) {
                    if (IntentUtils.isNumeric(text)) {
                        Messages.send(Long.parseLong(text),
                                BookCard.build(book.name, book.url, book.logo, book.infoFor(activity.addin).summary()), null);
                    } else {
                        Toaster.show(R.string.hint_input_error);
                    }
                }
                activity.syncState(true);
            });
        }
    }

    static void share(Book7Activity activity) {
        if (activity.addin != null) {
            // Local addins cannot be shared; the others open a share popup built from the page
            // views found in initPlayer.
            if (activity.addin.isLocal()) {
                Toaster.show(R.string.hint_not_share);
            } else {
                SharePopup.show(activity.mainView, activity.qrcodePop, activity.addin, book.url, book.name);
            }
        }
    }

    static void playNext(Book7Activity activity) {
        // The index is advanced before the bounds check, so past the last item nothing plays and
        // the index stays beyond size; e.g. size 3, index 2 becomes 3 and nothing plays. The toast
        // shows the 1-based number, so index 1 shows "2".
        activity.playState.index++;
        if (activity.playState.size() > activity.playState.index) {
            activity.videoFragment.play(activity.playState.get(activity.playState.index).url, null);
            Toaster.show(Formats.get(R.string.format_play_now).replace("{num}", "" + (activity.playState.index + 1)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book7);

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

        // Built once; position is the saved shelf progress in seconds, used later to resume
        // single-item videos.
        if(playState == null){
            playState = new PlayList(book);
            playState.position = Shelf.getProgress(book, book.url);
        }

        // Unlike the list page, the addin is looked up here with no delay, under the same install
        // and permission rules.
        if (addin == null) {
            addin = AddinManager.findByUrl(book.url);
            if (addin == null) {
                Toaster.showConfirm(Book7Activity.this, R.string.hint_addin_need_new, R.string.btn_install, R.string.btn_cancel, (res) -> {
                    if (res) {
                        AddinLoader.load(Book7Activity.this, book.url, (ai) -> {
                            if (ai != null) {
                                addin = ai;
                                initPlayer();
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
                AddinRecords.use(addin); //记录使用时间

                initPlayer();
            }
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
    protected void onDestroy() {
        // Clearing the static book lets an addin load that finishes after the page closes return
        // without touching the views.
        book = null;

        super.onDestroy();
        Log.v("onDestroy", toString());
    }

    @Override
    public void onPause() {
        //保存进度
        if(addin != null && addinInfo != null) {
            // Progress is saved only once initPlayer has set addinInfo; positions come in
            // milliseconds and are saved as whole seconds only above 1 s, e.g. 1500 ms becomes 1.5
            // and is stored as 1.
            float seconds = 0;

            if (book.infoFor(addin).type == 12) {
                seconds = audioFragment.getPosition() / 1000f;
            } else {
                seconds = videoFragment.getPosition() / 1000f;
            }

            if (seconds > 1) {
                Shelf.saveProgress(book.getName(), book.url, (int) seconds);
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        syncState(true);
    }

    private void showPlayError(boolean isError){
        final Book7Activity that = Book7Activity.this;

        // Without a built-in player the page only shows a message and then finishes; otherwise a
        // dialog offers web play, worded for an error or for an empty result.
        if(addinInfo.hasPlayer == false){
            Toaster.showMessage(that, Book7Activity.this::finish);
        }else {
            Toaster.showConfirm(that, isError? R.string.dialog_txt_play_error: R.string.dialog_txt_play_web, R.string.btn_web_play, R.string.btn_close, new WebPlayDialogListener(this));
        }
    }

    private void initPlayer() {
        addinInfo = addin.getInfo(book.url);

        //限制方向
        if(AppUtils.isTablet() == false && addinInfo.type == 12){
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }else if(!TextUtils.isEmpty(addinInfo.orientations)){
            if(addinInfo.orientations.indexOf("v")>=0) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        mainView = findViewById(R.id.mainView);
        qrcodePop = findViewById(R.id.qrcodePop);

        // Both fragments come from the layout; only one is configured, depending on the addin
        // type.
        audioFragment = (AudioFragment) findFragment(R.id.audioFragment);
        videoFragment = (VideoFragment) findFragment(R.id.videoFragment);

        if(addinInfo.type == 12){

            // The returned theme is not used.
            Settings.theme();
            audioFragment.setAuthor("[by " + addin.author + "]");
            audioFragment.setTitle(book.name);
            audioFragment.setPlaying(Shelf.contains(book));
            audioFragment.setListener(this);

        }else {

            videoFragment.setSpeed(Settings.playerConfig.mode);
            videoFragment.setTitle(book.name + " [by " + addin.author + "]");
            videoFragment.setListener(this);
        }

        //设置相关的监听
        if(book.infoFor(addin).type == 12) {
            audioFragment.playButton.setOnClickListener(PlayClicks.create(Book7Activity.this));
            audioFragment.playButton.setVisibility(View.VISIBLE);
            audioFragment.playButton.setOnLongClickListener(PlayLongClickWrapper.wrap(PlayLongClicks.create(Book7Activity.this)));

            audioFragment.skipButton.setOnClickListener(SkipClicks.create(Book7Activity.this));
            audioFragment.skipButton.setVisibility(View.VISIBLE);
            audioFragment.skipButton.setOnLongClickListener(SkipLongClickWrapper.wrap(SkipLongClicks.create(Book7Activity.this)));

            audioFragment.setStateListener(PlayStateListeners.create(Book7Activity.this));
        }else{
            videoFragment.setListener(VideoStateListeners.create(Book7Activity.this));
            videoFragment.setOnPrepared(player -> {
                //只有一集时，续播上次的进度
                if (playState.size() == 1 && playState.position > 0) {
                    Scheduler.runDelayed(100, () -> {
                        long seekPos = playState.position * 1000;
                        player.seekTo(seekPos);
                        playState.position = 0;
                    });
                }
            });
            // Reaching the end of a video opens the same dialog as a playback error.
            videoFragment.setOnComplete(()->showPlayError(true));
            videoFragment.setOnError(new VideoErrorListeners(Book7Activity.this));
        }

        //加载数据
        final Book7Activity that = this;
        // Loading starts 10 ms later, on the scheduler, rather than inside onCreate.
        Scheduler.runDelayed(10, () -> {
            Toaster.showLoading(that);

            addin.load(playState, false, book.url, addin.getInfo(book.url), (code) -> {
                if (book == null) { //如果刚好退出
                    return;
                }

                if (code == 1) {
                    // A successful but empty result hides the loading dialog and offers web play
                    // instead of playing.
                    if (playState.size() == 0) {
                        Toaster.hideLoading(that);
                        showPlayError(false);
                    } else {
                        // Playback always begins at the first item; for type 12 the position is
                        // zeroed first, so the seek goes to 0.
                        playState.index = 0; //从0开始播
                        MediaItem item = playState.get(playState.index);

                        if (addinInfo.type == 12) {
                            playState.position = 0;

                            audioFragment.load(item.title,book.url);
                            audioFragment.setSource(item.url);
                            audioFragment.seekTo(playState.position * 1000);
                        } else if (item.url.startsWith("WEB::")) {
                            Toaster.hideLoading(that);
                            IntentUtils.openUrl((Activity) that, item.url.replace("WEB::", ""));
                            exitPage();
                        } else if (Settings.useExternalPlayer() == false) {
                            // The built-in player forces landscape; a direct-play item is played
                            // by its own URL, otherwise the matching addin info supplies a play
                            // URL as the second argument.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                            AddinInfo ai2 = addin.findInfo(item.url);
                            if (ai2.directPlay) {
                                videoFragment.play(item.url, null);
                            } else {
                                videoFragment.play(item.url, ai2.playUrl(item.url));
                            }

                            // The total and current (1-based) counts are shown only when there is
                            // more than one item.
                            if (playState.size() > 1) {
                                Toaster.show(Formats.get(R.string.format_play_total).replace("{num}", (playState.size() + "")));
                                Toaster.show(Formats.get(R.string.format_play_now).replace("{num}", ((playState.index + 1) + "")));
                            }
                        } else {
                            IntentUtils.playExternal(that,book.name, item.url, book.url, addin);
                            exitPage();
                        }

                        // Every non-empty result is recorded, including after handing off to a
                        // browser or external player; only non-local addins are pushed to the
                        // cloud.
                        Shelf.record(book, addin);
                        if (addin.isLocal() == false) {
                            CloudSync.push(book, addin);
                        }
                    }
                } else {
                    // Any code other than 1 is reported as a parse error.
                    Toaster.show(R.string.error_parse);
                    Toaster.hideLoading(that);
                }
            });
        });
    }

    final void openWebPage(){
        if(addin != null) {
            // Needs addinInfo from initPlayer; without a built-in player only a hint is shown.
            if (addinInfo.hasPlayer == false) {
                Toaster.show(R.string.hint_addin_no_s);
            } else {
                IntentUtils.openUrl((Activity) Book7Activity.this,book.webUrl(addin));
            }
        }
    }
}

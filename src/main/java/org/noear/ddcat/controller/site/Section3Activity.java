/*
 * Plays one section held in the static session. The section's config type 12 routes playback to
 * the audio fragment; every other type goes to the video fragment. onCreate binds this activity as
 * the session host, picks the screen orientation, builds a Playlist, wires the fragment's
 * listeners and schedules loadAndPlay after 300 ms. loadAndPlay asks the session's source to fill
 * the playlist asynchronously, then plays the first episode in-app, hands it to a browser or
 * external player, or offers a dialog. Section changes reload through loadAndPlay, and onPause
 * saves progress in seconds to History.
 */
package org.noear.ddcat.controller.site;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.noear.ddcat.AppUtils;
import org.noear.ddcat.IntentUtils;
import org.noear.ddcat.R;
import org.noear.ddcat.models.Episode;
import org.noear.ddcat.utils.Scheduler;
import org.noear.ddcat.utils.Strings;
import org.noear.ddcat.core.play.PlaySession;
import org.noear.ddcat.core.play.Playlist;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.dao.Settings;
import org.noear.ddcat.dao.Toaster;
import org.noear.ddcat.dao.db.History;
import org.noear.ddcat.dao.media.MediaInfo;

/**
 * 观看控制器
 */
public class Section3Activity extends BaseActivity {


    /**
     * Read in onCreate, which closes the activity if it is null; onDestroy sets it to null, which
     * is why the delayed and asynchronous callbacks below check it before use.
     */
    public static PlaySession session;

    //重用碎片
    VideoFragment videoFragment;
    AudioFragment audioFragment;

    /**
     * index is the current part, and position is a resume offset in seconds that is multiplied by
     * 1000 before seeking.
     */
    Playlist playlist;
    ///////////////////////////////

    //播放对话框的结果：网页播放或关闭
    void onPlayDialogResult(String url, Boolean webPlay) {
        if (webPlay) {
            // With a null url it falls back to the config's web URL for the current item.
            IntentUtils.openUrl(this, url == null ? session.getConfig().getWebUrl(session.item.url) : url);
            close();
        } else {
            finish();
        }
    }

    private void showPlayDialog(boolean isError){
        if(session.getConfig().webEnabled) {
            // isError only chooses the message text; the listener receives the choice between web
            // play and closing.
            Toaster.confirm(this, isError ? R.string.dialog_txt_play_error : R.string.dialog_txt_play_web, R.string.btn_web_play, R.string.btn_close, new PlayDialogListener(this));
        }else{
            // Without web mode there is nothing to offer, so dismissing the alert finishes the
            // activity.
            Toaster.alert(this,this::finish);
        }
    }


    final void updateTitle() {
        // Type 12 shows the item title plus author with the item name as subtitle; other types
        // show the item name plus author, for example "Ep 3 [by someone]".
        if (session.getConfig().type == 12) {
            audioFragment.setTitle(session.item.title + " [by " + session.source.author + "]");
            audioFragment.setSubTitle(session.item.name);
        } else {
            videoFragment.setTitle(session.item.name + " [by " + session.source.author + "]");
        }
    }

    void playNext() {
        // With fewer than two sections there is nowhere to move, so only a hint is shown.
        if (session.book.sectionCount() < 2) {
            Toaster.toastRes(R.string.hint_content_nomore);
        } else {
            session.moveSection(-1);
            // Stores -1 as the saved position of the newly selected item before it is marked
            // current and loaded.
            History.setPosition(session.book, session.item.url, -1);
            session.book.setCurrent(session.item.url);
            updateTitle();
            loadAndPlay();
        }
    }

    final void loadAndPlay() {
        Toaster.showLoading(this);

        // Emptied first so the size checks in the callback count only episodes loaded for the
        // current item.
        playlist.items.clear();
        session.source
                .loadPlaylist(playlist, false, session.item.url, session.getConfig(), (code) -> {
                    // The activity may have been destroyed during loading, since onDestroy nulls
                    // the session.
                    if (session == null)
                        return;

                    // Any code other than 1 only shows a network error toast and hides the loading
                    // indicator.
                    if (code == 1) {
                        if (playlist.size() == 0) {
                            Toaster.hideLoading(this);
                            // An empty playlist hides loading and offers web play or closing
                            // instead.
                            showPlayDialog(false);
                        } else {
                            //准备就绪
                            playlist.index = 0;
                            Episode tmp = playlist.get(playlist.index);

                            if (session.getConfig().type == 12) {
                                // Audio always starts from zero here, so the seekTo below becomes
                                // seekTo(0).
                                playlist.position = 0;

                                audioFragment.setLogo(tmp.logo, session.item.url);
                                audioFragment.play(tmp.url);
                                audioFragment.seekTo(playlist.position * 1000);
                            }

                            else if (tmp.url.startsWith("WEB::")) {
                                // The text after the "WEB::" prefix is opened outside the app, and
                                // the activity closes.
                                Toaster.hideLoading(this);
                                //获取外链
                                IntentUtils.openUrl(this, tmp.url.replace("WEB::", ""));
                                close();
                            }


                            else {
                                // In-app video forces landscape before playback starts.
                                if (Settings.useExternalPlayer() == false) {
                                    //横屏
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                                    //视频播放
                                    MediaInfo m = session.source.getMedia(tmp.url);

                                    // External media is played without headers; otherwise the
                                    // request headers come from the source's MediaInfo for the
                                    // URL.
                                    if (m.external) {
                                        //外链视频
                                        videoFragment.play(tmp.url, null);
                                    } else {
                                        videoFragment.play(tmp.url, m.getHeaders(tmp.url));
                                    }

                                    // For multi-part playlists this toasts the part count and part
                                    // 1 as current; playNextPart continues from there.
                                    if (playlist.size() > 1) {
                                        Toaster.toast(Strings.get(R.string.format_play_total).replace("{num}", playlist.size() + ""));
                                        Toaster.toast(Strings.get(R.string.format_play_now).replace("{num}", "1"));
                                    }
                                }
                                else {
                                    // Hands the name, episode URL, section URL and source to the
                                    // external player, then closes.
                                    IntentUtils.openPlayer(this, session.item.name, tmp.url, session.item.url, session.source);
                                    close();
                                }
                            }
                        }
                    } else {
                        Toaster.toastRes(R.string.error_net);
                        Toaster.hideLoading(this);
                    }
                });
    }

    final void openInBrowser() {
        if (session.getConfig().webEnabled == false) {
            Toaster.toastRes(R.string.hint_addin_no_s);
        } else {
            IntentUtils.openUrl(this, session.getConfig().getWebUrl(session.item.url));
        }
    }

    void playPrevious() {
        if (session.book.sectionCount() < 2) {
            Toaster.toastRes(R.string.hint_content_nomore);
        } else {
            // Mirrors playNext with the opposite step of +1.
            session.moveSection(1);
            History.setPosition(session.book, session.item.url, -1);
            session.book.setCurrent(session.item.url);
            updateTitle();
            loadAndPlay();
        }
    }

    //播放下一分段
    void playNextPart() {
        // The index is incremented before the bounds check, so after the last part nothing plays.
        // For example, with 3 parts index 2 becomes 3 and 3 is not less than 3.
        playlist.index++;
        if (playlist.size() > playlist.index) {
            // Later parts are played without headers, whatever MediaInfo says.
            videoFragment.play(playlist.get(playlist.index).url, null);
            // The toast shows a 1-based part number.
            Toaster.toast(Strings.get(R.string.format_play_now).replace("{num}", "" + (playlist.index + 1)));
        }
    }

    ///////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_section3);

        //如果会话无数据
        if (session == null) {
            // Returns before the fragments are looked up, since everything below dereferences the
            // session.
            close();
            return;
        }

        audioFragment = (AudioFragment) findFragment(R.id.audioFragment);
        videoFragment = (VideoFragment) findFragment(R.id.videoFragment);

        //会话托管
        session.host = this;


        // Type 12 on a non-low version follows the sensor; otherwise a screen setting containing
        // "v" forces portrait.
        if(!AppUtils.isLowVersion() && session.getConfig().type == 12){
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        else if (TextUtils.isEmpty(session.getConfig().screen) == false &&
                session.getConfig().screen.indexOf("v") >= 0) {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        //play
        //播放列表、播放位置
        if (playlist == null) {
            playlist = new Playlist();

            // The resume offset is read from history by book key and item URL.
            playlist.position = History.getPosition(session.book.key, session.item.url);

            if (session.getConfig().type == 12) {

                Settings.initAudio();

                audioFragment.setTitle(session.item.title + " [by " + session.source.author + "]");
                audioFragment.setSubTitle(session.item.name);

                audioFragment.bindActivity(this);

            } else {
                videoFragment.setScale(Settings.defaultSource.scale);//画面比例
                videoFragment.setTitle(session.item.name + " [by " + session.source.author + "]");

                videoFragment.bindActivity(this);
            }


            if (session.getConfig().type == 12) {
                audioFragment.setStateListener(AudioStateHandler.create(this));

                if (session.getConfig().hasNavigation) {
                    audioFragment.audioBar.setOnNextClick(NextClickHandler.create(this));

                    // Audio completion advances like playNext but without the section-count check.
                    audioFragment.audioBar.setOnCompletion(() -> {
                        session.moveSection(-1);
                        History.setPosition(session.book, session.item.url, -1);
                        session.book.setCurrent(session.item.url);
                        updateTitle();
                        //加载播放列表
                        loadAndPlay();
                    });

                    audioFragment.audioBar.setOnPrevClick(PrevClickHandler.create(this));
                }
            } else {
                videoFragment.setStateListener(VideoStateHandler.create(this));

                // The saved position is only applied to single-part playlists with a positive
                // offset. The seek is delayed 100 ms and the position is reset to 0 so it happens
                // once. For example, position 75 seeks to 75000 ms.
                videoFragment.setOnPrepared(mp -> {
                    if (playlist.size() == 1) {
                        if (0 < playlist.position) {
                            Scheduler.delay(100, () -> {
                                long pos = playlist.position * 1000;

                                mp.seekTo(pos);

                                playlist.position = 0;
                            });
                        }
                    }
                });

                videoFragment.setOnError(() -> showPlayDialog(true));

                videoFragment.setEventListener(new VideoEventListener(this));
            }

            //加载播放列表
            Scheduler.delay(300, () -> {
                // Checked again because the activity may be destroyed within the 300 ms delay.
                if (session != null)
                    loadAndPlay();
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared first so pending callbacks see null and stop.
        session = null;
        super.onDestroy();

        Log.v("onDestroy", this.toString());
    }

    @Override
    public void onPause() {
        if (session != null) {

            // Fragment positions are in milliseconds and are converted to seconds.
            float pos = 0;

            if (session.getConfig().type == 12) {
                pos = audioFragment.getPosition() / 1000.0F;
            } else {
                pos = videoFragment.getPosition() / 1000.0F;
            }

            // Only progress above one second is saved, truncated by the int cast: 90500 ms gives
            // 90.5, which is stored as 90.
            if (pos > 1) {
                History.setPosition(session.book, session.item.url, (int) pos);
            }
        }

        super.onPause();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so full screen is restored after returning to the activity.
        setFullScreen(true);
    }
}

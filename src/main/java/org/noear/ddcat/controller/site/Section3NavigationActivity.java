/*
 * Activity that plays the media of one chapter node: video through a Vitamio VideoView, or for
 * loader type 12, audio through the audio bar and an audio service. All state comes from the
 * static navParams, set by the caller. onCreate binds views, picks the orientation, wires
 * listeners and schedules playEpisode 10 ms later. playEpisode fills the ItemState with episodes
 * from the data source and starts the first one, offering browser playback when none arrive or
 * playback fails. The audio step handlers move navParams to another node and replay. onPause saves
 * the position in seconds, and onDestroy clears navParams and stops audio.
 */
package org.noear.ddcat.controller.site;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.model.MediaSource;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.bookload.ChapterNavigator;
import org.noear.ddcat.bookload.ItemState;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.dao.AudioServiceHelper;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.widget.skin.UCAudioBar;
import org.noear.ddcat.widget.skin.UCBlock;

public class Section3NavigationActivity extends BaseActivity {
    /**
     * Must be set before the activity starts, since onCreate uses it without a null check;
     * onDestroy clears it, so pending callbacks return early.
     */
    public static ChapterNavigator navParams;

    VideoView videoView;
    UCBlock prevBlock;
    UCBlock nextBlock;
    UCBlock previewBlock;
    UCAudioBar audioBar;
    MediaController mediaController;
    /**
     * Episodes of the current node, the index being played and the saved position in seconds.
     */
    ItemState episodes;
    ImageView coverView;
    TextView titleLabel;
    TextView titleView;
    View controlPanel;
    LinearLayout controlsLayout;

    /**
     * The index is raised before the bounds check. Example: with 3 episodes, finishing index 1
     * plays index 2 and toasts number 3; finishing index 2 leaves index 3 and only shows the
     * controller.
     */
    static void onVideoCompletion(Section3NavigationActivity activity) {
        activity.episodes.index++;
        if (activity.episodes.size() > activity.episodes.index) {
            activity.videoView.setVideoPath(activity.episodes.get(activity.episodes.index).url);
            activity.videoView.start();
            activity.mediaController.show();
            DialogUtils.toastText(ResUtils.getString(R.string.format_play_now).replace("{num}", "" + (activity.episodes.index + 1)));
        } else {
            activity.mediaController.show();
        }
    }

    static void onSystemUiVisibilityChange(Section3NavigationActivity activity) {
        activity.setLightStatusBar(true);
    }

    /**
     * Long presses on both blocks leave the activity and consume the press.
     */
    static boolean onPrevBlockLongClick(Section3NavigationActivity activity) {
        activity.onBackPressed();
        return true;
    }

    /**
     * Private data sources refuse with a hint; otherwise the loader builds the full node URL for
     * the browser.
     */
    static void onPrevBlockClick(Section3NavigationActivity activity) {
        if (navParams.dataSource.isPrivate) {
            DialogUtils.toast(R.string.hint_addin_no_s);
        } else {
            Navigator.openInBrowser((Activity) activity, navParams.currentLoader().buildUrl(navParams.currentNode.url));
        }
    }

    static boolean onNextBlockLongClick(Section3NavigationActivity activity) {
        activity.onBackPressed();
        return true;
    }

    static void onNextBlockClick(Section3NavigationActivity activity) {
        if (navParams.dataSource.isPrivate) {
            DialogUtils.toast(R.string.hint_addin_no_s);
        } else {
            Navigator.openInBrowser((Activity) activity, navParams.currentLoader().buildUrl(navParams.currentNode.url));
        }
    }

    /**
     * With fewer than two chapters nothing moves. Otherwise this calls moveNext(-1) and
     * onAudioPrevClick calls moveNext(1); both store progress -1 for the node reached, make it
     * current, then refresh the title and replay.
     */
    static void onAudioNextClick(Section3NavigationActivity activity) {
        if (navParams.chapters.count() < 2) {
            DialogUtils.toast(R.string.hint_content_nomore);
        } else {
            navParams.moveNext(-1);
            BookDao.setProgress(navParams.chapters, navParams.currentNode.url, -1);
            navParams.chapters.setCurrent(navParams.currentNode.url);
            activity.updateTitle();
            activity.playEpisode();
        }
    }

    static void onAudioPrevClick(Section3NavigationActivity activity) {
        if (navParams.chapters.count() < 2) {
            DialogUtils.toast(R.string.hint_content_nomore);
        } else {
            navParams.moveNext(1);
            BookDao.setProgress(navParams.chapters, navParams.currentNode.url, -1);
            navParams.chapters.setCurrent(navParams.currentNode.url);
            activity.updateTitle();
            activity.playEpisode();
        }
    }

    /**
     * Type 12 shows the book name in the label and the node name in a second title; other types
     * put the node name in the label. Both add the source author.
     */
    final void updateTitle() {
        int loaderType = navParams.currentLoader().type;
        navParams.currentLoader();

        // type 12 is played through the audio bar
        if (loaderType == 12) {
            titleLabel.setText(navParams.chapters.bookName + " [by " + navParams.dataSource.author + "]");
            titleView.setText(navParams.currentNode.name);
        } else {
            titleLabel.setText(navParams.currentNode.name + " [by " + navParams.dataSource.author + "]");
        }
    }


    /**
     * Shows loading and clears the old episodes before the asynchronous load; result 1 means
     * success, anything else gives a network-error toast.
     */
    final void playEpisode() {
        DialogUtils.showLoading(this);
        episodes.items.clear();

        final BaseActivity act_activity = this;
        navParams.dataSource.load(episodes, false, navParams.currentNode.url, navParams.currentLoader(), (result) -> {
            if (navParams == null) {
                return;
            }
            if (result == 1) {
                // No episodes: the user may open the node URL in the browser, and either choice
                // finishes the activity.
                if (episodes.size() == 0) {
                    DialogUtils.hideLoading(act_activity);
                    DialogUtils.confirm(act_activity, R.string.dialog_txt_play_web, R.string.btn_web_play, R.string.btn_close, (_this) -> {
                        if (_this) {
                            Navigator.openInBrowser(act_activity, navParams.currentNode.url);
                            finishWithoutAnim();
                        } else {
                            finish();
                        }
                    });
                } else {
                    // Playback always starts at the first episode.
                    episodes.index = 0;
                    MediaSource ep = episodes.get(episodes.index);

                    if (navParams.currentLoader().type == 12) {
                        controlPanel.setVisibility(View.VISIBLE);
                        audioBar.setVisibility(View.VISIBLE);

                        CoverLoader.loadCover(coverView, ep.cover, navParams.currentNode.url);
                        // Saved seconds become milliseconds, e.g. position 95 starts audio at
                        // 95000 ms; the position is then zeroed, so a later load of this state
                        // starts at the beginning.
                        audioBar.setStartPosition(episodes.position * 1000);

                        episodes.position = 0;

                        AudioServiceHelper.play(act_activity, ep.url, null);
                    } else {
                        videoView.setVideoPath(ep.url);
                        videoView.requestFocus();
                        videoView.start();

                        // Multi-episode videos get two toasts: the total count, then that episode
                        // 1 is playing.
                        if (episodes.size() > 1) {
                            String tips_t = ResUtils.getString(R.string.format_play_total);
                            String tips = tips_t.replace("{num}", episodes.size() + "");

                            String tips_v_t = ResUtils.getString(R.string.format_play_now);
                            String tips_v = tips_v_t.replace("{num}", "1");

                            DialogUtils.toastText(tips);
                            DialogUtils.toastText(tips_v);
                        }
                    }
                }
            } else {
                DialogUtils.toast(R.string.error_net);
                DialogUtils.hideLoading(act_activity);
            }
        });
    }


    /**
     * Offers web playback of the built node URL, shows the controls and preview block, and returns
     * true to report the error as handled.
     */
    final boolean onPlayError() {
        DialogUtils.hideLoading(this);

        final Section3NavigationActivity activity = this;
        DialogUtils.confirm(this, R.string.dialog_txt_play_error, R.string.btn_web_play, R.string.btn_close, (_this) -> {
            if (_this) {
                Navigator.openUrl(activity, navParams.currentLoader().buildUrl(navParams.currentNode.url));
                finishWithoutAnim();
            } else {
                finish();
            }
        });

        controlsLayout.setVisibility(View.VISIBLE);
        previewBlock.setVisibility(View.VISIBLE);

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section3_navigation);

        navParams.activity = this;

        // Episode state and its saved position are created once per instance.
        if (episodes == null) {
            episodes = new ItemState();
            episodes.position = BookDao.getProgress(navParams.chapters.dataSource, navParams.currentNode.url);
        }

        // Audio on non-phones follows the sensor; otherwise an orientation containing "v" forces
        // portrait, and an empty one leaves the orientation unchanged.
        if(!AppConfig.isPhone() && navParams.currentLoader().type == 12) {
            if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }else {
            if (!TextUtils.isEmpty(navParams.currentLoader().orientation)) {
                if (navParams.currentLoader().orientation.indexOf("v") >= 0) {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        }

        Vitamio.isInitialized(this);

        videoView = (VideoView) findViewById(R.id.ddcat_section3_video_view);

        // Views are bound once; a null controlsLayout marks that binding has not yet happened.
        if (controlsLayout == null) {
            titleLabel = (TextView) findViewById(R.id.ddcat_section2_title);

            controlsLayout = (LinearLayout) findViewById(R.id.ddcat_footer_bar);

            prevBlock = (UCBlock) findViewById(R.id.ddcat_section3_prev_block);
            nextBlock = (UCBlock) findViewById(R.id.ddcat_section3_next_block);
            previewBlock = (UCBlock) findViewById(R.id.ddcat_section3_preview_block);

            controlPanel = findViewById(R.id.ddcat_section3_control_panel);
            coverView = (ImageView) findViewById(R.id.ddcat_section3_cover_view);

            titleView = (TextView) findViewById(R.id.ddcat_section3_title);

            audioBar = (UCAudioBar) findViewById(R.id.ddcat_audio_bar);
        }
        int loaderType = navParams.currentLoader().type;
        navParams.currentLoader();

        // Audio mode paints the video area in the theme background and shows the preview block.
        if (loaderType == 12) {
            videoView.setBackgroundColor(ThemeManager.current().bgColor);
            videoView.getRootView().setBackgroundColor(ThemeManager.current().bgColor);

            previewBlock.setVisibility(View.VISIBLE);

            titleLabel.setText(navParams.chapters.bookName + " [by " + navParams.dataSource.author + "]");
            titleView.setText(navParams.currentNode.name);
        } else {
            videoView.getRootView().setBackgroundColor(ThemeManager.current().bgColor);

            titleLabel.setText(navParams.currentNode.name + " [by " + navParams.dataSource.author + "]");
        }


        // Created before the listeners because onVideoCompletion shows this controller.
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);


        videoView.setOnPreparedListener(new Section3PreparedListener(this));

        videoView.setOnErrorListener(Section3ErrorListener.create(this));

        videoView.setOnCompletionListener(Section3CompletionListener.create(this));

        videoView.setOnSystemUiVisibilityChangeListener(Section3UiVisibilityListener.create(this));


        prevBlock.setOnLongClickListener(Section3LongClickListener.create(this));
        prevBlock.setOnClickListener(Section3ToggleClickListener.create(this));

        nextBlock.setOnLongClickListener(Section3SecondLongClickListener.create(this));
        nextBlock.setOnClickListener(Section3NavClickListener.create(this));

        // Audio step controls are wired only when the loader has a playlist; completion moves with
        // moveNext(-1), as onAudioNextClick does.
        if (navParams.currentLoader().hasPlaylist) {
            audioBar.setOnNextClick(Section3ControlClickListener.create(this));

            audioBar.setOnCompletion(() -> {
                navParams.moveNext(-1);

                BookDao.setProgress(navParams.chapters, navParams.currentNode.url, -1);
                navParams.chapters.setCurrent(navParams.currentNode.url);

                updateTitle();
                playEpisode();
            });

            audioBar.setOnPrevClick(Section3ActionClickListener.create(this));
        }

        // Starts playback 10 ms after creation, and only if the activity was not torn down in
        // between.
        DelayedExecutor.schedule(10, () -> {
            if (navParams != null)
                playEpisode();
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared first so the load callback and delayed start return early after destruction.
        navParams = null;
        videoView = null;

        if (audioBar != null) {
            audioBar.release();
        }

        AudioServiceHelper.stop(this);

        super.onDestroy();
        Log.v("onDestroy", this.toString());
    }

    @Override
    public void onPause() {
        if (navParams != null && videoView != null) {
            // Seconds into the current media, read from the audio bar for type 12 and from the
            // player otherwise. One second or less is not saved, so an exit near the start keeps
            // the old progress. Example: 95500 ms saves 95.
            float pos;
            if (navParams.currentLoader().type == 12) {
                pos = audioBar.getCurrentPosition() / 1000f;
            } else {
                pos = videoView.getCurrentPosition() / 1000f;
            }

            if (pos > 1) {
                BookDao.setProgress(navParams.chapters, navParams.currentNode.url, (int) pos);
            }
        }

        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setLightStatusBar(true);
    }
}

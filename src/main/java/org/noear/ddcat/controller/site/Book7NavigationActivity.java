/*
 * Plays the media source for the static book. onCreate resolves the site source, either directly
 * through SourceManager or after the user agrees to an addin check, and then calls loadVideo.
 * loadVideo sets orientation, binds views and listeners, and after a scheduled delay fetches the
 * playlist. The first part then goes either to the audio panel and AudioServiceHelper when the
 * source type is 12, or to the Vitamio VideoView otherwise. The final methods below handle
 * completion, errors, favorites, sharing and navigation; onPause stores the playback position and
 * onDestroy clears the static book and stops audio.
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
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.bookload.SiteTextLoader;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.AudioServiceHelper;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SiteJsonBuilder;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.MediaSource;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.widget.skin.UCAudioBar;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCButton;

public class Book7NavigationActivity extends BaseActivity {
    /**
     * Static so a book can be set before the activity starts. When it is null, onCreate only sets
     * the layout; onDestroy sets it back to null.
     */
    public static Book book;

    /**
     * Set in onCreate, or later by the addin callback; loadVideo reads it on its first line, so it
     * must be set by then.
     */
    public org.noear.ddcat.dao.sited.Book siteBook;

    /**
     * Source entry for book.url, read at the start of loadVideo; its type and orientation choose
     * the layout and the player path.
     */
    BookSource currentItem;
    /**
     * Created once in onCreate. Its pageSize first carries the value from
     * BookDao.getLastPageIndex, and its pageIndex tracks the part now playing.
     */
    SiteTextLoader playlist;

    /**
     * Either a Book7MediaController or a plain MediaController, chosen by source type in
     * loadVideo; onCompletion calls show on it.
     */
    MediaController mediaController;

    VideoView videoView;
    LinearLayout controlLayout;
    UCBlock shareBlock;
    UCBlock headerBlock;
    UCButton favoriteButton;
    TextView infoText;

    View touchArea;

    View audioPanel;
    TextView titleText;
    ImageView coverImage;

    UCAudioBar audioBar;
    UCBlock downloadBlock;


    private void loadVideo() {
        currentItem = siteBook.getSource(book.url);

        // On phones a type-12 source asks for sensor orientation; otherwise an orientation string
        // containing "v" forces portrait. Tablets with type 12 fall through to the orientation
        // check. Example: orientation "v" on a phone with type 3 requests portrait, while an empty
        // orientation leaves the request unchanged.
        if (AppConfig.isTablet() == false && currentItem.type == 12) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } else if (!TextUtils.isEmpty(currentItem.orientation)) {
            if (currentItem.orientation.indexOf("v") >= 0 && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // The return value is not used.
        Vitamio.isInitialized(this);

        //init ddcat media player
        videoView = (VideoView) findViewById(R.id.videoview);

        // Views are looked up only while controlLayout is still null, so a later call keeps the
        // references already found.
        if (controlLayout == null) {
            infoText = (TextView) findViewById(R.id.title_tv);
            controlLayout = (LinearLayout) findViewById(R.id.video_control_layout);
            shareBlock = (UCBlock) findViewById(R.id.video_share);
            headerBlock = (UCBlock) findViewById(R.id.video_header);
            favoriteButton = (UCButton) findViewById(R.id.video_favorite);
            downloadBlock = (UCBlock) findViewById(R.id.content_share);
            touchArea = findViewById(R.id.video_touch_area);
            audioPanel = findViewById(R.id.audio_panel);
            coverImage = (ImageView) findViewById(R.id.content_img);
            titleText = (TextView) findViewById(R.id.content_text);
            audioBar = (UCAudioBar) findViewById(R.id.content_bar);
        }

        // Type 12 shows the header block and puts the author and the book name in separate text
        // views; other types combine name and author in infoText.
        if (currentItem.type == 12) {
            videoView.setBackgroundColor(ThemeManager.current().bgColor);
            videoView.getRootView().setBackgroundColor(ThemeManager.current().bgColor);
            headerBlock.setVisibility(View.VISIBLE);
            infoText.setText("[by " + siteBook.author + "]");
            titleText.setText(book.name);

            mediaController = new Book7MediaController(this,this);
        } else {
            videoView.getRootView().setBackgroundColor(ThemeManager.current().bgColor);
            infoText.setText(book.name + " [by " + siteBook.author + "]");

            mediaController = new MediaController(this);
        }

        // Only the liked case is set here; onClickView reads favoriteButton.state to choose
        // between like and unlike.
        if (BookDao.isLiked(book)) {
            favoriteButton.state = 1;
            favoriteButton.setBackgroundResource(R.drawable.event_butt_favorite);
        }

        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new Book7PreparedListener(this));
        videoView.setOnErrorListener(Book7ErrorListener.create(this));
        //播放完后切到下一段
        videoView.setOnCompletionListener(Book7CompletionListener.create(this));
        videoView.setOnSystemUiVisibilityChangeListener(Book7SystemUiVisibilityListener.create(this));

        favoriteButton.setOnClickListener(Book7ClickListener.create(this));
        favoriteButton.setOnLongClickListener(Book7LongClickListener.create(this));

        //输入对方编号后分享
        touchArea.setOnClickListener(Book7SwitchClickListener.create(this));

        shareBlock.setOnLongClickListener(Book7ResetLongClickListener.create(this));
        shareBlock.setOnClickListener(Book7ResetClickListener.create(this));

        downloadBlock.setOnLongClickListener(Book7SkipLongClickListener.create(this));
        downloadBlock.setOnClickListener(Book7SkipClickListener.create(this));

        // The lambdas below run later, so this reference is captured for the dialog and loading
        // calls.
        final BaseActivity _activity = this;

        //fetch video info
        DelayedExecutor.schedule(10, () -> {
            DialogUtils.showLoading(_activity);

            siteBook.fetchPages(playlist, false, book.url, siteBook.getSource(book.url), (r) -> {
                if (r == 1) {
                    // An empty playlist after a successful fetch offers two choices: the positive
                    // button opens book.url through Navigator and closes without animation, and
                    // the other just finishes.
                    if (playlist.getCount() == 0) {
                        DialogUtils.hideLoading(_activity);
                        DialogUtils.confirm(_activity, R.string.video_error, R.string.dialog_i_know, R.string.video_more,(yes)->{
                            if(yes){
                                Navigator.openUrl(_activity, book.url);
                                finishWithoutAnim();
                            }
                            else{
                                finish();
                            }
                        });
                    } else {
                        // Playback always starts from the first part; the saved value is applied
                        // only on the audio path below.
                        playlist.pageIndex = 0;

                        MediaSource mediaSource = playlist.getSource(playlist.pageIndex);

                        if (currentItem.type == 12) {
                            audioPanel.setVisibility(View.VISIBLE);
                            audioBar.setVisibility(View.VISIBLE);
                            CoverLoader.load(coverImage, mediaSource.cover, book.url);

                            // pageSize still holds the value read in onCreate and is multiplied by
                            // 1000 before seeking, so 42 becomes 42000. It is then cleared to 0 so
                            // the value is used only once.
                            audioBar.seekTo(playlist.pageSize * 1000);
                            playlist.pageSize = 0;

                            // Audio plays through AudioServiceHelper; no video path is set on this
                            // branch.
                            AudioServiceHelper.play(_activity, mediaSource.url, null);
                        } else {
                            audioPanel.setVisibility(View.GONE);
                            audioBar.setVisibility(View.GONE);

                            videoView.setVideoPath(mediaSource.url);
                            videoView.requestFocus();
                            videoView.start();

                            // With more than one part, two toasts give the part count and the
                            // current index. For example, 3 parts fills "{num}" with 3 and then
                            // with 1.
                            if (playlist.getCount() > 1) {
                                DialogUtils.toast(ResUtils.getString(R.string.chapter_swipe_more).replace("{num}", "" + playlist.getCount()));
                                DialogUtils.toast(ResUtils.getString(R.string.chapter_swipe_index).replace("{num}", "1"));
                            }
                        }


                        // History is saved only after a non-empty fetch, and the stats report is
                        // skipped when siteBook.reported is already true.
                        BookDao.saveHistory(book, siteBook);

                        if (siteBook.reported == false) {
                            StatsApi.reportLinkFile(book, siteBook);
                        }
                    }

                } else {
                    DialogUtils.toast(R.string.video_old);
                    DialogUtils.hideLoading(_activity);
                }
            });
        });
    }

    /**
     * Returns what showOptions returns, which is always true, so the player error counts as
     * handled.
     */
    final boolean onError() {
        return showOptions();
    }

    /**
     * Each completion advances pageIndex by one. With 3 parts and pageIndex 0, the first
     * completion sets 1, plays the second URL and toasts 2, since the toast shows pageIndex + 1.
     * After the last part only the controller is shown.
     */
    final void onCompletion() {
        playlist.pageIndex++;

        if (playlist.getCount() > playlist.pageIndex) {
            videoView.setVideoPath(playlist.getSource(playlist.pageIndex).url);
            videoView.start();
            mediaController.show();

            DialogUtils.toast(ResUtils.getString(R.string.chapter_swipe_index).replace("{num}", "" + (playlist.pageIndex + 1)));
        } else {
            mediaController.show();
        }
    }

    /**
     * Without a logged-in user (userId 0) it opens login. Otherwise it toggles the favorite by
     * favoriteButton.state: 0 likes and stores 1, and any other value unlikes and stores 0. Each
     * branch updates the drawable and reports to StatsApi.
     */
    final void onClickView() {
        if (UserSession.userId == 0L) {
            Navigator.openLogin(this);
        } else if (playlist != null && siteBook != null) {
            if (favoriteButton.state == 0) {
                BookDao.like(book, siteBook, false);
                StatsApi.reportLike(book, siteBook, false);
                favoriteButton.state = 1;
                favoriteButton.setBackgroundResource(R.drawable.event_butt_favorite);
            } else {
                BookDao.unlike(book);
                StatsApi.reportUnlike(book);
                favoriteButton.state = 0;
                favoriteButton.setBackgroundResource(R.drawable.event_butt_unfavorite);
            }
        }
    }

    /**
     * Works like the like branch of onClickView but passes true to BookDao.like and
     * StatsApi.reportLike and always ends with state 1; it returns true so the long press is
     * consumed.
     */
    final boolean onLongClickView() {
        if (UserSession.userId == 0L) {
            Navigator.openLogin(this);
        } else if (playlist != null && siteBook != null) {
            BookDao.like(book, siteBook, true);
            StatsApi.reportLike(book, siteBook, true);
            favoriteButton.state = 1;
            favoriteButton.setBackgroundResource(R.drawable.event_butt_favorite);
        }
        return true;
    }

    /**
     * Prompts for a user number and sends the book's site JSON to that user through SocialApi; it
     * does nothing until playlist and siteBook exist.
     */
    final void onSwitchClick() {
        if (playlist != null && siteBook != null) {
            DialogUtils.prompt(this, false, (ok, text) -> {
                if (ok) {
                    // Non-numeric input, or a number beyond long range, gets a toast.
                    long userId = Navigator.parseId(text);
                    // parseId results below zero count as invalid input.
                    if (userId >= 0) {
                        SocialApi.sendMessage(userId, SiteJsonBuilder.buildSiteJson(book.name, book.url, book.logo, book.getSite(siteBook).getType()), null);
                        setLightStatusBar(true);
                    } else {
                        DialogUtils.toast(R.string.input_not_number);
                    }
                }
            });
        }
    }

    /**
     * Returns true so the long press is consumed after going back.
     */
    final boolean onResetLongClick() {
        onBackPressed();
        return true;
    }

    /**
     * Opens the book's site URL; it does nothing once onDestroy has cleared book.
     */
    final void onResetClick() {
        if (book != null) {
            Navigator.openUrl(this, book.getSiteUrl(siteBook));
        }
    }

    final boolean onPreviousLongClick() {
        onBackPressed();
        return true;
    }

    final void onPreviousClick() {
        if (book != null) {
            Navigator.openUrl(this, book.getSiteUrl(siteBook));
        }
    }

    final void onSystemUiVisibilityChanged() {
        setLightStatusBar(true);
    }

    /**
     * Hides loading and shows a dialog: the positive button opens the source URL for book.url and
     * closes without animation, and the other finishes. The control layout and header become
     * visible behind the dialog.
     */
    final boolean showOptions() {
        DialogUtils.hideLoading(this);

        final Activity _ctx = this;

        DialogUtils.confirm(this, R.string.video_bad, R.string.dialog_i_know, R.string.video_more,(yes)->{
            if (yes) {
                Navigator.openUrl(_ctx, currentItem.getUrl(book.url));
                finishWithoutAnim();
            } else {
                finish();
            }
        });

        controlLayout.setVisibility(View.VISIBLE);
        headerBlock.setVisibility(View.VISIBLE);
        return true;
    }

    //add method begin--------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_book7_navigation);

        // Nothing loads without a static book. The playlist is built once, and its pageSize holds
        // the last saved index until the audio seek in loadVideo uses it.
        if (book != null) {
            if (playlist == null) {
                playlist = new SiteTextLoader(siteBook, book);
                playlist.pageSize = BookDao.getLastPageIndex(book, book.url);
            }

            // The source is looked up only when siteBook is not already set.
            if (siteBook == null) {
                siteBook = SourceManager.findSource(book.url);

                // When no source matches the URL, the user is asked whether to check for an addin.
                // If they accept and the check returns a source, loadVideo runs from that
                // callback. The status bar style is reapplied whichever button is pressed.
                if (siteBook == null) {
                    final Book7NavigationActivity _this = this;
                    DialogUtils.confirm(this, R.string.chapter_not_support, R.string.chapter_addin_only, R.string.chapter_addin_notice, (yes)->{
                        if (yes) {
                            AddinClientApi.checkWithController(_this, book.url, (source) -> {
                                siteBook = source;
                                loadVideo();
                            });
                        }

                        _this.applyStatusBarStyle();
                    });
                } else {
                    // A source whose version is above UserSession.minVersion shows the update
                    // toast and returns here, so nothing plays.
                    if (siteBook.version > UserSession.minVersion) {
                        DialogUtils.toast(R.string.chapter_addin_update);
                        return;
                    }

                    // The found source is remembered in AddinStore before playback starts.
                    AddinStore.remember(siteBook);

                    loadVideo();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Clearing the static book means a new launch must set it again. The audio bar and the
        // audio service are released before super.onDestroy.
        videoView = null;
        book = null;
        if (audioBar != null) {
            audioBar.release();
        }
        AudioServiceHelper.stop(this);
        super.onDestroy();

        Log.v("onDestroy", toString());
    }

    @Override
    public void onPause() {
        // Saves a position only when playback was set up. Type 12 reads the audio bar and other
        // types read the VideoView, both divided by 1000. Example: 1500 gives 1.5 and is stored as
        // 1, while 900 gives 0.9 and nothing is stored because of the offset > 1 test.
        if (videoView != null && siteBook != null) {
            float offset = 0;
            if (book.getSite(siteBook).type == 12) {
                offset = (audioBar.getCurrentPosition()) / 1000.0F;
            } else {
                offset = (videoView.getCurrentPosition()) / 1000.0F;
            }

            if (offset > 1) {
                BookDao.updateLastChapter(book.getId(), book.url, (int) offset);
            }
        }
        super.onPause();
    }

    //add method end--------------------------

    @Override
    protected void onStart() {
        // Reapplies the light status bar each time the activity becomes visible.
        super.onStart();

        setLightStatusBar(true);
    }
}

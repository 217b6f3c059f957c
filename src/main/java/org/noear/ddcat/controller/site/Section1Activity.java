/*
 * Runs a full-screen reader and player screen that is driven by the static PlaySession, which the
 * caller sets before launch. onCreate closes when there is no session, forces the orientation the
 * session layout asks for, binds the views once, and hands the session one of four fragments
 * chosen by the layout's rotation and variant. Taps near the centre show or hide the bars. The
 * audio bar's prev, next and completion handlers step the session, reset stored progress and
 * reload. The toolbar seek bar moves the page index. Back pops the fragment back stack, or clears
 * the session and closes.
 */
package org.noear.ddcat.controller.site;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.noear.ddcat.AppUtils;
import org.noear.ddcat.IntentUtils;
import org.noear.ddcat.R;
import org.noear.ddcat.model.PlayItem;
import org.noear.ddcat.util.Dimens;
import org.noear.ddcat.util.Scheduler;
import org.noear.ddcat.util.TimeUtils;
import org.noear.ddcat.core.session.PlaySession;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.dao.ActivityTracker;
import org.noear.ddcat.dao.ImageLoader;
import org.noear.ddcat.dao.Settings;
import org.noear.ddcat.dao.Toaster;
import org.noear.ddcat.dao.record.ProgressStore;
import org.noear.ddcat.widget.skin.UCAudioBar;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCLightBar;
import org.noear.ddcat.widget.skin.UCSection1Bar;

public class Section1Activity extends BaseActivity {
    /**
     * Shared by every instance and read in all callbacks, so it must be assigned before the
     * activity starts. It is set to null when back is pressed with an empty back stack.
     */
    public static PlaySession session;
    public UCSection1Bar toolbar;
    UCLightBar leftBar;
    public RelativeLayout titleView;
    public TextView titleText;
    public TextView timeText;
    View audioLayout;
    ImageView logoView;
    TextView hintText;
    UCBlock srcButton;
    UCAudioBar audioBar;

    /**
     * The four layout fragments are created once in onCreate and reused. onBackPressed hands one
     * back to the session using the same rotation/variant rule.
     */
    RotatedAltFragment rotatedAltFragment = null;
    RotatedFragment rotatedFragment = null;
    FlatFragment flatFragment = null;
    FlatAltFragment flatAltFragment = null;

    /**
     * Makes updateInfo(false) force the bars visible only on its first call.
     */
    boolean hintShown = false;

    /**
     * 处理点击全屏
     */
    public final void handleTap(int x,int y){
        // With no session or no pages there is nothing to navigate, so taps are ignored.
        if(session == null
                || session.pages == null
                || session.pages.size() == 0){
            return;
        }

        boolean fold = false;

        // The centre comes from the page screen size held by the toolbar, not from the view's own
        // bounds.
        int centerX = toolbar.page.screen.width / 2;
        int centerY = toolbar.page.screen.height / 2;

        int looseX;
        int looseY;
        // The tap must land inside a box around the centre: 80dp each way on small screens, 150dp
        // otherwise. Example: on 1080x1920 px at 2x density the box is 300 px, so a tap at
        // (700,1000) is 160 and 40 px from (540,960) and toggles the toolbar.
        if (AppUtils.isSmallScreen()) {
            looseX = Dimens.dp2px(80.0F);
            looseY = Dimens.dp2px(80.0F);
        }else{
            looseX = Dimens.dp2px(150.0F);
            looseY = Dimens.dp2px(150.0F);
        }

        if (Math.abs(x - centerX) < looseX
                && Math.abs(y - centerY ) < looseY) {
            if (toolbar.getVisibility() == View.GONE) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }


            fold = true;
        }

        // fold is set only when the centre box was hit, so taps elsewhere change nothing. The left
        // bar and title follow the toolbar's new state, and the title stays up when
        // keepTitleVisible is on.
        if (fold) {
            if (toolbar.getVisibility() == View.GONE) {
                leftBar.setVisibility(View.GONE);
                if (!Settings.display.keepTitleVisible())
                    titleView.setVisibility(View.GONE);
            } else {
                if(session.pages.size() > 0) {
                    leftBar.setVisibility(View.VISIBLE);
                }
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新信息
     */
    public final void updateInfo(boolean bShowView) {

        // true fills the audio panel from the session: logo loaded with the book url and the
        // source's headers, the current item name, playlist name with the source author, and the
        // clock. session.playList, book, source and current must all be non-null.
        if (bShowView) {

            audioBar.setVisibility(View.VISIBLE);
            audioLayout.setVisibility(View.VISIBLE);

            ImageLoader.display(logoView, session.playList.logo, session.book.url, session.book.headers(session.source));

            hintText.setText(session.current.name);
            titleText.setText(session.playList.name + " [by " + session.source.author + "]");
            timeText.setText(TimeUtils.now());

        } else {
            if (!hintShown) {
                hintShown = true;

                leftBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides both bars, and the title unless the display setting keeps it visible.
     */
    public final void hideControls(){
        toolbar.setVisibility(View.GONE);
        leftBar.setVisibility(View.GONE);
        if (!Settings.display.keepTitleVisible()) {
            titleView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {

        // With back-stack entries, back only pops the top fragment. It then restores full screen
        // and re-points the session at the base fragment for the current layout, choosing it as
        // onCreate does.
        FragmentManager fm = getFragmentManager();
        int count = fm.getBackStackEntryCount();

        if(count > 0){

            fm.popBackStack();
            setFullScreen(true);

            System.gc();

            if (session.layout.rotation == 0) {
                if (session.layout.variant == 0) {
                    session.setFragment(flatFragment);
                } else {
                    session.setFragment(flatAltFragment);
                }
            } else {
                if (session.layout.variant == 0) {
                    session.setFragment(rotatedFragment);
                } else {
                    session.setFragment(rotatedAltFragment);
                }
            }

            if (Settings.display.keepTitleVisible()) {

                titleView.setVisibility(View.VISIBLE);
            }

        }else {
            // Clearing the shared session makes any later onCreate without a fresh session end in
            // closeInvalid.
            session = null;
            System.gc();
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section1);
        setFullScreen(true);

        if(session == null) {
            closeInvalid();
            return;
        }

        session.activity = this;

        if (session != null && session.current != null && session.current.url != null) {
            Log.v("Section1Navigation.Url", session.current.url);
        } else {
            Log.v("Section1Navigation.Url", "null");
        }

        // When the current orientation differs from the one the layout needs, the orientation is
        // requested and onCreate returns before binding anything. Setup only completes on a pass
        // where the orientation already matches.
        int ori = getRequestedOrientation();
        if (Settings.display.isLandscape(session.layout)) {
            if (ori != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
            }
        }else {
            if (ori != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
        }


        // Views are looked up only once per instance.
        if(toolbar == null){

            toolbar = (UCSection1Bar) findViewById(R.id.toolbar);
            leftBar = (UCLightBar) findViewById(R.id.leftbar);

            titleView = (RelativeLayout) findViewById(R.id.titleView);
            titleText = (TextView) findViewById(R.id.titleText);
            timeText = (TextView) findViewById(R.id.timeText);

            audioLayout = (View) findViewById(R.id.audioLayout);

            logoView = (ImageView) findViewById(R.id.logoView);
            hintText = (TextView) findViewById(R.id.hintText);
            audioBar = (UCAudioBar) findViewById(R.id.audioBar);

            srcButton = (UCBlock) findViewById(R.id.srcBtn2);
        }

        if(rotatedAltFragment == null) {
            rotatedAltFragment = new RotatedAltFragment();
            rotatedFragment = new RotatedFragment();
            flatFragment = new FlatFragment();
            flatAltFragment = new FlatAltFragment();
        }

        // rotation 0 picks a flat fragment, any other value a rotated one. variant 0 picks the
        // plain form, anything else the Alt form. Example: rotation 90 with variant 1 gives
        // rotatedAltFragment.
        if (session.layout.rotation == 0) {
            if (session.layout.variant == 0) {
                session.setFragment(flatFragment);
            } else {
                session.setFragment(flatAltFragment);
            }
        } else {
            if (session.layout.variant == 0) {
                session.setFragment(rotatedFragment);
            } else {
                session.setFragment(rotatedAltFragment);
            }
        }

        // Prev and next are wired only when the playlist has more than one entry. Next steps by -1
        // and prev by +1. After a successful step, the new item's stored position is reset to -1,
        // the item is selected in the playlist and reloaded with an empty callback.
        if (session.playList.size() > 1) {
            audioBar.setOnNextClick(() -> {
                if (session.playList.total() < 2) {
                    Toaster.show(R.string.hint_content_nomore);
                } else if (session.step(-1)) {
                    ProgressStore.setPosition(session.playList, session.current.url, -1);
                    session.playList.select(session.current.url);
                    session.load(false, () -> {
                    });
                }
            });
            audioBar.setOnPrevClick(() -> {
                if (session.playList.total() < 2) {
                    Toaster.show(R.string.hint_content_nomore);
                } else if (session.step(1)) {
                    ProgressStore.setPosition(session.playList, session.current.url, -1);
                    session.playList.select(session.current.url);
                    session.load(false, () -> {
                    });
                }
            });
        }
        // When an item finishes, playback advances like the next button. If step(-1) returns
        // false, nothing more is loaded.
        audioBar.setOnCompletion(() -> {
            if (session.step(-1)) {
                ProgressStore.setPosition(session.playList, session.current.url, -1);
                session.playList.select(session.current.url);
                session.load(false, () -> {
                });
            }
        });

        // A long press on the source block acts as the back key. It goes through session.activity,
        // so it pops a fragment first when one is stacked.
        srcButton.setOnLongClickListener(v -> {
            if (session != null && session.activity != null) {
                session.activity.onBackPressed();
            }
            return true;
        });
        // A tap opens the source's page for the current item, built from its url, once the source
        // config reports it is available.
        srcButton.setOnClickListener(v -> {
            if (!session.getSourceConfig().available) {
                Toaster.show(R.string.hint_addin_no_s);
            } else {
                String url = session.getSourceConfig().buildUrl(session.current.url);
                IntentUtils.openUrl((Activity) session.activity, url);
            }
        });

        toolbar.setOnProgressChange(new  SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                // The reader is refreshed only when a drag ends, not on every progress tick.
                if (session.pages == null || session.pages.size() == 0) {
                    return;
                }

                if (session.reader != null) {
                    session.reader.refresh();
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the page. A call to setProgress from code is ignored.
                // Example: dragging to 4 sets pages.index to 4, and when that item's index is 4 of
                // a 20-page section the title reads "5/20 name [by author]".
                if (fromUser == false
                        || session.pages == null
                        || session.pages.size() == 0) {
                    return;
                }

                session.pages.index = progress;
                PlayItem pi = session.pages.get(session.pages.index);

                if (session != null && session.source != null) {
                    titleText.setText((pi.index + 1) + "/" + pi.section.pageCount + " " + pi.section.name + " [by " + session.source.author + "]");
                }
            }
        });

        // The hint toast is delayed by 300 ms after setup.
        Scheduler.delay(300, () -> Toaster.show(R.string.hint_addin_s_back));
    }


    @Override
    protected void onDestroy() {
        // audioBar stays null when onCreate returned early, hence the check.
        if (audioBar != null) {
            audioBar.release();
        }

        ActivityTracker.remove(this);
        super.onDestroy();
        Log.v("onDestroy", toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the session's reader first. The default handling runs only when the
        // reader does not consume them.
        boolean bIs = false;
        if (session != null && session.reader != null) {
            bIs = session.reader.onKeyDown(keyCode, event);
        }

        if (!bIs) {
            return super.onKeyDown(keyCode, event);
        }else{
            return bIs;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean bIs = false;
        if (session != null && session.reader != null) {
            bIs = session.reader.onKeyUp(keyCode, event);
        }

        if (!bIs) {
            return super.onKeyUp(keyCode, event);
        }else{
            return bIs;
        }
    }
    
    /**
     * Full screen is re-applied every time the activity becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setFullScreen(true);
    }
}

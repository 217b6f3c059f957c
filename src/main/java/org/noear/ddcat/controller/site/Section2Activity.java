/*
 * Shows one section as a vertical RecyclerView list, driven by the static PlayContext the caller
 * sets before launch. onCreate checks the session and the source engine version, binds the views,
 * and installs a caching layout manager and an item adapter. loadPlaylist then asks the source to
 * parse the section into a PlayList asynchronously; the callback binds the rows and returns to the
 * saved position. Scrolling records the first visible row as the position and stores it. The
 * toolbar seek bar jumps to a row. A centre tap toggles the bars, and a long press copies text or
 * saves an image.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.noear.ddcat.App;
import org.noear.ddcat.AppUtils;
import org.noear.ddcat.R;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.util.ClipboardUtils;
import org.noear.ddcat.util.Dimens;
import org.noear.ddcat.util.GestureHelper;
import org.noear.ddcat.util.PhotoUtils;
import org.noear.ddcat.util.Scheduler;
import org.noear.ddcat.util.TimeUtils;
import org.noear.ddcat.core.session.PlayContext;
import org.noear.ddcat.core.session.PlayList;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.controller.adapter.CachingLinearLayoutManager;
import org.noear.ddcat.controller.adapter.ItemAdapter;
import org.noear.ddcat.controller.adapter.ItemViewHolder;
import org.noear.ddcat.dao.ImageLoader;
import org.noear.ddcat.dao.Settings;
import org.noear.ddcat.dao.ThemeColors;
import org.noear.ddcat.dao.Toaster;
import org.noear.ddcat.dao.record.ProgressStore;
import org.noear.ddcat.widget.item.PlayItemView;
import org.noear.ddcat.widget.skin.UCLightBar;
import org.noear.ddcat.widget.skin.UCSection2Bar;

public class Section2Activity extends BaseActivity {
    /**
     * Shared and read inside the async parse callback and the scroll listeners. Back clears it,
     * and those paths check for null before use.
     */
    public static PlayContext session;

    RecyclerView listView;
    UCSection2Bar toolbar;
    public UCLightBar leftBar;
    public RelativeLayout titleView;
    TextView titleText;
    TextView timeText;
    CachingLinearLayoutManager layoutManager;
    public ItemAdapter<ListItem> adapter;
    /**
     * Created on the first load and then reused. Each loadPlaylist clears it and refills it.
     */
    public PlayList playlist;

    /**
     * Modes 1 to 3 pick a fixed light, soft or dark colour. Any other mode uses the current
     * theme's background.
     */
    private void applyBackground(){
        switch (Settings.themeColors.backgroundMode()) {
            case 1:{
                listView.setBackgroundColor(ThemeColors.lightBackground);
                break;
            }
            case 2:{
                listView.setBackgroundColor(ThemeColors.softBackground);
                break;
            }
            case 3:{
                listView.setBackgroundColor(ThemeColors.darkBackground);
                break;
            }
            default:{
                listView.setBackgroundColor(Settings.theme().backgroundColor);
                break;
            }
        }
    }

    /**
     * Positions of 0 or below are ignored. Otherwise the toolbar gets size-1 as its max. Example:
     * 50 rows and position 10 gives progress 10 of 49, the list scrolls there, and 10 is saved for
     * the section url.
     */
    final void scrollToItem(int position) {
        if (position > 0) {
            playlist.position = position;

            toolbar.updateProgress(playlist.size() - 1, playlist.position);

            listView.scrollToPosition(position);

            session.savePosition(session.section.url, playlist.position);
        }
    }

    /**
     * Clearing and notifying before the refill stops the adapter from showing the previous rows.
     * Three header rows then come first: author, chapter-list name, section name.
     */
    public final void loadPlaylist() {
        if(session == null){
            return;
        }

        if(playlist == null) {
            playlist = new PlayList(session.section);
        }

        final Section2Activity _activity = this;

        Toaster.showLoading(this);
        playlist.clear();
        playlist.section = session.section;
        adapter.notifyDataSetChanged();

        playlist.addHeader("[by " + session.source.author + "]");
        playlist.addHeader(session.chapters.name);
        playlist.addHeader(session.section.name);

        //
        // 2.解析播放列表
        //
        session.source.parse(playlist, false,
                session.section.url,
                session.getConfig(),
                (result) -> {
                    // The user may have left before parsing finished, in which case the session is
                    // null and the result is dropped.
                    if(session == null) return;

                    //添加最后一条
                    playlist.items.add(new ListItem(playlist.owner, "", 99, false));

                    // The adapter is bound and the title set only when result is 1. Loading is
                    // hidden and the saved position is restored in either case.
                    if (result == 1) {
                        listView.setAdapter(adapter.bind(playlist.items));

                        titleText.setText(session.section.name);
                    }

                    Toaster.hideLoading(_activity);

                    // The saved position is keyed by book and section url. The scroll runs after
                    // 200 ms and rechecks the session first.
                    int position = ProgressStore.getPosition(session.book, session.section.url);

                    Scheduler.delay(200, () -> {
                        if (position > 0 && session != null) {
                            scrollToItem(position);
                        }
                    });
                }
        );
    }

    public final void refresh(){
        applyBackground();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared session so that a later onCreate without a new one closes.
        session = null;

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section2);

        if (session == null) {
            closeInvalid();

            return;
        }

        // Sources with an engine version below 18 only get a toast. The method returns before any
        // view or listener is set up.
        if(session.source.engineVersion < 18) {
            Toaster.show(R.string.hint_addin_no_low);
            return;
        }


        session.activity = this;

        // Views are looked up, and title and clock set, only once per instance.
        if(listView == null) {
            listView = (RecyclerView) findViewById(R.id.listView);
            toolbar = (UCSection2Bar) findViewById(R.id.toolbar);
            leftBar = (UCLightBar) findViewById(R.id.leftbar);
            titleView = (RelativeLayout) findViewById(R.id.titleView);
            titleText = (TextView) findViewById(R.id.titleText);
            timeText = (TextView) findViewById(R.id.timeText);

            titleText.setText(session.section.name);
            timeText.setText(TimeUtils.now());
        }

        layoutManager = new CachingLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.extraSpace = 400;
        listView.setLayoutManager(layoutManager);

        // Prev and next chapter buttons are hidden when there is at most one chapter.
        if (session.chapters.size() <= 1) {
            toolbar.prevButton.setVisibility(View.GONE);
            toolbar.nextButton.setVisibility(View.GONE);
        }


        final Section2Activity activity = this;
        // Each row view is a PlayItemView built by the factory.
        adapter = new ItemAdapter<>(() -> new PlayItemView(activity));

        applyBackground();

        //
        //1.加载播放列表信息
        //
        loadPlaylist();

        //
        //触摸手势
        //
        GestureHelper.attach(listView, (gt, ev) -> {
            if(gt == GestureHelper.GestureType.onSingleTapUp){

                //如果是单击
                int x = (int) ev.getX();
                int y = (int) ev.getY();

                // The screen size is worked out on the first tap and cached on the toolbar. In
                // full screen the status bar height is added to heightPixels.
                if (toolbar.screenWidth == 0) {
                    DisplayMetrics displayMetrics = App.getContext().getResources().getDisplayMetrics();
                    if (Settings.isFullScreen()) {
                        toolbar.screenWidth = displayMetrics.widthPixels;
                        toolbar.screenHeight = displayMetrics.heightPixels + Dimens.statusBarHeight();
                    } else {
                        toolbar.screenWidth = displayMetrics.widthPixels;
                        toolbar.screenHeight = displayMetrics.heightPixels;
                    }
                }

                boolean fold = false;
                int centerX = toolbar.screenWidth / 2;
                int centerY = toolbar.screenHeight / 2;

                int looseX;
                int looseY;
                if (AppUtils.isSmallScreen()) {
                    looseX = Dimens.dp2px(80.0F);
                    looseY = Dimens.dp2px(80.0F);
                }else{
                    looseX = Dimens.dp2px(150.0F);
                    looseY = Dimens.dp2px(150.0F);
                }

                // Uses the same centre box as Section1Activity: 80dp on small screens, 150dp
                // otherwise. Here only the toolbar and left bar toggle; the title is left alone.
                if (Math.abs(x - centerX) < looseX
                        && Math.abs(y - centerY) < looseY) {
                    if (toolbar.getVisibility() == View.GONE) {
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        toolbar.setVisibility(View.GONE);
                    }

                    fold = true;
                }

                if (fold) {
                    if (toolbar.getVisibility() == View.GONE) {
                        leftBar.setVisibility(View.GONE);
                    } else {
                        leftBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (gt == GestureHelper.GestureType.onLongPress) {
                // The pressed row comes from the static longPressPosition in ItemViewHolder. Types
                // 9 and 10 are treated as images and everything else as text. Each action runs
                // only when its setting is on.
                int index = ItemViewHolder.longPressPosition;

                ListItem item = playlist.get(index);
                if (item == null) {
                    return false;
                }

                if (item.type != 9 && item.type != 10) {
                    if (Settings.copyOnLongPress()) {
                        ClipboardUtils.copy(item.content);
                        Toaster.show(R.string.state_copy);
                    }
                }else {
                    if (Settings.saveImageOnLongPress()) {
                        ImageLoader.load(item.content, null,null, bitmap -> {
                            if (bitmap != null) {
                                PhotoUtils.saveToGallery(App.getContext(), bitmap);
                                Toaster.show(R.string.state_save_photo);
                            }
                        });
                        return false;
                    }
                }
            }

            return false;
        });


        //
        //滚动时关闭界面
        //
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    // When scrolling stops, the bars and title are hidden and the clock is
                    // refreshed.
                    case RecyclerView.SCROLL_STATE_IDLE: {

                        toolbar.setVisibility(View.GONE);
                        leftBar.setVisibility(View.GONE);
                        titleView.setVisibility(View.GONE);

                        timeText.setText(TimeUtils.now());
                        break;
                    }
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (session == null) {
                    return;
                }

                if (playlist == null) {
                    return;
                }

                // The position is saved only when the first visible row changes, so small scrolls
                // inside one row write nothing.
                int index = layoutManager.findFirstVisibleItemPosition();

                if (playlist.position != index) {
                    playlist.position = index;

                    session.savePosition(session.section.url, playlist.position);

                    toolbar.updateProgress(playlist.size() - 1, index);
                }
            }
        });

        this.toolbar.setOnProgressChange(new SeekBar.OnSeekBarChangeListener() {
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags on a non-empty list jump the list, through scrollToItem, which
                // also skips row 0.
                if (fromUser == false || playlist == null || playlist.size() == 0) {
                    return;
                }

                scrollToItem(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The hint toast is posted after 300 ms through an anonymous Handler.
        new Handler(){
            public final void handleMessage(Message msg) {
                Toaster.show(R.string.hint_addin_s_back);

            }
        }.sendEmptyMessageDelayed(0, 300);
    }


    /**
     * Full screen is re-applied every time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setFullScreen(true);
    }
}

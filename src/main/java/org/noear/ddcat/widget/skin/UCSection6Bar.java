/*
 * Builds the bottom toolbar for a book screen. Its main panel has an info block, a panel toggle
 * and a like button; its settings panel has text size, line spacing, margin and theme controls.
 * The host context is cast to Book6NavigationActivity. The book comes from that activity's static
 * sharedBook, which must be set before inflation because initView reads the like state from it. A
 * like is recorded through BookDao and reported through StatsApi, and likeButton.state is 1 while
 * the liked icon is shown and 0 after an unlike. Style edits go through Section6Style and redraw
 * through the activity's adapter or refresh.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.site.Book6NavigationActivity;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.Section6Style;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.database.BookDao;

public class UCSection6Bar extends LinearLayout {
    /**
     * Cast from the constructor's context, so inflating this bar in any other activity fails with
     * a ClassCastException.
     */
    Book6NavigationActivity activity;
    UCBlock block;

    UCButton button;
    public UCButton likeButton;

    View mainPanel;
    View settingsPanel;

    UCBlockButton textSizeUpButton;
    TextView textSizeView;
    UCBlockButton textSizeDownButton;

    UCBlockButton lineSizeUpButton;
    TextView lineSizeView;
    UCBlockButton lineSizeDownButton;

    UCBlockButton marginUpButton;
    TextView marginView;
    UCBlockButton marginDownButton;

    UCBlockButton themeButton;
    UCBlockButton bgLightButton;
    UCBlockButton textMidButton;
    UCBlockButton greenBgButton;


    public int maxValue;
    public int currentValue;
    /** Screen size in pixels, filled in by the activity on first use. */
    public int screenWidth;
    public int screenHeight;

    public UCSection6Bar(Context context) {
        super(context);
        initView(context);
    }

    public UCSection6Bar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UCSection6Bar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ucview_navigation6_bar, this);

        activity = (Book6NavigationActivity) context;
        block = findViewById(R.id.contentOther);
        button = findViewById(R.id.contentPanelAction);
        likeButton = findViewById(R.id.contentPanelAction2);

        mainPanel = findViewById(R.id.content_panel_main);
        settingsPanel = findViewById(R.id.content_panel_settings);

        textSizeUpButton = findViewById(R.id.content_text_size_up);
        textSizeView = findViewById(R.id.content_text_size);
        textSizeDownButton = findViewById(R.id.content_text_size_down);

        lineSizeUpButton = findViewById(R.id.content_text_line_size_up);
        lineSizeView = findViewById(R.id.content_text_line_size);
        lineSizeDownButton = findViewById(R.id.content_text_line_size_down);

        marginUpButton = findViewById(R.id.content_text_margin_size_up);
        marginView = findViewById(R.id.content_text_margin_size);
        marginDownButton = findViewById(R.id.content_text_margin_size_down);

        themeButton = findViewById(R.id.content_bg_theme);
        bgLightButton = findViewById(R.id.content_bg_light);
        textMidButton = findViewById(R.id.content_bg_text);
        greenBgButton = findViewById(R.id.content_bg_green);

        /*设置喜欢状态*/
        if (BookDao.isLiked(Book6NavigationActivity.sharedBook)) {
            likeButton.state = 1;
            likeButton.setBackgroundResource(R.drawable.ic_title_favorited);
        }

        block.setOnClickListener(v -> {
            if (activity != null) {
                if (!activity.currentLoader().hasWebUrl) {
                    DialogUtils.showToast(R.string.hint_addin_no_s);
                } else {
                    // Unlike the reader bars, this bar builds the web url from sharedBook.url
                    // rather than from a current node.
                    String url = activity.currentLoader().getWebUrl(Book6NavigationActivity.sharedBook.url);
                    Navigator.openUrl(activity, url);
                }
            }
        });
        // toggle between the main panel and the settings panel
        button.setOnClickListener(v -> {
            if (activity != null) {
                // A GONE settingsPanel means the main panel is showing, and each tap swaps the
                // two. This bar has no overlay to keep in step.
                if (settingsPanel.getVisibility() == View.GONE) {
                    settingsPanel.setVisibility(VISIBLE);
                    mainPanel.setVisibility(GONE);
                } else {
                    settingsPanel.setVisibility(GONE);
                    mainPanel.setVisibility(VISIBLE);
                }
            }
        });
        // without a signed-in user, show the login page instead
        likeButton.setOnClickListener(v -> {
            if (UserSession.userId == 0L) {
                Navigator.openLogin(activity);
            } else if (likeButton.state == 0) {
                if (activity.chapterLoader != null) {
                    // The like is written locally and then reported, both times with false as the
                    // last argument. The button is marked liked only after both calls.
                    BookDao.addLike(Book6NavigationActivity.sharedBook, activity.bookState, false);
                    StatsApi.reportLike(Book6NavigationActivity.sharedBook, activity.bookState, false);
                    likeButton.state = 1;
                    likeButton.setBackgroundResource(R.drawable.ic_title_favorited);
                }
            } else {
                // Any nonzero state lands here and removes the like, without a chapterLoader
                // check.
                BookDao.removeLike(Book6NavigationActivity.sharedBook);
                StatsApi.reportUnlike(Book6NavigationActivity.sharedBook);
                likeButton.state = 0;
                likeButton.setBackgroundResource(R.drawable.like);
            }
        });
        // A long press also likes, but passes true instead of false and needs bookState as well as
        // chapterLoader. It runs even if the book is already liked. Returning true consumes the
        // press, so the click handler does not toggle the like back off.
        likeButton.setOnLongClickListener(v -> {
            if (UserSession.userId == 0L) {
                Navigator.openLogin(activity);
            } else if (activity.chapterLoader != null && activity.bookState != null) {
                BookDao.addLike(Book6NavigationActivity.sharedBook, activity.bookState, true);
                StatsApi.reportLike(Book6NavigationActivity.sharedBook, activity.bookState, true);
                likeButton.state = 1;
                likeButton.setBackgroundResource(R.drawable.ic_title_favorited);
            }
            return true;
        });

        // The labels start from Section6Style's stored values, not Section2Style's.
        textSizeView.setText(Section6Style.getTextSize() + "");
        lineSizeView.setText(Section6Style.getLineSize() + "");
        marginView.setText(Section6Style.getMargin() + "");

        textSizeUpButton.setOnClickListener(v -> {
            // The label reads the getter again after the set, so it shows what was stored. This
            // class applies no bound, so each tap moves the value by 1.
            Section6Style.setTextSize(Section6Style.getTextSize() + 1);
            textSizeView.setText(Section6Style.getTextSize() + "");
            // Rebinding the adapter's rows applies the new size.
            activity.adapter.notifyDataSetChanged();
        });
        textSizeDownButton.setOnClickListener(v -> {
            Section6Style.setTextSize(Section6Style.getTextSize() - 1);
            textSizeView.setText(Section6Style.getTextSize() + "");
            activity.adapter.notifyDataSetChanged();
        });
        lineSizeUpButton.setOnClickListener(v -> {
            // Float steps of 0.1F can build up rounding error, which shows in the label because it
            // prints the float as is.
            Section6Style.setLineSize(Section6Style.getLineSize() + 0.1F);
            lineSizeView.setText(Section6Style.getLineSize() + "");
            activity.adapter.notifyDataSetChanged();
        });
        lineSizeDownButton.setOnClickListener(v -> {
            Section6Style.setLineSize(Section6Style.getLineSize() - 0.1F);
            lineSizeView.setText(Section6Style.getLineSize() + "");
            activity.adapter.notifyDataSetChanged();
        });
        marginUpButton.setOnClickListener(v -> {
            // Margin uses the same step-and-rebind pattern as text size.
            Section6Style.setMargin(Section6Style.getMargin() + 1);
            marginView.setText(Section6Style.getMargin() + "");
            activity.adapter.notifyDataSetChanged();
        });
        marginDownButton.setOnClickListener(v -> {
            Section6Style.setMargin(Section6Style.getMargin() - 1);
            marginView.setText(Section6Style.getMargin() + "");
            activity.adapter.notifyDataSetChanged();
        });

        themeButton.setOnClickListener(v -> {
            // Each button passes a fixed theme index from 0 to 3. A theme change calls refresh
            // instead of only rebinding the adapter.
            Section6Style.setTheme(0);
            activity.refresh();
        });
        bgLightButton.setOnClickListener(v -> {
            Section6Style.setTheme(1);
            activity.refresh();
        });
        textMidButton.setOnClickListener(v -> {
            Section6Style.setTheme(2);
            activity.refresh();
        });
        greenBgButton.setOnClickListener(v -> {
            Section6Style.setTheme(3);
            activity.refresh();
        });

        // Button 0 follows the app color scheme; the other three take fixed Section6Style colors.
        themeButton.normalColor = ThemeManager.colorScheme().bgAltColor;
        themeButton.setTextColor(ThemeManager.colorScheme().textColor);

        bgLightButton.normalColor = Section6Style.colorBgLight;
        bgLightButton.setTextColor(Section6Style.colorTextDark);

        textMidButton.normalColor = Section6Style.colorTextMid;
        textMidButton.setTextColor(Section6Style.colorTextGray);

        greenBgButton.normalColor = Section6Style.colorGreenBg;
        greenBgButton.setTextColor(Section6Style.colorTextDeep);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Hiding the bar resets it to the main panel so it reopens there. Other values leave the
        // panels as they were.
        if (visibility == View.GONE) {
            settingsPanel.setVisibility(GONE);
            mainPanel.setVisibility(VISIBLE);
        }
    }
}

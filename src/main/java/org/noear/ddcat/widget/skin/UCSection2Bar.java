/*
 * Builds the bottom toolbar for the continuous reader. It holds a main panel (info block,
 * prev/next chapter buttons and a seek bar) and a settings panel (text size, line spacing, margin
 * and color theme). The ContinuousReader comes from Section2NavigationActivity.navParams during
 * construction and is used at once, so it must be set before inflation. Style edits go through
 * Section2Style's static getters and setters. Size edits rebind the activity's adapter, while
 * theme edits call the activity's refresh. The panel button hides the activity's overlayLayout
 * while settings are open, and setVisibility hides the overlay along with the bar.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.site.Section2NavigationActivity;
import org.noear.ddcat.bookload.ContinuousReader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.Section2Style;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.BookDao;

public class UCSection2Bar extends LinearLayout {
    /**
     * Taken once from the static field. The same reader object serves every handler below for
     * navigation, chapter saving and reaching the activity.
     */
    ContinuousReader reader;

    public int maxValue;
    public int currentValue;
    SeekBar seekBar;
    /** Screen size in pixels, filled in by the activity on first use. */
    public int screenWidth;
    public int screenHeight;

    UCBlock block;
    UCButton button;
    Button prevButton;
    Button nextButton;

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


    public UCSection2Bar(Context context) {
        super(context);
        initView(context);
    }

    public UCSection2Bar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UCSection2Bar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ucview_navigation2_bar, this);

        reader = Section2NavigationActivity.navParams;
        block = findViewById(R.id.contentOther);
        button = findViewById(R.id.contentPanelAction);
        prevButton = findViewById(R.id.contentActionPrev);
        nextButton = findViewById(R.id.contentActionNext);
        seekBar = findViewById(R.id.seekbar);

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

        // A long press acts as Back. Returning true keeps the click handler from also firing.
        block.setOnLongClickListener(v -> {
            if (reader != null && reader.activity != null) {
                reader.activity.onBackPressed();
            }
            return true;
        });
        block.setOnClickListener(v -> {
            // The loader decides whether the current node has a web page. Without one, only a
            // toast is shown.
            if (!reader.currentLoader().hasWebUrl) {
                DialogUtils.showToast(R.string.hint_addin_no_s);
            } else {
                String url = reader.currentLoader().getWebUrl(reader.currentNode.url);
                Navigator.openUrl(reader.activity, url);
            }
        });

        // toggle between the main panel and the settings panel
        button.setOnClickListener(v -> {
            if (reader != null && reader.activity != null) {
                // A GONE settingsPanel means the main panel is showing. Each tap swaps the two
                // panels and hides the overlay while settings are open.
                if (settingsPanel.getVisibility() == View.GONE) {
                    settingsPanel.setVisibility(VISIBLE);
                    mainPanel.setVisibility(GONE);
                    reader.activity.overlayLayout.setVisibility(GONE);
                } else {
                    settingsPanel.setVisibility(GONE);
                    mainPanel.setVisibility(VISIBLE);
                    reader.activity.overlayLayout.setVisibility(VISIBLE);
                }
            }
        });
        prevButton.setOnClickListener(v -> {
            // moveNext returns false when it cannot step, and that case gets a toast instead of a
            // reload.
            if (reader.moveNext(-1)) {
                // The new current node's url is stored as the last chapter before the reload, with
                // 0 as the third argument.
                BookDao.updateLastChapter(reader.chapters, reader.currentNode.url, 0);
                reader.activity.reload();
            } else {
                DialogUtils.showToast(R.string.hint_content_nomore);
            }
        });
        nextButton.setOnClickListener(v -> {
            // Works like the previous button but steps by +1.
            if (reader.moveNext(1)) {
                BookDao.updateLastChapter(reader.chapters, reader.currentNode.url, 0);
                reader.activity.reload();
            } else {
                DialogUtils.showToast(R.string.hint_content_nomore);
            }
        });

        // For loaders without prev/next, both buttons are hidden. Their listeners stay attached
        // but cannot be reached.
        if (reader.currentLoader().hasPrevNext == false) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }

        // The labels start from the stored style values. Appending "" prints each number in its
        // default string form.
        textSizeView.setText(Section2Style.getTextSize() + "");
        lineSizeView.setText(Section2Style.getLineSize() + "");
        marginView.setText(Section2Style.getMargin() + "");

        textSizeUpButton.setOnClickListener(v -> {
            // After the set, the label reads the getter again, so it shows what Section2Style
            // actually stored. This class applies no bound, so each tap moves the value by 1.
            Section2Style.setTextSize(Section2Style.getTextSize() + 1);
            textSizeView.setText(Section2Style.getTextSize() + "");
            // notifyDataSetChanged makes the list rebind its rows, so they pick up the new size.
            reader.activity.adapter.notifyDataSetChanged();
        });
        textSizeDownButton.setOnClickListener(v -> {
            Section2Style.setTextSize(Section2Style.getTextSize() - 1);
            textSizeView.setText(Section2Style.getTextSize() + "");
            reader.activity.adapter.notifyDataSetChanged();
        });
        lineSizeUpButton.setOnClickListener(v -> {
            // Line spacing moves in float steps of 0.1F. The label prints the float as is, so
            // rounding from repeated steps can show up as extra digits.
            Section2Style.setLineSize(Section2Style.getLineSize() + 0.1F);
            lineSizeView.setText(Section2Style.getLineSize() + "");
            reader.activity.adapter.notifyDataSetChanged();
        });
        lineSizeDownButton.setOnClickListener(v -> {
            Section2Style.setLineSize(Section2Style.getLineSize() - 0.1F);
            lineSizeView.setText(Section2Style.getLineSize() + "");
            reader.activity.adapter.notifyDataSetChanged();
        });
        marginUpButton.setOnClickListener(v -> {
            // Margin uses the same step-and-rebind pattern as text size.
            Section2Style.setMargin(Section2Style.getMargin() + 1);
            marginView.setText(Section2Style.getMargin() + "");
            reader.activity.adapter.notifyDataSetChanged();
        });
        marginDownButton.setOnClickListener(v -> {
            Section2Style.setMargin(Section2Style.getMargin() - 1);
            marginView.setText(Section2Style.getMargin() + "");
            reader.activity.adapter.notifyDataSetChanged();
        });

        themeButton.setOnClickListener(v -> {
            // Each theme button passes a fixed index from 0 to 3. Theme changes call the
            // activity's refresh rather than only rebinding the adapter.
            Section2Style.setTheme(0);
            reader.activity.refresh();
        });
        bgLightButton.setOnClickListener(v -> {
            Section2Style.setTheme(1);
            reader.activity.refresh();
        });
        textMidButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Section2Style.setTheme(2);
                reader.activity.refresh();
            }
        });
        greenBgButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Section2Style.setTheme(3);
                reader.activity.refresh();
            }
        });

        // The colors are set after the listeners. Button 0 takes the app-wide color scheme; the
        // other three use fixed Section2Style colors.
        themeButton.normalColor = ThemeManager.colorScheme().bgAltColor;
        themeButton.setTextColor(ThemeManager.colorScheme().textColor);

        bgLightButton.normalColor = Section2Style.colorBgLight;
        bgLightButton.setTextColor(Section2Style.colorTextDark);

        textMidButton.normalColor = Section2Style.colorTextMid;
        textMidButton.setTextColor(Section2Style.colorTextGray);

        greenBgButton.normalColor = Section2Style.colorGreenBg;
        greenBgButton.setTextColor(Section2Style.colorTextDeep);
    }

    /**
     * 设置进度条状态
     */
    public final void setProgress(int max, int progress) {
        // The max is set before the progress because SeekBar clamps progress to its current max.
        // With an old max of 100, setting progress 250 first would leave it at 100 before the max
        // became 300.
        seekBar.setMax(max);
        seekBar.setProgress(progress);
    }

    public void setOnProgressChange(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * Moves the seek bar as the list scrolls; same as setProgress.
     */
    public final void update(int max, int progress) {
        setProgress(max, progress);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Hiding the bar resets it to the main panel, so it reopens there, and hides the overlay
        // with it. Any other value, including INVISIBLE, shows the overlay.
        if (visibility == View.GONE) {
            settingsPanel.setVisibility(GONE);
            mainPanel.setVisibility(VISIBLE);
            reader.activity.overlayLayout.setVisibility(GONE);
        } else {
            reader.activity.overlayLayout.setVisibility(VISIBLE);
        }
    }
}

/*
 * Builds the bottom toolbar for the paged reader. It inflates the layout, then wires an
 * orientation toggle, an info block, a menu button and a seek bar to the ReaderPager read from
 * Section1NavigationActivity.navState when the view is built. That static field must be set before
 * this view is inflated. If it or its viewSettings is null, the bar still appears but no listeners
 * are attached. An orientation change goes into the settings object, the preference store and the
 * activity, and is then saved through BookDao. The seek bar's listener is supplied by the caller
 * through setOnProgressChange.
 */
package org.noear.ddcat.widget.skin;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import me.utils.prefs.PrefStore;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.site.ViewSettingsFragment;
import org.noear.ddcat.controller.site.Section1NavigationActivity;
import org.noear.ddcat.bookload.ReaderPager;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ViewSettings;
import org.noear.ddcat.dao.database.BookDao;

public class UCSection1Bar extends LinearLayout {
    /**
     * Read once in initView from a static field, so a later change to that field is not seen by
     * this bar.
     */
    public ReaderPager pager;
    public SeekBar seekBar;
    UCButton orientationButton;
    UCBlock block;
    UCButton actionButton;

    public UCSection1Bar(Context context) {
        super(context);
        initView(context);
    }

    public UCSection1Bar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UCSection1Bar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ucview_navigation1_bar, this);

        pager = Section1NavigationActivity.navState;
        orientationButton = findViewById(R.id.bt_orientation);
        block = findViewById(R.id.contentOther);
        actionButton = findViewById(R.id.contentPanelAction);
        seekBar = findViewById(R.id.seekbar);

        // Every listener below is attached inside this check, so the handlers can use pager and
        // pager.viewSettings without checking them again.
        if (pager != null && pager.viewSettings != null) {
            // The icon is picked here from the current setting and swapped in the click handler,
            // so it matches the state set by the last tap.
            if (ViewSettings.isPortraitView(pager.viewSettings)) {
                orientationButton.setBackgroundResource(R.drawable.ic_system_brightness_2);
            } else {
                orientationButton.setBackgroundResource(R.drawable.ic_system_brightness_1);
            }

            // switch screen orientation and remember it
            orientationButton.setOnClickListener(v -> {
                // Each tap flips the setting. The same value goes into viewSettings, the
                // view_orientation preference and setRequestedOrientation, so all three stay in
                // step.
                if (ViewSettings.isPortraitView(pager.viewSettings)) {
                    orientationButton.setBackgroundResource(R.drawable.ic_system_brightness_1);
                    pager.viewSettings.orientation = 1;
                    PrefStore.setInt("view_orientation", 1);
                    pager.activity.setRequestedOrientation(1);
                } else {
                    orientationButton.setBackgroundResource(R.drawable.ic_system_brightness_2);
                    pager.viewSettings.orientation = 0;
                    PrefStore.setInt("view_orientation", 0);
                    pager.activity.setRequestedOrientation(0);
                }
                // Runs after either branch, so the updated viewSettings is persisted through
                // BookDao, with the pager's navigator, as well as in the preference.
                BookDao.saveViewSettings(pager.navigator, pager.viewSettings);
            });
            // A long press acts as the Back key. Returning true consumes the press, so the click
            // handler below does not also fire.
            block.setOnLongClickListener(v -> {
                if (pager != null && pager.activity != null) {
                    pager.activity.onBackPressed();
                }
                return true;
            });
            block.setOnClickListener(v -> {
                // If the current loader has no web address, the user only gets a toast. Otherwise
                // the loader turns the current node's url into a web url, which Navigator opens.
                if (!pager.currentLoader().hasWebUrl) {
                    DialogUtils.showToast(R.string.hint_addin_no_s);
                } else {
                    String url = pager.currentLoader().getWebUrl(pager.currentNode.url);
                    Navigator.openUrl(pager.activity, url);
                }
            });
            // open the menu fragment over the reader
            actionButton.setOnClickListener(v -> {
                // The sections fragment is required because the menu is added through its
                // activity's FragmentManager.
                if (pager != null && pager.activity != null && pager.sectionsView != null) {
                    // The controls and the panel are hidden before the fragment is added, so the
                    // menu opens over the bare reader.
                    pager.activity.hideControls();
                    pager.activity.panelLayout.setVisibility(View.GONE);
                    BaseFragment fragment = pager.sectionsView;
                    ViewSettingsFragment menuFragment = new ViewSettingsFragment();
                    menuFragment.settings = pager;
                    FragmentManager fragmentManager = fragment.getActivity().getFragmentManager();
                    if (fragmentManager != null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The four animators cover enter and exit, plus the reverse pair used when
                        // the back stack pops.
                        transaction.setCustomAnimations(R.animator.fragment_enter, R.animator.fragment_exit, R.animator.fragment_pop_enter, R.animator.fragment_pop_exit);
                        transaction.add(R.id.frame_layout, menuFragment);
                        // Putting the menu on the back stack means Back removes it instead of
                        // leaving the reader.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    // Runs even if no fragment manager was found, so the system bars can come back
                    // without the fragment being shown.
                    pager.activity.setLightStatusBar(false);
                }
            });
        }
    }

    /**
     * Replaces any listener set earlier. seekBar is public, so callers can also set its range
     * directly.
     */
    public void setOnProgressChange(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }
}

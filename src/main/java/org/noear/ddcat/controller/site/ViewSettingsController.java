/*
 * View settings panel for the reader. onStart loads the three spinners from the ReaderPager's view
 * settings and the two switches from stored preferences, then attaches one listener per control.
 * Spinner listeners write back into settings and save them; switch listeners store preferences.
 * ViewSettingsFragment fills the widget fields before onStart reads them.
 */
package org.noear.ddcat.controller.site;

import android.widget.Spinner;
import android.widget.TextView;

import org.noear.ddcat.bookload.ReaderPager;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.ViewSettings;
import org.noear.ddcat.widget.skin.UCSwitch;

public class ViewSettingsController extends BaseFragment {
    TextView titleView;
    Spinner viewModeSpinner;
    Spinner directionSpinner;
    Spinner scaleSpinner;

    UCSwitch showTitleSwitch;

    UCSwitch showPicLineSwitch;

    /**
     * Must be set before onStart, which reads it at once; the spinner listeners read and save it
     * through their owner.
     */
    public ReaderPager settings;

    @Override
    public void onStart() {
        super.onStart();

        // Stored values are used directly as positions, so each spinner's entries must follow the
        // order its listener saves.
        viewModeSpinner.setSelection(settings.viewSettings.model);
        directionSpinner.setSelection(settings.viewSettings.direction);
        scaleSpinner.setSelection(settings.viewSettings.scale);

        showTitleSwitch.setIsChecked(ViewSettings.isShowTitle());
        showPicLineSwitch.setIsChecked(ViewSettings.isShowPicLine());

        // New spinner listeners are made on every start and replace the previous ones; the two
        // switch callbacks are shared singletons.
        viewModeSpinner.setOnItemSelectedListener(new ViewModeSelectListener(this));
        directionSpinner.setOnItemSelectedListener(new DirectionSelectListener(this));
        scaleSpinner.setOnItemSelectedListener(new ScaleSelectListener(this));

        showTitleSwitch.setOnCheckedChangeListener(TitleSwitchListener.getInstance());

        showPicLineSwitch.setOnCheckedChangeListener(PicLineSwitchListener.getInstance());
    }
}

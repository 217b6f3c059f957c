/*
 * Brightness panel with a vertical slider and a follow-system checkbox, backed by the preferences
 * useSysLight and lightValue. refreshBrightness brings the checkbox, the slider and the window
 * brightness in line with those preferences; it runs on creation and from onUseSysLightChanged.
 * The hosting context must be an Activity, since the brightness is set on its window.
 */
package org.noear.ddcat.widget.skin;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import me.utils.prefs.PrefStore;

import org.noear.ddcat.R;
import org.noear.ddcat.widget.VerticalSeekBar;

public class UCLightBar extends LinearLayout {
    Activity activity;
    VerticalSeekBar brightnessSlider;
    CheckBox autoBrightnessCheck;

    public UCLightBar(Context context) {
        super(context);
        initViews(context);
    }

    public UCLightBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UCLightBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    final void refreshBrightness() {
        int n = 0;

        autoBrightnessCheck.setChecked(PrefStore.getBoolean("useSysLight", true));

        // Following the system sets the window value to -1, which WindowManager treats as no
        // override, while the slider still shows the saved value or the system one.
        if (PrefStore.getBoolean("useSysLight", true)) {

            setWindowBrightness(-1);

            n = PrefStore.getInt("lightValue", -1);

            if (n < 0) {
                // A system setting of 128 becomes 51; an unreadable or zero value shows 50 here,
                // while the manual branch uses 0.
                n = getSysBrightness();

                if (n <= 0) {
                    n = 50;
                }

                if (n > 100) {
                    n = 100;
                }
            }

            brightnessSlider.setProgress(n);
        } else {
            n = PrefStore.getInt("lightValue", -1);

            if (n < 0) {
                n = getSysBrightness();

                if (n < 0) {
                    n = 0;
                }

                if (n > 100) {
                    n = 100;
                }
            }

            // e.g. 40 becomes 0.4; 0 becomes 0, which setWindowBrightness lifts to 0.01.
            float b = n / 100F;

            setWindowBrightness(b);
            brightnessSlider.setProgress(n);
        }
    }

    private void initViews(Context context) {
        // Throws ClassCastException when the view is not created with an Activity context.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.uc_light_bar, this);

        brightnessSlider = (VerticalSeekBar) findViewById(R.id.uc_reader_light_bar);
        autoBrightnessCheck = (CheckBox) findViewById(R.id.uc_reader_use_sys_light);

        // Runs before the listeners are attached, so setting the initial check and progress
        // triggers neither of them.
        refreshBrightness();

        brightnessSlider.setOnSeekBarChangeListener(new LightSeekBarListener(this));
        autoBrightnessCheck.setOnCheckedChangeListener(LightSwitchListener.create(this));
    }

    static void onUseSysLightChanged(UCLightBar bar, boolean checked) {
        PrefStore.setBoolean("useSysLight", checked);
        bar.refreshBrightness();
    }

    //设置亮度
    final void setWindowBrightness(float brightness) {
        if (activity != null) {
            // Any zero or negative value other than -1 becomes 0.01.
            if (brightness <= 0 && brightness != -1) {
                brightness = 0.01f;
            }

            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.screenBrightness = brightness;
            window.setAttributes(layoutParams);
        }
    }

    int getSysBrightness() {
        int n = -1;

        try {
            // The system setting runs from 0 to 255, so dividing by 2.5 gives about 0 to 102,
            // which is why callers clamp to 100; any failure leaves -1.
            n = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            n = (int) (n / 2.5);
        } catch (Exception ex) {

        }

        return n;
    }
}

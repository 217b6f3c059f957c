/*
 * Saves a brightness level the user picks on a seek bar and applies it to the light bar. A drag
 * stores the clamped value as lightValue, sets useSysLight to false, passes the value to
 * setWindowBrightness as a fraction and unchecks the auto-brightness checkbox. Touch start and
 * stop do nothing.
 */
package org.noear.ddcat.widget.skin;

import android.widget.SeekBar;

import me.utils.prefs.PrefStore;

final class LightSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final UCLightBar lightBar;
  
  LightSeekBarListener(UCLightBar bar)
  {
    this.lightBar = bar;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // fromUser is false for setProgress calls, so progress changes made from code neither write
    // preferences nor uncheck the checkbox.
    if (fromUser)
    {
      // Clamp the progress to 0..100
      int i = 100;
      if (progress < 0) {
        progress = 0;
      }
      if (progress <= 100) {
        i = progress;
      }
      PrefStore.put("lightValue", i);
      PrefStore.put("useSysLight", false);
      // Worked values: progress 40 gives 0.4F, 150 gives i 100 and 1.0F, and -5 gives 0.0F.
      this.lightBar.setWindowBrightness(i / 100.0F);
      this.lightBar.autoBrightnessCheck.setChecked(false);
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}

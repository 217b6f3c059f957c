/*
 * Forwards every checked-state change of the compound button it is attached to into the static
 * UCLightBar.onUseSysLightChanged. It passes the new state along, and it fires for setChecked
 * called from code as well as for taps.
 */
package org.noear.ddcat.widget.skin;

import android.widget.CompoundButton;

final class LightSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  private final UCLightBar lightBar;
  
  private LightSwitchListener(UCLightBar bar)
  {
    this.lightBar = bar;
  }
  
  public static CompoundButton.OnCheckedChangeListener create(UCLightBar bar)
  {
    return new LightSwitchListener(bar);
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    UCLightBar.onUseSysLightChanged(this.lightBar, isChecked);
  }
}

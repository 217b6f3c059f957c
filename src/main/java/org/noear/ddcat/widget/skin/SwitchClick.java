/*
 * Relays clicks on the carrying view to the switch's container, running the container's own
 * listener through callOnClick.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class SwitchClick
  implements View.OnClickListener
{
  private final UCSwitch ucSwitch;
  
  private SwitchClick(UCSwitch ucs)
  {
    this.ucSwitch = ucs;
  }
  
  public static View.OnClickListener create(UCSwitch ucs)
  {
    return new SwitchClick(ucs);
  }
  
  @Override
  public final void onClick(View view)
  {
    this.ucSwitch.container.callOnClick();
  }
}

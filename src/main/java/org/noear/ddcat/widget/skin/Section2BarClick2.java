/*
 * Relays each click to the section bar's field named button, calling that view's listener directly
 * rather than simulating a full click.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class Section2BarClick2
  implements View.OnClickListener
{
  private final UCSection2Bar section2Bar;
  
  private Section2BarClick2(UCSection2Bar bar)
  {
    this.section2Bar = bar;
  }
  
  public static View.OnClickListener create(UCSection2Bar bar)
  {
    return new Section2BarClick2(bar);
  }
  
  @Override
  public final void onClick(View view)
  {
    this.section2Bar.button.callOnClick();
  }
}

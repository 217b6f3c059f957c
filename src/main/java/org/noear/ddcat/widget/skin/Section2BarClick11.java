/*
 * Each click forwards to the section bar's theme button through callOnClick, running the theme
 * button's own listener.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class Section2BarClick11
  implements View.OnClickListener
{
  private final UCSection2Bar section2Bar;
  
  private Section2BarClick11(UCSection2Bar bar)
  {
    this.section2Bar = bar;
  }
  
  public static View.OnClickListener create(UCSection2Bar bar)
  {
    return new Section2BarClick11(bar);
  }
  
  @Override
  public final void onClick(View view)
  {
    this.section2Bar.themeButton.callOnClick();
  }
}

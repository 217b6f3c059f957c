/*
 * Click listener that runs the section bar's block listener through callOnClick, making another
 * view act as a tap on block.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class Section1BarClick2
  implements View.OnClickListener
{
  private final UCSection1Bar section1Bar;
  
  private Section1BarClick2(UCSection1Bar bar)
  {
    this.section1Bar = bar;
  }
  
  public static View.OnClickListener create(UCSection1Bar bar)
  {
    return new Section1BarClick2(bar);
  }
  
  @Override
  public final void onClick(View view)
  {
    this.section1Bar.block.callOnClick();
  }
}

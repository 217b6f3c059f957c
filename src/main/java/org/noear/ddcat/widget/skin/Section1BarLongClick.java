/*
 * Long-press listener that replays the press on the section bar's block and returns its
 * performLongClick result, so consumption is decided by block's own handling.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class Section1BarLongClick
  implements View.OnLongClickListener
{
  private final UCSection1Bar section1Bar;
  
  private Section1BarLongClick(UCSection1Bar bar)
  {
    this.section1Bar = bar;
  }
  
  public static View.OnLongClickListener create(UCSection1Bar bar)
  {
    return new Section1BarLongClick(bar);
  }
  
  @Override
  public final boolean onLongClick(View view)
  {
    return this.section1Bar.block.performLongClick();
  }
}

/*
 * Long-press listener that replays the press on the second section bar's block and returns its
 * performLongClick result as its own consumption flag.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class Section2BarLongClick
  implements View.OnLongClickListener
{
  private final UCSection2Bar section2Bar;
  
  private Section2BarLongClick(UCSection2Bar bar)
  {
    this.section2Bar = bar;
  }
  
  public static View.OnLongClickListener create(UCSection2Bar bar)
  {
    return new Section2BarLongClick(bar);
  }
  
  @Override
  public final boolean onLongClick(View view)
  {
    return this.section2Bar.block.performLongClick();
  }
}

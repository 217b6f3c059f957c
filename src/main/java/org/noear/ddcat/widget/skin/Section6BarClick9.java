/*
 * Each click on the carrying view invokes the listener of the section bar's text-size-up button
 * directly.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class Section6BarClick9
  implements View.OnClickListener
{
  private final UCSection6Bar section6Bar;
  
  private Section6BarClick9(UCSection6Bar bar)
  {
    this.section6Bar = bar;
  }
  
  public static View.OnClickListener create(UCSection6Bar bar)
  {
    return new Section6BarClick9(bar);
  }
  
  @Override
  public final void onClick(View view)
  {
    this.section6Bar.textSizeUpButton.callOnClick();
  }
}

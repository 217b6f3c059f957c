/*
 * Click listener that passes its footer bar to the static UCFooterBar.toggleCompactContainer on
 * each click; the view argument is ignored, so any view can carry it.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class FooterBarClick
  implements View.OnClickListener
{
  private final UCFooterBar footerBar;
  
  private FooterBarClick(UCFooterBar bar)
  {
    this.footerBar = bar;
  }
  
  public static View.OnClickListener create(UCFooterBar bar)
  {
    return new FooterBarClick(bar);
  }
  
  @Override
  public final void onClick(View view)
  {
    UCFooterBar.toggleCompactContainer(this.footerBar);
  }
}

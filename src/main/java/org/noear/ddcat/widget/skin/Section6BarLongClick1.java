/*
 * Long-press listener that replays the press on the section bar's like button and returns its
 * performLongClick result. A true result means the like button consumed the press, and Android
 * then skips the click on release.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class Section6BarLongClick1
  implements View.OnLongClickListener
{
  private final UCSection6Bar section6Bar;
  
  private Section6BarLongClick1(UCSection6Bar bar)
  {
    this.section6Bar = bar;
  }
  
  public static View.OnLongClickListener create(UCSection6Bar bar)
  {
    return new Section6BarLongClick1(bar);
  }
  
  @Override
  public final boolean onLongClick(View view)
  {
    return this.section6Bar.likeButton.performLongClick();
  }
}

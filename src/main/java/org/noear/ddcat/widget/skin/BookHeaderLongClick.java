/*
 * Long-press listener whose result is whatever the header's toggleFavorite returns; true tells
 * Android the press is consumed, so no ordinary click follows on release.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

public final class BookHeaderLongClick
  implements View.OnLongClickListener
{
  private final UCBookHeader bookHeader;
  
  private BookHeaderLongClick(UCBookHeader header)
  {
    this.bookHeader = header;
  }
  
  public static View.OnLongClickListener create(UCBookHeader header)
  {
    return new BookHeaderLongClick(header);
  }
  
  @Override
  public final boolean onLongClick(View view)
  {
    return this.bookHeader.toggleFavorite();
  }
}

/*
 * Every click on the view carrying this listener calls the static UCBookHeader.onRefreshClick for
 * the header captured at creation.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

public final class BookHeaderClick7
  implements View.OnClickListener
{
  private final UCBookHeader bookHeader;
  
  private BookHeaderClick7(UCBookHeader header)
  {
    this.bookHeader = header;
  }
  
  public static View.OnClickListener create(UCBookHeader header)
  {
    return new BookHeaderClick7(header);
  }
  
  @Override
  public final void onClick(View view)
  {
    UCBookHeader.onRefreshClick(this.bookHeader);
  }
}

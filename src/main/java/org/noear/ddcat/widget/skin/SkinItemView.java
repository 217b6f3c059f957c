/*
 * List cell view that inflates the cell_book layout into itself and exposes its title text view
 * and icon image view as public fields for callers to fill.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.noear.ddcat.R;

public final class SkinItemView
  extends LinearLayout
{
  public ImageView iconView;
  public TextView textView;
  
  public SkinItemView(Context context)
  {
    super(context);
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.cell_book, this);
    this.textView = ((TextView)findViewById(R.id.title));
    this.iconView = ((ImageView)findViewById(R.id.ico));
    // On API level 21 and above the title is opaque black (0xFF000000), otherwise opaque white
    // (0xFFFFFFFF); the return keeps the second call from overriding the first.
    if (Build.VERSION.SDK_INT >= 21)
    {
      this.textView.setTextColor(-16777216);
      return;
    }
    this.textView.setTextColor(-1);
  }
}

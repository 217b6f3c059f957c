/*
 * Long-click listener that calls NavigationFragment.showMore for its fragment and returns that
 * result, which Android reads as whether the long press was consumed.
 */
package org.noear.ddcat.controller;

import android.view.View;

final class AmLongClickHandlerB
  implements View.OnLongClickListener
{
  private final NavigationFragment owner;
  
  private AmLongClickHandlerB(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public static View.OnLongClickListener create(NavigationFragment fragment)
  {
    return new AmLongClickHandlerB(fragment);
  }
  
  public final boolean onLongClick(View view)
  {
    return NavigationFragment.showMore(owner);
  }
}

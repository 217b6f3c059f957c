/*
 * Long-click listener that calls NavigationFragment.togglePrivateMode for its fragment and returns
 * that result, which Android reads as whether the long press was consumed.
 */
package org.noear.ddcat.controller;

import android.view.View;

final class AmLongClickHandlerC
  implements View.OnLongClickListener
{
  private final NavigationFragment owner;
  
  private AmLongClickHandlerC(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public static View.OnLongClickListener create(NavigationFragment fragment)
  {
    return new AmLongClickHandlerC(fragment);
  }
  
  public final boolean onLongClick(View view)
  {
    return NavigationFragment.togglePrivateMode(owner);
  }
}

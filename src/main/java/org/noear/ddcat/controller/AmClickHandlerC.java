/*
 * Click listener that ignores the clicked view and passes each click to
 * NavigationFragment.toggleSidebar for the fragment given to create, its only way in.
 */
package org.noear.ddcat.controller;

import android.view.View;

final class AmClickHandlerC
  implements View.OnClickListener
{
  private final NavigationFragment owner;
  
  private AmClickHandlerC(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public static View.OnClickListener create(NavigationFragment fragment)
  {
    return new AmClickHandlerC(fragment);
  }
  
  public final void onClick(View view)
  {
    NavigationFragment.toggleSidebar(owner);
  }
}

/*
 * Focus listener that ignores the view and passes each focus gain or loss to
 * NavigationFragment.onSearchFocusChanged with the fragment given to create.
 */
package org.noear.ddcat.controller;

import android.view.View;

final class AmFocusHandler
  implements View.OnFocusChangeListener
{
  private final NavigationFragment owner;
  
  private AmFocusHandler(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public static View.OnFocusChangeListener create(NavigationFragment fragment)
  {
    return new AmFocusHandler(fragment);
  }
  
  public final void onFocusChange(View view, boolean hasFocus)
  {
    NavigationFragment.onSearchFocusChanged(owner, hasFocus);
  }
}

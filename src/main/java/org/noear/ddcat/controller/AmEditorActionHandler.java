/*
 * Editor-action listener that passes the action id and key event to
 * NavigationFragment.onSearchAction with its owning fragment and returns that result, which
 * Android reads as whether the action was consumed.
 */
package org.noear.ddcat.controller;

import android.view.KeyEvent;
import android.widget.TextView;

final class AmEditorActionHandler
  implements TextView.OnEditorActionListener
{
  private final NavigationFragment owner;
  
  private AmEditorActionHandler(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public static TextView.OnEditorActionListener create(NavigationFragment fragment)
  {
    return new AmEditorActionHandler(fragment);
  }
  
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    return NavigationFragment.onSearchAction(owner, actionId, event);
  }
}

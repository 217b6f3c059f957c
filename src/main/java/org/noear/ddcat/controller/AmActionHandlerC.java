package org.noear.ddcat.controller;

/**
 * Forwards any value from the me.util.callback.Callback callback to its fragment; the value itself is ignored.
 */
final class AmActionHandlerC
  implements me.util.callback.Callback
{
  private final NavigationFragment owner;
  
  AmActionHandlerC(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public final void onResult(Object value)
  {
    NavigationFragment.reloadTexts(owner);
  }
}

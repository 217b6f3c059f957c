package org.noear.ddcat.controller;

/**
 * Forwards any value from the me.util.callback.Callback callback to its fragment; the value itself is ignored.
 */
final class AmActionHandlerB
  implements me.util.callback.Callback
{
  private final NavigationFragment owner;
  
  AmActionHandlerB(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public final void onResult(Object value)
  {
    NavigationFragment.applyTheme(owner);
  }
}

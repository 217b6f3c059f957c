package org.noear.ddcat.controller;

/**
 * Forwards any value from the me.a.b.b_2 callback to its fragment; the value itself is ignored.
 */
final class AmActionHandlerB
  implements me.a.b.b_2
{
  private final NavigationFragment owner;
  
  AmActionHandlerB(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public final void a(Object value)
  {
    NavigationFragment.access$2800(owner);
  }
}

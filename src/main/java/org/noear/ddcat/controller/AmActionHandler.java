package org.noear.ddcat.controller;

/**
 * Forwards any value from the me.a.b.b_2 callback to its fragment; the value itself is ignored.
 */
final class AmActionHandler
  implements me.a.b.b_2
{
  private final NavigationFragment owner;
  
  AmActionHandler(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public final void a(Object value)
  {
    NavigationFragment.access$3100(owner);
  }
}

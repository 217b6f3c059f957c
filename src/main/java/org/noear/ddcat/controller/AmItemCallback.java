package org.noear.ddcat.controller;

import org.noear.ddcat.model.LinkInfo;

/**
 * Hands the picked item to its fragment; the item must be a LinkInfo, or the cast throws.
 */
final class AmItemCallback
  implements me.a.b.c_2
{
  private final NavigationFragment owner;
  
  AmItemCallback(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public final void a(Object source, Object item)
  {
    NavigationFragment.access$2500(owner, (LinkInfo)item);
  }
}

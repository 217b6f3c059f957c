/*
 * Item-click callback that ignores the source, casts the item to LinkInfo and passes it to
 * NavigationFragment.onLinkReceived.
 */
package org.noear.ddcat.controller;

import org.noear.ddcat.model.LinkInfo;

final class AmItemCallback
  implements me.util.callback.OnItemClickListener
{
  private final NavigationFragment owner;
  
  AmItemCallback(NavigationFragment fragment)
  {
    owner = fragment;
  }
  
  public final void onItemClick(Object source, Object item)
  {
    NavigationFragment.onLinkReceived(owner, (LinkInfo)item);
  }
}

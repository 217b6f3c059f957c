/*
 * Turns a row tap into a call to the static UserListFragment.openEntry with the owner and the
 * tapped position; create hides the private constructor and gives a new listener on each call.
 */
package org.noear.ddcat.controller.list;

import android.view.View;
import android.widget.AdapterView;

final class BaseListItemClickListener implements AdapterView.OnItemClickListener {
   private final UserListFragment owner;

   private BaseListItemClickListener(UserListFragment owner) {
      this.owner = owner;
   }

   public static AdapterView.OnItemClickListener create(UserListFragment owner) {
      return new BaseListItemClickListener(owner);
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      UserListFragment.openEntry(owner, position);
   }
}

/*
 * Opens the profile for a tapped row by reading userId from owner.listData.items at the tapped
 * position and passing it, with the owner, to Navigator.openUser; the position has to match an
 * item in the holder.
 */
package org.noear.ddcat.controller.list;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.Navigator;

final class PullListItemClickListener implements AdapterView.OnItemClickListener {
   private final PullListController owner;

   private PullListItemClickListener(PullListController owner) {
      this.owner = owner;
   }

   public static AdapterView.OnItemClickListener create(PullListController owner) {
      return new PullListItemClickListener(owner);
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Navigator.openUser(owner, owner.listData.items.get(position).userId);
   }
}

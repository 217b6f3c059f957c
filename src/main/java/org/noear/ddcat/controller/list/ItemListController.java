/*
 * Fragment base that shows user profiles in a ListView, taken from a PagedList that is either
 * reused from memory or refetched through ApiClient. onStart creates the list data and the
 * row-click listener only on the first start, then calls loadList(false). The adapter builds a
 * ProfileHolder for each row and is pointed at listData.items each time the list is bound.
 */
package org.noear.ddcat.controller.list;

import android.widget.ListView;

import app.json.JsonNode;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.api.UserListLoader;
import org.noear.ddcat.widget.item.ProfileHolder;

public class ItemListController extends BaseFragment {
   ListView listView;
   PagedList<ListItem> listData;
   GenericListAdapter<ListItem> adapter;

   public ItemListController(){
      super();
      // The lambda reads host each time a row holder is made, not when the constructor runs.
      adapter = new GenericListAdapter<>(()-> new ProfileHolder(host));
   }

   void loadList(boolean isReload){
      // With isReload false and items already held, the list is rebound with no request; if the
      // list is empty or isReload is true, the items are cleared and fetched again while a loading
      // dialog shows.
      if (!isReload && listData.items.size() > 0) {
         adapter.items = listData.items;
         listView.setAdapter(adapter);
      } else {
         DialogUtils.showLoading(host);
         listData.items.clear();

         JsonNode params = new JsonNode();
         params.set("userID", UserSession.userId);
         params.set("t", StatsApi.currentTime());
         params.set("level", UserSession.level);
         ApiClient.post("L.P.2", params, new UserListLoader(listData, (result) -> {
            adapter.items = listData.items;
            listView.setAdapter(adapter);

            // The loading dialog is hidden 100 ms after the adapter is set, not at once.
            DelayedExecutor.schedule(100, () -> {
               DialogUtils.hideLoading(host);
            });
         }));
      }
   }

   @Override
   public final void loadData() {
      ViewUtils.fitStatusBar(listView, true, ThemeManager.isTranslucentNav());
   }

   @Override
   public void onStart() {
      super.onStart();

      // listData is null only until the first onStart, so setup and the first load happen once.
      if (listData == null) {
         listData = new PagedList<>();
         listView.setOnItemClickListener(ItemListItemClickListener.create(this));

         loadList(false);
      }
   }
}

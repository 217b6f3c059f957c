/*
 * Generic list page that keeps its items in an ItemList and a lastUpdate stamp that starts at 0;
 * the final helpers pass straight through to that list.
 */
package org.noear.ddcat.collection;

import java.util.Collection;

import org.noear.ddcat.utils.ItemList;

public class PagedList<T> extends BaseListPage {
    public long lastUpdate = 0;
    public ItemList<T> items = new ItemList<>();

    public final T getItem(int index) {
        return items.get(index);
    }

    public final void addItem(T item) {
        items.add(item);
    }

    public final void addAllItems(Collection<T> items) {
        this.items.addAll(items);
    }

}

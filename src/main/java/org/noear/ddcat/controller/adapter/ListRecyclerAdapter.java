/*
 * RecyclerView adapter that creates each row from a BaseViewHolder factory and binds items from
 * the list given to setItems, optionally in reverse order. The created BaseViewHolder's controller
 * serves as the RecyclerView holder and is cast back to ItemViewHolder when binding, so factories
 * must supply one of that type.
 */
package org.noear.ddcat.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import me.lib.func.Factory;

import org.noear.ddcat.widget.item.BaseViewHolder;

//数据适配器
public final class ListRecyclerAdapter<T> extends RecyclerView.Adapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row comes from the same factory.
        return viewFactory.create().controller;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    protected Factory<BaseViewHolder<T>> viewFactory;

    public ListRecyclerAdapter(Factory<BaseViewHolder<T>> viewFactory) {
        this.viewFactory = viewFactory;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder<T> itemHolder = (ItemViewHolder<T>) holder;
        if (reversed) {
            // Reversed order maps position p to the mirror index: with 5 items, position 0 shows
            // item 4 and position 4 shows item 0.
            itemHolder.widget.bind(items.get(items.size() - 1 - position), position);
        } else {
            itemHolder.widget.bind(items.get(position), position);
        }
    }

    protected List<T> items;

    public final ListRecyclerAdapter<T> setItems(List<T> items) {
        this.items = items;
        return this;
    }

    public boolean reversed = false;

    /** Rebinds the item at this position, so its selected state shows. */
    public final void select(int position) {
        notifyItemChanged(position);
    }
}

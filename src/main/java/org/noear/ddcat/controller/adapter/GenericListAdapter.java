/*
 * Feeds a list of items to an AdapterView, building each row with a BaseViewHolder from the given
 * factory and binding the item at that position into it. The caller sets the public items list
 * before the adapter is attached, since the count, item lookup and row binding all read it
 * directly.
 */
package org.noear.ddcat.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.lib.func.Factory;

import org.noear.ddcat.widget.item.BaseViewHolder;

public final class GenericListAdapter<T> extends BaseAdapter {
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        T data = items.get(position);
        BaseViewHolder<T> widget;
        if(convertView == null){
            widget = this.itemFactory.create();
            widget.bind(data, position);

            convertView = widget.itemView;
        }else {
            // A recycled row must carry its BaseViewHolder as its tag, because the holder is read
            // back from there and rebound with the new item.
            widget = (BaseViewHolder<T>) convertView.getTag();
            widget.bind(data, position);
        }

        return convertView;
    }

    Factory<BaseViewHolder<T>> itemFactory;

    public List<T> items;
    public GenericListAdapter(Factory<BaseViewHolder<T>> viewFactory){
        this.itemFactory = viewFactory;
    }
}

/*
 * Base for list item holders: the constructor inflates a layout, tags its root with the holder and
 * registers the holder for the root's layout changes, which subclasses receive by overriding
 * onLayoutChange. An ItemViewHolder controller is built only on request; otherwise the field is
 * null.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import me.util.callback.OnItemClickListener;
import org.noear.ddcat.controller.adapter.ItemViewHolder;

/*
* 不要做太多的设置，它只做Item处理
* */
public abstract class BaseViewHolder<D> implements View.OnLayoutChangeListener, ItemViewFinder{
    public final View itemView;
    public OnItemClickListener<D,Integer> listener; //用于item调用

    public final ItemViewHolder<D> controller;

    public BaseViewHolder(Context context, int viewResId) {
        this(context, viewResId, false);
    }

    public BaseViewHolder(Context context, int viewResId, boolean useContriller) {
        this.itemView = LayoutInflater.from(context).inflate(viewResId, null);
        // The tag lets code holding only the view get back its holder.
        this.itemView.setTag(this);

        itemView.addOnLayoutChangeListener(this);

        if (useContriller) {
            controller = new ItemViewHolder<D>(itemView, this);
        } else {
            controller = null;
        }
    }

    @Override
    public final View getItemView() {
        return itemView;
    }

    public void bind(final D item, int pos) {
        // Fires the item listener on every bind; subclasses that override bind without calling
        // super skip this.
        if (this.listener != null) {
            this.listener.onItemClick(item, pos);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //提供重写
    }
}

/*
 * Wraps a BaseViewHolder in a RecyclerView.ViewHolder and hands the item view to ClickUtils.bind
 * with a ViewHolderCallback, whose callback stores this holder's adapter position in
 * selectedPosition.
 */
package org.noear.ddcat.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.noear.ddcat.utils.ClickUtils;
import org.noear.ddcat.widget.item.BaseViewHolder;

// 项目对象容器
public final class ItemViewHolder<D> extends RecyclerView.ViewHolder {

    public final BaseViewHolder<D> widget;

    /**
     * Static, so one value is shared by every ItemViewHolder in every list; getAdapterPosition
     * gives RecyclerView.NO_POSITION when the holder has no current position.
     */
    public static int selectedPosition;

    public ItemViewHolder(View view, BaseViewHolder<D> widget) {
        super(view);
        this.widget = widget;

        ClickUtils.bind(view, new ViewHolderCallback(this));
    }

    // 记录被点击项的位置
    static Boolean rememberPosition(ItemViewHolder holder) {
        selectedPosition = holder.getAdapterPosition();
        return false;
    }
}

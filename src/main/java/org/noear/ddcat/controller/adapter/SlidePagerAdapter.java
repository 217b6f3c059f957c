/*
 * Pager adapter whose pages are new PageView instances, one per item of the PageList source; each
 * new page is handed to itemCreatedListener with its position so the caller can fill it. Pages are
 * built on demand and removed from the container when the pager discards them, so no page is
 * cached here.
 */
package org.noear.ddcat.controller.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;

import org.noear.ddcat.bookload.PageList;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.widget.item.PageView;

// 页面滑动切换适配器
public final class SlidePagerAdapter extends PagerAdapter {
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // host must be set before the pager first asks for a page, since each page is constructed
        // from it.
        PageView view = new PageView(host);
        container.addView(view);

        if (itemCreatedListener != null) {
            itemCreatedListener.onItemClick(position, view);
        }

        return view;
    }

    @Override
    public final int getCount() {
        return source == null ? 0 : source.getItemCount();
    }

    public BaseFragment host;

    public PageList source = null;

    public Callback<Integer> pageChangeListener;

    public OnItemClickListener<Integer, PageView> itemCreatedListener;

    /** Tells the pager that the pages of the source changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}

/*
 * Binds one ChannelItem into an audio list row built from list_item_audio, showing its name, url2,
 * author, a locked badge and an unread badge, and loading its cover through CoverLoader. The
 * constructor looks up the row's views once and colours both badges from the current scheme. bind
 * then refills every view for each item it is given. The bound item is stored as the row's tag, so
 * the click and long-click handlers pass on whichever item the recycled row currently shows.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.util.callback.OnItemClickListener;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.model.ChannelItem;

public final class AudioItemHolder extends BaseViewHolder {
    public AudioItemHolder(Context context, OnItemClickListener<Integer, ChannelItem> clickListener) {
        super(context, R.layout.list_item_audio);

        rowView = findView(R.id.row);
        coverView = (ImageView) findView(R.id.cover);
        titleView = (TextView) findView(R.id.title);
        descriptionView = (TextView) findView(R.id.description);
        badgeView = (TextView) findView(R.id.badge);
        newBadgeView = (TextView) findView(R.id.newBadge);
        authorView = (TextView) findView(R.id.author);

        // Badge colours are set only here, so they keep the scheme that was active at
        // construction; the description and author colours are read again on every bind.
        ThemeManager.current();
        badgeView.setTextColor(ThemeManager.colorScheme().textColor);
        ThemeManager.current();
        newBadgeView.setTextColor(ThemeManager.colorScheme().textColor);

        this.clickListener = clickListener;
    }

    //用户传进来的
    OnItemClickListener<Integer, ChannelItem> clickListener;
    //自已用的
    View rowView;

    ImageView coverView;
    //书名
    TextView titleView;
    //描述
    TextView descriptionView;
    TextView badgeView;
    //【是否是更新的】标志
    TextView newBadgeView;
    //作者
    TextView authorView;

    @Override
    public final void bind(Object data, int dataIndex) {
        ChannelItem item = (ChannelItem) data;

        //是否是更新的
        if (item.unread) {
            newBadgeView.setVisibility(View.VISIBLE);
        } else {
            newBadgeView.setVisibility(View.GONE);
        }


        coverView.setImageBitmap(null);
        titleView.setText(item.name);
        descriptionView.setText(item.url2);
        authorView.setText("[by " + item.author + "]");
        badgeView.setVisibility(item.locked ? View.VISIBLE : View.GONE);

        descriptionView.setTextColor(ThemeManager.colorScheme().subTextColor);
        authorView.setTextColor(ThemeManager.colorScheme().subTextColor);

        coverView.setImageBitmap(null);
        CoverLoader.load(coverView, item.logo, item.cover);

        // The handlers read the item from the tag when the click happens instead of capturing it,
        // so a row that has been rebound reports its new item.
        rowView.setTag(item);
        //点击传 1，长按传 2
        rowView.setOnClickListener(v -> {
            ChannelItem tag = (ChannelItem) v.getTag();
            clickListener.onItemClick(1, tag);
        });
        rowView.setOnLongClickListener(v -> {
            ChannelItem tag = (ChannelItem) v.getTag();
            clickListener.onItemClick(2, tag);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

}

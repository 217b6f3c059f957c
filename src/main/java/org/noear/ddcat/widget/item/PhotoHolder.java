/*
 * Image list item built like the grid cell. bind fills the name and loads the image.
 * onLayoutChange keeps the image as wide as the item minus 30dp and as tall as the book's
 * imageStyle.ratio implies.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.ImageItem;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.utils.ViewUtils;

public final class PhotoHolder extends BaseViewHolder {
    Book config;

    ImageView imageView;
    TextView titleView;

    public PhotoHolder(Context context, Book config) {
        super(context, R.layout.item_photo);
        this.config = config;

        imageView = findView(R.id.image);
        titleView = findView(R.id.title);
    }

    @Override
    public void bind(Object data, int position) {
        ImageItem bean = (ImageItem) data;

        titleView.setText(bean.name);

        // Reset before loading so a recycled item shows no stale picture.
        imageView.setImageBitmap(null);//复位
        CoverLoader.loadInto(imageView, bean.logo, bean.url);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // right - left is the item's new width in pixels.
        int width_new = right - left - ViewUtils.dp2px(30);

        ViewGroup.LayoutParams imageLp = imageView.getLayoutParams();

        // Checking the width first matters because setLayoutParams causes another layout and
        // another callback.
        if (width_new != imageLp.width) {
            if (config.imageStyle.ratio > 0) {
                imageLp.width = width_new;
                imageLp.height = (int) (imageLp.width / config.imageStyle.ratio); //判断是否有定义比率
                imageView.setLayoutParams(imageLp);
            } else {
                imageLp.width = width_new;
                // Fallback example: a 700px width gives a height of 1000.
                imageLp.height = (int) (imageLp.width / 0.7); //没有的话，指定一个初始比率
                imageView.setLayoutParams(imageLp);
            }
        }
    }
}

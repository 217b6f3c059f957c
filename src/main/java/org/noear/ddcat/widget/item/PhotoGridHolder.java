/*
 * Image grid cell. bind sets the name and loads the image. onLayoutChange sizes the image to the
 * cell width minus 30dp, with height taken from the book's imageStyle.ratio.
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

public final class PhotoGridHolder extends BaseViewHolder {
    Book config;

    ImageView imageView;
    TextView titleView;

    public PhotoGridHolder(Context context, Book config) {
        super(context, R.layout.item_photo_grid);
        this.config = config;

        imageView = findView(R.id.image);
        titleView = findView(R.id.title);
    }

    @Override
    public void bind(Object data, int position) {
        ImageItem bean = (ImageItem) data;

        titleView.setText(bean.name);

        // Clearing first stops a recycled cell from showing the previous image while the new one
        // loads.
        imageView.setImageBitmap(null); //复位
        CoverLoader.loadInto(imageView, bean.logo, bean.url);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width_new = right - left - ViewUtils.dp2px(30);

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        // setLayoutParams triggers another layout, so only a changed width is applied.
        if (width_new != lp.width) {

            //判断是否有定义比率
            if (config.imageStyle.ratio > 0) {
                // For example, with a 990px width, ratio 0.75 gives a height of 1320. With no
                // ratio, 990/0.7 gives 1414, a portrait shape.
                lp.width = width_new;
                lp.height = (int) (lp.width / config.imageStyle.ratio);
                imageView.setLayoutParams(lp);
            } else {
                lp.width = width_new;
                lp.height = (int) (lp.width / 0.7); //没有的话，指定一个初始比率
                imageView.setLayoutParams(lp);
            }
        }
    }
}

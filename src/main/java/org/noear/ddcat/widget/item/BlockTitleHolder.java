/*
 * Title block for an image list. Its width follows the row width and its height follows the book's
 * imageStyle.ratio. bind only sets the name; all sizing happens in onLayoutChange.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.ImageItem;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.skin.UCBlock;

public final class BlockTitleHolder extends BaseViewHolder {
    UCBlock block;
    TextView titleView;

    Book config;

    public BlockTitleHolder(Context context, Book config) {
        super(context, R.layout.item_btitle);

        this.config = config;
        block = findView(R.id.root);
        titleView = findView(R.id.title);
    }

    @Override
    public void bind(Object data, int position) {
        ImageItem bean = (ImageItem) data;
        titleView.setText(bean.name);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Leaves 30dp of the row for margins; for example, a 1080px row at density 3 gives 1080 -
        // 90 = 990px.
        int width_new = right - left - ViewUtils.dp2px(30);

        ViewGroup.LayoutParams blockLp = block.getLayoutParams();


        // setLayoutParams requests another layout, so the width check keeps the resize from
        // repeating on every pass.
        if (width_new != blockLp.width) {

            //判断是否有定义比率
            if (config.imageStyle.ratio > 0) {
                // With ratio 1.5, a 990px width gives a height of 660. Without a ratio the block
                // is square.
                blockLp.width = width_new;
                blockLp.height = (int) (blockLp.width / config.imageStyle.ratio);
                block.setLayoutParams(blockLp);
            } else {
                blockLp.width = width_new;
                blockLp.height = blockLp.width;
                block.setLayoutParams(blockLp);
            }
        }
    }
}

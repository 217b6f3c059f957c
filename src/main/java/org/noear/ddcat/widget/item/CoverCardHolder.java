/*
 * Book card with a wide cover sized to the row width. bind sets the title with status, the summary
 * and the colors, then loads the cover bitmap. The load callback resizes the cover and sets the
 * bitmap only if the view still belongs to the same book. onLayoutChange resizes again when the
 * row width changes; both paths go through resizeCover.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.utils.ViewUtils;

public final class CoverCardHolder extends BaseViewHolder {
    Book config;

    ImageView coverView;
    TextView titleView;
    TextView detailView;

    public CoverCardHolder(Context context, Book config) {
        super(context, R.layout.item_cover_card);
        this.config = config;

        coverView = findView(R.id.image);
        titleView = findView(R.id.title);
        detailView = findView(R.id.detail);
    }

    /**
     * A width of 0 means the row is not yet laid out and is skipped. Height is width divided by
     * coverStyle.ratio, or width/2 by default: a 1080px row at density 3 gives a 990 x 495 cover.
     */
    private void resizeCover(int width) {
        if (width > 0) {
            int width_new = width - ViewUtils.dp2px(30);

            ViewGroup.LayoutParams coverLp = coverView.getLayoutParams();

            if (width_new != coverLp.width) {
                //判断是否有定义比率
                if (config.coverStyle.ratio > 0) {
                    coverLp.width = width_new;
                    coverLp.height = (int) (coverLp.width / config.coverStyle.ratio);
                    coverView.setLayoutParams(coverLp);
                } else {
                    coverLp.width = width_new;
                    coverLp.height = (int) (coverLp.width / 2.0);
                    coverView.setLayoutParams(coverLp);
                }
                coverView.refreshDrawableState();//让封面能实时调整
            }
        }
    }

    @Override
    public void bind(Object data, int position) {
        Book2 bean = (Book2) data;

        if (TextUtils.isEmpty(bean.status)) {
            titleView.setText(bean.name);
        } else {
            // A status without '[' gets brackets added, so "done" becomes "Name [done]". A status
            // that already contains '[' is appended as is.
            if (bean.status.indexOf('[') < 0) {
                titleView.setText(bean.name + " [" + bean.status + "]");
            } else {
                titleView.setText(bean.name + " " + bean.status);
            }
        }

        detailView.setText(bean.summary);

        detailView.setTextColor(ThemeManager.colorScheme().subTextColor);

        coverView.setImageBitmap(null);
        // The tag identifies the current book. The load callback compares it by reference to drop
        // bitmaps for a view that has since been rebound.
        coverView.setTag(bean);
        CoverLoader.loadBitmap(bean.logo, bean.url, b -> {
            if (b != null && coverView.getTag() == bean) {
                resizeCover(itemView.getWidth());

                coverView.setImageBitmap(b);
            }
        });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        resizeCover(right - left);
    }
}

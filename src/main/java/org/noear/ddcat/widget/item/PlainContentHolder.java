/*
 * Binds one section item for a plain reading view: like ContentHolder, each bind applies text
 * size, line spacing, margins and theme colours, here from Section6Style, then shows the item as
 * an image or as text by kind. It has no error row and no reader, so a kind 99 item is shown as
 * text. Images load asynchronously and onCoverLoaded sizes them against the screen width cached in
 * this class's own static fields.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.model.SectionItem;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.Section6Style;
import org.noear.ddcat.dao.ThemeManager;

public final class PlainContentHolder extends BaseViewHolder<SectionItem> {

    /**
     * Static and separate from ContentHolder's copy; filled once by the first loaded image and
     * reused by every PlainContentHolder.
     */
    static int screenWidth = 0;
    static int screenHeight = 0;

    public final ImageView coverView;
    public final TextView titleView;

    public PlainContentHolder(Context context) {
        super(context, R.layout.item_section_content, false);

        coverView =     findView(R.id.image);
        titleView =     findView(R.id.content);
    }

    @Override
    public void bind(final SectionItem data, int pos) {
        // Applied on every bind so changes to Section6Style reach rows as they rebind.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Section6Style.getTextSize());
        titleView.setLineSpacing(0, Section6Style.getLineSize());

        int margin = ViewUtils.dp2px(Section6Style.getMargin());

        RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        coverLp.setMargins(margin, margin, margin, margin);
        coverView.setLayoutParams(coverLp);

        RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleLp.setMargins(margin, margin, margin, margin);
        titleView.setLayoutParams(titleLp);

        // A per-item colour overrides the theme; a malformed value falls back to the theme.
        if (TextUtils.isEmpty(data.textColor) || !ContentHolder.isColor(data.textColor)) {
            // Themes 1 to 3 pick fixed Section6Style colours; every other value takes the current
            // scheme's text colour.
            switch (Section6Style.getTheme()) {
                case 1:
                    titleView.setTextColor(Section6Style.colorTextDark);
                    break;
                case 2:
                    titleView.setTextColor(Section6Style.colorTextGray);
                    break;
                case 3:
                    titleView.setTextColor(Section6Style.colorTextDeep);
                    break;
                default:
                    titleView.setTextColor(ThemeManager.colorScheme().textColor);
                    break;
            }
        } else {
            titleView.setTextColor(Color.parseColor(data.textColor));
        }

        if (data.kind == 9 || data.kind == 10) {
            //9、10：图片

            titleView.setVisibility(View.GONE);
            coverView.setVisibility(View.VISIBLE);

            // Tagging the image view with the item lets onCoverLoaded discard a bitmap for an item
            // this holder no longer shows.
            coverView.setTag(data);
            CoverLoader.load(data.text, data.coverUrl, cover -> onCoverLoaded(data, cover));

        } else {
            //文本；2：小标题型

            titleView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);

            titleView.setText(data.text);

            // The reused view's paint keeps its bold flag, so it is set both ways; kind 2 rows are
            // bold.
            if (data.kind == 2) {
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.getPaint().setFakeBoldText(false);
            }


        }
    }

    private void onCoverLoaded(SectionItem data, Bitmap cover) {
        // Identity check: only a non-null bitmap for the item still tagged is applied.
        if (cover != null && coverView.getTag() == data) {
            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            int coverWidth = cover.getWidth();
            int coverHeight = cover.getHeight();

            if (screenWidth == 0) {
                DisplayMetrics dm = App.getContext().getResources().getDisplayMetrics();
                ThemeManager.isLandscape();
                screenWidth = dm.widthPixels;

                screenHeight = dm.heightPixels;
            }

            // Kind 9 is the cached screen width less 30dp with the bitmap's aspect kept: 990px
            // wide and a 400x300 bitmap give 300/400*990 = 742, truncated from 742.5. A bitmap of
            // zero width wraps its height; kind 10 wraps both.
            if (data.kind == 9) {
                params.width = screenWidth - ViewUtils.dp2px(30);
                if (coverWidth > 0)
                    params.height = (int) ((coverHeight * 1.0 / coverWidth) * params.width);
                else
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else { //10
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            coverView.setLayoutParams(params);

            // requestLayout follows so the new size and bitmap are measured.
            coverView.setImageBitmap(cover);
            coverView.requestLayout();
        }
    }
}

/*
 * Binds one section item of a chapter view: each bind reapplies text size, line spacing and
 * margins from Section2Style, picks a text colour, then shows the item as an error row, an image
 * or text by its kind. Images load asynchronously through CoverLoader and onCoverLoaded sizes them
 * once the bitmap arrives. The reader comes from Section2NavigationActivity.navParams at
 * construction and is used by the listeners on error rows.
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
import org.noear.ddcat.bookload.ContinuousReader;
import org.noear.ddcat.controller.site.Section2NavigationActivity;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.Section2Style;
import org.noear.ddcat.dao.ThemeManager;

public final class ContentHolder extends BaseViewHolder<SectionItem> {
    /**
     * Package-visible so the delete and retry listeners can move it and reach its chapters and
     * activity.
     */
    ContinuousReader reader;

    /**
     * Static: measured once, by the first loaded image, then reused by every ContentHolder.
     */
    static int screenWidth = 0;
    static int screenHeight = 0;

    public final ImageView coverView;
    public final TextView titleView;

    public final View emptyView;
    public final View deleteButton;
    public final View retryButton;

    public ContentHolder(Context context) {
        super(context, R.layout.item_section_content, false);

        reader = Section2NavigationActivity.navParams;

        coverView =     findView(R.id.image);
        titleView =     findView(R.id.content);

        emptyView =     findView(R.id.empty);
        deleteButton =  findView(R.id.delete_btn);
        retryButton =   findView(R.id.retry_btn);
    }

    @Override
    public void bind(final SectionItem data, int pos) {
        // Applied on every bind so a changed Section2Style reaches rows as they rebind.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Section2Style.getTextSize());
        titleView.setLineSpacing(0, Section2Style.getLineSize());

        int margin = ViewUtils.dp2px(Section2Style.getMargin());

        RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        coverLp.setMargins(margin, margin, margin, margin);
        coverView.setLayoutParams(coverLp);

        RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleLp.setMargins(margin, margin, margin, margin);
        titleView.setLayoutParams(titleLp);

        // A per-item text colour overrides the style theme; a malformed colour string falls back
        // to the theme.
        if (TextUtils.isEmpty(data.textColor) || !isColor(data.textColor)) {
            // Themes 1 to 3 select fixed Section2Style colours; any other value uses the current
            // scheme's text colour.
            switch (Section2Style.getTheme()) {
                case 1:
                    titleView.setTextColor(Section2Style.colorTextDark);
                    break;
                case 2:
                    titleView.setTextColor(Section2Style.colorTextGray);
                    break;
                case 3:
                    titleView.setTextColor(Section2Style.colorTextDeep);
                    break;
                default:
                    titleView.setTextColor(ThemeManager.colorScheme().textColor);
                    break;
            }
        } else {
            titleView.setTextColor(Color.parseColor(data.textColor));
        }

        // Kind 99 marks a failed row: text and image are hidden, the empty view with its delete
        // and retry buttons is shown, and bind stops here.
        if(data.kind == 99){
            //异常
            titleView.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            deleteButton.setOnClickListener(ContentDeleteListener.create(this));
            retryButton.setOnClickListener(ContentRetryListener.create(this));
            return;
        }else{
            //正常
            emptyView.setVisibility(View.GONE);
        }

        if (data.kind == 9 || data.kind == 10) {
            //9、10：图片

            titleView.setVisibility(View.GONE);
            coverView.setVisibility(View.VISIBLE);

            // The item is tagged on the image view so onCoverLoaded can ignore a bitmap that
            // arrives after the holder was rebound.
            coverView.setTag(data);
            CoverLoader.load(data.text, data.coverUrl, cover -> onCoverLoaded(data, cover));

        } else {
            //文本；2：小标题型

            titleView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);

            titleView.setText(data.text);

            // Set both ways because the paint belongs to a reused view; without the else a later
            // plain row would stay bold.
            if (data.kind == 2) {
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.getPaint().setFakeBoldText(false);
            }


        }
    }

    /**
     * Reports whether Color.parseColor accepts the string by catching its
     * IllegalArgumentException; PlainContentHolder uses it too.
     */
    static boolean isColor(String colorString) {
        try {
            Color.parseColor(colorString);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void onCoverLoaded(SectionItem data, Bitmap cover) {
        // Only a non-null bitmap for the item still tagged, compared by identity, is applied.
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

            // Kind 9 takes the screen width less 30dp and keeps the bitmap's aspect: a 990px width
            // and a 600x400 bitmap give height 400/600*990 = 660; a zero-width bitmap wraps its
            // height. Kind 10 wraps both.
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

            coverView.setImageBitmap(cover);
            coverView.requestLayout();
        }
    }
}

/*
 * Fills one recycled search-result row each time bind runs, building the title and source lines
 * from the item, reapplying the theme's sub-text color, then handing the cover to CoverLoader with
 * the result's url.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.model.SearchItem;

/**
 * Search result cell (layout item_book): cover, name with its label (such as the favorite mark),
 * the newest section, and the author with the site the result came from.
 */
public final class SearchResultAdapter extends BaseViewHolder<SearchItem> {
    ImageView coverView;
    TextView titleView;
    TextView subtitleView;
    TextView sourceView;

    public SearchResultAdapter(Context context) {
        super(context, R.layout.item_book);

        coverView = findView(R.id.image);
        titleView = findView(R.id.title);
        subtitleView = findView(R.id.subtitle);
        sourceView = findView(R.id.status);
    }

    @Override
    public void bind(SearchItem item, int pos) {
        // A null or empty label leaves the name alone, with no trailing space; name "Dune" and
        // label "fav" give "Dune fav".
        if (TextUtils.isEmpty(item.label)) {
            titleView.setText(item.name);
        } else {
            titleView.setText(item.name + " " + item.label);
        }

        subtitleView.setText(item.newSection);

        if (TextUtils.isEmpty(item.author)) {
            sourceView.setText(item.sourceTitle);
        } else {
            // Author "Ann" and source "SiteA" give "[by Ann] SiteA"; with no author, only "SiteA".
            sourceView.setText("[by " + item.author + "] " + item.sourceTitle);
        }

        // The color is read again on every bind, so rows bound after a theme change pick up its
        // color.
        subtitleView.setTextColor(ThemeManager.colorScheme().subTextColor);
        sourceView.setTextColor(ThemeManager.colorScheme().subTextColor);

        // Clearing first keeps a reused row from showing the previous item's cover while this one
        // loads.
        coverView.setImageBitmap(null);
        CoverLoader.displayImage(coverView, item.logo, item.url);
    }
}

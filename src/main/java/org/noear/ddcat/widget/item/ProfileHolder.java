/*
 * User profile row. It shows the name; an info line built from the age text, an optional VIP
 * title, the level and extra; a personal note; a badge marker; and an avatar loaded over a default
 * icon.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.VipTitles;
import org.noear.ddcat.widget.RoundedImageView;

public final class ProfileHolder extends BaseViewHolder {

    RoundedImageView avatarView;
    TextView nameView;
    TextView levelView;
    TextView noteView;
    TextView badgeView;

    public ProfileHolder(Context context) {
        super(context, R.layout.item_profile);

        avatarView = findView(R.id.image);
        nameView = findView(R.id.title);
        levelView = findView(R.id.status);
        noteView = findView(R.id.note);
        badgeView = findView(R.id.badge);
    }

    @Override
    public void bind(Object data, int position) {
        ListItem item = (ListItem) data;

        nameView.setText(item.userName);

        // Normalizes a null extra to empty on the item itself, so extra never prints as "null".
        // Note that this changes the ListItem passed in.
        if (item.extra == null) {
            item.extra = "";
        }

        // Only vip > 0 adds the title from VipTitles; for example, level 3 gives "<age> <title>
        // LV3 <extra>".
        if (item.vip > 0) {
            String title = VipTitles.levelTitle(item.vip);
            levelView.setText(item.ageText() + " " + title + " LV" + item.level + " " + item.extra);
            nameView.setTextColor(ThemeManager.colorScheme().textColor);
        } else {
            levelView.setText(item.ageText() + " LV" + item.level + " " + item.extra);
            nameView.setTextColor(ThemeManager.colorScheme().textColor);
        }

        levelView.setTextColor(ThemeManager.colorScheme().subTextColor);

        // The note is hidden when it is missing or contains the fixed placeholder phrase.
        // Otherwise it is shown trimmed.
        if (item.userState != null && item.userState.indexOf("这家伙什么都没留下") < 0) {
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(item.userState.trim());
        } else {
            noteView.setVisibility(View.GONE);
        }

        if (item.badge > 0) {
            badgeView.setTextColor(ThemeManager.colorScheme().textColor);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }

        // Resetting to the default icon keeps a recycled row from showing another user's avatar
        // while loading.
        avatarView.setImageResource(R.drawable.ic_account_circle);//复位
        CoverLoader.loadInto(avatarView, item.userIcon, null);
    }
}

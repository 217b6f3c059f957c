package org.noear.ddcat.collection.model;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.ChannelItem;

public final class TabGroups extends BaseListPage {
    public final List<ChannelItem> recentItems = new ArrayList<>();
    public final List<ChannelItem> historyItems = new ArrayList<>();
    public final List<ChannelItem> starredItems = new ArrayList<>();
    public final List<ChannelItem> otherItems = new ArrayList<>();
    List<Addin> sourceList = null;

    /**
     * Removes only the first item whose url matches (the favorites events pass the book's url). It
     * throws NullPointerException if an item's url is null.
     */
    public static boolean removeFromList(List<ChannelItem> items, String name) {
        int len = items.size();
        ChannelItem item;

        boolean rst = false;

        for (int i = 0; i < len; i++) {
            item = items.get(i);
            if (item.url.equals(name)) {
                items.remove(i);
                rst = true;
                break;
            }
        }

        return rst;
    }

    /**
     * Returns true whenever a matching url is found, whether or not the item was already read;
     * only the first match is changed.
     */
    public static boolean resetUnreadInList(List<ChannelItem> items, String name) {
        int len = items.size();
        ChannelItem item;

        boolean rst = false;

        for (int i = 0; i < len; i++) {
            item = items.get(i);
            if (!item.url.equals(name)) {
                continue;
            }

            if (item.unread == false) {
                rst = true;
            }else {
                item.unread = false;
                rst = true;
            }

            break;
        }

        return rst;
    }

    /**
     * Types 0 and 1 go to group 1, 2 to group 2, and 3 and 7 to group 3; every other type goes to
     * group 4. New items are put at the head of their group. The return value is the group number.
     */
    public final int addByType(ChannelItem item) {
        int groupIndex = 0;
        switch (item.dtype) {
            case 0:
            case 1:
                groupIndex = 1;
                recentItems.add(0, item);
                break;
            case 2:
                groupIndex = 2;
                historyItems.add(0, item);
                break;
            case 3:
            case 7:
                groupIndex = 3;
                starredItems.add(0, item);
                break;
            default:
                groupIndex = 4;
                otherItems.add(0, item);
                break;
        }
        return groupIndex;
    }
}

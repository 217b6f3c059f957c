/*
 * Sorts search results into four groups by category: 1, 2, 3 or 7, and the rest. Within each
 * group, keyword matches and favourites go into a front block tracked by that group's own count,
 * and other results are appended after it. insertCount totals the front-block inserts across all
 * groups.
 */
package org.noear.ddcat.bookload;

import org.noear.ddcat.model.SearchItem;
import org.noear.ddcat.utils.OrderedList;

public final class SortedBookList extends BookListBase {
    public OrderedList<SearchItem> firstGroup;
    public OrderedList<SearchItem> secondGroup;
    public OrderedList<SearchItem> thirdGroup;
    public OrderedList<SearchItem> otherGroup;

    public int mode = 1;

    public SortedBookList() {
        firstGroup = new OrderedList<>();
        secondGroup = new OrderedList<>();
        thirdGroup = new OrderedList<>();
        otherGroup = new OrderedList<>();
    }

    @Override
    public final void onMatch(SearchItem item) {
        switch (item.category) {
            case 1:
                // For example, with a count of 2 in the first group, the next match goes in at
                // index 2 and the count becomes 3.
                firstGroup.add(firstGroup.count, item);
                firstGroup.count++;
                break;
            case 2:
                secondGroup.add(secondGroup.count, item);
                secondGroup.count++;
                break;
            case 3:
            case 7:
                thirdGroup.add(thirdGroup.count, item);
                thirdGroup.count++;
                break;
            default:
                otherGroup.add(otherGroup.count, item);
                otherGroup.count++;
                break;
        }

        insertCount++;
    }

    @Override
    public final void onOther(SearchItem item) {
        // A favourite that did not match the keyword is still handled as a match and goes into its
        // group's front block.
        if (item.favorite) {
            onMatch(item);
            return;
        }

        switch (item.category) {
            case 1:
                firstGroup.add(item);
                break;
            case 2:
                secondGroup.add(item);
                break;
            case 3:
            case 7:
                thirdGroup.add(item);
                break;
            default:
                otherGroup.add(item);
                break;
        }
    }

    public final void clear() {
        firstGroup.clear();
        secondGroup.clear();
        thirdGroup.clear();
        otherGroup.clear();

        mode = 1;
        insertCount = 0;
    }
}

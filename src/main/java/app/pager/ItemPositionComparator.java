/*
 * Orders ItemInfo by position ascending. For example, positions 3 and 1 give 2, so position 1
 * sorts first.
 */
package app.pager;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ItemInfo itemInfo = (ItemInfo) obj;
        ItemInfo itemInfo2 = (ItemInfo) obj2;
        return itemInfo.position - itemInfo2.position;
    }
}

/*
 * Sorts add-ins into four lists by kind, appending so that each list keeps arrival order; any kind
 * without a case goes to otherItems.
 */
package org.noear.ddcat.sectionbucket;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.model.Addin;

public final class SectionBuckets {
    public List<Addin> primaryItems = new ArrayList<>(); // 种类 0,1
    public List<Addin> secondaryItems = new ArrayList<>(); // 种类 2
    public List<Addin> tertiaryItems = new ArrayList<>(); // 种类 3,7
    public List<Addin> otherItems = new ArrayList<>(); // 其它种类

    public final void clear() {
        primaryItems.clear();
        secondaryItems.clear();
        tertiaryItems.clear();
        otherItems.clear();
    }

    public final void distribute(Addin item) {
        // For example, kind 0 goes to primaryItems and kind 5 goes to otherItems.
        switch (item.kind) {
            case 0:
            case 1:
                primaryItems.add(item);
                break;
            case 2:
                secondaryItems.add(item);
                break;
            case 3:
            case 7:
                tertiaryItems.add(item);
                break;
            default:
                otherItems.add(item);
                break;
        }
    }
}

/*
 * Sorts pager children so that non-decor views come before decor views, and within each group by
 * childIndex ascending. For example, indices 2 and 5 give -3. Every view must carry
 * PagerLayoutParams, or the cast fails.
 */
package app.pager;

import android.view.View;

import java.util.Comparator;

final class DecorOrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        View view = (View) obj;
        View view2 = (View) obj2;
        PagerLayoutParams pagerLayoutParams = (PagerLayoutParams) view.getLayoutParams();
        PagerLayoutParams pagerLayoutParams2 = (PagerLayoutParams) view2.getLayoutParams();
        return pagerLayoutParams.isDecor != pagerLayoutParams2.isDecor ? pagerLayoutParams.isDecor ? 1 : -1 : pagerLayoutParams.childIndex - pagerLayoutParams2.childIndex;
    }
}

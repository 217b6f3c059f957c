/*
 * Forwards both an adapter change and an invalidation to pager.dataSetChanged, so either signal
 * triggers the same refresh.
 */
package app.pager;

import android.database.DataSetObserver;

final class PagerDataSetObserver extends DataSetObserver {
    final PagerWidget pager;

    private PagerDataSetObserver(PagerWidget pager0) {
        super();
        pager = pager0;
    }

    /**
     * The byte argument is unused and only selects this constructor.
     */
    PagerDataSetObserver(PagerWidget pager0, byte b) {
        this(pager0);
    }

    @Override
    public final void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        pager.dataSetChanged();
    }
}

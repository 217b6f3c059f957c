/*
 * Defers page loading and selection for ListSectionFragment and binds its views once the layout
 * exists. During onCreate it installs its own OnViewChangedNotifier and registers itself. When
 * onViewCreated later fires that notifier, onViewChanged looks up the pull-to-refresh layout and
 * recycler view through findViewById, which searches the view built in onCreateView. loadPages and
 * selectPage post DelayedRefreshTask2 and DelayedPageTask to a main-thread Handler. After 300 ms
 * those tasks call back into superLoadPages and superSelectPage, which run the inherited logic.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jingchen.pulltorefresh.HorizontalPullToRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class AnnotatedListSectionFragment extends ListSectionFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the root returned by onCreateView; it is null before creation and after onDestroyView,
     * and then findViewById returns null.
     */
    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final View findViewById(int id) {
        return (contentView == null) ?
                null : contentView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews animatedViewHelper) {
        // These inherited fields must be bound here, because ListSectionFragment.onStart uses them
        // and a fragment's onStart runs after onViewCreated.
        refreshLayout = (HorizontalPullToRefreshLayout) animatedViewHelper.findViewById(R.id.section1_listview_ptrl);
        recyclerView = (android.support.v7.widget.RecyclerView) animatedViewHelper.findViewById(R.id.section1_listview_rcv);
    }

    @Override
    public final void loadPages(boolean forward) {
        // The task keeps a reference to this fragment and the flag until the handler runs it 300
        // ms later.
        handler.postDelayed(new DelayedRefreshTask2(this, forward), 300L);
    }

    @Override
    public final void selectPage(int page) {
        handler.postDelayed(new DelayedPageTask(this, page), 300L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // replaceNotifier hands back the notifier that was current, so registration lands only in
        // this fragment's notifier and the previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.contentView = super.onCreateView(inflater, container, bundle);

        if (this.contentView == null) {
            // section_list is inflated only when the superclass supplies no view; either way the
            // result is kept for findViewById.
            this.contentView = inflater.inflate(R.layout.section_list, container, false);
        }

        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        // The reference is cleared before the superclass tears down, so lookups made after this
        // point find nothing rather than stale views.
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // This runs only after the superclass has finished with the view, so onViewChanged can
        // find the layout's children.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    // Runs the inherited implementation once the delay has passed.
    void superSelectPage(int page) {
        super.selectPage(page);
    }

    // Runs the inherited implementation once the delay has passed.
    void superLoadPages(boolean forward) {
        super.loadPages(forward);
    }
}

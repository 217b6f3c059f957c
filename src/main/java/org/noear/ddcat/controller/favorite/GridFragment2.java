/*
 * Builds the history grid page from the home_f_ucenter_2 layout and binds its widgets into the
 * GridFragmentBase fields. The steps run in a fixed order. onCreate registers this fragment with
 * its own view notifier, onCreateView inflates the layout, and onViewCreated fires the notifier so
 * onViewChanged can look up the views and attach the clear and help listeners. Until onViewCreated
 * runs, gridView, emptyView and titleView stay null, yet GridFragmentBase.onStart uses gridView
 * without a check.
 */
package org.noear.ddcat.controller.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class GridFragment2 extends GridFragmentBase implements HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView. findViewById searches only inside it and returns null after
     * onDestroyView clears it.
     */
    private View contentView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int i) {
        if (this.contentView == null) {
            return null;
        }
        return this.contentView.findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id. gridView must be present, because
        // onStart in the base calls it without a guard.
        this.gridView = (GridView) hasViews.findViewById(R.id.gridView);
        this.emptyView = hasViews.findViewById(R.id.empty);
        this.titleView = (TextView) hasViews.findViewById(R.id.fav_caption);
        // Here fav_add is wired to clear the history, not to add anything.
        View view = hasViews.findViewById(R.id.fav_add);
        if (view != null) {
            view.setOnClickListener(new ClearHistoryClickListener(this));
        }
        view = hasViews.findViewById(R.id.fav_help);
        if (view != null) {
            view.setOnClickListener(new HelpClickListener(this));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The shared notifier is swapped only around super.onCreate, so the registration lands in
        // this fragment's own notifier. Restoring the previous notifier keeps other registrations
        // apart from this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // If the base supplies no view, home_f_ucenter_2 is inflated without attaching it, because
        // the fragment manager adds it to the container.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.contentView == null) {
            this.contentView = layoutInflater.inflate(R.layout.home_f_ucenter_2, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after the view exists, so the lookups in onViewChanged can find the widgets.
        this.notifier.notifyViewChanged((HasViews) this);
    }
}

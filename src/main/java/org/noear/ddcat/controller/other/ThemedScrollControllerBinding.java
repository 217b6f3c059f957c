/*
 * Concrete fragment for that scrolling page: it inflates fragment_other_readme when the superclass
 * supplies no view, and binds only scrollView. A per-instance notifier is current while
 * super.onCreate runs and is fired from onViewCreated, which calls onViewChanged.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class ThemedScrollControllerBinding extends ThemedScrollController implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Lookups go through rootView, so they return null before onCreateView and after
        // onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews provider) {
        this.scrollView = (ScrollView) provider.findViewById(R.id.scrollView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so this fragment's
        // registration lands only on its own viewInjector.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_other_readme, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping rootView releases the old view hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // scrollView stays null until this runs.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }
}

/*
 * Binds the ViewPager for ViewPagerSectionFragment in the same way as the list variant. onCreate
 * registers this fragment with its own notifier. onCreateView keeps the root, inflating
 * section_viewpager if the superclass returns none. onViewCreated fires the notifier, so
 * onViewChanged fills the pager field before onStart needs it.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class AnnotatedViewPagerSectionFragment extends ViewPagerSectionFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier annotationsHelper = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        return (rootView == null) ?
                null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews animatedViewHelper) {
        // ViewPagerSectionFragment.onStart sets up this pager, so this lookup must succeed before
        // the fragment starts.
        this.pager = (ViewPager) animatedViewHelper.findViewById(R.id.section1_viewpager);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The global notifier is swapped only around super.onCreate and then restored, so the
        // registration affects only this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationsHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = super.onCreateView(inflater, container, bundle);

        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.section_viewpager, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the root first makes findViewById return null once the view is gone.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        annotationsHelper.notifyViewChanged((HasViews) this);
    }
}

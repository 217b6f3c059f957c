package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.a.a_2;
import org.noear.ddcat.R;

/**
 * Binds the layout and the pager view to ViewPagerSectionFragment.
 */
public final class AnnotatedViewPagerSectionFragment extends ViewPagerSectionFragment
        implements a_2, org.androidannotations.api.a.b_2 {

    private View rootView;
    private final org.androidannotations.api.a.c_2 annotationsHelper = new org.androidannotations.api.a.c_2();

    @Override
    public final View a(int id) {
        // Null before onCreateView and after onDestroyView, when no view exists.
        return (rootView == null) ?
                null : rootView.findViewById(id);
    }

    @Override
    public final void a(a_2 animatedViewHelper) {
        this.pager = (ViewPager) animatedViewHelper.a(R.id.section1_viewpager);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Installs this fragment's notifier only while super.onCreate runs, then restores the
        // earlier one.
        org.androidannotations.api.a.c_2 previousNotifier = org.androidannotations.api.a.c_2.a(this.annotationsHelper);
        org.androidannotations.api.a.c_2.a((org.androidannotations.api.a.b_2) this);
        super.onCreate(bundle);
        org.androidannotations.api.a.c_2.a(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflates section_viewpager only when the superclass did not supply a view.
        this.rootView = super.onCreateView(inflater, container, bundle);

        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.section_viewpager, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropped before super so later lookups return null rather than views from the old layout.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Views are wired after super.onViewCreated, once the root view is in place.
        annotationsHelper.a((a_2) this);
    }
}

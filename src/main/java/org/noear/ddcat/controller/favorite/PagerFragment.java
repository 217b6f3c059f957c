/*
 * Binds the favorites layout to FavoriteFragment's view fields and button handlers through
 * OnViewChangedNotifier. onCreate registers this fragment with a private notifier, onCreateView
 * inflates and keeps the root view, and onViewCreated fires the notifier so onViewChanged can look
 * up views through findViewById against that root.
 */
package org.noear.ddcat.controller.favorite;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.noear.ddcat.R;

public final class PagerFragment extends FavoriteFragment implements HasViews, OnViewChangedListener {
    private View rootView2;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so each lookup returns
        // null.
        if (rootView2 == null) {
            return null;
        }
        return rootView2.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        tabTitle4 = ((TextView) hasViews.findViewById(R.id.tabTitle4));
        tabTitle2 = ((TextView) hasViews.findViewById(R.id.tabTitle2));
        tabTitle1 = ((TextView) hasViews.findViewById(R.id.tabTitle1));
        tabTitle3 = ((TextView) hasViews.findViewById(R.id.tabTitle3));
        rootView = hasViews.findViewById(R.id.rootView);
        View navNextView = hasViews.findViewById(R.id.navNext);
        // Each action button is optional in the layout; only those present get a listener.
        if (navNextView != null) {
            navNextView.setOnClickListener(new PagerNavClickListener(this));
        }
        View importView = hasViews.findViewById(R.id.action_import);
        if (importView != null) {
            importView.setOnClickListener(new ActionClickListener(this));
        }
        View purchaseView = hasViews.findViewById(R.id.action_purchase);
        if (purchaseView != null) {
            purchaseView.setOnClickListener(new PurchaseClickListener(this));
        }

        View syncView = hasViews.findViewById(R.id.action_sync);

        if (syncView != null) {
            syncView.setOnClickListener(new SyncClickListener(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The private notifier is swapped in only around super.onCreate, so the registration lands
        // in viewHelper, and the previous notifier is restored afterwards.
        OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(viewHelper);

        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(prev);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used as is; fragment_collection is inflated only when it
        // returns null.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView2 == null) {
            rootView2 = inflater.inflate(R.layout.fragment_collection, container, false);
        }
        return rootView2;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the superclass tears down, so any lookup made afterwards returns null.
        rootView2 = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the root is stored and the superclass has set up, so onViewChanged can find
        // the views.
        viewHelper.notifyViewChanged((HasViews) this);
    }
}

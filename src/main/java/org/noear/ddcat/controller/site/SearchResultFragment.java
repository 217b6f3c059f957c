/*
 * Gives SearchFragment its view. fragment_site_search_more is inflated when the parent supplies no
 * view. onViewCreated fires the notifier, so onViewChanged binds the tabs, pager, input, button
 * and status bar by id. Android calls onViewCreated before onStart, so SearchFragment.onStart
 * finds these fields set. searchAgain is deferred 300 ms on the main looper.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class SearchResultFragment extends SearchFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Labels title1 to title4 become tabAll, tabHot, tabNew and tabFollow, matching grid
        // indexes 1 to 4 in SearchFragment.
        tabFollow = (TextView) hasViews.findViewById(R.id.title4);
        statusBarView = hasViews.findViewById(R.id.alphaBlock);
        searchInput = (EditText) hasViews.findViewById(R.id.searchKey);
        tabNew = (TextView) hasViews.findViewById(R.id.title3);
        tabHot = (TextView) hasViews.findViewById(R.id.title2);
        pager = (ViewPager) hasViews.findViewById(R.id.pageView);
        tabAll = (TextView) hasViews.findViewById(R.id.title1);
        searchButton = (Button) hasViews.findViewById(R.id.searchmoreBtn);
    }

    @Override
    public final void searchAgain() {
        // The preset-keyword search from SearchFragment.onStart goes through here, so it also
        // starts 300 ms late.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchResultFragment.super.searchAgain();
            }
        }, 300L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in SearchPageFragment: registration goes to this fragment's
        // notifier only during super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflation happens only when super returns no view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_site_search_more, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the bound fields see the full view.
        onViewChangedNotifier.notifyViewChanged(this);
    }
}

/*
 * Gives SearchPage a view and binds its widgets by id. onCreateView inflates fragment_site_search
 * when the parent supplies no view. onViewCreated fires a notifier that calls onViewChanged to
 * fill the fields and attach the two button listeners. onCreate installs this fragment's notifier
 * only while super.onCreate runs, registers the fragment with it, then restores the previous one.
 * searchFromInput is deferred 300 ms on the main looper before the inherited version runs.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class SearchPageFragment extends SearchPage implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so delayed searches run on the UI thread whatever thread schedules
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        actionButton = (Button) hasViews.findViewById(R.id.searchBtn);
        statusBarView = hasViews.findViewById(R.id.alphaBlock);
        searchButton = (Button) hasViews.findViewById(R.id.searchmoreBtn);
        searchInput = (EditText) hasViews.findViewById(R.id.searchKey);
        gridView = (GridView) hasViews.findViewById(R.id.list);
        // Any lookup may return null; only the two buttons are checked before listeners are
        // attached.
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onActionClick();
                }
            });
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The all-sites flag and clear come before search(false) so the new search
                    // starts from an empty model, not an appended one.
                    searchModel.favoritesOnly = true;
                    searchModel.clear();
                    resultAdapter.notifyDataSetChanged();
                    search(false);
                }
            });
        }
    }

    @Override
    public final void searchFromInput() {
        // Each call schedules its own delayed run, so two calls within 300 ms search twice.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchPageFragment.super.searchFromInput();
            }
        }, 300L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier limits this one to registrations made during this
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // A view from super wins; the layout is inflated only when super returns null.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_site_search, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super so later lookups through findViewById() return null instead of views from a
        // destroyed tree.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so onViewChanged finds the completed view through
        // findViewById.
        onViewChangedNotifier.notifyViewChanged(this);
    }
}

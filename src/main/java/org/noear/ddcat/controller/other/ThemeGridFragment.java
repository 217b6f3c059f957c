/*
 * Attaches the skin layout to ThemeGridController by binding only the grid and header; the grid's
 * click handler is set in the controller's onStart. onCreate registers this fragment with its own
 * notifier, and onCreateView keeps the root. onViewCreated then fires the notifier, so
 * onViewChanged binds from that root before onStart needs the fields.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCHeaderTitle;

public final class ThemeGridFragment extends ThemeGridController implements HasViews, OnViewChangedListener {
    /**
     * Layout root from onCreateView to onDestroyView; findViewById returns null outside that
     * window.
     */
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public void onViewChanged(HasViews provider) {
        this.gridView = (GridView) provider.findViewById(R.id.list);
        this.headerTitle = (UCHeaderTitle) provider.findViewById(R.id.headerTitle);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewHelper so this fragment registers with its own notifier, then restores the
        // previous notifier after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The skin layout is inflated only when the superclass returns no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_other_skin, container, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after rootView is set; without this, gridView stays null and onStart would throw.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }
}

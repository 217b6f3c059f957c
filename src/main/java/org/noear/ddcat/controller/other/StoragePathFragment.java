/*
 * Attaches the storage path layout to StoragePathController, binding the input and move box and
 * wiring five views to click handlers. onCreate registers this fragment with its own notifier, and
 * onCreateView keeps the root. onViewCreated then fires the notifier, so onViewChanged runs
 * against that root. The three candidate labels only fill the input; the save button's
 * ApplyPathListener is what stores a path.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class StoragePathFragment extends StoragePathController implements HasViews, OnViewChangedListener {
    /**
     * Layout root from onCreateView to onDestroyView; findViewById searches only here and returns
     * null outside that window.
     */
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public void onViewChanged(HasViews provider) {
        this.pathInput = (EditText) provider.findViewById(R.id.txtField);
        this.moveCheckBox = (CheckBox) provider.findViewById(R.id.moveFileSwitch);
        // Each handler is attached only if its id exists. The reset button clears the custom path
        // and the save button applies the typed one.
        View view = provider.findViewById(R.id.resetBtn);
        if (view != null) {
            view.setOnClickListener(new ClearPathListener(this));
        }
        view = provider.findViewById(R.id.saveBtn);
        if (view != null) {
            view.setOnClickListener(new ApplyPathListener(this));
        }
        // Each candidate label copies its own text into pathInput when tapped.
        view = provider.findViewById(R.id.case3Txt);
        if (view != null) {
            view.setOnClickListener(new RecentPathClickListener(this));
        }
        view = provider.findViewById(R.id.case1Txt);
        if (view != null) {
            view.setOnClickListener(new FavoritePathClickListener(this));
        }
        view = provider.findViewById(R.id.case2Txt);
        if (view != null) {
            view.setOnClickListener(new DefaultPathClickListener(this));
        }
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
        // The storage layout is inflated only when the superclass returns no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_other_storage, container, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after rootView is set, so onViewChanged's lookups succeed.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }
}

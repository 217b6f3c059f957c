/*
 * Fills the widgets of ViewSettingsController through AndroidAnnotations view injection. onCreate
 * registers this fragment with its own notifier. onCreateView keeps or inflates the root view.
 * onViewCreated notifies, which runs onViewChanged to look up the six widgets by id, so the fields
 * are set before onStart reads them. onDestroyView drops the root, after which lookups return
 * null.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCSwitch;

public final class ViewSettingsFragment extends ViewSettingsController implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout that every lookup goes through; null before onCreateView and
     * after onDestroyView.
     */
    private View rootView;

    /**
     * Per-fragment notifier that holds this fragment as its listener.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();


    @Override
    public final View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A missing id leaves its field null; onStart dereferences every field set here except
        // titleView.
        showTitleSwitch = (UCSwitch) finder.findViewById(R.id.switch_showTitle);
        titleView = (TextView) finder.findViewById(R.id.textswitcher_title);
        scaleSpinner = (Spinner) finder.findViewById(R.id.spinner_scale);
        showPicLineSwitch = (UCSwitch) finder.findViewById(R.id.switch_showImage);
        viewModeSpinner = (Spinner) finder.findViewById(R.id.spinner_mode);
        directionSpinner = (Spinner) finder.findViewById(R.id.spinner_direction);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while super.onCreate runs, so the registration
        // lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only when the superclass supplies no view; attachToRoot is false because the
        // fragment manager attaches the view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.controller_siteindex_viewconfig, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super, so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the injection after the superclass has handled the view, which fills the fields
        // through onViewChanged.
        viewInjector.notifyViewChanged(this);
    }
}

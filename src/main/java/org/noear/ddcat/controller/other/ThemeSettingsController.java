package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.widget.skin.UCHeaderTitle;
import org.noear.ddcat.widget.skin.UCSwitch;

/**
 * Binds the settings views by id into the inherited fields and inflates the layout when the
 * superclass supplies no view.
 */
public final class ThemeSettingsController
        extends SettingsController
        implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Returns null before onCreateView or after onDestroyView, so lookups made outside that window
     * yield null views.
     */
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    /**
     * Every lookup may return null if the id is absent from the inflated layout; the casts keep
     * that null rather than failing.
     */
    public void onViewChanged(HasViews provider) {
        lockSwitch = ((UCSwitch) provider.findViewById(2131624086));
        imageSwitch = ((UCSwitch) provider.findViewById(2131624081));
        themeLink = ((TextView) provider.findViewById(2131624078));
        debugSwitch = ((UCSwitch) provider.findViewById(2131624088));
        hiddenPanel = provider.findViewById(2131624089);
        clearDataLink = ((TextView) provider.findViewById(2131624080));
        scrollView = ((ScrollView) provider.findViewById(2131624029));
        themeSwitch = ((UCSwitch) provider.findViewById(2131624090));
        wifiOnlySwitch = ((UCSwitch) provider.findViewById(2131624082));
        headerTitle = ((UCHeaderTitle) provider.findViewById(2131624019));
        clearCacheLink = ((TextView) provider.findViewById(2131624079));
        autoUpdateSwitch = ((UCSwitch) provider.findViewById(2131624084));
        notifySwitch = ((UCSwitch) provider.findViewById(2131624083));
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous helper is saved and restored afterwards, so registration done during
        // super.onCreate goes to this fragment's helper only.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2130968629, container, false);
        }
        return rootView;
    }

    public void onDestroyView() {
        // Cleared before super so no lookup reaches a destroyed view hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after super.onViewCreated, so fields stay null until this point.
        viewHelper.notifyViewChanged((HasViews) this);
    }
}

/*
 * Attaches the settings layout to SettingsController by filling thirteen inherited view fields; it
 * wires no listeners itself. onCreate registers this fragment with its own notifier, and
 * onCreateView keeps the root. onViewCreated then fires the notifier, so onViewChanged binds every
 * field from that root. Lookups after onDestroyView return null because the root is cleared first.
 */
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
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCHeaderTitle;
import org.noear.ddcat.widget.skin.UCSwitch;

public final class ThemeSettingsController
        extends SettingsController
        implements HasViews, OnViewChangedListener {
    /**
     * Layout root from onCreateView to onDestroyView; the only tree findViewById searches.
     */
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    public void onViewChanged(HasViews provider) {
        // Bound by id, not by name. For example, lockSwitch takes useAllAddinSearchSwitch,
        // debugSwitch takes useAllAddinCheckSwitch and notifySwitch takes useMultithreadSwitch.
        lockSwitch = ((UCSwitch) provider.findViewById(R.id.useAllAddinSearchSwitch));
        imageSwitch = ((UCSwitch) provider.findViewById(R.id.useShakeSwitch));
        themeLink = ((TextView) provider.findViewById(R.id.clearDataView));
        debugSwitch = ((UCSwitch) provider.findViewById(R.id.useAllAddinCheckSwitch));
        // hiddenPanel is kept as a plain View, so no cast can fail for it.
        hiddenPanel = provider.findViewById(R.id.useDeveloperModelView);
        clearDataLink = ((TextView) provider.findViewById(R.id.clearLogoView));
        scrollView = ((ScrollView) provider.findViewById(R.id.scrollView));
        themeSwitch = ((UCSwitch) provider.findViewById(R.id.useDeveloperModelSwitch));
        wifiOnlySwitch = ((UCSwitch) provider.findViewById(R.id.onlyWifiSwitch));
        headerTitle = ((UCHeaderTitle) provider.findViewById(R.id.headerTitle));
        clearCacheLink = ((TextView) provider.findViewById(R.id.clearCacheView));
        autoUpdateSwitch = ((UCSwitch) provider.findViewById(R.id.usePressSavePicSwitch));
        notifySwitch = ((UCSwitch) provider.findViewById(R.id.useMultithreadSwitch));
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewHelper so this fragment registers with its own notifier, then restores the
        // previous notifier after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The settings layout is inflated only when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_other_settings, container, false);
        }
        return rootView;
    }

    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after rootView is set, so every lookup in onViewChanged can succeed.
        viewHelper.notifyViewChanged((HasViews) this);
    }
}

/*
 * Attaches the general settings layout to GeneralSettingsController, binding the inherited fields
 * and wiring three text links to handlers that receive this fragment. onCreate registers the
 * fragment with its own notifier, and onCreateView stores the root. onViewCreated then fires the
 * notifier, so onViewChanged runs with every lookup going through rootView. This binding happens
 * before the controller's onStart uses the fields.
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

public final class GeneralSettingsFragment extends GeneralSettingsController implements HasViews, OnViewChangedListener {
    /**
     * Layout root, valid from onCreateView until onDestroyView; findViewById searches only this
     * tree and returns null otherwise.
     */
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public void onViewChanged(HasViews provider) {
        // Fields are bound by id, not by name: exportLink takes wallpaperBtn, importLink takes
        // skinBtn, resetLink takes effectBtn.
        this.exportLink = (TextView) provider.findViewById(R.id.wallpaperBtn);
        this.notifySwitch = (UCSwitch) provider.findViewById(R.id.newstyleSwitch);
        this.nightModeSwitch = (UCSwitch) provider.findViewById(R.id.blackThemeSwitch);
        this.wifiSwitch = (UCSwitch) provider.findViewById(R.id.addinLogoSwitch);
        this.downloadSwitch = (UCSwitch) provider.findViewById(R.id.chameleonSwitch);
        this.importLink = (TextView) provider.findViewById(R.id.skinBtn);
        this.headerTitle = (UCHeaderTitle) provider.findViewById(R.id.headerTitle);
        this.resetLink = (TextView) provider.findViewById(R.id.effectBtn);
        this.autoSaveSwitch = (UCSwitch) provider.findViewById(R.id.usingImmersiveSwitch);
        this.scrollView = (ScrollView) provider.findViewById(R.id.scrollView);
        // Each link is wired only when found. importLink gets the export handler, resetLink the
        // theme-picker handler and exportLink the backup handler.
        if (this.importLink != null) {
            this.importLink.setOnClickListener(new ExportClickListener(this));
        }
        if (this.resetLink != null) {
            this.resetLink.setOnClickListener(new RestoreClickListener(this));
        }
        if (this.exportLink != null) {
            this.exportLink.setOnClickListener(new BackupClickListener(this));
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
        // A view from the superclass wins; the style layout is inflated only when super returns
        // null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_other_style, container, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        // Cleared before super so lookups after teardown return null.
        this.rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and after rootView was set, so onViewChanged can find
        // every view.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }
}

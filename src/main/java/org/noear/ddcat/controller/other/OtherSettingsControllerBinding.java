/*
 * Concrete more-screen fragment that inflates its layout, looks up each view by id and attaches
 * the click handlers. onCreate installs a per-instance OnViewChangedNotifier while super.onCreate
 * runs. onViewCreated then fires it, which calls onViewChanged to fill the inherited fields from
 * rootView. findViewById goes through rootView, so lookups before onCreateView or after
 * onDestroyView return null.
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
import org.noear.ddcat.widget.skin.UCHeaderSubTitle;
import org.noear.ddcat.widget.skin.UCHeaderTitle;

public final class OtherSettingsControllerBinding extends OtherSettingsController implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews provider) {
        // A missing id leaves its field null; only the click bindings below are null-checked,
        // while onStart and the change handlers use these fields directly.
        rateLabel = (TextView) provider.findViewById(R.id.aboutBtnTxt);
        versionView = (TextView) provider.findViewById(R.id.verText);
        langLabel = (TextView) provider.findViewById(R.id.langBtnTxt);
        scrollView = (ScrollView) provider.findViewById(R.id.scrollView);
        feedbackLabel = (TextView) provider.findViewById(R.id.helpBtnTxt);
        logoutLabel = (TextView) provider.findViewById(R.id.storageBtnTxt);
        subTitle = (UCHeaderSubTitle) provider.findViewById(R.id.donateBtn);
        aboutLabel = (TextView) provider.findViewById(R.id.sttingBtnTxt);
        shareLabel = (TextView) provider.findViewById(R.id.contactBtnTxt);
        headerTitle = (UCHeaderTitle) provider.findViewById(R.id.headerTitle);
        themeLabel = (TextView) provider.findViewById(R.id.styleBtnTxt);
        View v = provider.findViewById(R.id.contactBtn);
        if (v != null) {
            v.setOnClickListener(new OpenDialogClick(this));
        }
        v = provider.findViewById(R.id.wallpaperBtn);
        if (v != null) {
            v.setOnClickListener(new CacheCheckClick(this));
        }
        // subTitle is already bound above, so it is reused instead of a second lookup of the same
        // id.
        if (subTitle != null) {
            subTitle.setOnClickListener(new OpenAeClick(this));
        }
        v = provider.findViewById(R.id.skinBtn);
        if (v != null) {
            v.setOnClickListener(new ClearCacheClick(this));
        }
        v = provider.findViewById(R.id.storageBtn);
        if (v != null) {
            v.setOnClickListener(new ShowPremiumClick(this));
        }
        v = provider.findViewById(R.id.helpBtn);
        if (v != null) {
            v.setOnClickListener(new LogoutClick(this));
        }
        v = provider.findViewById(R.id.styleBtn);
        if (v != null) {
            v.setOnClickListener(new OpenDdClick(this));
        }
        v = provider.findViewById(R.id.sttingBtn);
        if (v != null) {
            v.setOnClickListener(new ClearDataClick(this));
        }
        v = provider.findViewById(R.id.aboutBtn);
        if (v != null) {
            v.setOnClickListener(new OpenDClick(this));
        }
        v = provider.findViewById(R.id.langBtn);
        if (v != null) {
            v.setOnClickListener(new OpenSecondDialogClick(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate; the registration goes to viewInjector while it is current.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made elsewhere from landing on this
        // fragment's injector.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the layout is inflated only when super returns null,
        // with attachToRoot false because the fragment system adds the view to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_other_more, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Clearing rootView lets the old view hierarchy be freed and makes findViewById return
        // null until a new view is created.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Android calls onViewCreated before onStart, so the fields are bound by the time onStart
        // reads them.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }
}

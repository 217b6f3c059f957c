/*
 * Binds the views of AddinPageFragment through the AndroidAnnotations notifier and adds search.
 * onCreate installs this instance's notifier while the superclass runs. onViewCreated then fires
 * onViewChanged, which fills the superclass fields from the inflated layout, so those fields are
 * null until the view exists. loadAddins is deferred 200 ms on the main looper, and search reuses
 * the shared stats buckets and the four pages built in AddinPageFragment.onStart.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.DialogUtils;

public final class AddinPageBinder extends AddinPageFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        // The listener registers with whichever notifier is current, so this.injector is swapped
        // in first and the previous notifier is restored after super.onCreate, leaving other
        // injections untouched.
        OnViewChangedNotifier savedInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(savedInjector);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged only after the layout exists, so its lookups find real views.
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups in those windows
        // yield null.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = super.onCreateView(inflater, container, bundle);
        // The fallback layout is used only when the superclass supplies no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_other_addin, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the root stops lookups from reaching a destroyed view hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void loadAddins() {
        // Runs the superclass loader on the main thread 200 ms after it is requested.
        // AddinPageBinder.super is needed because plain super inside the anonymous Runnable would
        // mean that class's own superclass.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                AddinPageBinder.super.loadAddins();
            }
        }, 200);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.tabFourth = (TextView) hasViews.findViewById(R.id.title4);
        this.tabSecond = (TextView) hasViews.findViewById(R.id.title2);
        this.refreshButton = hasViews.findViewById(R.id.storeBtn);
        this.addButton = hasViews.findViewById(R.id.searchBtn);
        this.pager = (ViewPager) hasViews.findViewById(R.id.pageView);
        this.tabThird = (TextView) hasViews.findViewById(R.id.title3);
        this.titleView = (TextView) hasViews.findViewById(R.id.headerTitle);
        this.tabFirst = (TextView) hasViews.findViewById(R.id.title1);
        // Search is wired only when the layout has the search button.
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText et = new EditText(host);

                    DialogUtils.showInputDialog(host, R.string.dlg_addin_search_title, et, R.string.text_ok, R.string.text_cancel, (ok) -> {
                        if (ok) {
                            // Buckets are cleared first so earlier results do not mix in. The
                            // typed text is the second argument, and the first stays null as in
                            // the plain load.
                            stats.clear();
                            AddinClientApi.loadAllSources(null, et.getText().toString(), stats, (tab) -> {
                                DialogUtils.hideLoading(host);

                                // tab 1 means the load succeeded; each bucket then replaces what
                                // its page showed.
                                if (tab == 1) {
                                    pageFirst.setAddins(stats.primaryItems);
                                    pageSecond.setAddins(stats.secondaryItems);
                                    pageThird.setAddins(stats.tertiaryItems);
                                    pageFourth.setAddins(stats.otherItems);
                                } else {
                                    DialogUtils.showToast(R.string.tip_addin_get_fail);
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}

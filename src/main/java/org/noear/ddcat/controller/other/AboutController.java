/*
 * Binds the about screen's views and wires its two buttons to listeners that receive this
 * fragment. During onCreate the fragment registers itself with its own OnViewChangedNotifier.
 * onCreateView keeps the root in rootView3, and onViewCreated then fires the notifier. That calls
 * onViewChanged, whose lookups go through findViewById and so search only rootView3. The fields it
 * fills are inherited from AboutPage.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCText;

public final class AboutController
        extends AboutPage
        implements HasViews, OnViewChangedListener {
    /**
     * Layout root, set in onCreateView and cleared in onDestroyView; findViewById returns null
     * outside that window.
     */
    private View rootView3;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public View findViewById(int id) {
        return rootView3 == null ? null : rootView3.findViewById(id);
    }

    public void onViewChanged(HasViews provider) {
        linkView = ((TextView) provider.findViewById(R.id.title));
        siteView = ((UCText) provider.findViewById(R.id.sitedText));
        versionView = ((TextView) provider.findViewById(R.id.verText));
        rootView = provider.findViewById(R.id.footerBar);
        // Each button gets a listener only if its id is found, so a layout without it leaves it
        // unwired instead of throwing.
        View _tmpview = provider.findViewById(R.id.readmeBtn);
        if (_tmpview != null) {
            _tmpview.setOnClickListener(new OpenSettingsListener(this));
        }
        _tmpview = provider.findViewById(R.id.checkBtn);
        if (_tmpview != null) {
            _tmpview.setOnClickListener(new CheckUpdateClickListener(this));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the current notifier so the registration lands in this fragment's own
        // helper, then restores the previous notifier once super.onCreate has run.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; the about layout is inflated only when super
        // returns null.
        rootView3 = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView3 == null) {
            rootView3 = inflater.inflate(R.layout.fragment_other_about, container, false);
        }
        return rootView3;
    }

    public void onDestroyView() {
        rootView3 = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated and the assignment of rootView3, or every lookup in
        // onViewChanged would return null.
        viewHelper.notifyViewChanged((HasViews) this);
    }
}

/*
 * A concrete LanguagePickerPage that inflates the language layout and binds listView and
 * titleView. During super.onCreate its own notifier is current, with this fragment registered on
 * it, and the previous notifier is restored afterwards. onViewCreated fires the notifier, so
 * onViewChanged fills both fields before onStart attaches the adapter and click listener to
 * listView.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCHeaderTitle;

public final class LanguagePickerFragment extends LanguagePickerPage implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews views) {
        // The casts assume these ids hold a ListView and a UCHeaderTitle in the inflated layout.
        listView = (ListView) views.findViewById(R.id.list);
        titleView = (UCHeaderTitle) views.findViewById(R.id.headerTitle);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before the registration, which attaches to whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_other_lang, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Nulled before super, so findViewById returns null once the view is gone.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }
}

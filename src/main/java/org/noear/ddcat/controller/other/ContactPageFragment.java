/*
 * A concrete ContactPage that inflates the donate layout and binds its views. onCreate makes this
 * fragment's own notifier current and registers itself on it while super.onCreate runs, then
 * restores the previous notifier. onViewCreated fires that notifier, which calls onViewChanged to
 * fill emailView and qqView from the alipayView and paypalView ids. This happens before onStart,
 * where ContactPage uses those fields.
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

public final class ContactPageFragment extends ContactPage implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Returns null before the view exists and after onDestroyView, so lookups cannot reach a
        // released view.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews views) {
        emailView = (TextView) views.findViewById(R.id.alipayView);
        qqView = (TextView) views.findViewById(R.id.paypalView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The registration on the next line attaches to whichever notifier is current. The swap
        // must therefore come first, and the restore must follow super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // The layout is inflated here only when the superclass supplies no view.
            contentView = inflater.inflate(R.layout.fragment_other_donate, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super, so findViewById stops returning the old views.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }
}

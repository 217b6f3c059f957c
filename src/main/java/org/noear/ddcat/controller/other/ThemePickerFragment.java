/*
 * The theme picker screen. It inflates the effect layout and wires one click listener per
 * effectBtn view, each storing a fixed theme number and asking the host to apply it. Wiring
 * happens in onViewChanged. onViewChanged is reached when onViewCreated fires the fragment's own
 * notifier, on which onCreate registered this fragment while that notifier was current. Button and
 * theme numbers match: effectBtn2 leads through ThemeOption1ClickListener to theme 2, and
 * effectBtn1 through ThemeOption4ClickListener to theme 1.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class ThemePickerFragment extends ThemeBasePage implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews views) {
        View option1View = views.findViewById(R.id.effectBtn2);
        // A button absent from the layout is skipped instead of failing, so the layout may leave
        // out any option.
        if (option1View != null) {
            option1View.setOnClickListener(new ThemeOption1ClickListener(this));
        }
        View option2View = views.findViewById(R.id.effectBtn3);
        if (option2View != null) {
            option2View.setOnClickListener(new ThemeOption2ClickListener(this));
        }
        View option3View = views.findViewById(R.id.effectBtn4);
        if (option3View != null) {
            option3View.setOnClickListener(new ThemeOption3ClickListener(this));
        }
        // Looked up fourth yet mapped to theme 1; the lookups are independent, so their order does
        // not matter.
        View option4View = views.findViewById(R.id.effectBtn1);
        if (option4View != null) {
            option4View.setOnClickListener(new ThemeOption4ClickListener(this));
        }
        View option6View = views.findViewById(R.id.effectBtn6);
        if (option6View != null) {
            option6View.setOnClickListener(new ThemeOption6ClickListener(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The next line registers on whichever notifier is current, so this swap must come before
        // it and the restore must follow super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Inflated only when ThemeBasePage returns no view.
            contentView = inflater.inflate(R.layout.fragment_other_effect, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Nulling first makes findViewById return null from this point on.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }
}

/*
 * Phone home-screen fragment built on HomeFragment with AndroidAnnotations view injection.
 * onCreate installs its own OnViewChangedNotifier around super.onCreate so this fragment registers
 * as its listener, then restores the previous notifier. onCreateView keeps the root view, and
 * onViewCreated fires the notifier, whose onViewChanged fills HomeFragment's view fields and
 * attaches the input and cancel listeners.
 */
package org.noear.ddcat.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.RoundedImageView;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCBlockButton;

public final class ToolsFragment extends HomeFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Returns null while no root view is held, that is before onCreateView and after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews holder) {
        this.shortcutView = holder.findViewById(R.id.input_button);
        this.searchInput = (EditText) holder.findViewById(R.id.search_input);
        this.headerView = holder.findViewById(R.id.headerView2);
        this.gridView = (GridView) holder.findViewById(R.id.grid);
        this.panelView = holder.findViewById(R.id.footerView);
        this.maskView = holder.findViewById(R.id.empty_view);
        this.actionButton = (UCBlockButton) holder.findViewById(R.id.cancel);
        this.moreView = holder.findViewById(R.id.clear);
        this.avatarView = (RoundedImageView) holder.findViewById(R.id.ucnet1_avatar);
        this.homeBackground = (ImageView) holder.findViewById(R.id.ucnet1_icon);
        this.titleView = (TextView) holder.findViewById(R.id.ucnet1_title);
        this.blockView = (UCBlock) holder.findViewById(R.id.ucnet1_block);
        this.containerLayout = (LinearLayout) holder.findViewById(R.id.panel_buttons);
        this.tabView = holder.findViewById(R.id.footerView2);
        // Only these two views get listeners here, each null-checked because an id missing from
        // the layout yields null.
        if (this.shortcutView != null) {
            this.shortcutView.setOnClickListener(new InputButtonClickListener(this));
        }

        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new CancelClickListener(this));
        }
    }

    ///////////////////////////////////////// onCreate

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must enclose super.onCreate: registration goes to whichever notifier is
        // current, and restoring previousValue afterwards leaves other components' injection
        // untouched.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(this.viewInjector);

        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    /////////////////////////////////////// onCreateView

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from HomeFragment's onCreateView is kept; fragment_tools is inflated only when it
        // returns null, without attaching it to container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_tools, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super so findViewById stops returning views from the destroyed hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    //////////////////////////////////////////////// onViewCreated

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens after super.onViewCreated returns; the notifier then calls
        // onViewChanged with this fragment as the HasViews source.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }
}

/*
 * Binds the profile editor widgets from the home_f_ucenter_editprofile layout into the
 * ProfileEditorBase fields and attaches the logout, VIP, gender and save listeners. onCreate
 * registers this fragment with its own notifier, and onCreateView inflates the layout.
 * onViewCreated then fires the notifier so onViewChanged can do the lookups. The fields stay null
 * until then, and ProfileEditorBase.onStart uses them without checks.
 */
package org.noear.ddcat.controller.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.RoundedImageView;
import org.noear.ddcat.widget.skin.UCBlockButton;

public final class ProfileEditorFragment extends ProfileEditorBase implements HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView. findViewById searches only inside it and returns null after
     * onDestroyView.
     */
    private View contentView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int i) {
        if (this.contentView == null) {
            return null;
        }
        return this.contentView.findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.femaleButton = (UCBlockButton) hasViews.findViewById(R.id.female);
        this.avatarView = (RoundedImageView) hasViews.findViewById(R.id.h_avatar);
        this.cityField = (EditText) hasViews.findViewById(R.id.form_city);
        this.iconUrlField = (EditText) hasViews.findViewById(R.id.form_icon);
        this.nicknameField = (EditText) hasViews.findViewById(R.id.form_nickname);
        this.levelView = (TextView) hasViews.findViewById(R.id.h_level);
        this.maleButton = (UCBlockButton) hasViews.findViewById(R.id.male);
        // The R.id.empty view serves as the overlay that loadData adjusts for the status bar.
        this.overlayView = hasViews.findViewById(R.id.empty);
        this.nameView = (TextView) hasViews.findViewById(R.id.h_nickname);
        this.saveButton = (Button) hasViews.findViewById(R.id.save);
        this.userIdField = (EditText) hasViews.findViewById(R.id.form_user_id);
        this.progressView = hasViews.findViewById(R.id.progress);
        this.vipButton = (Button) hasViews.findViewById(R.id.vip);
        this.signatureField = (EditText) hasViews.findViewById(R.id.form_signature);
        this.scrollView = (ScrollView) hasViews.findViewById(R.id.scrollView);
        View view = hasViews.findViewById(R.id.logout);
        // Listeners are attached only to views that were found. onStart still needs the bound
        // fields to be present in the layout.
        if (view != null) {
            view.setOnClickListener(new LogoutClickListener(this));
        }
        if (this.vipButton != null) {
            // The VIP button opens the VIP confirmation through AvatarClickListener.
            this.vipButton.setOnClickListener(new AvatarClickListener(this));
        }
        if (this.femaleButton != null) {
            this.femaleButton.setOnClickListener(new FemaleClickListener(this));
        }
        if (this.maleButton != null) {
            this.maleButton.setOnClickListener(new MaleClickListener(this));
        }
        if (this.saveButton != null) {
            this.saveButton.setOnClickListener(new SaveClickListener(this));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The shared notifier is swapped only around super.onCreate, so the registration goes to
        // this fragment's notifier. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.contentView == null) {
            // If the base supplies no view, the editor layout is inflated without being attached
            // to the container.
            this.contentView = layoutInflater.inflate(R.layout.home_f_ucenter_editprofile, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must run after super.onViewCreated, so the widgets exist when onViewChanged looks them
        // up.
        this.notifier.notifyViewChanged((HasViews) this);
    }
}

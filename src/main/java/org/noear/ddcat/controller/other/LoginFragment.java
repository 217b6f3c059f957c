/*
 * A concrete LoginPage that inflates the login layout and binds its five views. During
 * super.onCreate its own notifier is current with this fragment registered on it, and then the
 * previous notifier returns. onViewCreated fires the notifier, so onViewChanged fills the fields
 * before LoginPage.onStart attaches click listeners to them. Field names and ids differ:
 * forgotView comes from bindBtn, usernameField from phoneField, and registerView from regBtn.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class LoginFragment extends LoginPage implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Returns null unless a view is held, so lookups after onDestroyView find nothing.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews views) {
        loginButton = (Button) views.findViewById(R.id.loginBtn);
        forgotView = (TextView) views.findViewById(R.id.bindBtn);
        usernameField = (EditText) views.findViewById(R.id.phoneField);
        passwordField = (EditText) views.findViewById(R.id.passwordField);
        registerView = (TextView) views.findViewById(R.id.regBtn);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must come before the registration, which attaches to the current notifier. The
        // restore follows super.onCreate so the previous notifier is current again afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_other_login, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super, so findViewById stops reaching the destroyed views.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }
}

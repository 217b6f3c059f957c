/*
 * Connects LoginFragment2 to the fragment_other_bind layout through the AndroidAnnotations
 * notifier. onCreate installs this instance's notifier around the superclass call, onCreateView
 * inflates the layout when the superclass supplies none, and onViewCreated triggers onViewChanged
 * to fill the input fields and button.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class LoginFragmentBinder extends LoginFragment2 implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        // The listener registers with the notifier current at that moment, hence the swap to
        // this.injector before super.onCreate and the restore after it.
        OnViewChangedNotifier savedInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(savedInjector);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Notifying after the view exists lets onViewChanged find the inflated fields.
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final View findViewById(int id) {
        // Lookups return null outside the window between onCreateView and onDestroyView.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_other_bind, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the root stops later lookups from reaching a destroyed hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.idInput = (EditText) hasViews.findViewById(R.id.userIDField);
        this.passwordInput = (EditText) hasViews.findViewById(R.id.passwordField);
        // The name input is read from R.id.phoneField and the level input from R.id.daysField, so
        // changing those ids in the layout changes what name and level receive.
        this.nameInput = (EditText) hasViews.findViewById(R.id.phoneField);
        this.levelInput = (EditText) hasViews.findViewById(R.id.daysField);
        this.loginButton = (Button) hasViews.findViewById(R.id.regBtn);
    }
}

/*
 * Concrete registration fragment that inflates its layout and binds the three inputs and the
 * submit button by id. It uses the same notifier hand-off as the more screen's binding: a
 * per-instance notifier is current during super.onCreate and fires from onViewCreated.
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

public final class RegisterControllerBinding extends RegisterController implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews provider) {
        // confirmInput takes the passwordField view and passwordInput the phoneField view;
        // SubmitClick reads passwordInput as the first password value and confirmInput as the
        // second.
        confirmInput = (EditText) provider.findViewById(R.id.passwordField);
        nameInput = (EditText) provider.findViewById(R.id.nameField);
        submitButton = (Button) provider.findViewById(R.id.regBtn);
        passwordInput = (EditText) provider.findViewById(R.id.phoneField);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if super gives no view; rootView then backs findViewById
        // until onDestroyView clears it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_other_register, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, after super.onViewCreated and before onStart, keeps submitButton non-null
        // when RegisterController.onStart attaches the listener.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }
}

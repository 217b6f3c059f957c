/*
 * The base login screen, holding the two input fields and three clickable views. A subclass binds
 * them, and each start attaches the login, register and forgot-password handlers.
 */
package org.noear.ddcat.controller.other;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.noear.ddcat.controller.BaseFragment;

public class LoginPage extends BaseFragment {

    EditText usernameField;

    EditText passwordField;

    Button loginButton;

    TextView registerView;

    TextView forgotView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are set on every start, and each call replaces the previous listener on that
        // view.
        loginButton.setOnClickListener(LoginClickListener.create(this));

        registerView.setOnClickListener(RegisterClickListener.create(this));


        forgotView.setOnClickListener(ForgotPasswordClickListener.create(this));
    }
}

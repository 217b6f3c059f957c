/*
 * Registration form fragment whose onStart attaches the submit handler; its binding subclass must
 * fill the input and button fields before onStart runs.
 */
package org.noear.ddcat.controller.other;

import android.widget.Button;
import android.widget.EditText;

import org.noear.ddcat.controller.BaseFragment;

public class RegisterController extends BaseFragment{
    EditText nameInput;
    EditText passwordInput;
    EditText confirmInput;
    Button submitButton;

    @Override
    public void onStart() {
        super.onStart();

        submitButton.setOnClickListener(SubmitClick.create(this));
    }
}

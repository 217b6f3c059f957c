/*
 * Collects a user id, level, name and password, checks each for emptiness in that order and sends
 * them through ApiRequests.saveUserInfo. Result code 1 posts On_User_Login and closes the screen,
 * while 16, 19 and 20 each show their own toast. The binder subclass binds the input fields and
 * button before onStart runs.
 */
package org.noear.ddcat.controller.other;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.api.ApiRequests;
import org.noear.ddcat.utils.EventBus;

public class LoginFragment2 extends BaseFragment {
    EditText idInput;

    EditText levelInput;

    EditText nameInput;

    EditText passwordInput;

    Button loginButton;

    @Override
    public void onStart() {
        super.onStart();

        // Set on every onStart; setOnClickListener replaces the previous listener rather than
        // adding a second.
        loginButton.setOnClickListener(view -> {
            String id = idInput.getText().toString();
            String level = levelInput.getText().toString();
            String name = nameInput.getText().toString();
            String pwd = passwordInput.getText().toString();

            // Only the first empty field is reported; later fields are not checked until it is
            // filled.
            if (TextUtils.isEmpty(id)) {
                DialogUtils.showToast(R.string.tip_warring_user_id);
                return;
            }

            if (TextUtils.isEmpty(level)) {
                DialogUtils.showToast(R.string.tip_warring_user_level);
                return;
            }

            if (TextUtils.isEmpty(name)) {
                DialogUtils.showToast(R.string.tip_warring_user_name);
                return;
            }

            if (TextUtils.isEmpty(pwd)) {
                DialogUtils.showToast(R.string.tip_warring_user_pwd);
                return;
            }

            // id and level go through Integer.parseInt, so they must hold decimal digits within
            // the int range.
            ApiRequests.saveUserInfo(Integer.parseInt(id), Integer.parseInt(level), name, pwd, "", (code) -> {
                if (code == 1) {
                    EventBus.post("On_User_Login");
                    host.onBackPressed();
                } else if (code == 16) {
                    DialogUtils.showToast(R.string.tip_user_requestLogin_null_user);
                } else if (code == 19) {
                    DialogUtils.showToast(R.string.tip_user_requestLogin_password_null);
                } else if (code == 20) {
                    DialogUtils.showToast(R.string.tip_user_requestLogin_password_error);
                }
            });
        });
    }
}

/*
 * Validates the registration form and sends it through ApiRequests.saveUserInfo; on success it
 * posts a login event and leaves the screen, otherwise it toasts a failure.
 */
package org.noear.ddcat.controller.other;

import android.text.TextUtils;
import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.api.ApiRequests;

final class SubmitClick implements View.OnClickListener {
    private final RegisterController owner;
    private SubmitClick(RegisterController owner) {
        this.owner = owner;
    }
    public static View.OnClickListener create(RegisterController owner) {
        return new SubmitClick(owner);
    }

    @Override
    public final void onClick(View v) {
        String uid = owner.nameInput.getText().toString();
        String pwd = owner.passwordInput.getText().toString();
        String pwd2 = owner.confirmInput.getText().toString();

        // Checks run in order and stop at the first failure with its own toast, so a form with
        // every field empty reports only the name.
        if (TextUtils.isEmpty(uid)) {
            DialogUtils.toast(R.string.hint_input_name);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            DialogUtils.toast(R.string.hint_input_mobile);
            return;
        }

        if (TextUtils.isEmpty(pwd2)) {
            DialogUtils.toast(R.string.hint_input_password);
            return;
        }

        // Length counts UTF-16 chars: 20 passes, 21 is refused.
        if (uid.length()>20){
            DialogUtils.toast(R.string.hint_input_name_v);
            return;
        }

        ApiRequests.saveUserInfo(0L, 0, pwd, pwd2, uid, tag -> {
            // Only a result of exactly 1 counts as success; any other value shows the registered
            // error toast.
            if (tag.intValue()==1){
                EventBus.post("On_User_Login");

                owner.host.onBackPressed();
            }else {
                DialogUtils.toast(R.string.error_api_registered);
            }
        });
    }
}

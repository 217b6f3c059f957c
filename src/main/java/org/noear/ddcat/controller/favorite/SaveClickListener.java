/*
 * Validates the profile form and submits it. The nickname must be 1 to 20 characters, and the icon
 * is kept only if it is an http or https address. With no signed-in user the result callback gets
 * false and no request is made. Otherwise the fields are posted with a LocalSessionCallback. That
 * callback carries the new values and a callback that reports to ProfileEditorBase.onProfileSaved.
 */
package org.noear.ddcat.controller.favorite;

import android.text.TextUtils;
import android.view.View;

import app.json.JsonNode;

import me.util.callback.Callback;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.dao.api.LocalSessionCallback;

final class SaveClickListener implements View.OnClickListener {
    final ProfileEditorFragment fragment;

    SaveClickListener(ProfileEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileEditorBase page = this.fragment;
        String nickname = page.nicknameField.getText().toString();
        String city = page.cityField.getText().toString();
        String signature = page.signatureField.getText().toString();
        // An empty name, or one longer than 20 characters, aborts with a toast before anything is
        // sent. A 21-character name is rejected, and a 20-character one passes.
        if (TextUtils.isEmpty(nickname)) {
            DialogUtils.toast(R.string.ucenter_h_nickname_empty);
            return;
        }else if(nickname.length() > 20){
            DialogUtils.toast(R.string.ucenter_h_nickname_toolong);
            return;
        }


        int sex = page.sex;

        String icon = page.iconUrlField.getText().toString();
        // only http(s) addresses are sent as icon
        if(icon != null) {
            if(!icon.startsWith("http://") && !icon.startsWith("https://")) {
                icon = null;
            }
        }

        Callback<Boolean> callback = saved -> ProfileEditorBase.onProfileSaved(page, saved);

        // With no session the save is reported as failed, so onProfileSaved shows nothing and no
        // request leaves the device.
        if (UserSession.userId == 0) {
            callback.onResult(false);
            return;
        }

        JsonNode args = new JsonNode();
        args.put("userID", UserSession.userId);
        args.put("n", nickname);
        args.put("sex", sex);
        args.put("c", city);
        args.put("s", signature);
        // The icon key appears in the request only for an accepted address.
        if (icon != null) {
            args.put("icon", icon);
        }


        // The entered values go to LocalSessionCallback along with the save callback, which then
        // reaches onProfileSaved.
        ApiClient.post("U.0.3", args, new LocalSessionCallback(nickname, sex, city, signature, icon, callback));
    }
}

/*
 * The login button handler. It reads both fields and stops with a toast if the phone or password
 * is empty; otherwise it posts them with the device udid and StatsApi's current time to ApiClient
 * under "U.0.2". UserSessionCallback hands an integer result to the callback. On 1, the callback
 * announces the login, fetches into a TabList, replaces the stored likes with it, and leaves the
 * page. Other results map to error toasts.
 */
package org.noear.ddcat.controller.other;

import android.text.TextUtils;
import android.view.View;

import app.json.JsonNode;
import me.util.callback.Callback;
import org.noear.ddcat.R;
import org.noear.ddcat.collection.model.TabList;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.dao.api.ApiRequests;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.api.UserSessionCallback;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.utils.EventBus;

final class LoginClickListener implements View.OnClickListener {
    private final LoginPage page;

    private LoginClickListener(LoginPage page) {
        this.page = page;
    }
    public static View.OnClickListener create(LoginPage page) {
        return new LoginClickListener(page);
    }

    @Override
    public final void onClick(View v) {
        String m = this.page.usernameField.getText().toString();
        String p = this.page.passwordField.getText().toString();

        // The phone check runs first, so when both fields are empty only the phone hint appears.
        if (TextUtils.isEmpty(m)) {
            DialogUtils.showToast(R.string.hint_input_mobile);
        } else if (TextUtils.isEmpty(p)) {
            DialogUtils.showToast(R.string.hint_input_password);
        } else {
			/*登录*/
            Callback<Integer> callback = result -> {
                if (result == 1) {
                    EventBus.post("On_User_Login");
                    DialogUtils.showLoading(this.page.host);
                    TabList tabList = new TabList();
                    // The loading dialog covers this second request. It is hidden and the page
                    // left whether or not the fetch succeeds.
                    ApiRequests.fetchMessages(tabList, success -> {
                        // Likes are cleared only on success, so a failed fetch keeps the stored
                        // ones.
                        if (success) {
                            BookDao.clearLikes();
                            BookDao.importLikes(tabList);
                        }

                        DialogUtils.hideLoading(this.page.host);
                        this.page.host.onBackPressed();
                    });
                } else {
                    // For example, -1 gives the network error, 17 its own message, and 0, 2 or any
                    // other code besides 1 the password error.
                    if (result < 0)
                        DialogUtils.showToast(R.string.error_net);
                    else if (result == 17)
                        DialogUtils.showToast(R.string.error_api_17);
                    else
                        DialogUtils.showToast(R.string.error_api_password);
                }
            };

            JsonNode jsonObject = new JsonNode();
            jsonObject.put("m", m);
            jsonObject.put("p", p);
            jsonObject.put("udid", UserSession.getUdid());
            jsonObject.put("_t", StatsApi.currentTime());
            ApiClient.post("U.0.2", jsonObject, new UserSessionCallback(callback));
        }
    }
}

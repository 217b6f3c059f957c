/*
 * Shows and edits the signed-in user's profile. onStart fills the header, avatar and form fields
 * from UserSession and paints them with theme colors. Static helpers handle the save result, the
 * VIP confirmation and closing after a user change. The widget fields are bound by
 * ProfileEditorFragment.onViewChanged before onStart reads them. sex is shared state: the gender
 * click listeners change it, and SaveClickListener sends it.
 */
package org.noear.ddcat.controller.favorite;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import app.json.JsonNode;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.VipTitles;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.api.SessionRefreshCallback;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.RoundedImageView;
import org.noear.ddcat.widget.skin.UCBlockButton;

public class ProfileEditorBase  extends BaseFragment {
    RoundedImageView avatarView;
    TextView nameView;
    TextView levelView;

    EditText userIdField;
    EditText nicknameField;
    Button saveButton;
    Button vipButton;
    EditText cityField;
    EditText signatureField;
    EditText iconUrlField;
    UCBlockButton femaleButton;
    UCBlockButton maleButton;

    ScrollView scrollView;
    View progressView;
    View overlayView;
    /**
     * Chosen gender. 1 highlights maleButton, and any other value highlights femaleButton.
     */
    int sex;

    /**
     * Used by LogoutCallback. It notifies listeners first, then leaves the page through the host's
     * back action.
     */
    static void closeAfterUserChange(ProfileEditorBase page) {
        EventBus.post("On_User_Change");
        page.host.onBackPressed();
    }

    /**
     * Receives the save outcome from SaveClickListener. False, which is also passed when no user
     * is signed in, shows nothing. True reloads the avatar from UserSession.icon and announces the
     * change.
     */
    static void onProfileSaved(ProfileEditorBase page, Boolean saved) {
        if (saved) {
            CoverLoader.load(page.avatarView, UserSession.icon, null);
            EventBus.post("On_User_Change");
            DialogUtils.toast(R.string.ucenter_h_saved);
        }
    }

    /**
     * Sends the user id and a timestamp only when the user agreed. LogoutCallback is wrapped in
     * SessionRefreshCallback, so closing the page depends on that wrapper calling it.
     */
    static void onVipConfirmed(ProfileEditorBase page, Boolean confirmed) {
        if (confirmed) {
            LogoutCallback callback = new LogoutCallback(page);
            JsonNode args = new JsonNode();
            args.put("userID", UserSession.userId);
            args.put("_t", StatsApi.currentTime());
            ApiClient.post("U.0.7", args, new SessionRefreshCallback(callback));
        }
    }

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(scrollView, false, ThemeManager.isTranslucentNav());
        ViewUtils.fitStatusBar(progressView, true, false);
        ViewUtils.fitStatusBar(overlayView, false, ThemeManager.isTranslucentNav());
    }

    /**
     * Both buttons get a new normalColor before refreshColors runs on each. The accent color
     * therefore always moves to the selected button, and the other gets bgAltColor.
     */
    final void selectSex(int s) {
        sex = s;

        if (sex == 1) {
            ThemeManager.current();
            maleButton.normalColor = ThemeManager.colorScheme().accentColor;
            femaleButton.normalColor = ThemeManager.current().bgAltColor;
        } else {
            ThemeManager.current();
            femaleButton.normalColor = ThemeManager.colorScheme().accentColor;
            maleButton.normalColor = ThemeManager.current().bgAltColor;
        }

        maleButton.refreshColors();
        femaleButton.refreshColors();
    }

    @Override
    public void onStart() {
        super.onStart();
        getView().setBackgroundColor(ThemeManager.current().bgColor);

        nameView.setText(UserSession.name);
        // Example: with count 35, the {num} placeholder in the points string becomes 35.
        String pointsText = ResUtils.getString(R.string.ucenter_h_points).replace("{num}", UserSession.count + "");
        // With vipLevel 2 and level 3, the text reads "<title> LV3  <points>" and the name is
        // shown in the accent color. With vipLevel 0 it reads "LV3  <points>" in the plain text
        // color.
        if (UserSession.vipLevel > 0) {
            String levelName = VipTitles.levelTitle(UserSession.vipLevel);
            String levelText = levelName + " LV" + UserSession.level + "  " + pointsText;

            levelView.setText(levelText);
            ThemeManager.current();
            nameView.setTextColor(ThemeManager.colorScheme().accentColor);

            // The expiry toast appears on every onStart while vipDate is non-empty, not only once.
            if (TextUtils.isEmpty(UserSession.vipDate) == false) {
                String text = ResUtils.getString(R.string.ucenter_h_vip_expire)
                        .replace("{vip}", levelName)
                        .replace("{time}", UserSession.vipDate);

                DialogUtils.toast(text);
            }
        } else {
            levelView.setText("LV" + UserSession.level + "  " + pointsText);
            nameView.setTextColor(ThemeManager.colorScheme().textColor);
        }

        CoverLoader.load(avatarView, UserSession.icon, null);

        // The id is turned into text, so a signed-out session shows "0".
        userIdField.setText(UserSession.userId + "");
        nicknameField.setText(UserSession.name);
        cityField.setText(UserSession.city);
        signatureField.setText(UserSession.state);
        iconUrlField.setText(UserSession.icon );

        userIdField.setBackgroundColor(ThemeManager.current().bgAltColor);
        userIdField.setTextColor(ThemeManager.colorScheme().textColor);

        nicknameField.setBackgroundColor(ThemeManager.current().bgAltColor);
        nicknameField.setTextColor(ThemeManager.colorScheme().textColor);

        cityField.setBackgroundColor(ThemeManager.current().bgAltColor);
        cityField.setTextColor(ThemeManager.colorScheme().textColor);
        signatureField.setBackgroundColor(ThemeManager.current().bgAltColor);
        signatureField.setTextColor(ThemeManager.colorScheme().textColor);

        iconUrlField.setBackgroundColor(ThemeManager.current().bgAltColor);
        iconUrlField.setTextColor(ThemeManager.colorScheme().textColor);

        // Runs last, so each start resets the gender buttons to the stored UserSession.sex and
        // discards any unsaved choice.
        selectSex(UserSession.sex);
    }
}

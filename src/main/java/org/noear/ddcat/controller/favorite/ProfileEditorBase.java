package org.noear.ddcat.controller.favorite;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import json.core.JsonNode;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.VipTitles;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.dao.api.ApiStamp;
import org.noear.ddcat.dao.api.SessionRefreshCallback;
import org.noear.ddcat.util.EventBus;
import org.noear.ddcat.util.ResUtils;
import org.noear.ddcat.util.ViewUtils;
import org.noear.ddcat.widget.RoundedImageView;
import org.noear.ddcat.widget.skin.UCBlockButton;

/**
 * Profile editing page. Fields are bound from the layout by the subclass, and every field is
 * refilled from UserSession on each start.
 */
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
    int sex;

    /**
     * Posts the user-change event before leaving the page, so listeners refresh while this page is
     * still being closed.
     */
    static void closeAfterUserChange(ProfileEditorBase page) {
        EventBus.post("On_User_Change");
        page.host.onBackPressed();
    }

    /**
     * Does nothing when the save failed. On success it reloads the avatar from UserSession.icon,
     * which the session callback is expected to have updated.
     */
    static void onProfileSaved(ProfileEditorBase page, Boolean saved) {
        if (saved) {
            CoverLoader.load(page.avatarView, UserSession.icon, null);
            EventBus.post("On_User_Change");
            DialogUtils.toast(R.string.ucenter_h_saved);
        }
    }

    /**
     * On confirmation, posts U.0.7 for the current user. When the reply arrives, the page
     * broadcasts a user change and closes.
     */
    static void onVipConfirmed(ProfileEditorBase page, Boolean confirmed) {
        if (confirmed) {
            LogoutCallback callback = new LogoutCallback(page);
            JsonNode args = new JsonNode();
            args.put("userID", UserSession.userId);
            args.put("_t", ApiStamp.get());
            ApiClient.post("U.0.7", args, new SessionRefreshCallback(callback));
        }
    }

    /**
     * Hides the form and overlay and shows only the progress view.
     */
    @Override
    public final void loadData() {
        ViewUtils.setVisible(scrollView, false, ThemeManager.isNightMode());
        ViewUtils.setVisible(progressView, true, false);
        ViewUtils.setVisible(overlayView, false, ThemeManager.isNightMode());
    }

    /**
     * A value of 1 selects male; any other value, including 0, selects female. The chosen button
     * gets the accent tint and the other gets the surface tint.
     */
    final void selectSex(int s) {
        sex = s;

        if (sex == 1) {
            ThemeManager.currentTheme();
            maleButton.tint = ThemeManager.selectedTheme().accent;
            femaleButton.tint = ThemeManager.currentTheme().surface;
        } else {
            ThemeManager.currentTheme();
            femaleButton.tint = ThemeManager.selectedTheme().accent;
            maleButton.tint = ThemeManager.currentTheme().surface;
        }

        // Tint changes only take effect after refresh, so both buttons are refreshed.
        maleButton.refresh();
        femaleButton.refresh();
    }

    /**
     * Runs on every start, so edits typed into the fields are replaced by the stored session
     * values each time the page starts again.
     */
    @Override
    public void onStart() {
        super.onStart();
        getView().setBackgroundColor(ThemeManager.currentTheme().background);

        nameView.setText(UserSession.nickname);
        // For example, with a count of 35 the "{num}" placeholder becomes "35".
        String pointsText = ResUtils.getString(R.string.ucenter_h_points).replace("{num}", UserSession.count + "");
        // Only VIP users get a title prefix, an accent-coloured name and the expiry toast.
        if (UserSession.vipLevel > 0) {
            String levelName = VipTitles.levelTitle(UserSession.vipLevel);
            String levelText = levelName + " LV" + UserSession.level + "  " + pointsText;

            levelView.setText(levelText);
            ThemeManager.currentTheme();
            nameView.setTextColor(ThemeManager.selectedTheme().accent);

            // The expiry toast is shown only when an expiry text exists. It appears again on every
            // start.
            if (TextUtils.isEmpty(UserSession.vipExpire) == false) {
                String text = ResUtils.getString(R.string.ucenter_h_vip_expire)
                        .replace("{vip}", levelName)
                        .replace("{time}", UserSession.vipExpire);

                DialogUtils.toast(text);
            }
        } else {
            levelView.setText("LV" + UserSession.level + "  " + pointsText);
            nameView.setTextColor(ThemeManager.currentTheme().text);
        }

        CoverLoader.load(avatarView, UserSession.icon, null);

        userIdField.setText(UserSession.userId + "");
        nicknameField.setText(UserSession.nickname);
        cityField.setText(UserSession.city);
        signatureField.setText(UserSession.signature);
        iconUrlField.setText(UserSession.icon );

        userIdField.setBackgroundColor(ThemeManager.currentTheme().surface);
        userIdField.setTextColor(ThemeManager.currentTheme().text);

        nicknameField.setBackgroundColor(ThemeManager.currentTheme().surface);
        nicknameField.setTextColor(ThemeManager.currentTheme().text);

        cityField.setBackgroundColor(ThemeManager.currentTheme().surface);
        cityField.setTextColor(ThemeManager.currentTheme().text);
        signatureField.setBackgroundColor(ThemeManager.currentTheme().surface);
        signatureField.setTextColor(ThemeManager.currentTheme().text);

        iconUrlField.setBackgroundColor(ThemeManager.currentTheme().surface);
        iconUrlField.setTextColor(ThemeManager.currentTheme().text);

        // Applied last, after all the fields are themed, so the sex buttons use the current theme.
        selectSex(UserSession.sex);
    }
}

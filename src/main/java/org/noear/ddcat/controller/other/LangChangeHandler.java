package org.noear.ddcat.controller.other;

import me.util.callback.Callback;
import org.noear.ddcat.utils.ResUtils;

/**
 * Resets the visible labels to their string resources after a language change.
 */
final class LangChangeHandler implements Callback {
    private final OtherSettingsController owner;

    LangChangeHandler(OtherSettingsController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj){
        owner.headerTitle.setText(ResUtils.getString(2131230950));
        owner.themeLabel.setText(ResUtils.getString(2131231001));
        owner.langLabel.setText(ResUtils.getString(2131230948));
        owner.aboutLabel.setText(ResUtils.getString(2131230954));
        owner.feedbackLabel.setText(ResUtils.getString(2131230945));
        owner.shareLabel.setText(ResUtils.getString(2131230937));
        owner.subTitle.setText(ResUtils.getString(2131230938));
        owner.rateLabel.setText(ResUtils.getString(2131230934));
        // This label is given the resource id directly instead of a string from ResUtils.
        owner.logoutLabel.setText(2131231000);
    }
}

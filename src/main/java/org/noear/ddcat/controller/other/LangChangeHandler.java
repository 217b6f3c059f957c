/*
 * Re-reads the header and button labels of the more screen from the string resources when the
 * language changes, so they update without recreating the fragment.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;
import org.noear.ddcat.R;
import org.noear.ddcat.utils.ResUtils;

final class LangChangeHandler implements Callback {
    private final OtherSettingsController owner;

    LangChangeHandler(OtherSettingsController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj){
        owner.headerTitle.setText(ResUtils.getString(R.string.title_more));
        owner.themeLabel.setText(ResUtils.getString(R.string.title_style));
        owner.langLabel.setText(ResUtils.getString(R.string.title_lang_set));
        owner.aboutLabel.setText(ResUtils.getString(R.string.title_setting));
        owner.feedbackLabel.setText(ResUtils.getString(R.string.title_help));
        owner.shareLabel.setText(ResUtils.getString(R.string.title_contact));
        owner.subTitle.setText(ResUtils.getString(R.string.title_donate));
        owner.rateLabel.setText(ResUtils.getString(R.string.title_about));
        // This line passes the id itself; TextView.setText(int) resolves it through the view's own
        // context resources instead of ResUtils.
        owner.logoutLabel.setText(R.string.title_storage);
    }
}

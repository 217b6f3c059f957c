/*
 * A contact screen with two underlined views. Tapping either one copies a fixed plain-text clip to
 * the clipboard and shows a confirming toast.
 */
package org.noear.ddcat.controller.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.DialogUtils;

public class ContactPage extends BaseFragment {
    TextView emailView;
    TextView qqView;

    @Override
    public void onStart() {
        super.onStart();

        emailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        qqView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Both listeners end in copyToClipboard, so each view copies the same text.
        emailView.setOnClickListener(CopyPrimaryClickListener.create(this));
        qqView.setOnClickListener(CopySecondaryClickListener.create(this));
    }

    final void copyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("多多猫", "contact@mail.example");
        // setPrimaryClip replaces whatever the clipboard held, and only then is the toast shown.
        clipboard.setPrimaryClip(clip);

        DialogUtils.showToast(R.string.state_copy_account);
    }
}

/*
 * Save-button handler that checks the typed storage path and applies it through the fragment's
 * controller only when that path exists.
 */
package org.noear.ddcat.controller.other;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;

final class ApplyPathListener implements View.OnClickListener {
    final StoragePathFragment fragment;

    ApplyPathListener(StoragePathFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        StoragePathController controller = fragment;
        // Trimmed first, so input of only spaces counts as empty; "  /sdcard/x " is checked as
        // "/sdcard/x".
        String path = controller.pathInput.getText().toString().trim();
        if (TextUtils.isEmpty(path)) {
            DialogUtils.showMessage(R.string.hint_input);
        } else if (new File(path).exists()) {
            controller.setStoragePath(path);
            DialogUtils.showMessage(R.string.hint_app_restart);
        } else {
            DialogUtils.showMessage("存储位置不存在");
        }
    }
}

/*
 * Reset-button handler that clears a custom storage path and reports that a restart is needed.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;

final class ClearPathListener implements View.OnClickListener {
    final StoragePathFragment fragment;

    ClearPathListener(StoragePathFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        StoragePathController controller = fragment;
        // With no custom path set, this does nothing and shows no message.
        if (ThemeManager.hasCustomStoragePath()) {
            // The manager is cleared first, so the input shows what getStoragePath reports
            // afterwards. The controller's setter then runs with the same empty value and still
            // consults the move box.
            ThemeManager.setStoragePath("");
            controller.pathInput.setText(ThemeManager.getStoragePath());
            controller.setStoragePath("");
            DialogUtils.showMessage(R.string.hint_app_restart);
        }
    }
}

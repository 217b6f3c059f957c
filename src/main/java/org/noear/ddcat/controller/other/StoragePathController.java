/*
 * Keeps the storage path input and the move box, and applies a new path while optionally moving
 * the existing storage directory to it.
 */
package org.noear.ddcat.controller.other;

import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;

import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.ThemeManager;

public class StoragePathController extends BaseFragment {
    EditText pathInput;
    CheckBox moveCheckBox;

    final void setStoragePath(String path) {
        // Order matters: the old directory is captured before setStoragePath changes what
        // getStorageDir returns, then renamed to the new location. With the box unchecked, only
        // the path is stored.
        if (moveCheckBox.isChecked()) {
            File file = ThemeManager.getStorageDir();
            ThemeManager.setStoragePath(path);
            file.renameTo(ThemeManager.getStorageDir());
            return;
        }
        ThemeManager.setStoragePath(path);
    }

    public void onStart() {
        super.onStart();
        // Each start refills the input from the stored path, discarding any unsaved typing.
        pathInput.setText(ThemeManager.getStoragePath());
    }
}

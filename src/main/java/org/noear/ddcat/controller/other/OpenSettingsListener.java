/*
 * Click handler that uses Navigator.showFragment to open a new ThemedScrollControllerBinding from
 * the owning AboutController.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class OpenSettingsListener implements View.OnClickListener {
    final AboutController owner;

    OpenSettingsListener(AboutController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Navigator.showFragment(owner, new ThemedScrollControllerBinding());
    }
}

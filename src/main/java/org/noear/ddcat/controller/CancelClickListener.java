package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;

/**
 * Forwards cancel button clicks to the navigator with the owning fragment.
 */
final class CancelClickListener implements View.OnClickListener {
    final ToolsFragment owner;

    CancelClickListener(ToolsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Navigator.handleCancel(this.owner);
    }
}

/*
 * Click listener that ToolsFragment attaches to its input button; each click passes the fragment
 * to Navigator.handleInput.
 */
package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;

final class InputButtonClickListener implements View.OnClickListener {
    final ToolsFragment owner;

    InputButtonClickListener(ToolsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Navigator.handleInput(this.owner);
    }
}

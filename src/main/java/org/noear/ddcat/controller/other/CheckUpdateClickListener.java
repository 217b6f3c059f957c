/*
 * Click handler that calls StatsApi.fetchAlert with false and routes the result through a
 * SettingsEventForwarder bound to the owning AboutController.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.dao.api.StatsApi;

final class CheckUpdateClickListener implements View.OnClickListener {
    final AboutController owner;

    CheckUpdateClickListener(AboutController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        StatsApi.fetchAlert(false, new SettingsEventForwarder(owner));
    }
}

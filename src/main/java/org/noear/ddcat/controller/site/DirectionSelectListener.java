/*
 * Stores the reading direction chosen in a spinner. The position becomes the direction in the
 * reader's view settings, which are saved for the navigator, mirrored to a preference and
 * announced by an event.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

import me.utils.prefs.PrefStore;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.dao.database.BookDao;

final class DirectionSelectListener implements AdapterView.OnItemSelectedListener {
    final ViewSettingsController owner;

    DirectionSelectListener(ViewSettingsController controller) {
        owner = controller;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.settings.viewSettings.direction = position;
        BookDao.saveViewSettings(owner.settings.navigator, owner.settings.viewSettings);
        // The same position is also kept as a global preference, besides the per-navigator
        // settings saved above.
        PrefStore.putInt("view_direction", position);
        // Of the three spinner listeners, only the direction change posts an event; mode and scale
        // save without one.
        EventBus.post("direction_change");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

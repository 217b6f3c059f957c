/*
 * Saves the scale picked in a spinner. The position becomes the scale in the reader's view
 * settings, which are stored for the navigator and mirrored to the view_scale preference.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

import me.utils.prefs.PrefStore;
import org.noear.ddcat.dao.database.BookDao;

final class ScaleSelectListener implements AdapterView.OnItemSelectedListener {
    final ViewSettingsController owner;

    ScaleSelectListener(ViewSettingsController controller) {
        owner = controller;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is stored as is, so the order of the spinner's entries defines the
        // saved scale values.
        owner.settings.viewSettings.scale = position;
        BookDao.saveViewSettings(owner.settings.navigator, owner.settings.viewSettings);
        PrefStore.putInt("view_scale", position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Saves the view mode picked in a spinner. The position becomes the model value in the reader's
 * view settings, saved for the navigator and mirrored to the view_model preference, with no event
 * posted.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

import me.utils.prefs.PrefStore;
import org.noear.ddcat.dao.database.BookDao;

final class ViewModeSelectListener implements AdapterView.OnItemSelectedListener {
    final ViewSettingsController owner;

    ViewModeSelectListener(ViewSettingsController controller) {
        owner = controller;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The order of the spinner's entries decides which value is stored.
        owner.settings.viewSettings.model = position;
        BookDao.saveViewSettings(owner.settings.navigator, owner.settings.viewSettings);
        PrefStore.putInt("view_model", position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

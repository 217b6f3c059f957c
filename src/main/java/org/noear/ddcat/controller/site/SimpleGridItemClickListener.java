/*
 * Opens the section tapped in the simple grid as a section of the host's book, looked up by row id
 * in chapterData.items.
 */
package org.noear.ddcat.controller.site;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.Section;

final class SimpleGridItemClickListener implements AdapterView.OnItemClickListener {

    private final SimpleGridPage page;

    private SimpleGridItemClickListener(SimpleGridPage page) {
        this.page = page;
    }

    public static AdapterView.OnItemClickListener create(SimpleGridPage page) {
        return new SimpleGridItemClickListener(page);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative id opens nothing.
        if ((int) id < 0) {
            return;
        }

        Section section = page.host.chapterData.items.get((int) id);
        // A tap on a section whose url is null or empty does nothing.
        if (!TextUtils.isEmpty(section.url)) {
            Navigator.openSection(page.host, page.host.book, section);
        }
    }
}

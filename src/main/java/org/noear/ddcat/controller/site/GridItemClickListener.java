/*
 * Opens the image entry tapped in the site grid. The row id indexes the host's chapterData.links.
 * From book version 22 on, a URL the book's source supports opens as a Section. Older books and
 * unsupported URLs open the item at the URL the book resolves.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.ImageItem;
import org.noear.ddcat.model.Section;

final class GridItemClickListener implements AdapterView.OnItemClickListener {

    private final SiteGridPage page;

    private GridItemClickListener(SiteGridPage page) {
        this.page = page;
    }

    public static AdapterView.OnItemClickListener create(SiteGridPage page) {
        return new GridItemClickListener(page);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative id opens nothing.
        if ((int) id < 0) {
            return;
        }

        // Indexed by the adapter id rather than the position.
        ImageItem img = page.host.chapterData.links.get((int) id);
        if (page.host.book.version >= 22) {
            if(page.host.book.sourceFor(img.url).supports(img.url)) {
                Navigator.openSection(page.host, page.host.book, new Section(img.name, img.url));
            }else{
                Navigator.openItem(page.host, img, page.host.book.resolveUrl(img.url));
            }
        } else {
            Navigator.openItem(page.host, img, page.host.book.resolveUrl(img.url));
        }
    }
}

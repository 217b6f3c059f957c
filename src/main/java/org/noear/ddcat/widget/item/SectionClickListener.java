/*
 * Click handler bound to one chapter: the click calls ChapterMenu.open with the owning menu and
 * the chapter captured at creation, so each row gets its own instance through create.
 */
package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.Chapter;

final class SectionClickListener implements View.OnClickListener {
    private final ChapterMenu owner;
    private final Chapter item;
    private SectionClickListener(ChapterMenu owner, Chapter item) {

        this.owner=owner;
        this.item=item;
    }
    public static View.OnClickListener create(ChapterMenu owner, Chapter item) {

        return new SectionClickListener(owner,item);
    }
    public final void onClick(View view){


        ChapterMenu.open(owner, item);
    }
}

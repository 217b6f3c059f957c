/*
 * Click handler bound to one chapter: the click passes the owning menu and the captured chapter to
 * ChapterMenu.download; instances come from create, one per chapter.
 */
package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.Chapter;

final class SectionRefreshListener implements View.OnClickListener {
    private final ChapterMenu owner;
    private final Chapter item;
    private SectionRefreshListener(ChapterMenu owner, Chapter item) {

        this.owner=owner;
        this.item=item;
    }
    public static View.OnClickListener create(ChapterMenu owner,  Chapter item) {

        return new SectionRefreshListener(owner,item);
    }
    public final void onClick(View view){


        ChapterMenu.download(owner, item);
    }
}

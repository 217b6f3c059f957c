package org.noear.ddcat.core.session;

import android.app.Activity;

import org.noear.ddcat.controller.site.SectionFragment;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.model.Section;
import org.noear.ddcat.model.ViewConfig;

/**
 * A play screen's state: the book and site, the play list with the entry being played, its pages
 * and the reader fragment that shows them.
 */
public class PlaySession {
    public Activity activity;
    public Activity host;
    public Book book;
    public org.noear.ddcat.dao.sited.Book source;
    public Chapter current;
    public Section item;
    public ViewConfig layout = new ViewConfig();
    public PlayList playList = new PlayList();
    public PlayList pages = new PlayList();
    public SectionFragment reader;

    /**
     * The site node that serves the item played.
     */
    public BookSource getConfig() {
        // item is null until moveSection or an assignment sets it, and until then this throws.
        return source.getSource(item.url);
    }

    /**
     * The site node that serves the current entry.
     */
    public BookSource getSourceConfig() {
        return source.getSource(current.url);
    }

    public void setFragment(SectionFragment fragment) {
        reader = fragment;
    }

    /**
     * Makes the play-list entry step places away the current one; false when there is none.
     */
    public boolean step(int step) {
        // For example, position 4 with step -1 picks entry 3. The bounds come from size(), which
        // includes header rows.
        int next = playList.position + step;
        if (next < 0 || next >= playList.size()) {
            return false;
        }

        ListItem entry = playList.get(next);
        playList.position = next;
        // current is replaced with a new Chapter rather than edited, so earlier holders keep the
        // old one.
        current = new Chapter();
        current.url = entry.url;
        // index is the play-list position, with header rows counted.
        current.index = next;
        return true;
    }

    /**
     * Makes the play-list entry step places away the item played, if there is one.
     */
    public void moveSection(int step) {
        int next = playList.position + step;
        if (next < 0 || next >= playList.size()) {
            // Out of range nothing changes, and the caller gets no result that says so.
            return;
        }

        ListItem entry = playList.get(next);
        playList.position = next;
        item = new Section();
        item.url = entry.url;
    }
}

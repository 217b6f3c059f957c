/*
 * Callback that ignores its result object and reloads the data of the Book6NavigationActivity it
 * was built with, via its static loadData.
 */
package org.noear.ddcat.controller.site;

import me.util.callback.Callback;

final class Book6ChapterCallback implements Callback {
    private final Book6NavigationActivity owner;

    Book6ChapterCallback(Book6NavigationActivity owner) {
        this.owner = owner;
    }

    public final void onResult(Object obj) {
        Book6NavigationActivity.loadData(owner);
    }
}

/*
 * Click handler for an error row's button: it calls moveNext(1) on the owner's reader, and on
 * success records the current node's URL through BookDao and reloads the activity; otherwise it
 * shows a no-section toast.
 */
package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.database.BookDao;

final class ContentRetryListener implements View.OnClickListener {
    private final ContentHolder owner;

    private ContentRetryListener(ContentHolder owner) {

        this.owner = owner;
    }

    public static View.OnClickListener create(ContentHolder owner) {

        return new ContentRetryListener(owner);
    }

    public final void onClick(View view) {

        if (owner.reader.moveNext(1)) {
            BookDao.updateLastChapter(owner.reader.chapters, owner.reader.currentNode.url, 0);
            owner.reader.activity.loadData();
        } else {
            DialogUtils.toast(R.string.msg_no_section);
        }
    }
}

/*
 * Adapts a list item click to AboutPage.openLink, ignoring the sender and casting the item data to
 * LinkInfo, so the list must deliver LinkInfo items.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.OnItemClickListener;
import org.noear.ddcat.model.LinkInfo;

final class SettingsEventForwarder implements OnItemClickListener {
    private final AboutPage owner;

    SettingsEventForwarder(AboutPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(Object sender, Object data){
        AboutPage.openLink(owner, (LinkInfo) data);
    }
}

/*
 * Opens whatever a home card stands for, using the AddinEvent stored in the tapped view's tag.
 */
package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.dao.database.AddinStore;

final class ItemClickListener implements View.OnClickListener {
    private final HomeFragment owner;

    private ItemClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener of(HomeFragment owner) {
        return new ItemClickListener(owner);
    }

    @Override
    public final void onClick(final View it) {
        AddinEvent event = (AddinEvent) it.getTag();

        // Views without a tag are ignored.
        if(event != null){
            // Kind 0 is an add-in: its name and URL are saved to AddinStore before it opens by URL
            // and type. Any other kind opens the built-in screen for that kind.
            if(event.kind == 0){
                AddinStore.save(event.name, event.getUrl());
                Navigator.openAddin(owner, event.getUrl(), event.getType());
            }else{
                Navigator.openBuiltin(owner, event.kind);
            }
        }
    }
}

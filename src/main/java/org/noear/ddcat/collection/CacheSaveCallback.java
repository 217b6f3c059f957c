package org.noear.ddcat.collection;

import me.util.callback.OnItemClickListener;

import org.noear.ddcat.dao.api.SocialApi;

final class CacheSaveCallback implements OnItemClickListener {
    private final long id;

    CacheSaveCallback(long id) {
        this.id = id;
    }

    @Override
    public final void onItemClick(Object obj, Object obj2) {
        long user_id = id;
        boolean bol = (boolean) obj;
        String message = (String) obj2;

        if (bol) {
            SocialApi.sendMessage(user_id, message, null);
        }
    }
}

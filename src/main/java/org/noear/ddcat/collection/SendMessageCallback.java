/*
 * Sends a message to the user id fixed at construction, only when the callback's first argument, a
 * boolean, is true. The second argument is the message text.
 */
package org.noear.ddcat.collection;

import me.util.callback.OnItemClickListener;

import org.noear.ddcat.dao.api.SocialApi;

final class SendMessageCallback implements OnItemClickListener {
    private final long userId;

    SendMessageCallback(long userId) {
        this.userId = userId;
    }

    @Override
    public final void onItemClick(Object obj, Object obj2) {
        boolean ok = (boolean) obj;
        String message = (String) obj2;

        if (ok) {
            SocialApi.sendMessage(userId, message, null);
        }
    }
}

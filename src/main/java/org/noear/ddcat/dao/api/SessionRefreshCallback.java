/*
 * On status 1 it reloads UserSession through UserSession.load() instead of parsing the body, then
 * forwards the raw status code to the callback whatever its value.
 */
package org.noear.ddcat.dao.api;

import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.dao.UserSession;

public final class SessionRefreshCallback implements OnItemClickListener {
    private final Callback callback;

    public SessionRefreshCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        Callback callback = this.callback;
        
        final Integer code = (Integer) status;

        if (code == 1) {
            UserSession.load();
        }

        callback.onResult(code);
    }
}

/*
 * Passes the raw status code to an optional callback; a null callback is allowed and means the
 * reply is dropped. The response body is never read.
 */
package org.noear.ddcat.dao.api;

import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;

public final class SafeIntCallback implements OnItemClickListener {
    private final Callback callback;

    public SafeIntCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        Callback callback = this.callback;
        final Integer code = (Integer) status;

        if (callback != null) {
            callback.onResult(code);
        }
    }
}

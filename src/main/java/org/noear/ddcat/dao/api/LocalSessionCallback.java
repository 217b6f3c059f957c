/*
 * Applies profile values captured at construction to UserSession once the server answers with
 * status 1, then persists them with UserSession.save() and reports true. Any other status reports
 * false and leaves the session as it was. Only the status is examined; the reply body is never
 * read.
 */
package org.noear.ddcat.dao.api;

import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.dao.UserSession;

public final class LocalSessionCallback implements OnItemClickListener {
    private final String name;
    private final int sex;
    private final String city;
    private final String state;
    private final String icon;
    private final Callback callback;

    public LocalSessionCallback(String name, int sex, String city, String state, String icon, Callback callback) {
        this.name = name;
        this.sex = sex;
        this.city = city;
        this.state = state;
        this.icon = icon;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        String name = this.name;
        int sex = this.sex;
        String city = this.city;
        String state = this.state;
        String icon = this.icon;

        Callback callback = this.callback;
        
        final Integer code = (Integer) status;

        if (code == 1) {
            UserSession.name = name;
            UserSession.sex = sex;
            UserSession.city = city;
            UserSession.state = state;

            // A null icon leaves UserSession.icon unchanged, while name, sex, city and state are
            // overwritten even when they are null.
            if (icon != null) {
                UserSession.icon = icon;
            }

            UserSession.save();
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }
}

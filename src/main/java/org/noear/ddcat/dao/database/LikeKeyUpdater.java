package org.noear.ddcat.dao.database;

import org.noear.ddcat.model.ChannelItem;
import me.util.callback.Callback;
import me.utils.text.KeyUtil;

/**
 * Stateless, so one shared instance serves all calls; onResult expects a ChannelItem and throws
 * ClassCastException for anything else.
 */
final class LikeKeyUpdater implements Callback {
    private static final LikeKeyUpdater instance = new LikeKeyUpdater();

    public static Callback getInstance(){
        return instance;
    }

    private LikeKeyUpdater() {
    }

    @Override
    public final void onResult(Object item) {
        ChannelItem mi = (ChannelItem)item;
        String bkey = KeyUtil.makeKey(mi.url);
        // Matches by row id because bkey is still unset for rows being migrated.
        BookDao.helper.execute("UPDATE likes SET bkey=? WHERE id=?", bkey, mi.id);
    }
}

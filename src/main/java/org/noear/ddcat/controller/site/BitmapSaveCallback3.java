/*
 * Saves a loaded cover bitmap to the device gallery and confirms it with a toast; getInstance
 * hands out one shared, stateless instance.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Bitmap;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.utils.BitmapUtils;

final class BitmapSaveCallback3
        implements
        me.util.func.Listener3 {
    private static final BitmapSaveCallback3 INSTANCE = new BitmapSaveCallback3();

    private BitmapSaveCallback3() {
    }

    public static me.util.func.Listener3 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onLoaded(Object bookTag, Object bitmapTag, Object webTag) {
        Bitmap cover = (Bitmap) bitmapTag;
        if (cover != null) {
            BitmapUtils.saveToGallery(App.getContext(), cover);
            DialogUtils.toast(R.string.tip_savecover_ok);
        }
    }
}

/*
 * Shared, stateless listener that saves a loaded bitmap to the gallery and confirms with a toast;
 * ListSectionFragment passes it to the section image download on a long press.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Bitmap;

import me.util.func.Listener3;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.utils.BitmapUtils;
import org.noear.ddcat.dao.DialogUtils;

final class BitmapSaveCallback2 implements Listener3 {
    private static final BitmapSaveCallback2 INSTANCE = new BitmapSaveCallback2();

    private BitmapSaveCallback2() {
    }

    public static Listener3 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onLoaded(Object arg1, Object arg2, Object arg3) {
        // Only the second argument is read; a null bitmap skips both the save and the toast.
        Bitmap bm = (Bitmap) arg2;
        if (bm != null) {
            BitmapUtils.saveToGallery(App.getContext(), bm);
            DialogUtils.showToast(R.string.tip_savecover_ok);
        }
    }
}

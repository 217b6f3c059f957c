package io.vov.vitamio.widget;

import android.content.Context;

/**
 * Stand-in for the Vitamio video library's MediaController, written from its callers in this
 * app: the platform's {@link android.widget.MediaController}.
 */
public class MediaController extends android.widget.MediaController {
    public MediaController(Context context) {
        super(context);
    }
}

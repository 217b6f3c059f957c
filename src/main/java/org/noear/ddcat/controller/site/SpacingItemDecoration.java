package org.noear.ddcat.controller.site;

import android.graphics.Rect;
import android.support.a.b.ad;
import android.support.a.b.as;
import android.view.View;

import org.noear.ddcat.util.ViewUtils;

public final class SpacingItemDecoration extends as {
    final Book4NavigationActivity activity;

    public SpacingItemDecoration(Book4NavigationActivity book4NavigationActivity) {
        this.activity = book4NavigationActivity;
    }

    @Override
    public final void a(Rect rect, View view) {
        // Every item but the last gets a 10 dp bottom gap; chapterData must be set before layout
        // or this throws.
        if (ad.c(view) != this.activity.chapterData.getCount() - 1) {
            rect.bottom = ViewUtils.dp2px(10.0f);
        }
    }
}

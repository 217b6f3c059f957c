/*
 * Fragment for a scrolling page whose only work is padding its scroll view for the status bar in
 * loadData, following the translucent navigation setting.
 */
package org.noear.ddcat.controller.other;

import android.widget.ScrollView;

import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.ThemeManager;

public class ThemedScrollController extends BaseFragment{
    ScrollView scrollView;

    @Override
    public final void loadData() {

        ViewUtils.fitStatusBar(scrollView, true, ThemeManager.isTranslucentNav());

    }

    @Override
    public void onStart(){
        super.onStart();
    }
}

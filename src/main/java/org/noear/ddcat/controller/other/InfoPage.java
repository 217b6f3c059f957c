package org.noear.ddcat.controller.other;

import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.utils.ViewUtils;

/**
 * Static information page; its layout holds only text, so nothing is bound beyond fitting the page
 * below the status bar.
 */
public class InfoPage extends BaseFragment {
    @Override
    public void loadData() {
        // getView() is null until the view has been created, so this must run after onCreateView.
        ViewUtils.fitStatusBar(getView(), false, ThemeManager.isTranslucentNav());
    }
}

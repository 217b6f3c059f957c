/*
 * A fragment base whose onStart only calls BaseFragment's.
 */
package org.noear.ddcat.controller.other;

import org.noear.ddcat.controller.BaseFragment;

public class ThemeBasePage extends BaseFragment {

    @Override
    public void onStart() {
        super.onStart();
    }
}

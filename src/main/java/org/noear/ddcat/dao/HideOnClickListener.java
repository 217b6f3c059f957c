/*
 * Hides one fixed view by setting it to GONE, whichever view was clicked. Instances are made only
 * through forView.
 */
package org.noear.ddcat.dao;

import android.view.View;

final class HideOnClickListener implements View.OnClickListener {
    private final View view;

    private HideOnClickListener(View view) {
        this.view = view;
    }

    public static View.OnClickListener forView(View view) {
        return new HideOnClickListener(view);
    }

    @Override
    public final void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}

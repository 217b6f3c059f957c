/*
 * Hides the section's controls once a touch on the ViewPager has moved more than 10 pixels
 * horizontally from its down point. It returns false, so the pager still receives every touch
 * event.
 */
package org.noear.ddcat.controller.site;

import android.view.MotionEvent;
import android.view.View;

final class ViewPagerTouchListener implements View.OnTouchListener {
    private final ViewPagerSectionFragment fragment;

    private ViewPagerTouchListener(ViewPagerSectionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(ViewPagerSectionFragment fragment) {
        return new ViewPagerTouchListener(fragment);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The reference x is reset only on a down event; a down at 200 and a move to 185 gives
            // 15, which is more than 10 and hides the controls.
            fragment.lastTouchX = (int) event.getX();
        }

        int currX = (int) event.getX();
        // The difference is taken as an absolute value, so dragging left or right hides the
        // controls in the same way.
        if (Math.abs(fragment.lastTouchX - currX) > 10) {
            fragment.section.activity.hideControls();
        }
        return false;
    }
}

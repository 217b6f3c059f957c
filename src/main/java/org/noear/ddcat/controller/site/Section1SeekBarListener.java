/*
 * Drives page navigation from a seek bar through the static Section1NavigationActivity.navState.
 * While the user drags, each progress value becomes the current page index and that page's item is
 * passed to onSeekItem for this activity. When the touch ends, navState.fragment's onPageChanged
 * moves the visible fragment to the chosen index.
 */
package org.noear.ddcat.controller.site;

import android.widget.SeekBar;

final class Section1SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Section1NavigationActivity activity;

    Section1SeekBarListener(Section1NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code are ignored, as are missing or empty page lists. Progress is used
        // directly as the page index, so the bar's range must stay within the page count.
        if (fromUser == true && Section1NavigationActivity.navState.pages != null
                && Section1NavigationActivity.navState.pages.getCount() != 0) {
            Section1NavigationActivity.navState.pages.currentIndex = progress;
            org.noear.ddcat.model.PageItem item = Section1NavigationActivity.navState.pages.getItem(Section1NavigationActivity.navState.pages.currentIndex);
            Section1NavigationActivity.onSeekItem(this.activity, item);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The fragment is re-synced once on release, not on every progress step, and only when a
        // fragment and pages are present.
        if (Section1NavigationActivity.navState.fragment != null && Section1NavigationActivity.navState.pages != null && Section1NavigationActivity.navState.pages.getCount() != 0) {
            Section1NavigationActivity.navState.fragment.onPageChanged();
        }
    }
}

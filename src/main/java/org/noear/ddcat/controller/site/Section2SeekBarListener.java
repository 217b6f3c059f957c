/*
 * Moves the activity to the page chosen on a seek bar.
 */
package org.noear.ddcat.controller.site;

import android.widget.SeekBar;

final class Section2SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Section2NavigationActivity activity;

    Section2SeekBarListener(final Section2NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Acts only on user drags, and only when a chapter model with at least one item exists.
        // Progress set from code has fromUser false, so it never calls selectPage.
        if (fromUser && this.activity.chapterModel != null && this.activity.chapterModel.count() != 0) {
            this.activity.selectPage(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}

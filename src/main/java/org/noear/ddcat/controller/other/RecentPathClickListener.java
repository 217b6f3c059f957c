/*
 * Copies the tapped label's text into the fragment's path input without saving it; the view must
 * be a TextView or the cast throws.
 */
package org.noear.ddcat.controller.other;

import android.view.View;
import android.widget.TextView;

final class RecentPathClickListener implements View.OnClickListener {
    final StoragePathFragment fragment;

    RecentPathClickListener(StoragePathFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.pathInput.setText(((TextView) view).getText());
    }
}

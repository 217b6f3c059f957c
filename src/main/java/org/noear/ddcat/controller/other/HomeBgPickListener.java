package org.noear.ddcat.controller.other;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system picker for an image; the picked image comes back to HomeBgFragment's
 * onActivityResult.
 */
final class HomeBgPickListener implements View.OnClickListener {
    private final HomeBgFragmentBinder fragment;

    HomeBgPickListener(HomeBgFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 1 tags this pick when it comes back to onActivityResult, and the result has
        // to be matched on that code.
        fragment.startActivityForResult(intent, 1);
    }
}

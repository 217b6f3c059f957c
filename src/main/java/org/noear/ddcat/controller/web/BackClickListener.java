/*
 * Click handler that closes a login page fragment through exitPage, which runs the fragment's
 * login check first.
 */
package org.noear.ddcat.controller.web;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final WebPageFragment fragment;
    BackClickListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View view) {
        this.fragment.exitPage();
    }
}

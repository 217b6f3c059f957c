/*
 * A click handler bound to a LoginPage. On each tap it asks Navigator to show a new
 * LoginFragmentBinder from that page; the clicked view is not used.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class ForgotPasswordClickListener implements View.OnClickListener {
    private final LoginPage page;

    private ForgotPasswordClickListener(LoginPage page) {
        this.page = page;
    }
    public static View.OnClickListener create(LoginPage page) {
        return new ForgotPasswordClickListener(page);
    }

    @Override
    public final void onClick(View v) {

        Navigator.showFragment(this.page, new LoginFragmentBinder());
    }
}

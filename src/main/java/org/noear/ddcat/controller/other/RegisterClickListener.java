/*
 * A click handler bound to a LoginPage. On each tap it asks Navigator to show a new
 * RegisterControllerBinding from that page; the view argument is unused.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class RegisterClickListener implements View.OnClickListener {
    private final LoginPage page;

    private RegisterClickListener(LoginPage page) {
        this.page = page;
    }
    public static View.OnClickListener create(LoginPage page) {
        return new RegisterClickListener(page);
    }

    @Override
    public final void onClick(View v) {
        Navigator.showFragment(this.page, new RegisterControllerBinding());
    }
}

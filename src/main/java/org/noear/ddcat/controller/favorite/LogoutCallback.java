/*
 * Closes the profile page after the VIP request, whatever result value arrives.
 */
package org.noear.ddcat.controller.favorite;

import me.util.callback.Callback;

final class LogoutCallback implements Callback {
    private final ProfileEditorBase page;

    LogoutCallback(ProfileEditorBase page) {
        this.page = page;
    }

    @Override
    public final void onResult(Object result) {
        // Posts On_User_Change and then goes back through the host.
        ProfileEditorBase.closeAfterUserChange(page);
    }
}

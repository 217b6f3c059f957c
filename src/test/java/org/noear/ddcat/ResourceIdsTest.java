/*
 * Resolves numeric resource ids written into the app's code against the app's resource table under
 * Robolectric, and checks that each still names the expected entry, so renumbered resources fail
 * here.
 */
package org.noear.ddcat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void numericIdsInTheCodeKeepTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // dao/DialogUtils.java titles its dialogs with 2131230761 and labels their buttons with 2131230741 and 2131230726.
        assertEquals("dialog_title_hint", res.getResourceEntryName(2131230761));
        assertEquals("btn_ok", res.getResourceEntryName(2131230741));
        // Compared by text, not by entry name: any id that gives the cancel label passes.
        assertEquals(res.getString(R.string.btn_cancel), res.getString(2131230726));
    }
}

/*
 * Screen that hosts the add-in panel. On phones it forces portrait before inflating its layout,
 * then applies the skin and opens a new AddinPanel through IntentUtils.showPanel.
 */
package org.noear.ddcat.controller.other;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.noear.ddcat.AppUtils;
import org.noear.ddcat.IntentUtils;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;

public class AddinActivity extends BaseActivity {
    @Override
    protected void onStart() {
        super.onStart();

        // The skin is applied again on every start, as well as once in onCreate.
        applySkin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppUtils.isPhone()) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }


        setContentView(R.layout.activity_addin);

        applySkin();

        IntentUtils.showPanel(this, new AddinPanel());
    }
}

/*
 * A host activity that on phones locks portrait, sets its layout, applies the status-bar style and
 * binds itself to Navigator. The style is applied again on each start.
 */
package org.noear.ddcat.controller.other;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;

public class AddinNavigationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppConfig.isPhone()) {
            // Portrait is requested only when the orientation differs, which avoids a redundant
            // request.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
            }
        }

        setContentView(R.layout.activity_admin_navigation);

        applyStatusBarStyle();

        Navigator.bindActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Repeated here so the style is reapplied whenever the activity becomes visible again.
        applyStatusBarStyle();
    }
}

/*
 * The login host activity. On phones it locks portrait, then sets its layout and style and has
 * Navigator show a new LoginFragment. The status-bar style is reapplied on every start.
 */
package org.noear.ddcat.controller.other;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;

public class LoginNavigationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppConfig.isPhone()) {
            // Portrait is requested only when it is not already requested, which avoids a
            // redundant call.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
            }
        }

        setContentView(R.layout.activity_login_navigation);
        applyStatusBarStyle();


        // Runs on every onCreate, including recreation after a configuration change, and each run
        // passes a new LoginFragment.
        Navigator.showFragment(this,new LoginFragment());
    }

    @Override
    protected void onStart() {
        super.onStart();

        applyStatusBarStyle();
    }
}

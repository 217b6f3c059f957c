/*
 * Activity that shows one web page from static settings a caller fills in beforehand: url,
 * useWebFragment and, for login pages, siteConfig. With useWebFragment set, it shows the login
 * page fragment and resets the flag, so the next launch defaults to the browser. Otherwise it
 * shows the browser fragment in external mode.
 */
package org.noear.ddcat.controller.web;

import android.os.Bundle;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.dao.sited.Book;

public class WebNavigationActivity extends BaseActivity {
    public static boolean useWebFragment;
    public static String url;
    public static Book siteConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_navigation);
        setLightStatusBar(true);

        if (useWebFragment) {
            String targetUrl = url;

            if (targetUrl.indexOf("http") < 0){
                targetUrl = "http://" + targetUrl;
            }

            WebPageFragment page = new WebPageFragment();
            page.url = targetUrl;
            Navigator.showFragment(this, page);

            useWebFragment = false;
        }else{
            String targetUrl = url;

            if (targetUrl.indexOf("http") < 0){
                targetUrl = "http://" + targetUrl;
            }

            WebBrowserFragment page = new WebBrowserFragment();
            page.isExternal = true;
            page.url = targetUrl;
            Navigator.showFragment(this, page);
        }
    }
}

/*
 * Sets up state for the whole process when the app starts. It keeps the application as a static
 * instance, starts the cover loader and the sited engine with its factory and logger, and points
 * the sited cache at a "sited" folder under the theme cache root. getContext returns null until
 * onCreate has run.
 */
package org.noear.ddcat;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.sited.SitedBase;
import org.noear.ddcat.dao.sited.SitedFactory;
import org.noear.ddcat.dao.sited.SitedLogger;

/**
 * The application: keeps its context for the static helpers that have no other way to reach it.
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so any of them that reaches getContext gets this
        // application.
        instance = this;
        CoverLoader.init(this);
        SitedBase.init(new SitedFactory(), new SitedLogger());
        SitedBase.cacheDir = new java.io.File(ThemeManager.getCacheRoot(), "sited");
    }

    public static Context getContext() {
        return instance;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return instance.getResources().getDisplayMetrics();
    }
}

/*
 * Shows a ContentPane fragment for the book placed in the static book field, restoring that book
 * from saved state or finishing without animation when there is neither.
 */
package org.noear.ddcat.controller.site;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.model.BookInfo;

public class Book8Activity extends BaseActivity {
    public static BookInfo book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The book is rebuilt only from the url/name/logo keys that onSaveInstanceState writes.
        if (book == null) {
            if (savedInstanceState == null) {
                finishWithoutAnim();
                return;
            } else {
                book = new BookInfo();
                book.url = savedInstanceState.getString("url");
                book.name = savedInstanceState.getString("name");
                book.logo = savedInstanceState.getString("logo");
            }
        }

        // Tablets are locked to portrait before the layout is set.
        if(AppConfig.isTablet()) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        setContentView(R.layout.activity_book8);
        Navigator.showFragment(this, new ContentPane());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (book != null) {
            outState.putString("url", book.url);
            outState.putString("name", book.name);
            outState.putString("logo", book.logo);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The light status bar style is reapplied on every start.
        setLightStatusBar(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

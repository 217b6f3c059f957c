/*
 * Drives the home screen: bindUserHeader shows the signed-in user or a login hint; submitLogin
 * chooses between a scanned link, a welcome dialog, and loading addins; and two EventBus handlers
 * keep model.items and the adapter in step with added or removed addins. A ticker runs only while
 * the fragment is resumed and visible. onStart subscribes the handlers and onDestroy unsubscribes
 * the topics.
 */
package org.noear.ddcat.controller;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.a.b.h;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.R;
import org.noear.ddcat.collection.UrlRouter;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.controller.web.QrScanFragment;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.VipTitles;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.Ticker;

public class MainFragment
  extends BaseFragment
{
  GenericListAdapter<AddinEvent> adapter;
  /**
   * The addin handlers edit this list; while it is null they do nothing.
   */
  UrlRouter model = null;
  /**
   * Must be set before onResume, onPause, onStop or a visibility change, since each calls it
   * without a null check.
   */
  Ticker ticker = null;
  
  /**
   * A positive userId means signed in. For example, vipLevel 2 and level 5 give name (title LV5)
   * in the accent color. A signed-in user without VIP gets name (LV5) in the text color. No user
   * gets the default icon and the login hint.
   */
  static void bindUserHeader(TextView textView, ImageView imageView)
  {
    if (UserSession.userId > 0L)
    {
      if (UserSession.vipLevel > 0)
      {
        textView.setText(UserSession.name + " (" + VipTitles.levelTitle(UserSession.vipLevel) + " LV" + UserSession.level + ")");
        ThemeManager.current();
        textView.setTextColor(ThemeManager.colorScheme().accentColor);
      }
      else
      {
        textView.setText(UserSession.name + " (LV" + UserSession.level + ")");
        textView.setTextColor(ThemeManager.colorScheme().textColor);
      }
      CoverLoader.load(imageView, UserSession.icon, null);
      return;
    }
    imageView.setImageResource(R.drawable.user_icon);
    textView.setText(R.string.home_login_hint);
    textView.setTextColor(ThemeManager.colorScheme().textColor);
  }
  
  final void submitLogin(EditText editText)
  {
    // The one-time key migration runs before any branch below, including the scanned-link path.
    BookDao.migrateBookKeys(host);
    // a pending scanned link is opened instead
    if (!TextUtils.isEmpty(QrScanFragment.scannedUri))
    {
      String uri = QrScanFragment.scannedUri;
      QrScanFragment.scannedUri = null;
      UrlRouter.open(this, uri);
      return;
    }
    // on a new app version the stored version is updated and a notice shown before loading
    String savedVersion = ThemeManager.savedVersionName();
    // A null or empty saved name is the first-run case; checking it first means equals below never
    // sees null.
    if (TextUtils.isEmpty(savedVersion))
    {
      editText.clearFocus();
      ThemeManager.setSavedVersionName(AppConfig.versionName());
      ThemeManager.setSavedVersionCode(AppConfig.versionCode());
      DialogUtils.show(host, R.string.hint_welcome, () -> AddinClientApi.loadAllWithController(this));
      return;
    }
    if (!savedVersion.equals(AppConfig.versionName()))
    {
      editText.clearFocus();
      ThemeManager.setSavedVersionName(AppConfig.versionName());
      ThemeManager.setSavedVersionCode(AppConfig.versionCode());
      DialogUtils.show(host, R.string.hint_welcome, () -> AddinClientApi.loadAllWithController(this));
      return;
    }
    AddinClientApi.loadAllWithController(this);
  }
  
  public final void onVisibilityChanged(boolean hidden, TextView textView, ImageView imageView)
  {
    if (hidden) {
      ticker.stop();
    } else {
      ticker.start();
    }
    if (hidden) {
      return;
    }
    if (UserSession.changed)
    {
      UserSession.changed = false;
      bindUserHeader(textView, imageView);
      return;
    }
    if (!TextUtils.isEmpty(QrScanFragment.scannedUri))
    {
      String uri = QrScanFragment.scannedUri;
      QrScanFragment.scannedUri = null;
      UrlRouter.open(this, uri);
      return;
    }
    bindUserHeader(textView, imageView);
    refreshData();
  }
  
  void refreshData() {}
  
  public void onDestroy()
  {
    EventBus.unsubscribe("On_Theme_Change", this);
    EventBus.unsubscribe("On_HomeBg_Change", this);
    EventBus.unsubscribe("On_Addin_Del", this);
    EventBus.unsubscribe("On_Addin_Add", this);
    super.onDestroy();
  }
  
  public void onPause()
  {
    super.onPause();
    ticker.stop();
  }
  
  public void onResume()
  {
    super.onResume();
    ticker.start();
  }
  
  public void onStart()
  {
    super.onStart();
    // Both handlers read args[0] as an AddinEvent and skip events with no arguments.
    EventBus.subscribe("On_Addin_Add", this, args -> {
      int i = 0;
      if ((model != null) && (args.length > 0))
      {
        AddinEvent addin = (AddinEvent)args[0];
        if (addin.priority <= 0)
        {
          // added before the last entry unless one with the same id is already listed
          List list = model.items;
          h matcher = (h<Boolean, AddinEvent>) item -> TextUtils.equals(item.id, addin.id);
          int size = list.size();
          // Linear search by id; i ends as the match index or -1. For example, items [x, y, z]
          // with no match give [x, y, new, z].
          for (;;)
          {
            if (i >= size)
            {
              i = -1;
              break;
            }
            if (((Boolean)matcher.a(list.get(i))).booleanValue()) {
              break;
            }
            i += 1;
          }
          if (i < 0 && model.items.size() > 0) {
            // An empty list (private mode's) stays empty; the next refresh lists the addin.
            model.items.add(model.items.size() - 1, addin);
          }
        }
        else
        {
          // A positive priority puts the addin first with no duplicate check, so [x, y] becomes
          // [new, x, y].
          model.items.add(0, addin);
        }
        adapter.notifyDataSetChanged();
      }
    });
    EventBus.subscribe("On_Addin_Del", this, args -> {
      if ((model != null) && (args.length > 0))
      {
        AddinEvent addin = (AddinEvent)args[0];
        int size = model.items.size();
        int i = 0;
        // Only the first item with a matching id is removed; with no match the adapter is not
        // notified.
        while (i < size)
        {
          if (TextUtils.equals(model.items.get(i).id, addin.id))
          {
            model.items.remove(i);
            adapter.notifyDataSetChanged();
            return;
          }
          i += 1;
        }
      }
    });
  }
  
  public void onStop()
  {
    super.onStop();
    ticker.stop();
  }
}

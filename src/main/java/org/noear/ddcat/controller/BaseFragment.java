/*
 * Base fragment whose first onStart caches the hosting BaseActivity, paints the root view with the
 * theme background, and may call the loadData hook; pause and resume pass the activity to
 * com.d.a.b_2.
 */
package org.noear.ddcat.controller;

import android.app.Fragment;
import android.os.Bundle;

import org.noear.ddcat.dao.ThemeManager;

public abstract class BaseFragment
  extends Fragment
{
  public BaseActivity host;
  /**
   * Stays null until the first onStart; once set, loadData is never considered again, even if
   * ThemeManager was not ready that time.
   */
  private String initialized;
  
  public boolean hasActionBar()
  {
    return false;
  }
  
  public void loadData() {}
  
  public void onPause()
  {
    super.onPause();
    com.d.a.b_2.a(getActivity());
  }
  
  public void onResume()
  {
    super.onResume();
    com.d.a.b_2.b(getActivity());
  }
  
  public void onSaveInstanceState(Bundle savedInstanceState)
  {
    super.onSaveInstanceState(savedInstanceState);
  }
  
  public void onStart()
  {
    super.onStart();
    if (host == null)
    {
      host = ((BaseActivity)getActivity());
      // getView must already be non-null on the first start.
      getView().setBackgroundColor(ThemeManager.current().bgColor);
    }
    // data is only loaded on the first start
    if (initialized == null)
    {
      initialized = "";
      if (!ThemeManager.isReady()) {
        return;
      }
      loadData();
    }
  }
}

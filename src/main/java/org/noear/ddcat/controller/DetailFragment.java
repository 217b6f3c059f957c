/*
 * Binds NavigationFragment's view fields to a concrete layout using the AndroidAnnotations
 * notifier pattern. onCreate registers the fragment with its own notifier, onCreateView keeps the
 * root that findViewById searches, and onViewCreated fires the notifier so onViewChanged assigns
 * the inherited fields and attaches the button listeners.
 */
package org.noear.ddcat.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.RoundedImageView;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCBlockButton;

public final class DetailFragment
  extends NavigationFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Null before onCreateView and after onDestroyView; in those spans findViewById returns null.
   */
  private View rootView;
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  @Override
  public final View findViewById(int id)
  {
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    titleView = ((TextView)hasViews.findViewById(R.id.user_name));
    container = ((LinearLayout)hasViews.findViewById(R.id.userView));
    settingsView = hasViews.findViewById(R.id.leftTopBtn);
    block = ((UCBlock)hasViews.findViewById(R.id.searchBlock));
    avatarView = ((RoundedImageView)hasViews.findViewById(R.id.user_icon));
    toolbarView = hasViews.findViewById(R.id.mainView);
    searchInput = ((EditText)hasViews.findViewById(R.id.uriField));
    helpView = hasViews.findViewById(R.id.addinBtn);
    headerText = ((TextView)hasViews.findViewById(R.id.leftTopTxt));
    loginButton = ((UCBlockButton)hasViews.findViewById(R.id.moreBtn));
    listView = ((ListView)hasViews.findViewById(R.id.tileList));
    // A lookup yields null when the layout lacks the id; fields then hold null, and listeners are
    // attached only to buttons that were found.
    if (loginButton != null) {
      loginButton.setOnClickListener(new DetailSaveListener(this));
    }
    View view = hasViews.findViewById(R.id.scanBtn);
    if (view != null) {
      view.setOnClickListener(new DetailCancelListener(this));
    }
  }
  
  public final void onCreate(Bundle savedInstanceState)
  {
    // The swap covers only super.onCreate, so the registration goes into viewHelper, and the
    // previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The superclass view wins; the tablet home layout is inflated, unattached, only when it
    // returns null.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_home_tablet, container, false);
    }
    return rootView;
  }
  
  public final void onDestroyView()
  {
    rootView = null;
    super.onDestroyView();
  }
  
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after rootView is set, so onViewChanged's lookups resolve against it.
    viewHelper.notifyViewChanged(this);
  }
}

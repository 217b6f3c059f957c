package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;

final class DetailSaveListener
  implements View.OnClickListener
{
  final DetailFragment owner;
  
  DetailSaveListener(DetailFragment fragment)
  {
    owner = fragment;
  }
  
  public final void onClick(View view)
  {
    // The detail is closed before the user screen opens.
    NavigationFragment fragment = owner;
    fragment.closeDetail();
    Navigator.openUser(fragment);
  }
}

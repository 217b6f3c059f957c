package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;

final class DetailCancelListener
  implements View.OnClickListener
{
  final DetailFragment owner;
  
  DetailCancelListener(DetailFragment fragment)
  {
    owner = fragment;
  }
  
  public final void onClick(View view)
  {
    // The detail is closed before the search screen opens.
    NavigationFragment fragment = owner;
    fragment.closeDetail();
    Navigator.openSearch(fragment);
  }
}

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
    // The detail is closed before the scanner opens.
    NavigationFragment fragment = owner;
    fragment.closeDetail();
    Navigator.handleInput(fragment);
  }
}

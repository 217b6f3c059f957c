/*
 * Relays every click on the view holding this listener to the audio bar's play button, whose own
 * listener then runs through callOnClick.
 */
package org.noear.ddcat.widget.skin;

import android.view.View;

final class AudioBarClick
  implements View.OnClickListener
{
  private final UCAudioBar audioBar;
  
  private AudioBarClick(UCAudioBar bar)
  {
    this.audioBar = bar;
  }
  
  public static View.OnClickListener create(UCAudioBar bar)
  {
    return new AudioBarClick(bar);
  }
  
  @Override
  public final void onClick(View view)
  {
    // callOnClick runs only the play button's listener, with no click sound or accessibility
    // event, and does nothing if that button has none.
    this.audioBar.playButton.callOnClick();
  }
}

package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.vov.vitamio.widget.VideoView;

import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.widget.skin.UCBlock;

/**
 * Base of the style video pane (StyleVideoFrament_ binds these views from its layout). Nothing
 * opens the pane; the video screens in use are Book7NavigationActivity and
 * Section3NavigationActivity.
 */
public class VideoFragment extends BaseFragment {
    /**
     * Package-private so that StyleVideoFrament_, in this package, can assign the views. All of
     * them stay null until that binding runs.
     */
    View mainLayout;
    UCBlock topBar;
    TextView titleText;
    UCBlock srcBtn;
    VideoView videoView;
    LinearLayout footerBar;
}

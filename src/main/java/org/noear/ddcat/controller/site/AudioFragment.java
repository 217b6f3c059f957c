package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.widget.skin.UCAudioBar;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCButton;

/**
 * Base of the style audio pane (StyleAudioFragment_ binds these views from its layout). Nothing
 * opens the pane; the audio screens in use are Book7NavigationActivity and
 * Section3NavigationActivity.
 */
public class AudioFragment extends BaseFragment {
    /**
     * Package-private so that StyleAudioFragment_, in this package, can assign these views while
     * it binds its layout. They stay null until then.
     */
    View mainLayout;
    View topBar;
    TextView titleText;
    TextView hintText;
    UCBlock logoBlock;
    ImageView logoView;
    LinearLayout audioLayout;
    UCAudioBar audioBar;
    View atBtn;
    UCButton likeBtn;
    View srcBtn;
}

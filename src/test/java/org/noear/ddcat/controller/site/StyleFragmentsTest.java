/*
 * Launches the app and adds the generated subclasses of the audio and video style fragments to the
 * activity's content view in one transaction. It then asserts that every bound view field is
 * non-null.
 */
package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.robolectric.RobolectricTestRunner;

/** The style panes (opened by nothing in the app) bind the views of their layouts when shown. */
@RunWith(RobolectricTestRunner.class)
public class StyleFragmentsTest {
    @Test
    public void theAudioAndVideoPanesBindTheirLayoutsViews() {
        AppDriver app = new AppDriver().launch(null);
        StyleAudioFragment_ audio = new StyleAudioFragment_();
        StyleVideoFrament_ video = new StyleVideoFrament_();
        // commitNow runs the transaction at once, so the fragments' views are created and bound
        // before their fields are read below.
        app.activity().getFragmentManager().beginTransaction()
                .add(android.R.id.content, audio).add(android.R.id.content, video).commitNow();

        for (Object view : new Object[] {audio.mainLayout, audio.topBar, audio.titleText, audio.srcBtn, audio.audioLayout,
                audio.logoBlock, audio.logoView, audio.hintText, audio.likeBtn, audio.atBtn, audio.audioBar,
                video.mainLayout, video.topBar, video.titleText, video.srcBtn, video.videoView, video.footerBar}) {
            assertNotNull(view);
        }
        app.close();
    }
}

package org.noear.ddcat.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.json.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.utils.UrlEncoder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing the app, a site's link and its QR card, and sending a site to another user. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest extends AppFixture {
    @Before
    public void installDemoSite() throws Exception {
        site.install("test.sited.xml");
    }

    /** The app started, past the version notice, on the home screen or on the site's home. */
    private static AppDriver start(boolean siteHome) {
        AppDriver app = firstStart();
        return siteHome ? app.tap("Test Site") : app;
    }

    /** What the share sheet was given: the chooser's intent. */
    private static Intent shared(AppDriver app) {
        Intent chooser = app.handedOut.get(app.handedOut.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aLongPressOnTheInputButtonSharesTheApp() {
        AppDriver app = start(false).longTap("input_button");
        Intent send = shared(app);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppConfig.shareText(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSiteHomesShareButtonSharesItsLink() {
        Intent send = shared(start(true).tap("S"));
        assertEquals("text/plain", send.getType());
        assertEquals(site.base + "/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLongPressOnAtShowsTheSitesQrCardWhichIsSavedAndShared() throws Exception {
        AppDriver app = start(true).longTap("@");
        Bitmap card = ((BitmapDrawable) ((ImageView) app.find("img_qr")).getDrawable()).getBitmap();
        // the card is a drawn code, not a photo: read as such, the finder search fails on about 1 address in 100
        int[] pixels = new int[card.getWidth() * card.getHeight()];
        card.getPixels(pixels, 0, card.getWidth(), 0, 0, card.getWidth(), card.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(card.getWidth(), card.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        assertEquals("http://share.example/jump/?sited=" + UrlEncoder.encode(site.base + "/"), code);

        Intent send = shared(app.longTap("img_qr"));
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // the picked app reads it through the app's provider: Android 7 and later refuse a file link
        assertEquals("content", image.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor sent = RuntimeEnvironment.getApplication().getContentResolver().query(image, null, null, null, null)) {
            assertTrue(sent.moveToFirst());
            assertTrue(sent.getLong(sent.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Test Site"));
        assertFalse(app.shows("img_qr"));
    }

    @Test
    public void theAtButtonSendsTheSiteToAnotherUserThroughTheServer() {
        AppDriver app = start(true);
        long bob = register(app, "bob");
        long ann = register(app, "ann");

        app.tap("@").type("输入用户ID", String.valueOf(bob)).tap("Send");
        List<String> received = new ArrayList<>();
        // what bob's app asks for on ann's page: her next message to him
        ApiClient.post("M.0.3", new JsonNode().set("userID", ann).set("toUserID", bob), (code, answer) -> received.add(answer.get("msgTxt").asString()));
        app.settle();
        assertEquals(1, received.size());
        assertEquals(received.get(0), "sited://data?" + UrlEncoder.encode(site.base + "/"), JsonNode.parse(received.get(0)).get("url").asString());
    }
}

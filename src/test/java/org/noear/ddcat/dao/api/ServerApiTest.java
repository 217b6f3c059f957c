package org.noear.ddcat.dao.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import app.json.JsonNode;
import me.util.callback.Callback;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.dao.UserSession;
import org.robolectric.RobolectricTestRunner;

/**
 * The account client with no server to answer it. (Registering, logging in, the membership request
 * and messages against the server stand-in are tested from the app's screens: AccountTest,
 * ProfileEditorTest, UserPagesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    @Before
    public void logOut() {
        // The session starts logged out, so the user id that is checked at the end starts at 0.
        UserSession.logout();
    }

    @Test
    public void logInWithoutServerReportsNetworkFailure() throws Exception {
        int port;
        // Port 0 lets the system choose a free port. Closing the socket straight away leaves that
        // port with nothing listening, so the login cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppConfig.baseUrl = "http://127.0.0.1:" + port + "/";

        // -1 is the code the callback reports for a network failure. The session's user id must
        // stay unset.
        assertEquals(-1, logIn("ann", "secret"));
        assertEquals(0, UserSession.userId);
    }

    /** The login request LoginClickListener sends. */
    private static int logIn(String name, String password) throws Exception {
        JsonNode data = new JsonNode();
        data.put("m", name);
        data.put("p", password);
        AtomicReference<Integer> code = new AtomicReference<>();
        Callback<Integer> back = code::set;
        ApiClient.post("U.0.2", data, new UserSessionCallback(back));
        return await(code);
    }

    /** Runs the main looper until the answer is called back there. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // It waits at most 1000 rounds of 10 ms, about 10 seconds, and then returns whatever is
        // set, which may be null.
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            // The sleep gives the network thread time to answer, and idling runs the callback it
            // posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }
}

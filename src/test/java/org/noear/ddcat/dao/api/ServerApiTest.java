package org.noear.ddcat.dao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import app.json.JsonNode;
import me.util.callback.Callback;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.dao.UserSession;
import org.robolectric.RobolectricTestRunner;
import server.ApiServer;

/**
 * The account and message clients against the server stand-in (stubs/server) on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        AppConfig.baseUrl = server.baseUrl();
        UserSession.logout();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registerThenLogInFillsTheSessionWithoutVip() throws Exception {
        long ann = register("ann", "secret");
        assertTrue(ann > 0);
        UserSession.logout();

        assertEquals(20, logIn("ann", "wrong"));
        assertEquals(0, UserSession.userId);

        assertEquals(1, logIn("ann", "secret"));
        assertEquals(ann, UserSession.userId);
        assertEquals("ann", UserSession.name);
        assertEquals(0, UserSession.vipLevel);
    }

    @Test
    public void vipRequestIsAnsweredUnpaid() throws Exception {
        register("ann", "secret");
        JsonNode args = new JsonNode();
        args.put("userID", UserSession.userId);
        AtomicReference<Integer> code = new AtomicReference<>();
        Callback<Integer> back = code::set;
        ApiClient.post("U.0.7", args, new SessionRefreshCallback(back));

        assertEquals(0, (int) await(code));
        assertEquals(0, UserSession.vipLevel);
    }

    @Test
    public void messageSentToAUserIsReadOnTheSendersPage() throws Exception {
        long ann = register("ann", "secret");
        long bob = register("bob", "secret");
        AtomicReference<Integer> sent = new AtomicReference<>();
        SocialApi.sendMessage(ann, "hello", sent::set);
        assertEquals(1, (int) await(sent));

        logIn("ann", "secret");
        // as UserProfileFragment polls bob's page
        JsonNode request = new JsonNode();
        request.put("userID", bob);
        request.put("toUserID", UserSession.userId);
        AtomicReference<String> text = new AtomicReference<>();
        Callback<String> back = text::set;
        ApiClient.post("M.0.3", request, new MessageTextCallback(back));
        assertEquals("hello", await(text));
    }

    @Test
    public void logInWithoutServerReportsNetworkFailure() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppConfig.baseUrl = "http://127.0.0.1:" + port + "/";

        assertEquals(-1, logIn("ann", "secret"));
        assertEquals(0, UserSession.userId);
    }

    private static long register(String name, String password) throws Exception {
        AtomicReference<Integer> code = new AtomicReference<>();
        ApiRequests.saveUserInfo(0L, 0, password, password, name, code::set);
        assertEquals(1, (int) await(code));
        return UserSession.userId;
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
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }
}

package ca.lannotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Callable;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.LoginUserResponseModel;
import ca.lannotia.requests.CreateNewUserRequest;
import ca.lannotia.requests.LoginUserRequest;
import server.AppServer;

/** Shared by the jobs' tests: the replacement server in this JVM, waiting for the app's background work, a customer. */
public final class TestSupport {

    private static AppServer server;
    private static Context serverFor;

    private TestSupport() {
    }

    /**
     * Starts the replacement server afresh for each test (any free port, the default data), so that no test sees
     * another's orders, queues or redeemed codes, and points WebService's setting at it.
     */
    public static synchronized void startServer() throws Exception {
        keepSdksOnThisMachine();
        if (serverFor != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = AppServer.start(0, null);
            serverFor = RuntimeEnvironment.getApplication();
            // Screens of earlier tests stay registered on the app-wide bus: a new bus keeps their fragments from
            // answering this test's location events with requests of their own.
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        }
        System.setProperty("lannotia.server", "http://localhost:" + server.getPort());
    }

    /**
     * Points WebService's setting at a server of this machine that answers every request with this status and body;
     * stop it and call startServer to go back to the replacement server.
     */
    public static HttpServer replying(int status, String body) throws IOException {
        HttpServer fixed = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        fixed.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixed.start();
        System.setProperty("lannotia.server", "http://localhost:" + fixed.getAddress().getPort());
        return fixed;
    }

    /**
     * The Branch and Facebook SDKs call their own https hosts from the splash screen. The https proxy setting points
     * them at a closed port of this machine, so they fail here as they would offline and no test reaches them.
     */
    public static void keepSdksOnThisMachine() throws IOException {
        if (System.getProperty("https.proxyHost") == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            System.setProperty("https.proxyHost", "localhost");
            System.setProperty("https.proxyPort", String.valueOf(port));
        }
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks run on real threads), or fails after 10 s. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    public static String newEmail() {
        return "user-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
    }

    /** Creates a customer on the server and signs them in on the device, as LoginActivity does. */
    public static LoginResultModel signIn(String firstName) throws Exception {
        startServer();
        String email = newEmail();
        assertNotNull(new CreateNewUserRequest().CreateUserRquest(email, "secret1", firstName, "Tester",
                "4165550100", null, false, null, "token", "A"));
        LoginUserResponseModel login = new LoginUserRequest().Login(email, "secret1", false, null, null, null,
                null, null, "token", "A");
        assertEquals(false, login.isError());
        Context context = RuntimeEnvironment.getApplication();
        new UserLogin(context).UserInfo(login.getResult(), 0.0);
        return login.getResult();
    }
}

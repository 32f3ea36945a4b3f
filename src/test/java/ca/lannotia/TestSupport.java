package ca.lannotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    private TestSupport() {
    }

    /** Starts the replacement server once (any free port, the default data) and points WebService's setting at it. */
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            server = AppServer.start(0, null);
        }
        System.setProperty("lannotia.server", "http://localhost:" + server.getPort());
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

package com.telsalia.discuz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.telsalia.discuz.activity.LoginActivity;
import com.telsalia.discuz.base.CookieStore;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.server.ForumServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Points the app at the forum stand-in, started once, and gives each test a new app process. */
@RunWith(RobolectricTestRunner.class)
public abstract class ForumTestBase {
    protected static ForumServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started once for the whole run. The system properties are set before any
        // app code reads the hosts. reset() then clears its state for every test.
        if (server == null) {
            server = ForumServer.start();
            System.setProperty("discuz.host", server.host());
            System.setProperty("discuz.update.host", server.updateHost());
        }
        server.reset();
        newProcess();
    }

    /** The app keeps its HTTP client and cookie jar in static singletons that a new process starts without. */
    protected static void newProcess() throws Exception {
        // The static "instance" fields are cleared by reflection, so the next use builds a new
        // client and cookie jar. The field name must match in both classes.
        for (Class<?> type : new Class<?>[] {HTTP.class, CookieStore.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        HTTP.initHttp(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds, as the app's network answers arrive. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling the main looper runs the posted callbacks. The sleep gives the network
            // threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start its next screen and returns that intent. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The value is kept in an array because the lambda cannot assign a local variable.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in through the login screen, as a user does. */
    protected static void login(String username, String password) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        // Login only finishes after the user info is stored, so the session is ready when this
        // returns.
        waitFor(login::isFinishing);
    }
}

/*
 * Forms the base of the app's Robolectric tests. Before each test it starts a server on a free
 * port and sets sqsmo.server to that server's URL, and after each test it stops the server, so no
 * test sees tokens from another. The helpers drive the UI: waitUntil keeps running the main looper
 * until a condition holds, the toast and dialog helpers read Robolectric shadows, and submitLogin
 * and login walk through the login screen. login also creates the PIN "123456" and returns the
 * intent of the screen that opens next.
 */
package kr.go.belveria.sqsmo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.function.BooleanSupplier;

import kr.go.belveria.sqsmo.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Base of the app's tests: a fresh stand-in server per test, which the app is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() {
        // Port 0 lets the system choose a free port, and url() reports the address that was
        // actually bound.
        server = StandInServer.start(0);
        // Set again for every test, since each new server gets its own port.
        System.setProperty("sqsmo.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected ApplicationSQSMO app() {
        return (ApplicationSQSMO) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // The ten-second limit is counted from the first call, not from each round.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper runs before each check, so waitUntil(() -> true) simply runs all pending
            // main-thread work once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails only after a check has failed past the deadline, so a condition that becomes
            // true late still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String toast() {
        // Returns null when no toast has been shown, because Robolectric clears its shadows
        // between tests.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent waitForStart(AppCompatActivity activity) {
        // A one-slot array lets the lambda keep the intent, since getNextStartedActivity removes
        // it and a second call would return null.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static View dialogView(int id) {
        // Searches only the most recently shown dialog, which after a new dialog is no longer the
        // one a test held before.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Opens the login screen, fills its fields and presses login. */
    protected static LoginActivity submitLogin(String name, String id, String phone) {
        // setup() runs create, start and resume, so the screen is fully live before its fields are
        // filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.et_login_name, name);
        type(login.getWindow().getDecorView(), R.id.et_login_id, id);
        type(login.getWindow().getDecorView(), R.id.et_login_phone, phone);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Logs in through the login screen and creates a PIN, as a user would; returns the list intent. */
    protected Intent login(String name, String id, String phone) {
        LoginActivity login = submitLogin(name, id, phone);
        // Waits for the repeat field, which only the PIN-create dialog has, so the login reply
        // must have arrived.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.et_pin_number_re) != null);
        View pinDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The same six digits twice, which LoginTest shows is the only input the create dialog
        // accepts.
        type(pinDialog, R.id.et_pin_number, "123456");
        type(pinDialog, R.id.et_pin_number_re, "123456");
        pinDialog.findViewById(R.id.ll_pin_create).performClick();
        // The started screen is the SigunguListActivity, as LoginTest checks.
        return waitForStart(login);
    }
}

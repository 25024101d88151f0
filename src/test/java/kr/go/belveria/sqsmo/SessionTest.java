/*
 * Tests what IntroActivity opens at start, depending on the saved session and the server's reply.
 * Without a token the intro opens login. With a token the server accepts, it opens the list and
 * the user comes back. A token the server does not know, or an HTTP 500, sends the user to login
 * with the token cleared or with the not_data_message toast. Other tests cover the permission
 * notice after the activity is recreated, the settings offer after a refused permission, and a
 * token that expires or becomes unknown while the list is open. restartServer replaces the server
 * with a new one, which no longer accepts tokens issued earlier.
 */
package kr.go.belveria.sqsmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.DialogFragment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import kr.go.belveria.sqsmo.activity.IntroActivity;
import kr.go.belveria.sqsmo.activity.LoginActivity;
import kr.go.belveria.sqsmo.activity.SigunguListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import standin.StandInServer;

public class SessionTest extends AppTest {
    /**
     * These five are granted before the intro starts, and their count sets the length of the
     * result array in the refusal test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Logs in and closes the PIN-create dialog: the session token is saved, no PIN. */
    private void loginWithoutPin() {
        submitLogin("김관제", "KIMGJ", "01012345678");
        waitUntil(() -> dialogView(R.id.et_pin_number_re) != null);
        // Closing the create dialog leaves the token saved but no PIN, as the first checks in
        // savedTokenGoesStraightToListWithUserFromExtra confirm.
        dialogView(R.id.ll_pin_close).performClick();
    }

    /** Starts the app as a user would, with the permissions granted, and returns the screen it opens. */
    private Intent startApp() {
        return agree(startIntro().get());
    }

    private ActivityController<IntroActivity> startIntro() {
        // Overlay drawing is allowed and the permissions are granted before the intro is built, so
        // agreeing to the notice leads straight to the next screen.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(IntroActivity.class).setup();
    }

    /** Agrees to the permission notice once it shows and returns the screen the intro opens. */
    private static Intent agree(IntroActivity intro) {
        DialogFragment[] notice = new DialogFragment[1];
        // Waits for the fragment tagged "IntroActivity", its dialog, and the dialog actually
        // showing, since the button cannot be clicked earlier.
        waitUntil(() -> (notice[0] = (DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("IntroActivity")) != null
                && notice[0].getDialog() != null && notice[0].getDialog().isShowing());
        notice[0].getDialog().findViewById(R.id.bt_permissionExplain).performClick();
        return waitForStart(intro);
    }

    private void restartServer() {
        // The old server is stopped first, the new one gets a fresh port, and the property is
        // updated so later requests reach it.
        server.stop();
        server = StandInServer.start(0);
        System.setProperty("sqsmo.server", server.url());
    }

    @Test
    public void firstStartShowsPermissionNoticeThenLogin() {
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void savedTokenGoesStraightToListWithUserFromExtra() {
        loginWithoutPin();
        assertNotEquals("", app().getToken());
        assertEquals("", app().getPin());
        app().setUserData(null); // a restart keeps the preferences only
        Intent next = startApp();
        assertEquals(SigunguListActivity.class.getName(), next.getComponent().getClassName());
        SigunguListActivity list = Robolectric.buildActivity(SigunguListActivity.class, next).setup().get();
        // The manager name is back after the user data was cleared, so the list screen restores it
        // from what the intro passed along.
        assertEquals("김관제", app().getUserData().getMNGR_NM());
        // The list must reach ten rows from the server's data; RecyclerView is fully qualified
        // because it is not imported.
        waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_insulator_list)).getAdapter().getItemCount() == 10);
    }

    @Test
    public void refusedTokenGoesToLogin() {
        loginWithoutPin();
        restartServer(); // the server no longer knows the saved token
        Intent next = startApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Besides opening login, the refused token is removed from the application.
        assertEquals("", app().getToken());
    }

    @Test
    public void tokenCheckHttpErrorGoesToLogin() throws IOException {
        loginWithoutPin();
        // A plain JDK server on the loopback address and a free port answers every path with
        // status 500 and no body, since -1 means no content.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        System.setProperty("sqsmo.server", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
            assertEquals(app().getString(R.string.not_data_message), toast());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void permissionNoticeShowsAgainAfterRecreation() {
        ActivityController<IntroActivity> intro = startIntro();
        // The notice fragment must exist before recreation, so that the rebuilt activity restores
        // a copy of it.
        waitUntil(() -> intro.get().getSupportFragmentManager().findFragmentByTag("IntroActivity") != null);
        intro.recreate();
        assertEquals(LoginActivity.class.getName(), agree(intro.get()).getComponent().getClassName());
        assertTrue(intro.get().getSupportFragmentManager().getFragments().isEmpty()); // the restored copy closed itself
    }

    @Test
    public void refusedPermissionOffersSettingsOrExit() {
        ShadowSettings.setCanDrawOverlays(true);
        // No permissions are granted here, so agreeing to the notice makes the intro ask the
        // system for them.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        waitUntil(() -> intro.getSupportFragmentManager().findFragmentByTag("IntroActivity") != null);
        ((DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("IntroActivity")).getDialog()
                .findViewById(R.id.bt_permissionExplain).performClick();
        assertNotNull(shadowOf(intro).getLastRequestedPermission());
        // Taking this intent out means the later getNextStartedActivity call finds the settings
        // intent.
        shadowOf(intro).getNextStartedActivity(); // the system's permission request
        int[] results = new int[PERMISSIONS.length];
        // Only the first result is a refusal and the rest stay 0, which is PERMISSION_GRANTED, so
        // a single refusal is enough to bring up the dialog.
        results[0] = PackageManager.PERMISSION_DENIED;
        intro.onRequestPermissionsResult(0, PERMISSIONS, results);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens the app's details in settings and finishes the intro.
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(intro::isFinishing);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(intro).getNextStartedActivity().getAction());
    }

    @Test
    public void expiredTokenIsRenewedAndUnknownTokenReturnsToIntro() {
        Intent listIntent = login("김관제", "KIMGJ", "01012345678");
        String token = app().getToken();
        // A lifetime of 0 makes the token expire at once, so the list's first request meets an
        // expired token.
        server.setTokenLifetimeMillis(0);
        Robolectric.buildActivity(SigunguListActivity.class, listIntent).setup();
        // The renewal toast asks the user to try again, and the token must have changed.
        waitForToast("사용자 인증에 성공했습니다.\n 기능을 다시 시도해 주세요.");
        assertNotEquals(token, app().getToken());

        // After the restart the server knows no tokens, so the same list intent leads back to the
        // intro, and the PIN is cleared as the list finishes.
        restartServer();
        SigunguListActivity list = Robolectric.buildActivity(SigunguListActivity.class, listIntent).setup().get();
        Intent next = waitForStart(list);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("키가 만료되었습니다\n 다시 로그인해 주세요.", toast());
        assertEquals("", app().getPin());
        assertTrue(list.isFinishing());
    }
}

/*
 * Tests the login screen against the test server. The first tests cover the field checks that stop
 * a login before anything is sent, the server's refusal of an unknown manager, and the PIN-create
 * rules, where success opens the list and stores a SHA-256 hash of the PIN rather than the digits.
 * Later tests log in first, so the application holds a token and a PIN and the next LoginActivity
 * opens the PIN check dialog at once. Through that dialog they cover a wrong PIN, token renewal on
 * a right one, and the end of the session after six wrong tries or on closing. The rest cover
 * reading the phone number only with permission and opening the FAQ and privacy screens.
 */
package kr.go.belveria.sqsmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import kr.go.belveria.sqsmo.activity.FAQActivity;
import kr.go.belveria.sqsmo.activity.IntroActivity;
import kr.go.belveria.sqsmo.activity.LoginActivity;
import kr.go.belveria.sqsmo.activity.PrivacyActivity;
import kr.go.belveria.sqsmo.activity.SigunguListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

public class LoginTest extends AppTest {

    @Test
    public void loginChecksEachFieldBeforeSending() {
        // Each row holds name, id, phone and the expected toast; the last phone has nine digits
        // instead of eleven.
        String[][] cases = {
                {"", "KIMGJ", "01012345678", "이름을 입력해 주세요."},
                {"김관제", "", "01012345678", "아이디를 입력해 주세요."},
                {"김관제", "KIMGJ", "", "휴대폰 번호를 입력해 주세요."},
                {"김관제", "KIMGJ", "010123456", "올바른 휴대폰 번호를 입력해 주세요."}};
        for (String[] c : cases) {
            submitLogin(c[0], c[1], c[2]);
            // Runs pending main-thread work once, so any toast posted by the click is recorded
            // before it is read.
            waitUntil(() -> true);
            assertEquals(c[3], toast());
            // No dialog at all means the PIN dialog never opened, so the login stopped at the
            // field check.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void unknownManagerGetsServerMessage() {
        // The server does not know the id "NOBODY", and only a non-empty message is required, not
        // a fixed text.
        submitLogin("김관제", "NOBODY", "01012345678");
        waitUntil(() -> toast() != null);
        assertNull(dialogView(R.id.et_pin_number_re));
        assertTrue(toast().length() > 0);
    }

    @Test
    public void pinCreateRulesThenRegisterOpensList() {
        // The id is in lower case here, yet the PIN dialog still opens, so this test relies on the
        // id being matched without regard to case.
        LoginActivity login = submitLogin("김관제", "kimgj", "01012345678");
        waitUntil(() -> dialogView(R.id.et_pin_number_re) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each row holds the PIN, its repeat and the toast; two equal empty fields still give the
        // mismatch message, while five equal digits give the six-digit message.
        String[][] cases = {{"", "", "PIN 번호가 일치하지 않습니다."}, {"123456", "654321", "PIN 번호가 일치하지 않습니다."},
                {"12345", "12345", "PIN 번호는 6자리입니다."}};
        for (String[] c : cases) {
            type(dialog, R.id.et_pin_number, c[0]);
            type(dialog, R.id.et_pin_number_re, c[1]);
            dialog.findViewById(R.id.ll_pin_create).performClick();
            // The toast is read without waiting, because these checks run on the click itself with
            // no server call.
            assertEquals(c[2], toast());
        }
        type(dialog, R.id.et_pin_number, "123456");
        type(dialog, R.id.et_pin_number_re, "123456");
        dialog.findViewById(R.id.ll_pin_create).performClick();
        Intent next = waitForStart(login);
        assertEquals(SigunguListActivity.class.getName(), next.getComponent().getClassName());
        // The stored PIN equals the app's own SHA-256 of "123456", and the next line confirms that
        // the plain digits are not what is kept.
        assertEquals(app().hashSha256("123456"), app().getPin());
        assertNotEquals("123456", app().getPin());
        assertEquals("김관제", app().getUserData().getMNGR_NM());
    }

    @Test
    public void savedPinIsCheckedThenTokenRenewedAndListOpens() {
        // After this login the application holds a token and a PIN, so the new LoginActivity shows
        // the check dialog during setup and getLatestDialog returns it.
        login("김관제", "KIMGJ", "01012345678");
        String firstToken = app().getToken();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog check = ShadowDialog.getLatestDialog();
        EditText pin = check.findViewById(R.id.et_pin_number);
        pin.setText("000000");
        check.findViewById(R.id.ll_pin_check).performClick();
        assertEquals("PIN 번호가 일치하지 않습니다.", toast());
        // A wrong PIN also empties the field, so the next try starts blank.
        assertEquals("", pin.getText().toString());
        pin.setText("123456");
        check.findViewById(R.id.ll_pin_check).performClick();
        Intent next = waitForStart(login);
        assertEquals(SigunguListActivity.class.getName(), next.getComponent().getClassName());
        // A successful check fetches a new token instead of reusing the one saved at login.
        assertNotEquals(firstToken, app().getToken());
    }

    @Test
    public void tooManyWrongPinsEndTheSession() {
        login("김관제", "KIMGJ", "01012345678");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog check = ShadowDialog.getLatestDialog();
        EditText pin = check.findViewById(R.id.et_pin_number);
        // Six wrong tries; by the last one the limit message has been shown, the intro opens, and
        // both the PIN and the token are emptied.
        for (int i = 0; i < 6; i++) {
            pin.setText("000000");
            check.findViewById(R.id.ll_pin_check).performClick();
        }
        assertEquals("PIN 입력 횟수를 초과했습니다. 다시 로그인해 주세요.", toast());
        Intent next = waitForStart(login);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", app().getPin());
        assertEquals("", app().getToken());
    }

    @Test
    public void closingPinCheckEndsTheSession() {
        login("김관제", "KIMGJ", "01012345678");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Closing the check dialog logs the user out the same way, ending on the intro with the
        // PIN emptied.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_pin_close).performClick();
        Intent next = waitForStart(login);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("로그아웃되었습니다.", toast());
        assertEquals("", app().getPin());
    }

    @Test
    public void phoneNumberIsReadOnlyWithPermission() {
        ShadowTelephonyManager phone = shadowOf(app().getSystemService(TelephonyManager.class));
        // The shadow reports the number in international form, and the field shows "01012345678",
        // so the app turns the leading +82 into a 0.
        phone.setLine1Number("+821012345678");
        // Without permission the field stays empty and editable.
        phone.setReadPhoneStatePermission(false);
        EditText field = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.et_login_phone);
        assertEquals("", field.getText().toString());
        assertTrue(field.isEnabled());
        phone.setReadPhoneStatePermission(true);
        // Both the telephony shadow's own check and the app permission are switched on before the
        // second screen is built.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        field = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.et_login_phone);
        assertEquals("01012345678", field.getText().toString());
    }

    @Test
    public void faqAndPrivacyOpenFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_FAQ).performClick();
        // Reading the FAQ intent here removes it, so the next getNextStartedActivity call sees
        // only the privacy intent.
        assertEquals(FAQActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.tv_login_privacy).performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen is built from the captured intent, and its close button must finish
        // it.
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        screen.findViewById(R.id.bt_privacy_close).performClick();
        assertTrue(screen.isFinishing());
        // A freshly set-up FAQ screen must not finish by itself.
        assertFalse(Robolectric.buildActivity(FAQActivity.class).setup().get().isFinishing());
    }
}

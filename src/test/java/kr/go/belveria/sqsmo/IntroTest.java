package kr.go.belveria.sqsmo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import kr.go.belveria.sqsmo.activity.IntroActivity;
import kr.go.belveria.sqsmo.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

public class IntroTest extends AppTest {

    @Test
    public void firstStartShowsPermissionNoticeThenLogin() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app()).grantPermissions(new String[]{
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_PHONE_NUMBERS,
                android.Manifest.permission.READ_SMS, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION});
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        DialogFragment[] notice = new DialogFragment[1];
        waitUntil(() -> (notice[0] = (DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("IntroActivity")) != null);
        notice[0].getDialog().findViewById(R.id.bt_permissionExplain).performClick();
        Intent next = waitForStart(intro);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

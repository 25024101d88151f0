/*
 * Boots the app in Robolectric against the server named by the sqsmo.server system property,
 * acting as a user. It grants the permissions and overlay drawing the intro asks for, clicks the
 * agree button of the intro's notice dialog whenever that dialog exists, and waits until the intro
 * starts another activity. It then builds that activity from the captured intent and prints the
 * visible texts of both screens. print and printTexts walk the view tree depth first.
 */
package kr.go.belveria.sqsmo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kr.go.belveria.sqsmo.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the app (IntroActivity) in Robolectric against a running server (README), agrees to the
 * permission notice as a user would, and prints each screen it reaches. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The default is set only when the property is missing, so passing -Dsqsmo.server selects
        // another server.
        if (System.getProperty("sqsmo.server") == null) System.setProperty("sqsmo.server", "http://127.0.0.1:8080/");
        ShadowSettings.setCanDrawOverlays(true);
        // With these permissions granted, agreeing to the notice leads to the next screen rather
        // than to a system permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.READ_SMS,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        print(intro.getWindow().getDecorView(), "IntroActivity");
        Intent next = null;
        // The loop runs at most 500 rounds with a 20 ms sleep each, so it gives up after at least
        // ten seconds, and it ends as soon as a started activity is recorded.
        for (int i = 0; i < 500 && next == null; i++) {
            // Runs work queued on the main thread, which includes server replies handed back to
            // it, so the intro can move on.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment notice = (DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("IntroActivity");
            // The dialog is null until the fragment has shown it, and the button is clicked in
            // every round in which the dialog exists.
            if (notice != null && notice.getDialog() != null) {
                print(notice.getDialog().getWindow().getDecorView(), "permission notice (agreeing)");
                notice.getDialog().findViewById(R.id.bt_permissionExplain).performClick();
            }
            // Stays null until the intro starts an activity, and taking the recorded intent
            // removes it from the shadow.
            next = shadowOf(intro).getNextStartedActivity();
            Thread.sleep(20);
        }
        if (next == null) throw new AssertionError("no next screen: is the server running at " + System.getProperty("sqsmo.server") + "?");
        // The class named in the intent is loaded and built with that intent, so it gets the same
        // extras the intro set; asSubclass throws if the class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        print(screen.getWindow().getDecorView(), next.getComponent().getShortClassName());
    }

    private static void print(View root, String title) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            // Empty text is printed as the hint in brackets, which appears as "[null]" when the
            // view has no hint either.
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

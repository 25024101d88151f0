/*
 * Tests of push handling and app update. A push is fed to PushMessagingService, and the activity
 * it starts is captured. That intent then drives the break-away dialog, which must gather stacked
 * alerts into one list, and it also makes an open person list reload. The update tests run
 * IntroActivity twice. The first run uses the installed version, and the second lowers that
 * version so the server's version check asks for an update. A FakeAppUpdateManager is placed into
 * the activity to count the Play update flows it launches.
 */
package kr.go.belveria.sqsmo.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.messaging.RemoteMessage;

import kr.go.belveria.sqsmo.AppTest;
import kr.go.belveria.sqsmo.PushMessagingService;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.activity.IntroActivity;
import kr.go.belveria.sqsmo.activity.SigunguListActivity;
import kr.go.belveria.sqsmo.dialog.BreakAwayDialog;
import kr.go.belveria.sqsmo.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PushAndUpdateTest extends AppTest {

    private Intent push(String body, String date) {
        // The push is delivered by calling onMessageReceived directly on a created service,
        // carrying the title, messageBody, flag and date data keys.
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("sqsmo@push")
                .addData("title", "이탈 알림").addData("messageBody", body).addData("flag", "1").addData("date", date).build());
        // Returns the next activity the push handling started, taken from the application's
        // started-activity queue.
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * This reads a laid-out child view, so the list must be measured and laid out first. The index
     * counts child views, not adapter positions.
     */
    private static String row(RecyclerView list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void twoPushesAreListedAndOkClosesOnceLastIsSeen() {
        Intent first = push("홍길동 이탈", "2021-03-05 10:00");
        assertEquals(BreakAwayDialog.class.getName(), first.getComponent().getClassName());
        ActivityController<BreakAwayDialog> alert = Robolectric.buildActivity(BreakAwayDialog.class, first).setup();
        // The second push is handed to the dialog that is already open as a new intent, so both
        // alerts must end up in one list.
        alert.newIntent(push("김영희 이탈", "2021-03-05 10:05"));
        RecyclerView list = alert.get().findViewById(R.id.rv_dialog);
        // Measuring and laying out the list by hand creates its child rows, so row() has views to
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 carries the first push's text and row 1 the second push's date, so alerts are
        // listed in arrival order.
        assertEquals("홍길동 이탈", row(list, 0, R.id.item_tv_breakaway));
        assertEquals("2021-03-05 10:05", row(list, 1, R.id.item_tv_breakaway_date));
        TextView ok = alert.get().findViewById(R.id.tv_breakaway_ok);
        // Scrolling brings the last alert into view. After that, OK must be enabled, and clicking
        // it finishes the dialog.
        list.scrollBy(0, 10);
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertTrue(alert.get().isFinishing());
    }

    @Test
    public void pushReloadsAnOpenList() {
        // The list is built from the intent that login returns for this manager. Ten rows is one
        // full page, matching the server's page size.
        SigunguListActivity list = Robolectric.buildActivity(SigunguListActivity.class, login("김관제", "KIMGJ", "01012345678")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_insulator_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        // The adapter instance is kept so the wait below can tell that the push replaced it, not
        // merely that the count is still 10.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        push("홍길동 이탈", "2021-03-05 10:00");
        waitUntil(() -> rows.getAdapter() != before && rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void newerServerVersionOpensUpdateElseThePermissionNotice() throws Exception {
        IntroActivity same = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // With the installed version unchanged, no update screen starts. The intro instead shows a
        // DialogFragment tagged IntroActivity.
        waitUntil(() -> same.getSupportFragmentManager().findFragmentByTag("IntroActivity") instanceof DialogFragment);

        PackageInfo installed = app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        // Reinstalling the package info with versionName 0.9 makes the app report an older
        // version, so the server's version check should answer that an update is due.
        installed.versionName = "0.9";
        shadowOf(app().getPackageManager()).installPackage(installed);
        IntroActivity older = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The update screen starts only after the version reply arrives, hence the wait for the
        // started intent.
        Intent update = waitForStart(older);
        assertEquals(UpdateDialog.class.getName(), update.getComponent().getClassName());
        UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, update).setup().get();
        dialog.findViewById(R.id.tv_update).performClick();
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened with ACTION_VIEW on exactly the APP_URL that the intro put in the
        // update intent.
        assertEquals(update.getStringExtra("APP_URL"), store.getDataString());
        assertTrue(store.getDataString().startsWith("https://"));
    }

    @Test
    public void playUpdateStartsWhenAvailableAndResumesWhenInProgress() {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        int[] flows = new int[1];
        // Overriding startUpdateFlowForResult counts how often the activity launches an update
        // flow.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app()) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int code) {
                flows[0]++;
                return super.startUpdateFlowForResult(info, type, activity, code);
            }
        };
        // Offers an available update with version code 2.
        fake.setUpdateAvailable(2);
        ((BaseActivity) intro.get()).appUpdateManager = fake;
        // The fake must be in place before startAppUpdate runs, so the check it makes sees the
        // fake's update.
        intro.get().startAppUpdate();
        waitUntil(() -> flows[0] == 1);
        assertTrue(fake.isImmediateFlowVisible());

        // Accepting the update and starting the download leave it in progress. Pausing and
        // resuming the activity must then launch the flow a second time.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        intro.pause().resume();
        waitUntil(() -> flows[0] == 2);
    }
}

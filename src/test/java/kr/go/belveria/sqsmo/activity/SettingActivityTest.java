/*
 * Robolectric tests of the settings screen, opened through a person's band-info link. They check
 * how the stored mode picks the visible panel and what each control writes to the test server.
 * open reuses RowLinkTest to start the screen for one person number, and shown reads a panel's
 * visibility. The fixtures are 1001 in band mode with records, 1004 with no band records, 1002 in
 * motion mode and 1003 off.
 */
package kr.go.belveria.sqsmo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsmo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingActivityTest extends RowLinkTest {

    private SettingActivity open(String sn) {
        return open(SettingActivity.class, sn, R.id.tv_band_info);
    }

    private static boolean shown(SettingActivity s, int id) {
        return s.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bandModeShowsNewestStatusHistoryAndReset() {
        SettingActivity s = open("1001");
        // The band history loads asynchronously; three adapter rows means it has arrived, and the
        // status fields are filled by then.
        waitUntil(() -> s.bandAdapter.getItemCount() == 3);
        assertTrue(s.bandToggle.isChecked());
        assertTrue(shown(s, R.id.ll_band));
        assertFalse(shown(s, R.id.ll_motion));
        assertEquals(s.getString(R.string.band_success), s.bandStatusText.getText().toString());
        // Drawables cannot be compared directly, so the test compares the resource id the status
        // icon was created from.
        assertEquals(R.drawable.ic_band_success, shadowOf(s.bandStatusIcon.getDrawable()).getCreatedFromResId());
        assertEquals("SQB-7F21", s.bandNameText.getText().toString());
        assertTrue(s.bandResetButton.isEnabled());
        RecyclerView rows = s.findViewById(R.id.rv_band);
        // Each history row shows the date and the time on two lines.
        assertEquals("2021-03-05\n09:10:00", rowText(rows, 0, R.id.tv_band_time));
        assertEquals("분리", rowText(rows, 1, R.id.tv_band_item_status));
    }

    @Test
    public void bandModeWithoutRecordsShowsNoBand() {
        SettingActivity s = open("1004");
        // With no records the screen shows a toast and the no-band status, and the reset button
        // stays disabled.
        waitForToast(s.getString(R.string.not_history_band_msg));
        assertTrue(shown(s, R.id.ll_band));
        assertEquals(s.getString(R.string.band_not), s.bandStatusText.getText().toString());
        assertFalse(s.bandResetButton.isEnabled());
    }

    @Test
    public void motionModeShowsScheduleAndHistory() {
        SettingActivity s = open("1002");
        waitUntil(() -> s.motionAdapter.getItemCount() == 4);
        assertTrue(s.motionToggle.isChecked());
        assertTrue(shown(s, R.id.ll_motion));
        assertFalse(shown(s, R.id.ll_band));
        assertEquals("09:00", s.motionBeginText.getText().toString());
        assertEquals("21:00", s.motionEndText.getText().toString());
        // The term field shows its number of hours followed by a unit.
        assertEquals("2 시간", s.motionTermText.getText().toString());
        assertEquals("2021-03-03\n13:00:00", rowText(s.findViewById(R.id.rv_motion), 0, R.id.tv_band_time));
    }

    @Test
    public void offHidesBoth() {
        SettingActivity s = open("1003");
        waitUntil(() -> s.offToggle.isChecked());
        assertFalse(s.bandToggle.isChecked() || s.motionToggle.isChecked());
        assertFalse(shown(s, R.id.ll_band) || shown(s, R.id.ll_motion));
    }

    @Test
    public void eachToggleSwitchesModeOnServerAndScreen() {
        SettingActivity s = open("1002");
        waitUntil(() -> s.motionToggle.isChecked());
        // Each case gives the toggle to click, the expected band flag, the expected motion on/off
        // value on the server, and the panel that must be visible (0 for none). The cases run in
        // order on one screen, so each starts from the mode the previous one left.
        Object[][] cases = {{R.id.tg_band, "Y", "OFF", R.id.ll_band}, {R.id.tg_off, "N", "OFF", 0},
                {R.id.tg_motion, "N", "ON", R.id.ll_motion}};
        for (Object[] c : cases) {
            s.findViewById((int) c[0]).performClick();
            // The server update is asynchronous, so both fields are polled together until they
            // match.
            waitUntil(() -> c[1].equals(server.person("1002").get("SMTBND_USE_AT").getAsString())
                    && c[2].equals(server.person("1002").get("MOTNPRCP_ONOFF").getAsString()));
            // c[3] is a boxed Integer, so equals compares values. Each panel must be shown exactly
            // when it is the case's panel, and both must be hidden when the case gives 0.
            waitUntil(() -> shown(s, R.id.ll_band) == c[3].equals(R.id.ll_band)
                    && shown(s, R.id.ll_motion) == c[3].equals(R.id.ll_motion));
        }
    }

    @Test
    public void savingScheduleStoresPickedValues() {
        SettingActivity s = open("1002");
        waitUntil(() -> s.motionToggle.isChecked());
        // Picks are list positions, not values: begin item 8 saves 08:00 and end item 22 saves
        // 22:00. Term item 2 shows and saves 3, so the term list starts at 1 hour.
        pick(s, R.id.tv_motion_begin, 8);
        pick(s, R.id.tv_motion_end, 22);
        pick(s, R.id.tv_motion_term, 2);
        assertEquals("3 시간", s.motionTermText.getText().toString());
        s.findViewById(R.id.bt_motion_save).performClick();
        waitForToast(s.getString(R.string.motion_set_success));
        assertEquals("08:00", server.person("1002").get("MOTNPRCP_BEGIN_TIME").getAsString());
        assertEquals("22:00", server.person("1002").get("MOTNPRCP_END_TIME").getAsString());
        assertEquals("3", server.person("1002").get("MOTNPRCP_TIME_INTRVL").getAsString());
    }

    private static void pick(SettingActivity s, int id, int item) {
        s.findViewById(id).performClick();
        // The picker is the latest AlertDialog, and clicking an item sets the field that opened
        // it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void bandResetCancelKeepsScreenConfirmResetsAndCloses() {
        SettingActivity s = open("1001");
        waitUntil(() -> s.bandResetButton.isEnabled());
        s.bandResetButton.performClick();
        // The negative button closes the dialog and keeps the screen open; the positive button
        // resets the band and finishes the screen.
        s.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(s.alertDialog.isShowing());
        assertFalse(s.isFinishing());
        s.bandResetButton.performClick();
        s.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast(s.getString(R.string.band_reset_success));
        assertTrue(s.isFinishing());
        // Reset leaves the band serial on the server as an empty string.
        assertEquals("", server.person("1001").get("SMTBND_SN").getAsString());
    }
}

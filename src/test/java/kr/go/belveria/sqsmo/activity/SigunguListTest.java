/*
 * Robolectric tests of the supervisor list screen. They cover paging, refresh throttling, region
 * filters, row colours and expansion, the dialogs opened from a row, header actions, back-to-exit
 * and the links that start other screens. open logs in and waits for the first page of ten. row
 * measures and lays out the RecyclerView at a tall fixed size so every row of a page becomes a
 * child view readable by index. Expected values come from the test server's person records, which
 * some tests change before reloading the list.
 */
package kr.go.belveria.sqsmo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import kr.go.belveria.sqsmo.AppTest;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SigunguListTest extends AppTest {

    private SigunguListActivity open() {
        SigunguListActivity a = Robolectric.buildActivity(SigunguListActivity.class,
                login("김관제", "KIMGJ", "01012345678")).setup().get();
        // Eleven people exist but a page holds ten; waiting for exactly 10 also ensures the first
        // load has finished.
        waitUntil(() -> a.supervisorAdapter.getItemCount() == 10);
        return a;
    }

    private static View row(SigunguListActivity a, int n) {
        RecyclerView rv = a.findViewById(R.id.rv_insulator_list);
        // A 20000-pixel height lays out every row of a page at once. While the list is unscrolled,
        // getChildAt(n) then matches adapter position n.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getChildAt(n);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int bg(View root, int id) {
        // Returns the drawable resource id the background was created from, so backgrounds can be
        // compared by resource.
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstPageThenMoreUntilTheLast() {
        SigunguListActivity a = open();
        assertEquals("지정 격리자 : 11", text(a.getWindow().getDecorView(), R.id.tv_insulator_count));
        assertEquals("홍길동", text(row(a, 0), R.id.tv_item_user_name));
        assertEquals(View.VISIBLE, a.moreText.getVisibility());
        // pageNumber is the next page to request, 2 after page one. totalPage is 2 for eleven
        // people at ten per page, so more stays visible.
        assertEquals(2, a.pageNumber);
        assertEquals(2, a.totalPage);
        a.moreText.performClick();
        waitUntil(() -> a.supervisorAdapter.getItemCount() == 11);
        assertEquals("윤서연", text(row(a, 10), R.id.tv_item_user_name));
        // After page 2 the next page would be 3, past totalPage, and more is hidden.
        assertEquals(View.GONE, a.moreText.getVisibility());
        assertEquals(3, a.pageNumber);
    }

    @Test
    public void refreshReloadsPageOneAndWaitsFiveSecondsAndBroadcastReloads() {
        SigunguListActivity a = open();
        a.moreText.performClick();
        waitUntil(() -> a.supervisorAdapter.getItemCount() == 11);
        a.refreshText.performClick();
        // Refresh drops the appended page and reloads page one, so the count returns to 10 and
        // pageNumber to 2.
        waitUntil(() -> a.supervisorAdapter.getItemCount() == 10);
        assertEquals(2, a.pageNumber);
        assertFalse(a.refreshText.isEnabled());
        // Time is advanced on the paused main looper. After 3 seconds the button is still disabled
        // and shows a countdown after its label; after 6 it is enabled again with the plain label,
        // which fits a five-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(a.refreshText.isEnabled());
        assertTrue(a.refreshText.getText().toString().startsWith("새로고침 "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.refreshText.isEnabled());
        assertEquals("새로고침", a.refreshText.getText().toString());

        // Moving 1001 to manager 2 takes them off this manager's list. The stats_change broadcast
        // makes the screen reload, giving ten people and a new first row.
        server.person("1001").addProperty("MNGR_SN", "2");
        a.sendBroadcast(new Intent("stats_change"));
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_insulator_count).equals("지정 격리자 : 10"));
        assertEquals("김영희", text(row(a, 0), R.id.tv_item_user_name));
    }

    private static void pick(SigunguListActivity a, int position) {
        // The sido and sigungu pickers are both stored in the sigunguDialog field, and their list
        // view is clicked through its shadow.
        ListView lv = (ListView) shadowOf(a.sigunguDialog).getView();
        shadowOf(lv).performItemClick(position);
    }

    @Test
    public void sidoThenSigunguFilterTheList() {
        SigunguListActivity a = open();
        a.sigunguText.performClick();
        // Choosing sigungu before sido only shows a toast and creates no dialog.
        assertEquals("시도를 먼저 선택해 주세요.", toast());
        assertNull(a.sigunguDialog);
        a.sidoText.performClick();
        waitUntil(() -> a.sigunguDialog != null && a.sigunguDialog.isShowing());
        pick(a, 0);
        assertEquals("서울특별시", a.sidoText.getText().toString());
        AlertDialog sidoDialog = a.sigunguDialog;
        a.sigunguText.performClick();
        // A new dialog object in the field shows that the sigungu picker has replaced the sido
        // picker.
        waitUntil(() -> a.sigunguDialog != sidoDialog && a.sigunguDialog.isShowing());
        pick(a, 1);
        assertEquals("중구", a.sigunguText.getText().toString());
        assertFalse(a.sigunguDialog.isShowing());
        a.findViewById(R.id.tv_insulator_search).performClick();
        // Search applies both chosen regions; two people match, and the header count follows.
        waitUntil(() -> a.supervisorAdapter.getItemCount() == 2);
        assertEquals("지정 격리자 : 2", text(a.getWindow().getDecorView(), R.id.tv_insulator_count));
        assertEquals("이철수", text(row(a, 0), R.id.tv_item_user_name));
        assertEquals("박민지", text(row(a, 1), R.id.tv_item_user_name));
    }

    @Test
    public void rowExpandsCollapsesAndColoursFollowStatus() {
        SigunguListActivity a = open();
        int black = a.getColor(R.color.colorBlack), white = a.getColor(R.color.colorWhite);
        // 1001 watched and connected; 1002 not connected; 1003 away (00305); 1004 self-check flagged; 1006 released
        assertEquals(R.drawable.bg_item_white_summary, bg(row(a, 0), R.id.ll_item_summary));
        assertEquals(black, ((TextView) row(a, 0).findViewById(R.id.tv_item_user_name)).getCurrentTextColor());
        assertEquals(R.drawable.bg_item_red_summary, bg(row(a, 1), R.id.ll_item_summary));
        assertEquals(R.drawable.bg_item_white_summary, bg(row(a, 2), R.id.ll_item_summary));
        assertEquals("(이탈)", text(row(a, 2), R.id.tv_item_user_name_sttus_nm));
        assertEquals(R.drawable.bg_item_red_summary, bg(row(a, 3), R.id.ll_item_summary));
        // The released person's row is dark gray with white name text instead of black.
        assertEquals(R.drawable.bg_item_darkgray_summary, bg(row(a, 5), R.id.ll_item_summary));
        assertEquals(white, ((TextView) row(a, 5).findViewById(R.id.tv_item_user_name)).getCurrentTextColor());

        View first = row(a, 0);
        View detail = first.findViewById(R.id.ll_item_info_dtl);
        assertEquals(View.GONE, detail.getVisibility());
        a.supervisorAdapter.notifyDataSetChanged(); // a tap before the list lays out again: no adapter position
        first.findViewById(R.id.ll_item_summary).performClick();
        // A tap made while the row has no adapter position must still expand it, and the detail
        // appears asynchronously.
        waitUntil(() -> detail.getVisibility() == View.VISIBLE);
        // Opening the detail is counted on the server; this single open gives 1.
        assertEquals("1", server.person("1001").get("DTLS_OPEN_CNT").getAsString());
        assertEquals(R.drawable.bg_item_blue, bg(first, R.id.ll_item_summary));
        assertEquals(R.drawable.bg_item_blue_detail, bg(first, R.id.ll_item_info_dtl));
        assertEquals("01011112222", text(first, R.id.tv_item_phone));
        first.findViewById(R.id.ll_item_summary).performClick();
        // The second tap collapses the row at once and restores the white background, with no
        // wait.
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(R.drawable.bg_item_white_summary, bg(first, R.id.ll_item_summary));
    }

    @Test
    public void statusChangeNeedsAPickThenSaves() {
        SigunguListActivity a = open();
        row(a, 0).findViewById(R.id.tv_item_stats_change).performClick();
        // The wait looks for the status list view, so an earlier dialog does not satisfy it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.lv_disaster_select) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView codes = dialog.findViewById(R.id.lv_disaster_select);
        assertEquals("입원", codes.getAdapter().getItem(2));
        dialog.findViewById(R.id.ll_dialog_change).performClick();
        // Change without a pick shows a toast and keeps the dialog open.
        assertEquals("변경할 상태를 선택해 주세요.", toast());
        assertTrue(dialog.isShowing());
        shadowOf(codes).performItemClick(2);
        dialog.findViewById(R.id.ll_dialog_change).performClick();
        assertFalse(dialog.isShowing());
        // Item 2 is saved as code 00303 for this person on the server.
        waitUntil(() -> "00303".equals(server.person("1001").get("ISLPRSN_STTUS_CODE").getAsString()));
    }

    @Test
    public void managerChangeChecksIdShowsManagerAndAssigns() {
        SigunguListActivity a = open();
        row(a, 0).findViewById(R.id.tv_manager_change).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        check.findViewById(R.id.ll_pin_check).performClick();
        assertEquals("담당자 아이디를 입력해 주세요.", toast());
        // The id is entered in lower case; the found manager's id is shown in upper case.
        type(check.getWindow().getDecorView(), R.id.et_manager_id, "leehs");
        check.findViewById(R.id.ll_pin_check).performClick();
        // After the lookup returns, the check dialog closes and a second dialog with the manager's
        // details opens.
        waitUntil(() -> !check.isShowing() && dialogView(R.id.tv_manager_name) != null);
        Dialog found = ShadowDialog.getLatestDialog();
        View shown = found.getWindow().getDecorView();
        assertEquals("수원시보건소 이현수 / 팀장 LEEHS", text(shown, R.id.tv_manager_part) + " "
                + text(shown, R.id.tv_manager_name) + " " + text(shown, R.id.tv_manager_id));
        found.findViewById(R.id.ll_manager_change).performClick();
        waitUntil(() -> !found.isShowing());
        // Assigning moves 1001 to manager 2, so a fresh search shows ten people with a different
        // first row.
        assertEquals("2", server.person("1001").get("MNGR_SN").getAsString());
        a.findViewById(R.id.tv_insulator_search).performClick();
        waitUntil(() -> a.supervisorAdapter.getItemCount() == 10 && "김영희".equals(text(row(a, 0), R.id.tv_item_user_name)));
        assertEquals("지정 격리자 : 10", text(a.getWindow().getDecorView(), R.id.tv_insulator_count));
    }

    @Test
    public void phoneDialogDialsEitherNumber() {
        SigunguListActivity a = open();
        row(a, 0).findViewById(R.id.tv_item_phone_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_user_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Each number in the dialog starts ACTION_DIAL with its own tel: URI, which opens the
        // dialer without placing a call.
        assertEquals("tel:01011112222", dial.getDataString());
        dialog.findViewById(R.id.tv_user_emergency_phone).performClick();
        assertEquals("tel:01033334444", shadowOf(a).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.ll_user_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void managerInfoFaqAndPrivacy() {
        SigunguListActivity a = open();
        a.findViewById(R.id.ll_id_check).performClick();
        ShadowAlertDialog info = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("김관제 / 주무관", info.getTitle().toString());
        // The info dialog shows name and rank as the title, and office, id and phone on separate
        // lines as the message.
        assertEquals("종로구보건소\nKIMGJ\n01012345678", info.getMessage().toString());
        a.findViewById(R.id.tv_main_FAQ).performClick();
        assertEquals(FAQActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_main_privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutConfirmedEndsTheSession() {
        SigunguListActivity a = open();
        a.findViewById(R.id.ll_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirmed logout starts the intro screen, shows a toast, leaves the stored token as an
        // empty string and finishes the list.
        Intent next = waitForStart(a);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("로그아웃되었습니다.", toast());
        assertEquals("", app().getToken());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        SigunguListActivity a = open();
        // The first back press only shows a toast. The second, with no looper time advanced in
        // between, falls within the two-second window and finishes the screen.
        a.onBackPressed();
        assertEquals("앱을 종료합니다.", toast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    private static Intent started(SigunguListActivity a, View row, int link, Class<?> screen) {
        row.findViewById(link).performClick();
        Intent intent = waitForStart(a);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Every row link passes this manager's serial as the MNGR_SN string extra.
        assertEquals("1", intent.getStringExtra("MNGR_SN"));
        return intent;
    }

    private static String sn(Intent intent, String key) {
        // The map, settings and WPS links pass the person as a serialized InsulatorData under
        // their own keys; the diagnosis link passes the serial alone.
        return ((InsulatorData) intent.getSerializableExtra(key)).getISLPRSN_SN();
    }

    @Test
    public void rowLinksOpenMapSettingsWpsAndDiagnosis() {
        SigunguListActivity a = open();
        View first = row(a, 0);
        assertEquals("1001", sn(started(a, first, R.id.tv_item_location, NaverMapActivity.class), "InsulatorData"));
        assertEquals("1001", sn(started(a, first, R.id.tv_band_info, SettingActivity.class), "DATA"));
        assertEquals("1001", sn(started(a, first, R.id.tv_wps_info, WpsActivity.class), "DATA"));
        assertEquals("1001", started(a, first, R.id.tv_item_diagnosis_list, DialgnosisDtlActivity.class).getStringExtra("ISLPRSN_SN"));
        // 1002 has WPS off: it is turned on first, then the screen opens
        assertEquals("1002", sn(started(a, row(a, 1), R.id.tv_wps_info, WpsActivity.class), "DATA"));
        assertEquals("ON", server.person("1002").get("WPS_ONOFF").getAsString());
        // For this row's person WPS is refused with a toast, and no screen is started.
        row(a, 4).findViewById(R.id.tv_wps_info).performClick();
        assertEquals("안드로이드 단말 사용자만 WPS를 사용할 수 있습니다.", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}

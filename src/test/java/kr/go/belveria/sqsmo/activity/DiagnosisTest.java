/*
 * Tests three diagnosis screens against the server's data for person 1001, with a login first in
 * each test so the app holds a token. The detail screen shows each symptom answer with its text
 * colour and background, and loads more pages as the list scrolls to the end. A remark opens a
 * dialog, the date list mixes header rows with record rows that open a single record, and the
 * toolbar's home item closes each screen. The helpers build the screens' intent, wait for a row
 * count, scroll a row into view, and read the resource a background was created from.
 */
package kr.go.belveria.sqsmo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsmo.AppTest;
import kr.go.belveria.sqsmo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DiagnosisTest extends AppTest {

    private Intent screen(Class<? extends Activity> type) {
        // These are the extras the people list puts on its intent; the first test confirms
        // ISLPRSN_SN "1001" there.
        return new Intent(app(), type).putExtra("MNGR_SN", "1").putExtra("ISLPRSN_SN", "1001");
    }

    private static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Waits for exactly this many rows, so a list that loads more or fewer runs into the
        // ten-second limit.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row's view at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView lays out only the rows near the visible area, so findViewByPosition stays
        // null until the scroll has been applied.
        list.scrollToPosition(position);
        waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    private int color(int id) {
        return app().getColor(id);
    }

    private static int drawable(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void detailListShowsSymptomsAndLoadsPagesToTheLast() {
        // login returns the list intent, so the people list is built exactly as after a real
        // login.
        SigunguListActivity people = Robolectric.buildActivity(SigunguListActivity.class, login("김관제", "KIMGJ", "01012345678")).setup().get();
        RecyclerView peopleList = people.findViewById(R.id.rv_insulator_list);
        waitUntil(() -> peopleList.getAdapter().getItemCount() > 0);
        row(peopleList, 0).findViewById(R.id.tv_item_diagnosis_list).performClick();
        Intent open = waitForStart(people);
        assertEquals("1001", open.getStringExtra("ISLPRSN_SN"));
        DialgnosisDtlActivity detail = Robolectric.buildActivity(DialgnosisDtlActivity.class, open).setup().get();
        // The first page holds ten records, newest first: row 0 is 7 March and row 8 is 3 March.
        RecyclerView records = list(detail, R.id.rv_diagnosis_dtl_list, 10);

        View first = row(records, 0);
        assertEquals("2021-03-07 09:00", text(first, R.id.tv_dtl_date).getText().toString());
        // The fever cell puts the yes or no answer above the temperature: "아니요\n36.5" in black
        // here and "예\n37.8" in red on row 8.
        assertEquals("아니요\n36.5", text(first, R.id.tv_dtl_pyrxia_at).getText().toString());
        assertEquals(color(R.color.colorBlack), text(first, R.id.tv_dtl_pyrxia_at).getCurrentTextColor());
        assertEquals(R.drawable.bg_item_blue_detail, drawable(first.findViewById(R.id.ll_self_dtl)));
        View fever = row(records, 8);
        assertEquals("2021-03-03 09:00", text(fever, R.id.tv_dtl_date).getText().toString());
        assertEquals("예\n37.8", text(fever, R.id.tv_dtl_pyrxia_at).getText().toString());
        assertEquals(color(R.color.colorRed), text(fever, R.id.tv_dtl_pyrxia_at).getCurrentTextColor());
        // The other symptoms carry no value, so their text ends with a bare newline, red for a yes
        // and black for a no.
        assertEquals("아니요\n", text(fever, R.id.tv_dtl_cough_at).getText().toString());
        assertEquals(color(R.color.colorBlack), text(fever, R.id.tv_dtl_cough_at).getCurrentTextColor());
        assertEquals("예\n", text(fever, R.id.tv_dtl_sore_throat_at).getText().toString());
        assertEquals(color(R.color.colorRed), text(fever, R.id.tv_dtl_sore_throat_at).getCurrentTextColor());
        assertEquals("아니요\n", text(fever, R.id.tv_dtl_dyspnea_at).getText().toString());
        // Row 8 gets the red background, while row 0 gets the blue one.
        assertEquals(R.drawable.bg_item_red_detail, drawable(fever.findViewById(R.id.ll_self_dtl)));

        // Bringing the last row of the first page into view makes the screen load the next page.
        row(records, 9);
        // The second page adds three records, giving 13, with 1 March last.
        list(detail, R.id.rv_diagnosis_dtl_list, 13);
        assertEquals("2021-03-01 09:00", text(row(records, 12), R.id.tv_dtl_date).getText().toString());
        records.scrollToPosition(0);
        // Reaching the end again after the last page neither raises page above 2 nor adds rows.
        row(records, 12);
        assertEquals(2, detail.page);
        assertEquals(13, records.getAdapter().getItemCount());
    }

    @Test
    public void remarkOpensItsDialogAndCloses() {
        login("김관제", "KIMGJ", "01012345678");
        DialgnosisDtlActivity detail = Robolectric.buildActivity(DialgnosisDtlActivity.class, screen(DialgnosisDtlActivity.class)).setup().get();
        RecyclerView records = list(detail, R.id.rv_diagnosis_dtl_list, 10);
        // Row 2's remark button opens a dialog that shows that record's RM text.
        row(records, 2).findViewById(R.id.tv_dtl_uniqueness).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("계단 오를 때 숨참", ((TextView) dialogView(R.id.tv_rm_dtl)).getText().toString());
        dialogView(R.id.ll_rm_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checkDateListShowsHeadersAndDatesAndOpensTheRecord() {
        login("김관제", "KIMGJ", "01012345678");
        DialgnosisListActivity checks = Robolectric.buildActivity(DialgnosisListActivity.class, screen(DialgnosisListActivity.class)).setup().get();
        // Sixteen rows mix date headers with records: row 0 is the header "2021-03-07 (일)" and row
        // 1 the first record of that day.
        RecyclerView dates = list(checks, R.id.rv_diagnosis_list, 16);
        assertEquals("2021-03-07 (일)", text(row(dates, 0), R.id.tv_header_date).getText().toString());
        TextView date = text(row(dates, 1), R.id.tv_check_list_date);
        assertEquals("2021-03-07 09:00", date.getText().toString());
        assertEquals(color(R.color.colorBlack), date.getCurrentTextColor());
        assertEquals(R.drawable.button_border, drawable(date));
        TextView breathless = text(row(dates, 4), R.id.tv_check_list_date);
        assertEquals("2021-03-06 09:00", breathless.getText().toString());
        assertEquals(color(R.color.colorWhite), breathless.getCurrentTextColor());
        // Row 4, the record with shortness of breath, gets white text on the red border, while row
        // 1 keeps black text on the plain border.
        assertEquals(R.drawable.button_border_red, drawable(breathless));

        row(dates, 4).findViewById(R.id.ll_check_list).performClick();
        Intent open = waitForStart(checks);
        // The DATE extra is the record's time as digits: "2021-03-06 09:00" becomes
        // "202103060900".
        assertEquals("202103060900", open.getStringExtra("DATE"));
        SelfDiagnosisActivity record = Robolectric.buildActivity(SelfDiagnosisActivity.class, open).setup().get();
        // The single-record screen shows exactly the one record for that DATE.
        RecyclerView shown = list(record, R.id.rv_diagnosis_dtl_list, 1);
        assertEquals("2021-03-06 09:00", text(row(shown, 0), R.id.tv_dtl_date).getText().toString());
        assertEquals("예\n", text(row(shown, 0), R.id.tv_dtl_dyspnea_at).getText().toString());
    }

    @Test
    public void toolbarBackClosesEachScreen() {
        login("김관제", "KIMGJ", "01012345678");
        Activity[] screens = {
                Robolectric.buildActivity(DialgnosisDtlActivity.class, screen(DialgnosisDtlActivity.class)).setup().get(),
                Robolectric.buildActivity(DialgnosisListActivity.class, screen(DialgnosisListActivity.class)).setup().get(),
                Robolectric.buildActivity(SelfDiagnosisActivity.class,
                        screen(SelfDiagnosisActivity.class).putExtra("DATE", "202103070900")).setup().get()};
        for (Activity screen : screens) {
            // clickMenuItem returns true only when the item was handled, and handling home must
            // finish the screen.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertTrue(screen.isFinishing());
        }
    }
}

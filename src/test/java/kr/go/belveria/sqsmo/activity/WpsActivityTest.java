/*
 * Tests of the WPS screen against the server's seeded data. Each test opens the screen for one
 * person and waits for the asynchronous load to finish. It then checks the views, the history
 * adapter and, where it matters, the server's live store row.
 */
package kr.go.belveria.sqsmo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsmo.R;

import org.junit.Test;

public class WpsActivityTest extends RowLinkTest {

    /**
     * Every test opens the screen through this helper, using the tv_wps_info view and a person
     * number such as "1002".
     */
    private WpsActivity open(String sn) {
        return open(WpsActivity.class, sn, R.id.tv_wps_info);
    }

    @Test
    public void wpsOffRowTurnsItOnThenOpensScreen() {
        // The row read here is the server's live store row. Reading WPS_ONOFF before and after
        // opening proves that opening the screen for a person with WPS off changes the server's
        // data, not just the view.
        assertEquals("OFF", server.person("1002").get("WPS_ONOFF").getAsString());
        WpsActivity w = open("1002");
        assertEquals("ON", server.person("1002").get("WPS_ONOFF").getAsString());
        // Visibility is awaited rather than asserted because the layout appears only after the
        // reply arrives.
        waitUntil(() -> w.wpsLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void screenShowsHistoryNewestFirst() {
        WpsActivity w = open("1001");
        // Person 1001 has two history rows. Waiting on the adapter count makes sure they are bound
        // before any row is read.
        waitUntil(() -> w.historyAdapter.getItemCount() == 2);
        assertTrue(w.wpsLayout.getVisibility() == View.VISIBLE);
        RecyclerView rows = w.findViewById(R.id.rv_wps);
        // Row 0 must be the newest entry, because the server returns history sorted newest first.
        assertEquals("2021-03-04 10:00:12", rowText(rows, 0, R.id.tv_wps_time));
        assertEquals("WPS 수신", rowText(rows, 0, R.id.tv_wps_item_status));
    }

    @Test
    public void emptyHistoryShowsMessage() {
        WpsActivity w = open("1007");
        // When there is no history, the screen shows this toast and the adapter stays empty.
        waitForToast(w.getString(R.string.wps_not_history_msg));
        assertEquals(0, w.historyAdapter.getItemCount());
    }

    @Test
    public void toggleOpensDialogCloseDismissesSendAddsHistoryRow() {
        WpsActivity w = open("1001");
        waitUntil(() -> w.historyAdapter.getItemCount() == 2);
        // Each close control is tried on a freshly opened dialog, so both are proven to dismiss
        // it.
        for (int close : new int[]{R.id.tv_wps_close, R.id.ll_wps_close}) {
            w.findViewById(R.id.tg_wps_on).performClick();
            assertTrue(w.alertDialog.isShowing());
            dialogView(close).performClick();
            assertFalse(w.alertDialog.isShowing());
        }
        // Sending a WPS request adds a server history row stamped with the current time. That row
        // sorts first, so the count goes from 2 to 3 and row 0 shows the request status.
        w.findViewById(R.id.tg_wps_on).performClick();
        dialogView(R.id.ll_wps_send).performClick();
        waitUntil(() -> w.historyAdapter.getItemCount() == 3);
        assertFalse(w.alertDialog.isShowing());
        assertEquals("WPS 요청", rowText(w.findViewById(R.id.rv_wps), 0, R.id.tv_wps_item_status));
    }
}

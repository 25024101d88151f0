package kr.go.belveria.sqsmo.activity;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsmo.AppTest;
import kr.go.belveria.sqsmo.R;

import org.robolectric.Robolectric;

/** Opens a person's screen as the app does: login, the list screen, then a link of the person's row. */
abstract class RowLinkTest extends AppTest {

    /** Clicks the link of the list row of person sn; returns the list screen. */
    SigunguListActivity clickRowLink(String sn, int linkId) {
        SigunguListActivity list = Robolectric.buildActivity(SigunguListActivity.class,
                login("김관제", "KIMGJ", "01012345678")).setup().get();
        // Wait for the first page; only rows already loaded are searched, so sn must be among
        // them.
        waitUntil(() -> list.supervisorAdapter.getItemCount() > 0);
        // Rows show the name, not sn, so the row is matched by name; the first row with that name
        // wins.
        String name = server.person(sn).get("ISLPRSN_NM").getAsString();
        for (int i = 0; i < list.supervisorAdapter.getItemCount(); i++) {
            // A fresh holder bound off-screen avoids scrolling and layout; view type 0 is taken to
            // be the person row.
            RecyclerView.ViewHolder row = list.supervisorAdapter.createViewHolder(list.supervisorList, 0);
            list.supervisorAdapter.bindViewHolder(row, i);
            if (name.equals(((TextView) row.itemView.findViewById(R.id.tv_item_user_name)).getText().toString())) {
                row.itemView.findViewById(linkId).performClick();
                return list;
            }
        }
        throw new AssertionError("no row for " + sn);
    }

    <T extends Activity> T open(Class<T> screen, String sn, int linkId) {
        // waitForStart returns the intent the list started, which the screen is then built from.
        return Robolectric.buildActivity(screen, waitForStart(clickRowLink(sn, linkId))).setup().get();
    }

    /** The text of view id in row pos of a list, bound by the list's own adapter. */
    static String rowText(RecyclerView list, int pos, int id) {
        // Binding its own holder gives the text without the list being laid out; view type 0 is
        // assumed.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, pos);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests of the map screen and the address search screen, reached the way a user
 * reaches them. openMap logs in, builds the list screen and clicks one row's location link. It
 * then builds NaverMapActivity from the intent that click queued, and waits until the map object
 * exists. Each test reads the activity's own fields (markers, buttons, camera, tracking mode) and
 * checks them against the test server's person records. register and search add further clicks on
 * an open map, and rows turns the search result list into one line per row so a whole page can be
 * compared at once.
 */
package kr.go.belveria.sqsmo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.LocationTrackingMode;
import com.naver.maps.map.overlay.Marker;

import kr.go.belveria.sqsmo.AppTest;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.servicedata.LocationData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class NaverMapTest extends AppTest {

    /** Logs in, opens the list and follows the location link of the row at position (people sorted by number). */
    private NaverMapActivity openMap(int position) {
        Intent listIntent = login("김관제", "KIMGJ", "01012345678");
        SigunguListActivity list = Robolectric.buildActivity(SigunguListActivity.class, listIntent).setup().get();
        // The list loads asynchronously; waiting until the adapter holds more than position items
        // ensures the wanted row exists before the list scrolls to it.
        waitUntil(() -> list.supervisorAdapter.getItemCount() > position);
        list.supervisorList.scrollToPosition(position);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        // The one-element array lets the lambda keep the holder it finds.
        // findViewHolderForAdapterPosition returns null until the scrolled row has been laid out,
        // so the wait retries until the row is bound.
        waitUntil(() -> (row[0] = list.supervisorList.findViewHolderForAdapterPosition(position)) != null);
        row[0].itemView.findViewById(R.id.tv_item_location).performClick();
        // Under Robolectric the click only records the start request. The recorded intent is fed
        // to a new activity, so the extras set by the list reach the map as they would in the app.
        Intent mapIntent = shadowOf(list).getNextStartedActivity();
        NaverMapActivity map = Robolectric.buildActivity(NaverMapActivity.class, mapIntent).setup().get();
        // naverMap is assigned only after setup has returned, so reading markers or the camera
        // without this wait could hit null.
        waitUntil(() -> map.naverMap != null);
        return map;
    }

    private static void assertAt(double lat, double lng, LatLng point) {
        // A tolerance of 1e-9 degrees allows only for floating-point rounding, far below the
        // four-decimal precision of the coordinates these tests use.
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    private static void assertMarker(Marker marker, NaverMapActivity map, double lat, double lng, int caption, int icon) {
        // assertSame checks that the marker is attached to this activity's map and not merely
        // created; a detached marker would still carry a position and a caption.
        assertSame(map.naverMap, marker.getMap());
        assertAt(lat, lng, marker.getPosition());
        assertEquals(map.getString(caption), marker.getCaptionText());
        // Compares the drawable resource id the icon was built from, which tells the red
        // self-contained marker from the green quarantine marker.
        assertEquals(icon, marker.getIcon().resourceId);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bothLocationsShowTwoMarkersAndFittedCamera() {
        NaverMapActivity map = openMap(6); // 1007: saved location g8, home g7
        assertMarker(map.selfContainedMarker, map, 37.2818, 127.0135, R.string.self_contained_location, R.drawable.location_red);
        assertMarker(map.quarantineMarker, map, 37.2636, 127.0286, R.string.now_self_quarantine_location, R.drawable.location_green);
        // With both points known, the camera is centred on their midpoint: (37.2818 + 37.2636) / 2
        // = 37.2727 and (127.0135 + 127.0286) / 2 = 127.02105. Tracking is None, so the device
        // position does not move the camera.
        assertAt((37.2818 + 37.2636) / 2, (127.0135 + 127.0286) / 2, map.naverMap.getCameraPosition().target);
        assertEquals(LocationTrackingMode.None, map.naverMap.getLocationTrackingMode());
    }

    @Test
    public void noLocationFollowsTheDevice() {
        NaverMapActivity map = openMap(3); // 1004
        // This person has no saved location, so the screen follows the device and leaves both
        // marker fields null.
        assertEquals(LocationTrackingMode.Follow, map.naverMap.getLocationTrackingMode());
        assertNull(map.selfContainedMarker);
        assertNull(map.quarantineMarker);
    }

    @Test
    public void cancelReturnsToViewMode() {
        NaverMapActivity map = openMap(3);
        // Modify mode shows the register button and the address area and switches tracking off.
        // Cancel must undo each of these, including a return to Follow, the mode this person had
        // on opening.
        map.modifyButton.performClick();
        assertEquals(View.VISIBLE, map.registerButton.getVisibility());
        assertEquals(View.VISIBLE, map.addressLayout.getVisibility());
        assertEquals(LocationTrackingMode.None, map.naverMap.getLocationTrackingMode());
        map.cancelButton.performClick();
        assertEquals(View.VISIBLE, map.modifyButton.getVisibility());
        assertEquals(View.INVISIBLE, map.registerButton.getVisibility());
        assertEquals(View.INVISIBLE, map.markerImage.getVisibility());
        assertEquals(View.GONE, map.addressLayout.getVisibility());
        assertEquals(LocationTrackingMode.Follow, map.naverMap.getLocationTrackingMode());
    }

    @Test
    public void addressDialogWithoutAddressAsksForRetry() {
        NaverMapActivity map = openMap(3);
        map.locationData = new LocationData(); // a reverse geocode that named no address
        // Calling showAddressDialog directly skips the camera move and the lookup, so only the
        // empty-address branch runs: a retry toast while the dialog stays open.
        map.showAddressDialog();
        assertEquals(map.getString(R.string.not_address_please_retry), toast());
        assertTrue(map.alertDialog.isShowing());
    }

    /** In modify mode: moves to lat/lng, registers and confirms; returns the address dialog once it shows. */
    private static View register(NaverMapActivity map, double lat, double lng) {
        // The register click saves the point the camera is centred on, as the saved coordinates
        // checked later show, so the camera is moved there first.
        map.naverMap.moveCamera(CameraUpdate.scrollAndZoomTo(new LatLng(lat, lng), 16));
        map.registerButton.performClick();
        // The confirmation is the latest AlertDialog. Its positive button leads to map.alertDialog
        // being assigned once the address answer arrives.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The address dialog appears only after that answer, so this wait guards against a field
        // that is still null or a dialog not yet showing.
        waitUntil(() -> map.alertDialog != null && map.alertDialog.isShowing());
        return map.alertDialog.getWindow().getDecorView();
    }

    @Test
    public void registerFillsAddressFromReverseGeocodeAndSaves() {
        NaverMapActivity map = openMap(0); // 1001: saved location g2, home g1
        map.modifyButton.performClick();
        View dialog = register(map, 33.466, 126.335); // g12: a lot with no road address
        assertEquals("제주특별자치도 제주시 애월읍 고내리 1234", text(dialog, R.id.et_addr_address));
        // Closing without saving lets the same modify session register a second point.
        dialog.findViewById(R.id.ll_addr_close).performClick();
        dialog = register(map, 37.5665, 126.978); // g3, which has a road address
        assertEquals("서울특별시 중구 태평로1가 세종대로 110", text(dialog, R.id.et_addr_address));
        type(dialog, R.id.et_addr_etc, "101호");
        dialog.findViewById(R.id.ll_addr_save).performClick();
        // The success toast marks the end of the save, after which the server record can be read.
        waitForToast(map.getString(R.string.save_location_success));
        JsonObject saved = server.person("1001");
        // The server stores longitude as the X field and latitude as the Y field, each as the
        // string of the camera coordinate. Road name and building number come from the looked-up
        // address, and the extra-address field holds the typed text.
        assertEquals("126.978", saved.get("ISLLC_XCNTS").getAsString());
        assertEquals("37.5665", saved.get("ISLLC_YDNTS").getAsString());
        assertEquals("세종대로", saved.get("ISLLC_RN").getAsString());
        assertEquals("110", saved.get("ISLLC_BULD_NO").getAsString());
        assertEquals("101호", saved.get("ISLLC_ETC_ADRES").getAsString());
        assertEquals(View.VISIBLE, map.modifyButton.getVisibility());
        assertMarker(map.selfContainedMarker, map, 37.5665, 126.978, R.string.self_contained_location, R.drawable.location_red);
        // The camera refits between the newly saved point and home g1 at (37.5755, 126.9752). The
        // midpoint is (37.5665 + 37.5755) / 2 = 37.571 and (126.978 + 126.9752) / 2 = 126.9766.
        assertAt((37.5665 + 37.5755) / 2, (126.978 + 126.9752) / 2, map.naverMap.getCameraPosition().target);
    }

    private static SearchAddressActivity search(NaverMapActivity map, boolean english, String keyword) {
        map.searchAddressButton.performClick();
        // The search screen is started for a result, so the shadow's for-result record holds the
        // intent the map sent; that intent builds the search activity separately.
        Intent intent = shadowOf(map).getNextStartedActivityForResult().intent;
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        // English mode is chosen before the first search, so the keyword goes to the English
        // lookup.
        if (english) search.englishButton.performClick();
        searchAgain(search, keyword);
        return search;
    }

    private static void searchAgain(SearchAddressActivity search, String keyword) {
        search.searchBar.setText(keyword);
        search.findViewById(R.id.bt_search).performClick();
        // A dialog shows while the search request runs; the result list is read only after the
        // latest dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The rows the result list shows: zone code and road address of each, then "more" when present. */
    private static String rows(SearchAddressActivity search) {
        RecyclerView list = search.findViewById(R.id.rv_searchResult);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows that have been laid out have view holders, so each position is scrolled
            // into view and waited for before it is read.
            list.scrollToPosition(i);
            RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
            int at = i;
            waitUntil(() -> (row[0] = list.findViewHolderForAdapterPosition(at)) != null);
            View v = row[0].itemView;
            // The more row is the only row without a zone-code view, which is how it is told apart
            // from address rows.
            b.append(v.findViewById(R.id.tv_zoneCode) == null ? "more" : text(v, R.id.tv_zoneCode) + " " + text(v, R.id.tv_roadAddress)).append('\n');
        }
        return b.toString();
    }

    @Test
    public void searchListsKoreanAndEnglishResultsPageByPage() {
        SearchAddressActivity search = search(openMap(3), false, "세종");
        assertEquals("03171 서울특별시 종로구 세종대로 209 (세종로, 정부서울청사)\n03045 서울특별시 종로구 사직로 161 (세종로, 경복궁)\n"
                + "04524 서울특별시 중구 세종대로 110 (태평로1가, 서울특별시청)\n30151 세종특별자치시 한누리대로 2130 (보람동, 세종특별자치시청)\n",
                rows(search));
        searchAgain(search, "시"); // the 11 points with a road address: a full page and "more"
        String first = rows(search);
        // The string ends with a newline and split drops the trailing empty entry, so 11 entries
        // means ten address rows plus more: a page holds ten results.
        assertEquals(11, first.split("\n").length);
        assertTrue(first.endsWith("\nmore\n"));
        RecyclerView list = search.findViewById(R.id.rv_searchResult);
        // Position 10 is the more row. Clicking it loads the next page, which holds the eleventh
        // point.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The expected list is the first page without its more line, followed by the single row of
        // the second page.
        assertEquals(first.replace("more\n", "") + "30151 세종특별자치시 한누리대로 2130 (보람동, 세종특별자치시청)\n", rows(search));
        search.englishButton.performClick();
        searchAgain(search, "Sejong-daero");
        // In English mode only the two points on that road match, and the rows show the English
        // road address.
        assertEquals("03171 209 Sejong-daero, Jongno-gu, Seoul\n04524 110 Sejong-daero, Jung-gu, Seoul\n", rows(search));
    }

    @Test
    public void searchWithoutResultOrKeywordSaysSo() {
        SearchAddressActivity search = search(openMap(3), false, "없는주소");
        // An empty result gives the none_result toast and leaves no rows at all, not even more.
        assertEquals(search.getString(R.string.none_result), toast());
        assertEquals("", rows(search));
        // An empty keyword gets its own message, different from the no-result one.
        searchAgain(search, "");
        assertEquals("검색어가 입력되지 않았습니다.", toast());
    }

    @Test
    public void pickedAddressReturnsToMapWhichMovesThere() {
        NaverMapActivity map = openMap(3);
        SearchAddressActivity search = search(map, true, "Jeongjo-ro");
        assertEquals("16257 825 Jeongjo-ro, Paldal-gu, Suwon-si, Gyeonggi-do\n", rows(search));
        RecyclerView list = search.findViewById(R.id.rv_searchResult);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The shadow does not pass the result back by itself, so it is delivered to the map
        // against the search intent. The map then fills the zone code and address text and moves
        // the camera.
        shadowOf(map).receiveResult(search.getIntent(), Activity.RESULT_OK, picked);
        assertEquals("16257", map.zoneCodeText.getText().toString());
        assertEquals("825 Jeongjo-ro, Paldal-gu, Suwon-si, Gyeonggi-do", map.addressText.getText().toString());
        // The camera move finishes some time after the result is handled, so the test waits for
        // the target latitude before reading the position.
        waitUntil(() -> map.naverMap.getCameraPosition().target.latitude == 37.2818);
        CameraPosition camera = map.naverMap.getCameraPosition();
        assertAt(37.2818, 127.0135, camera.target);
        // A picked address is shown at a fixed zoom of 16.
        assertEquals(16, camera.zoom, 0);
    }
}

/*
 * Turns a reverse-geocode reply into the address fields of the activity's current LocationData,
 * then shows the address dialog. The results are handled in order. An "addr" entry fills the
 * province, district, dong, li and lot number. A "roadaddr" entry fills the road name and building
 * number, and sets region fields only where they are still null. Any other named entry blanks
 * every field. All entries write to the same object, so a later entry can overwrite what an
 * earlier one set. LocationData must already exist, which the confirm listener ensures before this
 * call is enqueued.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.ReverseGeocodingData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NaverReverseGeocodeCallback implements Callback<ReverseGeocodingData> {
    final NaverMapActivity activity;

    NaverReverseGeocodeCallback(NaverMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReverseGeocodingData> call, Response<ReverseGeocodingData> response) {
        Log.e(activity.tag, "onResponse - call");
        // Progress is hidden before any checks, so every outcome, including the silent ones below,
        // clears the indicator.
        activity.dismissProgress();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getResults() != null) {
                    // A null status, like a JSONException further down, ends processing with only
                    // a log line or nothing, and no toast or dialog.
                    if (response.body().getStatus() != null) {
                        try {
                            JSONArray result = new JSONArray(response.body().getResults().toString());
                            // An empty results array shows not_address_info instead of the dialog.
                            if (result.length() > 0) {
                                for (int idx = 0; idx < result.length(); idx++) {
                                    JSONObject addr_data = (JSONObject) result.get(idx);
                                    activity.logError("addr - " + addr_data.toString());

                                    // getString and getJSONObject throw JSONException when "name",
                                    // "region" or "land" is missing, which aborts the whole loop
                                    // before the dialog is shown.
                                    String addr_name = activity.nullToEmpty(addr_data.getString("name"));
                                    JSONObject addr_region = addr_data.getJSONObject("region");
                                    JSONObject addr_land = addr_data.getJSONObject("land");

                                    // Entries with an empty name are skipped and leave
                                    // LocationData untouched.
                                    if ("".equals(addr_name)) continue;

                                    if ("addr".equals(addr_name)) {
                                        activity.locationData.setISLLC_CTPRVN(activity.nullToEmpty(
                                                addr_region.getJSONObject("area1").getString("name")));
                                        // When area1's alias is "세종", the district field gets a
                                        // fixed value instead of area2's name; the roadaddr branch
                                        // below has no such case.
                                        if ("세종".equals(activity.nullToEmpty(
                                                addr_region.getJSONObject("area1").getString("alias")))) {
                                            activity.locationData.setISLLC_SIGNGU("세종시");
                                        } else {
                                            activity.locationData.setISLLC_SIGNGU(activity.nullToEmpty(
                                                    addr_region.getJSONObject("area2").getString("name")));
                                        }
                                        activity.locationData.setISLLC_DONG(activity.nullToEmpty(
                                                addr_region.getJSONObject("area3").getString("name")));
                                        activity.locationData.setISLLC_LI(activity.nullToEmpty(
                                                addr_region.getJSONObject("area4").getString("name")));
                                        // Main and sub lot numbers are joined with a hyphen:
                                        // number1 "123" and number2 "4" give "123-4", and an empty
                                        // number2 leaves "123".
                                        String number1 = activity.nullToEmpty(addr_land.getString("number1"));
                                        String number2 = activity.nullToEmpty(addr_land.getString("number2"));
                                        if (!"".equals(number2)) {
                                            number1 = number1 + "-" + number2;
                                        } else if ("".equals(number1)) {
                                            number1 = "";
                                        }
                                        activity.locationData.setISLLC_LNBR(number1);

                                        // Road fields get "" only while still null, so values from
                                        // an earlier roadaddr entry survive and the address
                                        // concatenation below never meets null.
                                        if (activity.locationData.getISLLC_RN() == null)
                                            activity.locationData.setISLLC_RN("");
                                        if (activity.locationData.getISLLC_BULD_NO() == null)
                                            activity.locationData.setISLLC_BULD_NO("");
                                    } else if ("roadaddr".equals(addr_name)) {
                                        String roadName = activity.nullToEmpty(addr_land.getString("name"));

                                        // Region fields are set here only when null. An addr entry
                                        // always overwrites them, so its region values win whether
                                        // it comes before or after this entry.
                                        if (activity.locationData.getISLLC_CTPRVN() == null) {
                                            activity.locationData.setISLLC_CTPRVN(activity.nullToEmpty(
                                                    addr_region.getJSONObject("area1").getString("name")));
                                        }
                                        if (activity.locationData.getISLLC_SIGNGU() == null) {
                                            activity.locationData.setISLLC_SIGNGU(activity.nullToEmpty(
                                                    addr_region.getJSONObject("area2").getString("name")));
                                        }
                                        if (activity.locationData.getISLLC_DONG() == null) {
                                            activity.locationData.setISLLC_DONG(activity.nullToEmpty(
                                                    addr_region.getJSONObject("area3").getString("name")));
                                        }

                                        // With no road name, the li and lot number are kept, or
                                        // filled in when null. With a road name both are cleared
                                        // to "", discarding lot data from an earlier addr entry.
                                        if ("".equals(roadName)) {
                                            if (activity.locationData.getISLLC_LI() == null) {
                                                activity.locationData.setISLLC_LI(activity.nullToEmpty(
                                                        addr_region.getJSONObject("area4").getString("name")));
                                            }
                                            if (activity.locationData.getISLLC_LNBR() == null) {
                                                activity.locationData.setISLLC_LNBR("");
                                            }
                                        } else {
                                            activity.locationData.setISLLC_LI("");
                                            activity.locationData.setISLLC_LNBR("");
                                        }

                                        activity.locationData.setISLLC_RN(roadName);
                                        // The building number uses the same hyphen join as the lot
                                        // number, e.g. "45" and "2" give "45-2".
                                        String number1 = activity.nullToEmpty(addr_land.getString("number1"));
                                        String number2 = activity.nullToEmpty(addr_land.getString("number2"));
                                        if (!"".equals(number2)) {
                                            number1 = number1 + "-" + number2;
                                        } else if ("".equals(number1)) {
                                            number1 = "";
                                        }
                                        activity.locationData.setISLLC_BULD_NO(number1);
                                    } else {
                                        // A named entry that is neither addr nor roadaddr resets
                                        // all seven address fields to "".
                                        activity.locationData.setISLLC_CTPRVN("");
                                        activity.locationData.setISLLC_SIGNGU("");
                                        activity.locationData.setISLLC_DONG("");
                                        activity.locationData.setISLLC_LI("");
                                        activity.locationData.setISLLC_LNBR("");
                                        activity.locationData.setISLLC_RN("");
                                        activity.locationData.setISLLC_BULD_NO("");
                                    }

                                    // ISLLC_RN is non-null at this point in every branch. An empty
                                    // road name builds OLD_ADDR from the lot fields; otherwise
                                    // NEW_ADDR is built from the road fields. For example, parts
                                    // A, B, C, D and "12-3" give "A B C D 12-3". Only one of the
                                    // two strings is written per entry, so the other keeps any
                                    // earlier value.
                                    if ("".equals(activity.locationData.getISLLC_RN())) {
                                        activity.locationData.setOLD_ADDR(
                                                activity.locationData.getISLLC_CTPRVN() + " " +
                                                        activity.locationData.getISLLC_SIGNGU() + " " +
                                                        activity.locationData.getISLLC_DONG() + " " +
                                                        activity.locationData.getISLLC_LI() + " " +
                                                        activity.locationData.getISLLC_LNBR()
                                        );
                                    } else {
                                        activity.locationData.setNEW_ADDR(
                                                activity.locationData.getISLLC_CTPRVN() + " " +
                                                        activity.locationData.getISLLC_SIGNGU() + " " +
                                                        activity.locationData.getISLLC_DONG() + " " +
                                                        activity.locationData.getISLLC_RN() + " " +
                                                        activity.locationData.getISLLC_BULD_NO()
                                        );
                                    }
                                }
                                // The dialog is shown once per reply, after every entry has been
                                // applied.
                                activity.showAddressDialog();
                            } else {
                                activity.showToast(activity.context.getString(R.string.not_address_info));
                            }
                        } catch (JSONException e) {
                            Log.e(activity.tag, "naver_callback JSON ERROR - " + e);
                        }
                    }
                } else {
                    activity.showToast(activity.context.getString(R.string.fail_data_message));
                }
            } else {
                activity.showToast(activity.context.getString(R.string.not_data_message));
            }
        } else {
            activity.showToast(activity.context.getString(R.string.network_error_message));
        }
    }

    @Override
    public void onFailure(Call<ReverseGeocodingData> call, Throwable t) {
        // A transport failure only logs and hides progress; no toast is shown here.
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.dismissProgress();
    }
}

/*
 * Turns one page of the insulator list reply into rows for the region list screen. onResponse
 * hides progress, parses the results as a JSON array, copies each object's fields into an
 * InsulatorData appended to the activity's adapter, and updates the count label and total page
 * count from the same objects. It then shows or hides the more button and advances the activity's
 * page counter, which the click handlers and receiver read for the next request. Those callers
 * install a fresh adapter and reset the counter to 1 before asking for page one, so each reply
 * here only appends.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;
import android.view.View;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads and writes the activity's fields and views directly, which is possible because Retrofit's
 * enqueue delivers callbacks on the Android main thread.
 */
class InsulatorListCallback implements Callback<RetrofitData> {
    final SigunguListActivity activity;

    InsulatorListCallback(SigunguListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // Progress is hidden first so it closes on every path, including a failed check or a parse
        // error.
        activity.dismissProgress();

        // When the check fails or the body has no results, nothing else happens: the list, count
        // label and page counter stay as they were.
        if(activity.checkRetrofitResponse(response) && response.body().getResults() != null) {
            try {
                // The results object is re-read from its string form, so it must print as JSON
                // array text; anything else raises JSONException and ends in the network error
                // toast.
                JSONArray mainArray = new JSONArray(response.body().getResults().toString());

                // An empty array leaves the page counter and more button untouched and only sets
                // the count label to 0.
                if (mainArray.length() > 0) {
                    for (int i = 0; i < mainArray.length(); i++) {
                        JSONObject service = (JSONObject) mainArray.get(i);
                        Log.e(activity.tag, "sqsmo0002_callback : item " + i);
                        // Each field is stored as getJsonString returns it, with no parsing here,
                        // so codes, coordinates and dates stay text.
                        InsulatorData data = new InsulatorData();

                        data.setISLPRSN_SN(activity.getJsonString(service, "ISLPRSN_SN"));
                        data.setISLPRSN_NM(activity.getJsonString(service, "ISLPRSN_NM"));
                        data.setSEXDSTN_CODE(activity.getJsonString(service, "SEXDSTN_CODE"));
                        data.setSEXDSTN_CODE_NM(activity.getJsonString(service, "SEXDSTN_CODE_NM"));
                        data.setNLTY_CODE(activity.getJsonString(service, "NLTY_CODE"));
                        data.setISLLC_XCNTS(activity.getJsonString(service, "ISLLC_XCNTS"));
                        data.setISLLC_YDNTS(activity.getJsonString(service, "ISLLC_YDNTS"));
                        data.setISLLC_CTPRVN(activity.getJsonString(service, "ISLLC_CTPRVN"));
                        data.setISLLC_SIGNGU(activity.getJsonString(service, "ISLLC_SIGNGU"));
                        data.setISLLC_DONG(activity.getJsonString(service, "ISLLC_DONG"));
                        data.setISLLC_LI(activity.getJsonString(service, "ISLLC_LI"));
                        data.setISLLC_LNBR(activity.getJsonString(service, "ISLLC_LNBR"));
                        data.setISLLC_RN(activity.getJsonString(service, "ISLLC_RN"));
                        data.setISLLC_BULD_NO(activity.getJsonString(service, "ISLLC_BULD_NO"));
                        data.setISLLC_ETC_ADRES(activity.getJsonString(service, "ISLLC_ETC_ADRES"));
                        data.setMNGR_SN(activity.getJsonString(service, "MNGR_SN"));
                        data.setTELNO(activity.getJsonString(service, "TELNO"));
                        data.setEMGNC_TELNO(activity.getJsonString(service, "EMGNC_TELNO"));
                        data.setSLFDGNSS_AM_CODE(activity.getJsonString(service, "SLFDGNSS_AM_CODE"));
                        data.setSLFDGNSS_PM_CODE(activity.getJsonString(service, "SLFDGNSS_PM_CODE"));
                        data.setSLFDGNSS_AM_CODE_NM(activity.getJsonString(service, "SLFDGNSS_AM_CODE_NM"));
                        data.setSLFDGNSS_PM_CODE_NM(activity.getJsonString(service, "SLFDGNSS_PM_CODE_NM"));
                        data.setISLPRSN_STTUS_CODE(activity.getJsonString(service, "ISLPRSN_STTUS_CODE"));
                        data.setISLPRSN_STTUS_CODE_NM(activity.getJsonString(service, "ISLPRSN_STTUS_CODE_NM"));
                        data.setSLFDGNSS_GUBN_AT(activity.getJsonString(service, "SLFDGNSS_GUBN_AT"));
                        data.setZIP_ADDR(activity.getJsonString(service, "ZIP_ADDR"));
                        data.setRN_ADDR(activity.getJsonString(service, "RN_ADDR"));
                        data.setISLPRSN_XCNTS(activity.getJsonString(service, "ISLPRSN_XCNTS"));
                        data.setISLPRSN_YDNTS(activity.getJsonString(service, "ISLPRSN_YDNTS"));
                        data.setCRTFC_NO(activity.getJsonString(service, "CRTFC_NO"));
                        data.setISL_BGNDE(activity.getJsonString(service, "ISL_BGNDE"));
                        data.setISL_BGNDE_F(activity.getJsonString(service, "ISL_BGNDE_F"));
                        data.setISL_ENDDE(activity.getJsonString(service, "ISL_ENDDE"));
                        data.setISL_ENDDE_F(activity.getJsonString(service, "ISL_ENDDE_F"));
                        data.setDISTANCE(activity.getJsonString(service, "DISTANCE"));
                        data.setISLPRSN_NTW_STTUS_CODE_NM(activity.getJsonString(service, "ISLPRSN_NTW_STTUS_CODE_NM"));
                        data.setISLPRSN_NTW_STTUS_CODE(activity.getJsonString(service, "ISLPRSN_NTW_STTUS_CODE"));
                        data.setPSPRNBR(activity.getJsonString(service, "PSPRNBR"));
                        data.setTRMNL_SN(activity.getJsonString(service, "TRMNL_SN"));
                        data.setITEM_OPEN_AT(activity.getJsonString(service, "ITEM_OPEN_AT"));
                        data.setISLPRSN_CTPRVN_CODE(activity.getJsonString(service, "ISLPRSN_CTPRVN_CODE"));
                        data.setISLPRSN_CTPRVN_CODE_NM(activity.getJsonString(service, "ISLPRSN_CTPRVN_CODE_NM"));
                        data.setISLPRSN_SIGNGU_CODE(activity.getJsonString(service, "ISLPRSN_SIGNGU_CODE"));
                        data.setISLPRSN_SIGNGU_CODE_NM(activity.getJsonString(service, "ISLPRSN_SIGNGU_CODE_NM"));
                        data.setISLPRSN_DONG_CODE(activity.getJsonString(service, "ISLPRSN_DONG_CODE"));
                        data.setISLPRSN_DONG_CODE_NM(activity.getJsonString(service, "ISLPRSN_DONG_CODE_NM"));
                        data.setLC_TRNSMIS_USE_AT(activity.getJsonString(service, "LC_TRNSMIS_USE_AT"));
                        data.setSMTBND_ESNTL_NM(activity.getJsonString(service, "SMTBND_ESNTL_NM"));
                        data.setSMTBND_USE_AT(activity.getJsonString(service, "SMTBND_USE_AT"));
                        data.setSMTBND_SN(activity.getJsonString(service, "SMTBND_SN"));
                        data.setBLTH_ONOFF(activity.getJsonString(service, "BLTH_ONOFF"));
                        data.setTRMNL_KND_CODE(activity.getJsonString(service, "TRMNL_KND_CODE"));
                        data.setWPS_ONOFF(activity.getJsonString(service, "WPS_ONOFF"));
                        data.setWPS_STTUS_CODE(activity.getJsonString(service, "WPS_STTUS_CODE"));
                        data.setWPS_STTUS_CODE_NM(activity.getJsonString(service, "WPS_STTUS_CODE_NM"));

                        // Rows are added to whatever the adapter already holds. An empty TOT_PAGE
                        // leaves totalPage at its earlier value.
                        activity.supervisorAdapter.addItem(data);

                        // total number of pages reported by the server
                        if (!"".equals(activity.getJsonString(service, "TOT_PAGE")))
                            activity.totalPage = Integer.parseInt(activity.getJsonString(service, "TOT_PAGE"));


                        // The label is rewritten for every object, so the last object's TOT_CNT is
                        // what shows; an empty value and "0" both display " : 0".
                        if(!"".equals(activity.getJsonString(service, "TOT_CNT"))) {
                            if(!"0".equals(activity.getJsonString(service, "TOT_CNT"))) {
                                activity.insulatorCountText.setText(activity.context.getString(R.string.designated_insulator) + " : " + activity.getJsonString(service, "TOT_CNT"));
                            }
                            else
                                activity.insulatorCountText.setText(activity.context.getString(R.string.designated_insulator) + " : 0");
                        }
                        else
                            activity.insulatorCountText.setText(activity.context.getString(R.string.designated_insulator) + " : 0");
                    }

                    // show the "more" button while further pages remain, then advance to the next page
                    if (activity.totalPage > activity.pageNumber) {
                        // Example with 3 pages: page 1 arrives, 3 > 1, so more is shown and
                        // pageNumber becomes 2; page 2 likewise makes it 3.
                        activity.moreText.setVisibility(View.VISIBLE);
                        activity.pageNumber++;
                    }
                    else if(activity.totalPage == activity.pageNumber) {
                        // On the last page, 3 == 3, so more is hidden and pageNumber becomes 4,
                        // which stops the more handler. If totalPage is already below pageNumber,
                        // neither branch runs.
                        activity.moreText.setVisibility(View.GONE);
                        activity.pageNumber++;
                    }

                    // A single notify after the loop redraws all rows added from this page.
                    activity.supervisorAdapter.notifyDataSetChanged();
                }
                else {
                    // The adapter is still notified so that a list just replaced by a reload is
                    // drawn empty.
                    activity.insulatorCountText.setText(activity.context.getString(R.string.designated_insulator) + " : 0");
                    activity.supervisorAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                Log.e(activity.tag, "SQSMO0002 JSON ERROR - " + e);
                activity.showToast(activity.context.getString(R.string.network_error_message));
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        // A transport failure leaves pageNumber unchanged, so a later tap on more asks for the
        // same page again.
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}

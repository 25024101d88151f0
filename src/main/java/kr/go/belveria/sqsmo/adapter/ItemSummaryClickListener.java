/*
 * Toggles a row's detail panel. When the panel is visible, a click collapses it at once and
 * restores the summary colours. When it is hidden, the click does not expand it directly: it posts
 * a details request and leaves expanding and colouring to InsulatorStatusCallback. The payload is
 * a JSON object built mostly from the text the row's views currently show, not from the data
 * object.
 */
package kr.go.belveria.sqsmo.adapter;

import android.util.Log;
import android.view.View;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

import org.json.JSONException;
import org.json.JSONObject;

class ItemSummaryClickListener implements View.OnClickListener {

    final InsulatorAdapter.InsulatorViewHolder viewHolder;
    final InsulatorData data;

    ItemSummaryClickListener(InsulatorAdapter.InsulatorViewHolder viewHolder, InsulatorData data) {
        this.viewHolder = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {

        JSONObject details;

        if(viewHolder.infoDetailLayout.getVisibility() == View.VISIBLE) {	// 아이템 정보 상세 닫기
            data.setDetail_Flag(false);
            viewHolder.infoDetailLayout.setVisibility(View.GONE);
            // Same status rules as the expand path: white with black text when the network code is
            // "4", red for other "00301" or "00305" cases, and dark gray for any other status.
            if ("00301".equals(data.getISLPRSN_STTUS_CODE()) || "00305".equals(data.getISLPRSN_STTUS_CODE())) {
                if ("N".equals(data.getSLFDGNSS_GUBN_AT())) {
                    switch (data.getISLPRSN_NTW_STTUS_CODE()) {
                        case "4":
                            viewHolder.summaryLayout.setBackground(viewHolder.adapter.context.getDrawable(R.drawable.bg_item_white_summary));
                            viewHolder.setColors(R.color.colorBlack, R.drawable.bg_item_white_summary, 0);
                            break;
                        default:
                            viewHolder.setColors(R.color.colorWhite, R.drawable.bg_item_red_summary, 0);
                            break;
                    }
                } else {
                    viewHolder.setColors(R.color.colorWhite, R.drawable.bg_item_red_summary, 0);
                }
            } else {
                viewHolder.setColors(R.color.colorWhite, R.drawable.bg_item_darkgray_summary, 0);
            }
        } else {
            details = new JSONObject();
            // Every value except TRMNL_KND_CODE is the TextView's current text, so it carries
            // whatever formatting the row displays.
            try {
                details.put("TRMNL_KND_CODE", data.getTRMNL_KND_CODE());
                details.put("ISLPRSN_NM", viewHolder.userNameText.getText().toString());
                details.put("ISLPRSN_STTUS_CODE_NM", viewHolder.userNameStatusText.getText().toString());
                details.put("SEXDSTN_CODE_NM", viewHolder.sexText.getText().toString());
                details.put("NLTY_CODE", viewHolder.nationalityText.getText().toString());
                details.put("TELNO", viewHolder.phoneText.getText().toString());
                details.put("EMGNC_TELNO", viewHolder.phone2Text.getText().toString());
                // A single key made of six names joined by commas holds the one combined address
                // string shown in the row.
                details.put("RN_ADDR, ZIP_ADDR, ISLPRSN_CTPRVN_CODE_NM, ISLPRSN_SIGNGU_CODE_NM, ISLPRSN_DONG_CODE_NM, ISLLC_ETC_ADRES",
                        viewHolder.addressText.getText().toString());
                details.put("ISL_ENDDE_F", viewHolder.userEndDayText.getText().toString());
            } catch (JSONException e) {
                // On a JSONException the request is still sent with whatever fields were added
                // before it.
                Log.e(viewHolder.adapter.TAG, "UserAdapter Viewholder Column Json Exception : " + e.getMessage());
            }

            // Token and MNGR_SN come from the application, not from adapter.user; getUserData must
            // be non-null here. Passing this listener lets the callback reach the same viewHolder
            // and data.
            viewHolder.adapter.activity.authService.postRetrofitData(
                    viewHolder.adapter.activity.app.getToken(),
                    viewHolder.adapter.activity.app.getUserData().getMNGR_SN(),
                    viewHolder.adapter.activity.requestBuilder
                            .buildDetailsRequest(viewHolder.adapter.activity.app.getUserData().getMNGR_SN(),
                                    details.toString(),
                                    data.getISLPRSN_SN()
                            )).enqueue(new InsulatorStatusCallback(this));
        }
    }
}

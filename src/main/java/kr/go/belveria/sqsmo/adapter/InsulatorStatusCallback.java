/*
 * Receives the response to the details request sent by ItemSummaryClickListener and, when the
 * server accepts it, expands and colours that row's detail panel. It reaches the view holder and
 * data through the parent listener, so it acts on the row captured at click time. It changes
 * anything only when the manager's MNGR_SE_CODE is "00603" and the row's ITEM_OPEN_AT is "Y";
 * otherwise the panel stays collapsed.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

class InsulatorStatusCallback implements Callback<RetrofitData> {

    final ItemSummaryClickListener parent;

    InsulatorStatusCallback(ItemSummaryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {

        if(parent.viewHolder.adapter.activity.checkRetrofitResponse(response)){
            if ("00603".equals(parent.viewHolder.adapter.user.getMNGR_SE_CODE())) {

                if("Y".equals(parent.data.getITEM_OPEN_AT())) {
                    parent.viewHolder.infoDetailLayout.setVisibility(View.VISIBLE);
                    // Status "00301" or "00305" gives red, or blue when SLFDGNSS_GUBN_AT is "N"
                    // and the network code is "4"; any other status gives dark gray.
                    if ("00301".equals(parent.data.getISLPRSN_STTUS_CODE()) || "00305".equals(parent.data.getISLPRSN_STTUS_CODE())) {
                        if ("N".equals(parent.data.getSLFDGNSS_GUBN_AT())) {
                            // A switch on a null String throws NullPointerException, so
                            // ISLPRSN_NTW_STTUS_CODE must be set for these statuses.
                            switch (parent.data.getISLPRSN_NTW_STTUS_CODE()) {
                                case "4":
                                    parent.viewHolder.setColors(R.color.colorWhite, R.drawable.bg_item_blue, R.drawable.bg_item_blue_detail);
                                    break;
                                default:
                                    parent.viewHolder.setColors(R.color.colorWhite, R.drawable.bg_item_red, R.drawable.bg_item_red_detail);
                                    break;
                            }
                        } else {
                            parent.viewHolder.setColors(R.color.colorWhite, R.drawable.bg_item_red, R.drawable.bg_item_red_detail);
                        }
                    } else {
                        parent.viewHolder.setColors(R.color.colorWhite, R.drawable.bg_item_darkgray, R.drawable.bg_item_darkgray_detail);
                    }
                    // Set only after expanding; ItemSummaryClickListener clears it when it
                    // collapses the panel.
                    parent.data.setDetail_Flag(true);
                }
            }
        }
    }

    /**
     * Failures are dropped without feedback, and the panel stays collapsed.
     */
    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
    }
}

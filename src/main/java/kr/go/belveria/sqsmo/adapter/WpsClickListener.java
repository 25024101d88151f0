/*
 * Handles a row's WPS control. Only terminals with TRMNL_KND_CODE "00401" are served; any other
 * kind gets the android_wps_not_user_msg toast. If WPS_ONOFF is already "ON", it opens WpsActivity
 * with the row data. Otherwise it asks the server to switch WPS "ON" and reports the result
 * through the adapter's shared statusCallback.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.activity.WpsActivity;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

class WpsClickListener implements View.OnClickListener {

    final InsulatorAdapter.InsulatorViewHolder viewHolder;
    final InsulatorData data;

    WpsClickListener(InsulatorAdapter.InsulatorViewHolder viewHolder, InsulatorData data) {
        this.viewHolder = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Set in every branch, including the toast branch.
        viewHolder.adapter.selectedKey = data.getISLPRSN_SN();
        if("00401".equals(data.getTRMNL_KND_CODE())){
            if("ON".equals(data.getWPS_ONOFF())) {
                Intent intent = new Intent(viewHolder.adapter.context, WpsActivity.class);
                intent.putExtra("MNGR_SN", viewHolder.adapter.user.getMNGR_SN());
                intent.putExtra("DATA", data);
                viewHolder.adapter.context.startActivity(intent);
            } else {
                // The shared statusCallback finds the row through adapter.insulator, so this is
                // set before enqueueing; a click on another row before the reply arrives replaces
                // it.
                viewHolder.adapter.insulator = data ;
                viewHolder.adapter.activity.authService.postRetrofitData(
                        viewHolder.adapter.activity.app.getToken(),
                        viewHolder.adapter.user.getMNGR_SN(),
                        viewHolder.adapter.activity.requestBuilder.buildWpsRequest(
                                data.getISLPRSN_SN(), data.getTRMNL_SN(), "ON"
                        )
                ).enqueue(viewHolder.adapter.statusCallback);
            }
        } else {
            viewHolder.adapter.activity.showToast(viewHolder.adapter.context.getString(R.string.android_wps_not_user_msg));
        }
    }
}

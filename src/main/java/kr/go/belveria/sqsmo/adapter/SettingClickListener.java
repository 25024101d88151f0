/*
 * Records the row's ISLPRSN_SN in selectedKey, then opens SettingActivity with the row data under
 * "DATA" and the adapter user's MNGR_SN.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsmo.activity.SettingActivity;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

class SettingClickListener implements View.OnClickListener {

    final InsulatorAdapter.InsulatorViewHolder viewHolder;
    final InsulatorData data;

    SettingClickListener(InsulatorAdapter.InsulatorViewHolder viewHolder, InsulatorData data) {
        this.viewHolder = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        viewHolder.adapter.selectedKey = data.getISLPRSN_SN();
        Intent intent = new Intent(viewHolder.adapter.context, SettingActivity.class);
        intent.putExtra("DATA", data);
        intent.putExtra("MNGR_SN", viewHolder.adapter.user.getMNGR_SN());
        viewHolder.adapter.context.startActivity(intent);
    }
}

/*
 * Opens DialgnosisDtlActivity for the clicked row. The adapter user's MNGR_SN and the row's
 * ISLPRSN_SN go as intent extras under those same key names. The activity is started from the
 * adapter's context rather than from the clicked view.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsmo.activity.DialgnosisDtlActivity;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

class DiagnosisDetailClickListener implements View.OnClickListener {

    final InsulatorAdapter.InsulatorViewHolder viewHolder;
    final InsulatorData data;

    DiagnosisDetailClickListener(InsulatorAdapter.InsulatorViewHolder viewHolder, InsulatorData data) {
        this.viewHolder = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(viewHolder.adapter.context, DialgnosisDtlActivity.class);
        intent.putExtra("MNGR_SN", viewHolder.adapter.user.getMNGR_SN());
        intent.putExtra("ISLPRSN_SN", data.getISLPRSN_SN());
        viewHolder.adapter.context.startActivity(intent);
    }
}

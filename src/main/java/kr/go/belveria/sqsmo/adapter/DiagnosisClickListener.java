/*
 * Opens SelfDiagnosisActivity when a self-check row is tapped. It passes the entry's raw
 * SLFDGNSS_DT as DATE and the adapter's personSn as ISLPRSN_SN. Both the context and the person
 * come through holder.owner, so the adapter that built the holder supplies them.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsmo.activity.SelfDiagnosisActivity;
import kr.go.belveria.sqsmo.data.servicedata.SelfCheckData;

class DiagnosisClickListener implements View.OnClickListener {

    private final SelfCheckAdapter.CheckItemViewHolder holder;
    private final SelfCheckData selfCheckData;

    DiagnosisClickListener(SelfCheckAdapter.CheckItemViewHolder holder, SelfCheckData selfCheckData){
        this.holder = holder;
        this.selfCheckData = selfCheckData;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.holder.owner.context, SelfDiagnosisActivity.class);
        intent.putExtra("DATE",selfCheckData.getSLFDGNSS_DT());
        intent.putExtra("ISLPRSN_SN",this.holder.owner.personSn);
        this.holder.owner.context.startActivity(intent);

    }
}

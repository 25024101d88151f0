/*
 * Handles a row's call control by passing that row's TELNO and EMGNC_TELNO values, captured when
 * the listener was built, to the adapter's showPhoneDialog.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

class CallClickListener implements View.OnClickListener {

    final InsulatorAdapter.InsulatorViewHolder viewHolder;
    final InsulatorData data;

    CallClickListener(InsulatorAdapter.InsulatorViewHolder viewHolder, InsulatorData data) {
        this.viewHolder = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        viewHolder.adapter.showPhoneDialog(data.getTELNO(), data.getEMGNC_TELNO());
    }
}

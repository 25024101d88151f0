/*
 * Stores the row's ISLPRSN_SN in the adapter's selectedKey before opening the manager check
 * dialog, so the key is already set for this row while the dialog is showing.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

class DetailClickListener implements View.OnClickListener {

    final InsulatorAdapter.InsulatorViewHolder viewHolder;
    final InsulatorData data;

    DetailClickListener(InsulatorAdapter.InsulatorViewHolder viewHolder, InsulatorData data) {
        this.viewHolder = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        viewHolder.adapter.selectedKey = data.getISLPRSN_SN();
        viewHolder.adapter.showManagerCheckDialog();
    }
}

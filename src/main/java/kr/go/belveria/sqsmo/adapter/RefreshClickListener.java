/*
 * Records the row's ISLPRSN_SN in selectedKey, then posts a request built with no row argument to
 * the adapter's shared codeListCallback. Because the key is set before enqueueing, it is in place
 * when that callback runs, and it is the only link from this request back to the row.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

class RefreshClickListener implements View.OnClickListener {

    final InsulatorAdapter.InsulatorViewHolder viewHolder;
    final InsulatorData data;

    RefreshClickListener(InsulatorAdapter.InsulatorViewHolder viewHolder, InsulatorData data) {
        this.viewHolder = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {

        viewHolder.adapter.selectedKey = data.getISLPRSN_SN();

        viewHolder.adapter.activity.authService.postRetrofitData(
                viewHolder.adapter.activity.app.getToken(),
                viewHolder.adapter.user.getMNGR_SN(),
                viewHolder.adapter.activity.requestBuilder.buildNoParamRequest()
        ).enqueue(viewHolder.adapter.codeListCallback);
    }
}

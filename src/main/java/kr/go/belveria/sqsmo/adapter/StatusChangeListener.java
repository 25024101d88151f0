/*
 * Sends the status chosen in the picker. When selectedStatus[0] holds a code, it posts a
 * status-update request for owner.selectedKey with the manager's MNGR_SN and routes the reply to
 * insulatorSaveCallback. An empty choice shows a prompt toast and leaves the dialog open.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

import kr.go.belveria.sqsmo.R;

class StatusChangeListener implements View.OnClickListener {

    private final InsulatorAdapter owner;
    private final String[] selectedStatus;

    StatusChangeListener(InsulatorAdapter owner, String[] selectedStatus){
        this.owner = owner;
        this.selectedStatus = selectedStatus;
    }

    @Override
    public void onClick(View v) {
        if (!"".equals(selectedStatus[0])) {
            this.owner.activity.authService.postRetrofitData(owner.activity.app.getToken(),
                    this.owner.user.getMNGR_SN(), this.owner.activity.requestBuilder.buildStatusUpdateRequest(owner.user.getMNGR_SN(), this.owner.selectedKey, selectedStatus[0])).enqueue(this.owner.insulatorSaveCallback);
            // The picker closes right after the request is queued, without waiting for the reply.
            this.owner.statusDialog.dismiss();
        } else {
            this.owner.activity.showToast(owner.context.getString(R.string.status_change_message));
        }
    }
}

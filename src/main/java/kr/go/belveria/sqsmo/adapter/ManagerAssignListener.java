package kr.go.belveria.sqsmo.adapter;

import android.view.View;

import kr.go.belveria.sqsmo.data.servicedata.UserData;

/**
 * Reassigns the selected entry to the manager held in user, and closes the manager dialog
 * through managerAssignCallback.
 */
class ManagerAssignListener implements View.OnClickListener {

    private final InsulatorAdapter owner;
    private final UserData user;

    ManagerAssignListener(InsulatorAdapter owner, UserData user){
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // 관리자 담당자 변경

        this.owner.activity.authService.postRetrofitData(owner.activity.app.getToken(),
                this.owner.user.getMNGR_SN(), this.owner.activity.requestBuilder.buildMngrIslprsnRequest(this.user.getMNGR_SN(), this.owner.selectedKey))
                .enqueue(this.owner.managerAssignCallback);

    }
}

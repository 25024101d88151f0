/*
 * Checks a manager ID typed into input. A non-empty entry is uppercased and posted as a
 * manager-login request with the current token and MNGR_SN, and the reply goes to
 * owner.managerCallback. An empty entry only shows a prompt toast.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;
import android.widget.EditText;

import kr.go.belveria.sqsmo.R;

class ManagerIdSubmitListener implements View.OnClickListener {

    private final InsulatorAdapter owner;
    private final EditText input;

    ManagerIdSubmitListener(InsulatorAdapter owner, EditText input){
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {

        // 관리자 ID확인
        if (!"".equals(input.getText().toString())) {
            // Uppercasing means "ab12" and "AB12" send the same ID. An entry of only spaces is not
            // empty and is sent.
            this.owner.activity.authService.postRetrofitData(owner.activity.app.getToken(),
                    this.owner.user.getMNGR_SN(), this.owner.activity.requestBuilder.buildMngrLoginRequest(input.getText().toString().toUpperCase()))
                    .enqueue(this.owner.managerCallback);
        } else {
            this.owner.activity.showToast(this.owner.context.getString(R.string.please_input_manager_id));
        }

    }
}

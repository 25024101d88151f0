/*
 * Handles the reply to a PIN login. A response code of "100" saves the entered PIN, opens the
 * region list screen and closes login; every other outcome only shows a message and keeps the user
 * on the login screen.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginCallback implements Callback<RetrofitData> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.dismissProgress();

        // An HTTP error status shows the no-data message, and a success with no body or no code
        // shows the network error message.
        if(response.isSuccessful()) {
            if(response.body() != null && response.body().getRes_cd() != null) {
                // Only the code "100" counts as success; any other code shows the server's own
                // message.
                if("100".equals(response.body().getRes_cd())) {
                    // The PIN is read from the edit box when the reply arrives, so it is saved as
                    // the box reads at that moment.
                    activity.app.savePin(activity.pinEdit.getText().toString());

                    activity.showToast(activity.context.getString(R.string.user_certification_success));
                    activity.startActivity(new Intent(activity.context, SigunguListActivity.class));
                    activity.finish();
                    activity.alertDialog.dismiss();
                }
                else
                    activity.showToast(response.body().getRes_msg());
            }
            else
                activity.showToast(activity.context.getString(R.string.network_error_message));

        }
        else
            activity.showToast(activity.context.getString(R.string.not_data_message));
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}

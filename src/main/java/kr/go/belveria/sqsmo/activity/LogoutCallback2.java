/*
 * Handles the server reply to a logout request from LoginActivity. A res_cd of "100" clears the
 * stored login data, shows a success toast, finishes the activity and opens IntroActivity. A
 * missing body or code, another code, a failed status or a transport failure each end in a toast
 * instead; for another code the toast shows the server's res_msg. The progress indicator is
 * dismissed on every path.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.TokenData;

class LogoutCallback2 implements Callback<TokenData> {
  final LoginActivity activity;

  LogoutCallback2(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<TokenData> call, Response<TokenData> response) {
    String message;
    activity.dismissProgress();
    if (response.isSuccessful()) {
      if (response.body() == null || response.body().getRes_cd() == null) {
        message = activity.context.getString(R.string.network_error_message);
      } else if ("100".equals(response.body().getRes_cd())) {
        activity.app.clearLoginData();
        activity.showToast(activity.context.getString(R.string.logout_success));
        activity.finish();
        activity.startActivity(new Intent(activity.context, IntroActivity.class));
        return;
      } else {
        message = response.body().getRes_msg();
      }
    } else {
      message = activity.context.getString(R.string.not_data_message);
    }
    activity.showToast(message);
  }

  @Override
  public void onFailure(Call<TokenData> call, Throwable t) {
    Log.e(activity.tag, "Retrofit Callback Fail - " + t);
    activity.showToast(activity.context.getString(R.string.not_data_message));
    activity.dismissProgress();
  }
}

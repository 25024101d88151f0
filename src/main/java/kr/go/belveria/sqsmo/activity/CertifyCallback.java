/*
 * Handles the server reply to a certification request made from LoginActivity. A res_cd of "100"
 * shows a success toast, opens SigunguListActivity, finishes the login screen and dismisses its
 * alertDialog. Every other outcome ends in a toast: a missing body or code, another code, a status
 * outside 2xx, or a transport failure. The progress indicator is dismissed on every path.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

class CertifyCallback implements Callback<RetrofitData> {
  final LoginActivity activity;

  CertifyCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
    String message;
    activity.dismissProgress();
    if (response.isSuccessful()) {
      if (response.body() == null || response.body().getRes_cd() == null) {
        message = activity.context.getString(R.string.network_error_message);
      } else if ("100".equals(response.body().getRes_cd())) {
        activity.showToast(activity.context.getString(R.string.user_certification_success));
        activity.startActivity(new Intent(activity.context, SigunguListActivity.class));
        activity.finish();
        activity.alertDialog.dismiss();
        return;
      } else {
        // Any other code shows the server's own res_msg text as the toast.
        message = response.body().getRes_msg();
      }
    } else {
      message = activity.context.getString(R.string.not_data_message);
    }
    activity.showToast(message);
  }

  @Override
  public void onFailure(Call<RetrofitData> call, Throwable t) {
    Log.e(activity.tag, "Retrofit Callback Fail - " + t);
    activity.showToast(activity.context.getString(R.string.not_data_message));
    activity.dismissProgress();
  }
}

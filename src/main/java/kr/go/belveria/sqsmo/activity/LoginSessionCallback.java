/*
 * Handles the reply to the login session request in LoginActivity. On result code "100" it parses
 * and stores the user data, then posts a login record for that user and passes that reply to
 * loginDataCallback. Any other reply shows an error toast and leaves the screen open, while a
 * transport failure also finishes the activity.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.TokenData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginSessionCallback implements Callback<TokenData> {
    final LoginActivity activity;

    LoginSessionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<TokenData> call, Response<TokenData> response) {
        activity.dismissProgress();
        // An unsuccessful HTTP reply shows not_data_message, while a missing body, a missing code
        // or a code other than "100" shows network_error_message.
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getRes_cd() != null) {
                if (response.body().getRes_cd().equals("100")) {
                    // User data must be saved first, because the next call reads MNGR_SN and
                    // LOGIN_ID back from getUserData().
                    activity.app.setUserData(activity.parseUserData(response.body().getResults()));
                    activity.authService.postRetrofitData(
                            activity.app.getToken(),
                            activity.app.getUserData().getMNGR_SN(),
                            activity.requestBuilder.buildLoginRequest(
                                    activity.app.getUserData().getMNGR_SN(),
                                    activity.app.getUserData().getLOGIN_ID().toUpperCase(), "Y", "R",
                                    activity.app.getPrefixedAppVersion()
                            )
                    ).enqueue(activity.loginDataCallback);
                } else {
                    activity.showToast(activity.context.getString(R.string.network_error_message));
                }
            } else {
                activity.showToast(activity.context.getString(R.string.network_error_message));
            }
        } else {
            activity.showToast(activity.context.getString(R.string.not_data_message));
        }
    }

    @Override
    public void onFailure(Call<TokenData> call, Throwable t) {
        // Besides the toast and hiding the progress indicator, the activity is finished, so the
        // user leaves the login screen instead of retrying in place.
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
        activity.finish();
    }
}

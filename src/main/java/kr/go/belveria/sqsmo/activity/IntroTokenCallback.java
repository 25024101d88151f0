/*
 * Handles the token check made from the intro screen. On success it passes the returned user data
 * to the region list screen; otherwise it opens the login screen. Both paths close the intro,
 * while a network failure only shows a message and leaves the intro open.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.TokenData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IntroTokenCallback implements Callback<TokenData> {
    final IntroActivity activity;

    IntroTokenCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<TokenData> call, Response<TokenData> response) {
        activity.dismissProgress();
        Intent mIntent;

        if(activity.checkTokenResponse(response)) {
            activity.showToast(activity.context.getString(R.string.user_certification_success));

            activity.alertDialog.dismiss();
            // The token response's results reach the list screen as the USER extra.
            mIntent = new Intent(activity.context, SigunguListActivity.class).putExtra("USER", response.body().getResults());
        }
        else {
            // An HTTP error has no body; checkTokenResponse has already said so.
            if (response.body() != null) activity.showToast(response.body().getRes_msg());
            mIntent = new Intent(activity.context, LoginActivity.class);
        }

        // Reached from both branches, so the intro is always replaced once a response arrives.
        activity.startActivity(mIntent);
        activity.finish();
    }

    @Override
    public void onFailure(Call<TokenData> call, Throwable t) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}

/*
 * Handles a server reply for InsulatorAdapter. When the activity's response check passes, it
 * closes the activity's alertDialog. On a transport failure it logs, shows the not-data toast and
 * dismisses the progress indicator.
 */
package kr.go.belveria.sqsmo.adapter;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApiDismissCallback implements Callback<RetrofitData> {


    private final InsulatorAdapter owner;

    ApiDismissCallback(InsulatorAdapter owner){

        this.owner = owner;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {

        // If the check fails, alertDialog stays open and nothing else happens here.
        if (this.owner.activity.checkRetrofitResponse(response)) {

            this.owner.activity.alertDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(this.owner.TAG, "Retrofit Callback Fail - " + t);
        this.owner.activity.showToast(this.owner.activity.context.getString(R.string.not_data_message));
        this.owner.activity.dismissProgress();
    }
}

/*
 * Handles the reply to a request tied to the status dialog. When the activity's response check
 * passes, it closes InsulatorAdapter.statusDialog. On a transport failure it logs, shows the
 * not-data toast and dismisses the progress indicator, leaving the status dialog open.
 */
package kr.go.belveria.sqsmo.adapter;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DismissDialogCallback implements Callback<RetrofitData> {

        private final InsulatorAdapter owner;

        DismissDialogCallback(InsulatorAdapter owner) {

            this.owner = owner;
        }

        @Override
        public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {

            // A reply that fails the check leaves statusDialog open.
            if (owner.activity.checkRetrofitResponse(response)) {
                owner.statusDialog.dismiss();
            }

        }

        @Override
        public void onFailure(Call<RetrofitData> call, Throwable t) {

            Log.e(owner.TAG, "Retrofit Callback Fail - " + t);
            owner.activity.showToast(owner.context.getString(R.string.not_data_message));
            owner.activity.dismissProgress();
        }
    }

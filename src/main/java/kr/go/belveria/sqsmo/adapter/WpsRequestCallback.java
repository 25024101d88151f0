/*
 * Handles the reply to a request made for the adapter's current insulator. If the server returns
 * at least one result, it opens WpsActivity with that insulator as DATA and the manager's MNGR_SN.
 * In every outcome it dismisses the progress indicator and, if it is showing, the check dialog. An
 * empty result shows the network-error toast, a JSON error is only logged, and a transport failure
 * logs and shows the not-data toast.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Intent;
import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.activity.WpsActivity;
import kr.go.belveria.sqsmo.data.RetrofitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;

class WpsRequestCallback implements Callback<RetrofitData> {

    private final InsulatorAdapter owner;

    WpsRequestCallback(InsulatorAdapter owner){

        this.owner = owner;
    }


    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {

        // Progress is closed before the response check, so it goes away even when the reply is
        // rejected.
        this.owner.activity.dismissProgress();

        // The null test covers a reply that arrives when checkDialog was never created.
        if( this.owner.checkDialog != null && this.owner.checkDialog.isShowing()){
            this.owner.checkDialog.dismiss();
        }

        if (this.owner.activity.checkRetrofitResponse(response)) {
            try {
                final JSONArray results = new JSONArray(response.body().getResults().toString());

                    // The result contents are not read. Only a nonzero length decides whether the
                    // screen opens.
                    if (results.length() > 0) {
                        Intent intent = new Intent(this.owner.context, WpsActivity.class);
                        // putExtra accepts this object only because its type is Serializable or
                        // Parcelable. Changing that type must keep one of them.
                        intent.putExtra("DATA", this.owner.insulator); //저장 값 보내기
                        intent.putExtra("MNGR_SN", this.owner.user.getMNGR_SN());
                        this.owner.context.startActivity(intent);
                        if( this.owner.checkDialog != null && this.owner.checkDialog.isShowing()){
                            this.owner.checkDialog.dismiss();
                        }
                    } else {
                        this.owner.activity.showToast(this.owner.context.getString(R.string.network_error_message));
                    }

            } catch(JSONException e){
                    Log.e(this.owner.TAG, "SQSMO0014 JSON ERROR - " + e);
            }

        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {

        Log.e(this.owner.TAG, "Retrofit Callback Fail - " + t);
        // The same guarded dismissal as in onResponse, so a failed call also closes the check
        // dialog.
        if( this.owner.checkDialog != null && this.owner.checkDialog.isShowing()){
            this.owner.checkDialog.dismiss();
        }
        this.owner.activity.showToast(this.owner.context.getString(R.string.not_data_message));
        this.owner.activity.dismissProgress();
    }
}

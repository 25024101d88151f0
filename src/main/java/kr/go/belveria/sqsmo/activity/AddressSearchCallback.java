/*
 * Receives address search replies for the search screen. Either outcome, success or failure, first
 * dismisses the progress dialog, and only a response the activity judges valid is handed back to
 * it for display.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import kr.go.belveria.sqsmo.data.AddressData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddressSearchCallback implements Callback<AddressData> {

    final SearchAddressActivity searchAddressActivity;

    AddressSearchCallback(SearchAddressActivity searchAddressActivity){
        this.searchAddressActivity = searchAddressActivity;
    }

    @Override
    public void onResponse(Call<AddressData> call, Response<AddressData> response) {

        searchAddressActivity.dismissProgress();

        if (searchAddressActivity.isValidResponse(response)) {
            searchAddressActivity.showAddressResults(response);
        }
    }

    @Override
    public void onFailure(Call<AddressData> call, Throwable t) {
        searchAddressActivity.dismissProgress();
        // A failure is only logged under response_fail, and this callback shows the user nothing.
        Log.e("response_fail", String.valueOf(t));
    }
}

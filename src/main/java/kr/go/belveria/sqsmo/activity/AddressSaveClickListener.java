/*
 * Saves a typed address. On click it copies the given field's text into the map activity's
 * location data, then posts a location request built from that data and the insulator data to the
 * activity's callback.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;
import android.widget.EditText;

class AddressSaveClickListener implements View.OnClickListener{

    final NaverMapActivity naverMapActivity;
    final EditText addressInput;

    AddressSaveClickListener(NaverMapActivity naverMapActivity, EditText addressInput){
        this.naverMapActivity = naverMapActivity;
        this.addressInput = addressInput;
    }

    @Override
    public void onClick(View v) {
        String address = this.addressInput.getText().toString();
        // This is set first so that locationData already holds the typed address when it is passed
        // to buildLocationRequest below.
        naverMapActivity.locationData.setISLLC_ETC_ADRES(address);
        naverMapActivity.authService.postRetrofitData(
                naverMapActivity.app.getToken(), naverMapActivity.getIntent().getStringExtra("MNGR_SN"),
                naverMapActivity.requestBuilder.buildLocationRequest(naverMapActivity.locationData, naverMapActivity.insulatorData)
        )
                .enqueue(naverMapActivity.retrofitCallback);
    }
}

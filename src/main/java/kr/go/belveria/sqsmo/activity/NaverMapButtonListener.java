/*
 * One click handler shared by the map screen's buttons, which switches on the view id. Close
 * finishes the activity, and search opens SearchAddressActivity for a result under request code
 * 1000. Register asks for confirmation in a dialog, modify puts the screen into editing, and
 * cancel asks the activity to reset its map state. Ids not listed are ignored.
 */
package kr.go.belveria.sqsmo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.naver.maps.map.LocationTrackingMode;

import kr.go.belveria.sqsmo.R;

class NaverMapButtonListener implements View.OnClickListener {

    final NaverMapActivity naverMapActivity;

    NaverMapButtonListener(NaverMapActivity naverMapActivity){
        this.naverMapActivity = naverMapActivity;
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.bt_location_close:
                naverMapActivity.finish();
                break;
            case R.id.bt_search_address:
                // 1000 is the request code for the address search result
                naverMapActivity.startActivityForResult(new Intent(naverMapActivity.context, SearchAddressActivity.class), 1000);
                break;
            case R.id.bt_location_regist:
                showRegisterConfirmDialog();
                break;
            case R.id.bt_location_modify:
                modifyLocation();
                break;
            case R.id.bt_location_cancel:
                naverMapActivity.resetMapState();
                break;
        }
    }

    /**
     * Enters edit mode. It shows the guide text, marker image, register and cancel buttons and
     * address field, and hides modify and close. It also turns location tracking off so the camera
     * no longer follows the device while a spot is picked.
     */
    private void modifyLocation(){
        naverMapActivity.guideText.setVisibility(View.VISIBLE);
        naverMapActivity.modifyButton.setVisibility(View.INVISIBLE);
        naverMapActivity.closeButton.setVisibility(View.INVISIBLE);
        naverMapActivity.markerImage.setVisibility(View.VISIBLE);
        naverMapActivity.registerButton.setVisibility(View.VISIBLE);
        naverMapActivity.cancelButton.setVisibility(View.VISIBLE);
        naverMapActivity.addressLayout.setVisibility(View.VISIBLE);
        naverMapActivity.naverMap.setLocationTrackingMode(LocationTrackingMode.None);
    }


    /**
     * The dialog cannot be cancelled, so it closes only through its OK or Cancel button; both
     * button listeners receive this listener rather than the activity.
     */
    private void showRegisterConfirmDialog(){
        new AlertDialog.Builder(naverMapActivity.context)
                .setTitle(naverMapActivity.context.getString(R.string.location_ok))
                .setMessage(naverMapActivity.context.getString(R.string.location_search))
                .setCancelable(false)
                .setPositiveButton(naverMapActivity.context.getString(R.string.ok), new ConfirmLocationClickListener(this))
                .setNegativeButton(naverMapActivity.context.getString(R.string.cancel), new DismissDialogClickListener(this))
                .create().show();
    }

}

/*
 * Starts the dialer with the stored number as a tel: URI when its view is tapped. It uses the
 * adapter's context and does not place the call itself.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPhoneListener implements View.OnClickListener {

    private final InsulatorAdapter owner;
    private final String phoneNumber;

    DialPhoneListener(InsulatorAdapter owner, String number){

        this.owner = owner;
        this.phoneNumber = number;
    }

    @Override
    public  void onClick(View view) {


        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phoneNumber));
        this.owner.context.startActivity(intent);

    }
}

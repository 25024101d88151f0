/*
 * Opens the phone dialer prefilled with phoneNumber when tapped. ACTION_DIAL only fills in the
 * number, so the user still places the call. For example, a number 1234 becomes the URI tel:1234.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPhoneAltListener implements View.OnClickListener {

    private final InsulatorAdapter owner;
    private final String phoneNumber;

    DialPhoneAltListener(InsulatorAdapter owner, String phoneNumber){
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phoneNumber));
        this.owner.context.startActivity(intent);
    }
}

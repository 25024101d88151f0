/*
 * Dialog button handler that opens this app's details page in the system settings as a new task,
 * then closes the intro activity.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;

    AppSettingsDialogListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent mDetailIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        mDetailIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mDetailIntent);

        // The intro is finished right after the settings screen is launched, so it is not left on
        // the back stack.
        activity.finish();
    }
}

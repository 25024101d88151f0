package kr.go.belveria.sqsmo.support;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * On a successful update-info query, starts an update flow only when the status is 2 and update
 * type 1 is allowed.
 */
class UpdateAvailableListener implements OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo> {
    final BaseActivity activity;

    UpdateAvailableListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2) {
            if (appUpdateInfo.isUpdateTypeAllowed(1)) {
                try {
                    // The result comes back to the activity under updateRequestCode (1000);
                    // context must be an Activity or the cast fails.
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, (Activity) activity.context, activity.updateRequestCode);
                } catch (IntentSender.SendIntentException e) {
                    Log.e(activity.tag, "SendIntentException - " + e);
                }
            }
        }
    }
}

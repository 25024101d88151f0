package kr.go.belveria.sqsmo.support;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Resumes an update whose status is 3, with no check of whether type 1 is allowed.
 */
class UpdateDownloadedListener implements OnSuccessListener<c.c.a.d.a.a.a_2> {
    final BaseActivity activity;

    UpdateDownloadedListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(c.c.a.d.a.a.a_2 appUpdateInfo) {
        if (appUpdateInfo.i() == 3) {
            try {
                activity.appUpdateManager.a(appUpdateInfo, 1, (Activity) activity.context, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e(activity.tag, "SendIntentException - " + e);
            }
        }
    }
}

/*
 * Receives the Firebase instance-id result and stores its token in the app's public fcmToken
 * field. On failure it only logs the exception, so any earlier value, or null at startup, stays in
 * place.
 */
package kr.go.belveria.sqsmo;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.InstanceIdResult;

class FcmTokenListener implements OnCompleteListener<InstanceIdResult> {

    final ApplicationSQSMO app;

    FcmTokenListener(ApplicationSQSMO app) {
        this.app = app;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Log.w(app.TAG, "getInstanceId - ", task.getException());
            return;
        } else {
            app.fcmToken = task.getResult().getToken();
            Log.e(app.TAG, "FCM - token received");
        }
    }
}

/*
 * Turns each push's data payload into a screen launch plus a broadcast. The four payload values
 * are copied as extras into BreakAwayDialog, then "stats_change" is sent, which
 * SigunguListActivity listens for while it exists. A refreshed messaging token is written straight
 * into the application's fcmToken field.
 */
package kr.go.belveria.sqsmo;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kr.go.belveria.sqsmo.dialog.BreakAwayDialog;

/**
 * Receives pushes: shows their data in BreakAwayDialog and tells an open list screen to reload.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // NEW_TASK is required because a service has no task of its own to start an activity in.
        // SINGLE_TOP reuses a BreakAwayDialog already on top instead of stacking a second one. A
        // key missing from the payload gives a null extra.
        Intent intent = new Intent(this, BreakAwayDialog.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("title", data.get("title"))
                .putExtra("messageBody", data.get("messageBody"))
                .putExtra("flag", data.get("flag"))
                .putExtra("date", data.get("date"));
        startActivity(intent);
        // Sent after the dialog is started so an open list screen can reload its data.
        sendBroadcast(new Intent("stats_change"));
    }

    @Override
    public void onNewToken(String token) {
        ((ApplicationSQSMO) getApplication()).fcmToken = token;
    }
}

/*
 * Broadcast receiver that reloads the region list from page 1 when a "stats_change" action
 * arrives. It installs a fresh adapter, resets the page counter and requests the first page for
 * the current sido and sigungu codes, whose reply the activity's list callback appends.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.go.belveria.sqsmo.adapter.InsulatorAdapter;

class StatsChangeReceiver extends BroadcastReceiver {
    final SigunguListActivity activity;

    StatsChangeReceiver(SigunguListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a String needs a non-null action; any action other than "stats_change" is
        // ignored.
        switch (intent.getAction()) {
            case "stats_change":
                activity.supervisorAdapter = new InsulatorAdapter(activity.context, activity, activity.app.getUserData());
                activity.supervisorList.setAdapter(activity.supervisorAdapter);

                activity.pageNumber = 1;
                activity.authService.postRetrofitData(activity.app.getToken(), activity.app.getUserData().getMNGR_SN(),
                        activity.requestBuilder.buildSidoSggPageRequest(activity.app.getUserData().getMNGR_SN(), activity.sidoCode, activity.sigunguCode, String.valueOf(activity.pageNumber))).enqueue(activity.insulatorListCallback);
                break;
        }
    }
}

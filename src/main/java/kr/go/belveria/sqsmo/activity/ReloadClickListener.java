/*
 * Click handler that reloads the insulator list from its first page for the selected sido and
 * sigungu codes. It installs a fresh adapter so old rows are dropped, resets the page counter, and
 * sends the request whose reply the activity's list callback appends.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

import kr.go.belveria.sqsmo.adapter.InsulatorAdapter;

class ReloadClickListener implements View.OnClickListener {
    final SigunguListActivity activity;

    ReloadClickListener(SigunguListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.supervisorAdapter = new InsulatorAdapter(activity.context, activity, activity.app.getUserData());
        activity.supervisorList.setAdapter(activity.supervisorAdapter);

        // The page is reset before the request is built, because the request carries the page
        // number as a string.
        activity.pageNumber = 1;
        activity.authService.postRetrofitData(activity.app.getToken(), activity.app.getUserData().getMNGR_SN(),
                activity.requestBuilder.buildSidoSggPageRequest(activity.app.getUserData().getMNGR_SN(), activity.sidoCode, activity.sigunguCode, String.valueOf(activity.pageNumber))).enqueue(activity.insulatorListCallback);
    }
}

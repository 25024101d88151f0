/*
 * Single click handler for the region list screen, choosing its action by view id. It opens the
 * manager info and logout dialogs and the FAQ and privacy screens. It also sends requests for the
 * sido list, the sigungu list of the chosen sido, a full refresh and the next page, each answered
 * by the matching callback stored on the activity. Refresh and more share pageNumber and totalPage
 * with the list callback, which advances the page after each reply.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.adapter.InsulatorAdapter;

class SigunguListClickListener implements View.OnClickListener {
    final SigunguListActivity activity;

    SigunguListClickListener(SigunguListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_id_check : activity.showManagerInfoDialog(); break;
            case R.id.tv_main_FAQ: {
                Intent mIntent = new Intent(activity, FAQActivity.class);
                activity.startActivity(mIntent);
                break;
            }
            case R.id.tv_main_privacy: {
                Intent mIntent = new Intent(activity, PrivacyActivity.class);
                activity.startActivity(mIntent);
                break;
            }
            case R.id.ll_logout: activity.showLogoutDialog(); break;

            // Refresh reloads from page 1 the same way ReloadClickListener does, then locks the
            // button behind a countdown.
            case R.id.tv_insulator_refreash: {
                activity.supervisorAdapter = new InsulatorAdapter(activity.context, activity, activity.app.getUserData());
                activity.supervisorList.setAdapter(activity.supervisorAdapter);

                activity.pageNumber = 1;
                activity.authService.postRetrofitData(activity.app.getToken(), activity.app.getUserData().getMNGR_SN(),
                        activity.requestBuilder.buildSidoSggPageRequest(activity.app.getUserData().getMNGR_SN(), activity.sidoCode, activity.sigunguCode, String.valueOf(activity.pageNumber))).enqueue(activity.insulatorListCallback);

                // keep the refresh button disabled for five seconds
                activity.refreshText.setEnabled(false);
                // The timer is given this listener so it can reach the activity's refresh button;
                // it runs 5000 ms and ticks every 1000 ms, re-enabling the button in onFinish.
                RefreshCountDownTimer timer = new RefreshCountDownTimer(this, 5000, 1000);

                timer.start();
                break;
            }
            case R.id.tv_insulator_sido: {
                // The sido list uses the initial request, which takes no region codes.
                activity.authService.postRetrofitData(activity.app.getToken(), activity.app.getUserData().getMNGR_SN(), activity.requestBuilder.buildInitRequest()).enqueue(activity.sidoListCallback);
                break;
            }

            case R.id.tv_insulator_sigungu: {
                // A sigungu list needs a chosen sido; an empty sidoCode only shows a prompt and
                // sends nothing.
                if(!"".equals(activity.sidoCode)) {
                    activity.authService.postRetrofitData(activity.app.getToken(), activity.app.getUserData().getMNGR_SN(), activity.requestBuilder.buildSidoRequest(activity.sidoCode)).enqueue(activity.sigunguListCallback);
                }
                else
                    activity.showToast(activity.context.getString(R.string.please_select_sido));

                break;
            }

            case R.id.tv_more: {
                // totalPage holds the total page count from the server, and pageNumber is the
                // next page to fetch. More is asked for only while pages remain; for example, with
                // 3 pages the request stops once pageNumber reaches 4.
                if(activity.totalPage >= activity.pageNumber)
                    activity.authService.postRetrofitData(activity.app.getToken(), activity.app.getUserData().getMNGR_SN(),
                            activity.requestBuilder.buildSidoSggPageRequest(activity.app.getUserData().getMNGR_SN(), activity.sidoCode, activity.sigunguCode, String.valueOf(activity.pageNumber))).enqueue(activity.insulatorListCallback);

                // Once every page is loaded, a tap on more sends nothing and shows no message.
                break;
            }

        }
    }
}

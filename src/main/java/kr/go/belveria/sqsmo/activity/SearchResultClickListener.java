/*
 * Handles taps in the address result list. Tapping an address returns it to the caller as a
 * RESULT_OK intent with zoneCode, address and addressEnglish extras, then finishes the search
 * screen. Tapping the "more" row raises page by one and reruns the stored keyword in the current
 * language.
 */
package kr.go.belveria.sqsmo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.adapter.OnItemClickListener;

class SearchResultClickListener implements OnItemClickListener {

    final SearchAddressActivity searchAddressActivity;

    SearchResultClickListener(SearchAddressActivity searchAddressActivity){
        this.searchAddressActivity = searchAddressActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.addressItem:
                        // All four values come from the adapter's item at the tapped position, and
                        // the length checks below assume none of them is null.
                        String zoneCode = searchAddressActivity.adapter.getItems().get(position).getZoneCode();
                        String roadAddr = searchAddressActivity.adapter.getItems().get(position).getRoadAddr();
                        String jibunAddr = searchAddressActivity.adapter.getItems().get(position).getJibunAddr();
                        String korAddr = searchAddressActivity.adapter.getItems().get(position).getKorAddr();

                        // An item needs a road or a Korean address. An item with only a jibun
                        // address is refused with a toast, and the screen stays open.
                        if (roadAddr.length() > 0 || korAddr.length() > 0) {
                            // The intent names NaverMapActivity, but it is only passed to
                            // setResult, so it carries data back to the caller instead of starting
                            // a screen.
                            searchAddressActivity.resultIntent = new Intent(searchAddressActivity.context, NaverMapActivity.class);
                            searchAddressActivity.resultIntent.putExtra("zoneCode", zoneCode);
                            // With both a road and a Korean address, the road address is passed as the English one
                            if (roadAddr.length() > 0) {
                                if (korAddr.length() > 0) {
                                    searchAddressActivity.resultIntent.putExtra("addressEnglish", roadAddr);
                                    searchAddressActivity.resultIntent.putExtra("address", korAddr);
                                } else {
                                    // With only a road address, that address is sent as the main
                                    // one and addressEnglish is empty, e.g. roadAddr "A" and
                                    // korAddr "" give address "A" and addressEnglish "".
                                    searchAddressActivity.resultIntent.putExtra("addressEnglish", "");
                                    searchAddressActivity.resultIntent.putExtra("address", roadAddr);
                                }
                            } else {
                                searchAddressActivity.resultIntent.putExtra("addressEnglish", "");
                                searchAddressActivity.resultIntent.putExtra("address", jibunAddr);
                            }
                            searchAddressActivity.setResult(Activity.RESULT_OK, searchAddressActivity.resultIntent);
                            searchAddressActivity.finish();
                        } else {
                            Toast.makeText(searchAddressActivity.context, R.string.none_roadAddress,Toast.LENGTH_SHORT).show();
                        }
                
                break;
            case R.id.rl_item_morebtn:
                searchAddressActivity.showProgress(searchAddressActivity.getString(R.string.please_wait));
                // page is raised before the search so that the same keyword fetches the next page;
                // unlike a new search, results are not reset first.
                searchAddressActivity.page += 1;
                if(searchAddressActivity.language.equals("korean")) {
                    searchAddressActivity.searchJibunAddress(searchAddressActivity.keyword);
                } else if(searchAddressActivity.language.equals("english")){
                    searchAddressActivity.searchRoadAddress(searchAddressActivity.keyword);
                }
                break;
        }
    }
}

/*
 * Handles the address search screen's buttons by view id, with the language field holding korean
 * or english. The two language buttons swap the highlighted background, adjust the guide text and
 * reset earlier results. Clear empties the query, and search runs a new query in the current
 * language.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

import kr.go.belveria.sqsmo.R;

class SearchButtonListener implements View.OnClickListener {

    final SearchAddressActivity searchAddressActivity;

    SearchButtonListener(SearchAddressActivity searchAddressActivity){
        this.searchAddressActivity = searchAddressActivity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_choiceKorean:
                // Acts only on a real change, so tapping the language that is already active keeps
                // the current results.
                if (!searchAddressActivity.language.equals("korean")) {
                    searchAddressActivity.koreanButton.setBackground(searchAddressActivity.getDrawable(R.drawable.bg_button_bottom_pink));
                    searchAddressActivity.englishButton.setBackground(searchAddressActivity.getDrawable(R.drawable.bg_white));
                    searchAddressActivity.language = "korean";
                    searchAddressActivity.guideText.setVisibility(View.INVISIBLE);
                    searchAddressActivity.resetSearchResults();
                }
                break;
            case R.id.bt_clearQuery:
                // Emptying the field also makes SearchTextWatcher hide the clear button, because
                // the text length drops to 0.
                searchAddressActivity.searchBar.setText(null);
                if(searchAddressActivity.language.equals("english")) searchAddressActivity.guideText.setText(R.string.search_english_address_guide);
                break;
            case R.id.bt_search:
                searchAddressActivity.showProgress(searchAddressActivity.getString(R.string.please_wait));
                // Earlier results are reset before the new query is read and sent.
                searchAddressActivity.resetSearchResults();
                // The keyword is stored on the activity so that the "more" row in
                // SearchResultClickListener can ask for further pages of the same query.
                searchAddressActivity.keyword = searchAddressActivity.searchBar.getText().toString();
                // Korean queries go to searchJibunAddress and English ones to searchRoadAddress.
                if(searchAddressActivity.language.equals("korean")) {
                    searchAddressActivity.searchJibunAddress(searchAddressActivity.keyword);
                } else if(searchAddressActivity.language.equals("english")){
                    searchAddressActivity.searchRoadAddress(searchAddressActivity.keyword);
                }
                break;
            case R.id.bt_choiceEnglish:
                // Unlike Korean mode, English mode shows the guide text with the English address
                // hint.
                if (!searchAddressActivity.language.equals("english")) {
                    searchAddressActivity.koreanButton.setBackground(searchAddressActivity.getDrawable(R.drawable.bg_white));
                    searchAddressActivity.englishButton.setBackground(searchAddressActivity.getDrawable(R.drawable.bg_button_bottom_pink));
                    searchAddressActivity.language = "english";
                    searchAddressActivity.guideText.setVisibility(View.VISIBLE);
                    searchAddressActivity.guideText.setText(R.string.search_english_address_guide);
                    searchAddressActivity.resetSearchResults();
                }
                break;
        }
    }
}

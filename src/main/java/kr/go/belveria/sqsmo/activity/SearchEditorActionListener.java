package kr.go.belveria.sqsmo.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import kr.go.belveria.sqsmo.R;

/**
 * Runs a new search for any editor action, including Enter (once, on key-down), and always
 * consumes the event.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchAddressActivity searchAddressActivity;

    SearchEditorActionListener(SearchAddressActivity searchAddressActivity){
        this.searchAddressActivity = searchAddressActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A hardware Enter reports its key-down and key-up; only the key-down searches.
        if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) return true;
        searchAddressActivity.showProgress(searchAddressActivity.getString(R.string.please_wait));
        // Results are cleared before the keyword is read, so the new search starts from an empty
        // list.
        searchAddressActivity.resetSearchResults();
        searchAddressActivity.keyword = searchAddressActivity.searchBar.getText().toString();
        if(searchAddressActivity.language.equals("korean")) {
            searchAddressActivity.searchJibunAddress(searchAddressActivity.keyword);
        } else if(searchAddressActivity.language.equals("english")){
            searchAddressActivity.searchRoadAddress(searchAddressActivity.keyword);
        }
        return true;
    }
}

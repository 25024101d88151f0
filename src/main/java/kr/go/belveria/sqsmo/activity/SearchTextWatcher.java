package kr.go.belveria.sqsmo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the new text has characters.
 */
class SearchTextWatcher implements TextWatcher {

    final SearchAddressActivity searchAddressActivity;

    SearchTextWatcher(SearchAddressActivity searchAddressActivity){
        this.searchAddressActivity = searchAddressActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // i2 is the length of the inserted text; a deletion passes 0 and hides the button even
        // when text remains.
        if (i2 > 0) searchAddressActivity.clearButton.setVisibility(View.VISIBLE);
        else searchAddressActivity.clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

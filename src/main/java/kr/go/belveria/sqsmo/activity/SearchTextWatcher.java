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
        if (charSequence.length() > 0) searchAddressActivity.clearButton.setVisibility(View.VISIBLE);
        else searchAddressActivity.clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

/*
 * Shows the search screen's clear button while the query has text and hides it when the query is
 * empty; only onTextChanged does any work.
 */
package kr.go.belveria.sqsmo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchAddressActivity searchAddressActivity;

    SearchTextWatcher(SearchAddressActivity searchAddressActivity){
        this.searchAddressActivity = searchAddressActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every edit, including setText(null) from the clear button, so the button hides
        // itself once the field is emptied.
        if (charSequence.length() > 0) searchAddressActivity.clearButton.setVisibility(View.VISIBLE);
        else searchAddressActivity.clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

/*
 * Receives a clicked row's view and its adapter position.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

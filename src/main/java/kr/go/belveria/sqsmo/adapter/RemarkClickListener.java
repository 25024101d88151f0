/*
 * Opens the remark popup for a detail row. It passes the text the holder's uniquenessText shows at
 * tap time, not a stored data object.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

class RemarkClickListener implements View.OnClickListener {

    private final DetailDialogAdapter.DetailViewHolder holder;

    RemarkClickListener(DetailDialogAdapter.DetailViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.owner.showRemarkDialog(holder.uniquenessText.getText().toString());
    }
}

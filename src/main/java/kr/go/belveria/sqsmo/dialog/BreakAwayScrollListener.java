/*
 * Re-evaluates the OK button after every scroll of the dialog's list by passing that RecyclerView
 * to BreakAwayDialog.updateOkButton.
 */
package kr.go.belveria.sqsmo.dialog;

import androidx.recyclerview.widget.RecyclerView;

class BreakAwayScrollListener extends RecyclerView.OnScrollListener {

    final BreakAwayDialog dialog;

    BreakAwayScrollListener(BreakAwayDialog dialog) { this.dialog = dialog; }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        dialog.updateOkButton(recyclerView);
    }
}

package kr.go.belveria.sqsmo.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page of the detail list once its last row is fully in view and the server
 * reported more pages than were asked for.
 */
class DiagnosisDtlScrollListener extends RecyclerView.OnScrollListener {

    final DialgnosisDtlActivity activity;

    DiagnosisDtlScrollListener(DialgnosisDtlActivity activity) { this.activity = activity; }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The layout manager must be a LinearLayoutManager. While totalPage is 0 (no reply yet),
        // nothing is requested. page is raised before the call, so the request carries the new
        // number: page 1 of 3 asks for 2.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1
                && activity.page < activity.totalPage) {
            activity.page++;
            activity.authService.postRetrofitData(
                    activity.app.getToken(), activity.getIntent().getStringExtra("MNGR_SN"),
                    activity.requestBuilder.buildIslprsnPageRequest(activity.getIntent().getStringExtra("ISLPRSN_SN"), String.valueOf(activity.page)))
                    .enqueue(activity.retrofitCallback);
        }
    }
}

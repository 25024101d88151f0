/*
 * Opens NaverMapActivity with the whole row object under "InsulatorData" and the adapter user's
 * MNGR_SN. For this putExtra overload to compile, InsulatorData must be Parcelable or
 * Serializable.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsmo.activity.NaverMapActivity;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;

class MapClickListener implements View.OnClickListener {

    final InsulatorAdapter.InsulatorViewHolder viewHolder;
    final InsulatorData data;

    MapClickListener(InsulatorAdapter.InsulatorViewHolder viewHolder, InsulatorData data) {
        this.viewHolder = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        viewHolder.adapter.context.startActivity(
                new Intent(viewHolder.adapter.context, NaverMapActivity.class)
                        .putExtra("InsulatorData", data)
                        .putExtra("MNGR_SN" , viewHolder.adapter.user.getMNGR_SN())
        );
    }
}

/*
 * Lists WpsData records in a RecyclerView, one item_wps row each, showing the status name and the
 * STNG_DT value reformatted on a single line. Callers fill the list with addItem and clearItems.
 * RecyclerView reads it through getItemCount, onCreateViewHolder and onBindViewHolder.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.servicedata.WpsData;

public class WpsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = WpsAdapter.class.getSimpleName();

    private ArrayList<WpsData> items = new ArrayList<WpsData>();

    Context context;

    public WpsAdapter(Context context) {
        this.context = context;
    }

    class WpsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout backgroundLayout;
        TextView statusText;
        TextView timeText;

        WpsViewHolder(View itemView) {
            super(itemView);

            backgroundLayout = itemView.findViewById(R.id.ll_band_background);
            timeText = itemView.findViewById(R.id.tv_wps_time);
            statusText = itemView.findViewById(R.id.tv_wps_item_status);
        }

        void bind(WpsData wpsData) {
            // The time color is set the same way on every bind, with no choice by status, so rows
            // differ only in their text.
            timeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));

            statusText.setText(wpsData.getWPS_STTUS_CODE_NM());

            // STNG_DT needs at least 14 characters; they are split 4-2-2 and 2-2-2 with dashes and
            // colons, and a space between the halves instead of the line break used in band rows.
            timeText.setText(wpsData.getSTNG_DT().substring(0, 4) + "-" + wpsData.getSTNG_DT().substring(4, 6) + "-" + wpsData.getSTNG_DT().substring(6, 8) + " " +
                    wpsData.getSTNG_DT().substring(8, 10) + ":" + wpsData.getSTNG_DT().substring(10, 12) + ":" + wpsData.getSTNG_DT().substring(12, 14));
        }
    }

    public void addItem(WpsData wpsData) {
        items.add(wpsData);
    }

    public void clearItems() {
        // Replaces the list with a fresh empty one, so getItemCount reports zero afterwards.
        items = new ArrayList<WpsData>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WpsViewHolder)holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_wps, parent, false);
        return new WpsViewHolder(view);
    }
}

/*
 * Lists MotionData records in a RecyclerView, using the same item_band row layout and view ids as
 * the band list. Rows are added with addItem and dropped with clearItems. RecyclerView sizes the
 * list from getItemCount, builds rows in onCreateViewHolder and fills each one in onBindViewHolder
 * from the record at that position. Each row shows the status name, a success or fail icon with a
 * matching text color, and STNG_DT reformatted over two lines.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.servicedata.MotionData;

public class MotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = MotionAdapter.class.getSimpleName();

    private ArrayList<MotionData> items = new ArrayList<MotionData>();

    Context context;

    public MotionAdapter(Context context) {
        this.context = context;
    }

    class MotionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout backgroundLayout;
        TextView statusText;
        TextView timeText;
        ImageView statusImage;

        MotionViewHolder(View itemView) {
            super(itemView);

            // These ids come from the shared item_band layout, so changes to that layout affect
            // both this list and the band list.
            statusImage = itemView.findViewById(R.id.lv_band_status);
            backgroundLayout = itemView.findViewById(R.id.ll_band_background);
            timeText = itemView.findViewById(R.id.tv_band_time);
            statusText = itemView.findViewById(R.id.tv_band_item_status);
        }

        void bind(MotionData motionData) {

            // Codes "01601" and "01603" both fall through to the success icon and primary color;
            // every other code gets the fail icon and accent color.
            switch(motionData.getMOTNPRCP_STTUS_CODE()) {
                case "01601":
                case "01603":
                    statusImage.setImageResource(R.drawable.ic_band_item_success);
                    statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    break;
                default:
                    statusImage.setImageResource(R.drawable.ic_band_item_fail);
                    statusText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    break;
            }

            statusText.setText(motionData.getMOTNPRCP_STTUS_CODE_NM());

            // Needs at least 14 characters in STNG_DT: groups of 4, 2 and 2 joined by dashes, then
            // a line break, then groups of 2, 2 and 2 joined by colons.
            timeText.setText(motionData.getSTNG_DT().substring(0, 4) + "-" + motionData.getSTNG_DT().substring(4, 6) + "-" + motionData.getSTNG_DT().substring(6, 8) + "\n" +
                             motionData.getSTNG_DT().substring(8, 10) + ":" + motionData.getSTNG_DT().substring(10, 12) + ":" + motionData.getSTNG_DT().substring(12, 14));
        }
    }

    public void addItem(MotionData motionData) {
        items.add(motionData);
    }

    public void clearItems() {
        // Swaps in a new empty list rather than clearing the old one.
        items = new ArrayList<MotionData>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MotionViewHolder)holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_band, parent, false);
        return new MotionViewHolder(view);
    }
}

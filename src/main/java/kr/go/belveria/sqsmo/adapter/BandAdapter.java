/*
 * Shows a list of BandData records in a RecyclerView, one item_band row each. Callers fill the
 * list through addItem and clearItems. RecyclerView then asks getItemCount for the size,
 * onCreateViewHolder for rows and onBindViewHolder to fill each row from the entry at that
 * position. Each row shows the record's status name, a success or fail icon with a matching text
 * color, and its STNG_DT value reformatted over two lines.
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
import kr.go.belveria.sqsmo.data.servicedata.BandData;

public class BandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = BandAdapter.class.getSimpleName();

    /**
     * Read by position in onBindViewHolder; addItem appends to the end.
     */
    private ArrayList<BandData> items = new ArrayList<BandData>();

    /**
     * Used in bind to resolve the status text colors.
     */
    Context context;

    public BandAdapter(Context context) {
        this.context = context;
    }

    class BandViewHolder extends RecyclerView.ViewHolder {

        LinearLayout backgroundLayout;
        TextView statusText;
        TextView timeText;
        ImageView statusImage;

        BandViewHolder(View itemView) {
            super(itemView);

            statusImage = itemView.findViewById(R.id.lv_band_status);
            backgroundLayout = itemView.findViewById(R.id.ll_band_background);
            timeText = itemView.findViewById(R.id.tv_band_time);
            statusText = itemView.findViewById(R.id.tv_band_item_status);
        }

        void bind(BandData bandData) {

            // Only status code "01501" gets the success icon and primary color; any other code
            // falls to the fail icon and accent color. A null code would throw here, because a
            // switch on a String calls hashCode.
            switch(bandData.getSMTBND_STTUS_CODE()) {
                case "01501":
                    statusImage.setImageResource(R.drawable.ic_band_item_success);
                    statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    break;
                default:
                    statusImage.setImageResource(R.drawable.ic_band_item_fail);
                    statusText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    break;
            }

            statusText.setText(bandData.getSMTBND_STTUS_CODE_NM());

            // STNG_DT must hold at least 14 characters; they are split into groups of 4-2-2 and
            // 2-2-2, joined by dashes and colons, with a line break between the two halves.
            timeText.setText(bandData.getSTNG_DT().substring(0, 4) + "-" + bandData.getSTNG_DT().substring(4, 6) + "-" + bandData.getSTNG_DT().substring(6, 8) + "\n" +
                             bandData.getSTNG_DT().substring(8, 10) + ":" + bandData.getSTNG_DT().substring(10, 12) + ":" + bandData.getSTNG_DT().substring(12, 14));
        }
    }

    public void addItem(BandData bandData) {
        items.add(bandData);
    }

    public void clearItems() {
        // Swaps in a fresh empty list, so the next getItemCount call returns zero.
        items = new ArrayList<BandData>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BandViewHolder)holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent so it gets layout params, but not attached, because
        // RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.item_band, parent, false);
        return new BandViewHolder(view);
    }
}

/*
 * Shows push entries as rows of a title and a date, kept in two parallel lists that addItem and
 * addDate fill separately.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.go.belveria.sqsmo.R;

public class PushAdapter extends RecyclerView.Adapter<PushAdapter.PushViewHolder> {

    /**
     * titles and dates are matched by index; titles alone decide the row count.
     */
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<String> dates = new ArrayList<String>();

    private Context context;

    public PushAdapter(Context context) {
        this.context = context;
    }

    class PushViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView dateText;

        PushViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.item_tv_breakaway);
            dateText = itemView.findViewById(R.id.item_tv_breakaway_date);
        }
    }

    public void addItem(String item) {
        titles.add(item);
    }

    public void addDate(String date) {
        dates.add(date);
    }

    public void clearItems() {
        // Both lists are cleared in place so they stay the same length.
        titles.clear();
        dates.clear();
    }

    @Override
    public void onBindViewHolder(PushViewHolder holder, int position) {

        String item = titles.get(position);

        holder.titleText.setText(item);
        // Needs a date at this index, so addDate must have been called at least as often as
        // addItem before binding.
        holder.dateText.setText(dates.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public PushViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Takes the inflater from the stored context rather than from the parent view.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_push,viewGroup,false);
        return new PushViewHolder(view);
    }
}

/*
 * Shows a person's self-check history. Entries with HEADER_YN "Y" become date headers, and all
 * others become tappable date rows. getItemViewType returns 2 for headers and 1 for rows, and
 * onCreateViewHolder inflates the matching layout. Tapping a row opens SelfDiagnosisActivity
 * through DiagnosisClickListener, which reads personSn and context from this adapter. addItem only
 * appends, so the caller must notify the adapter after filling it.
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
import kr.go.belveria.sqsmo.data.servicedata.SelfCheckData;
import kr.go.belveria.sqsmo.support.BaseActivity;

public class SelfCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = SelfCheckAdapter.class.getSimpleName();
    private ArrayList<SelfCheckData> items = new ArrayList<>();
    Context context;
    BaseActivity activity;
    /**
     * Identifies the person whose history is listed. DiagnosisClickListener sends it as
     * ISLPRSN_SN.
     */
    String personSn;


    public SelfCheckAdapter(String personSn, Context context, BaseActivity activity){
        this.context = context;
        this.activity = activity;
        this.personSn = personSn;
    }


    public void addItem(SelfCheckData selfCheckData){
        items.add(selfCheckData);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // 헤더아이템 처리
        if("Y".equals(items.get(position).getHEADER_YN())){
            return 2;
        }else{
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CheckItemViewHolder){
            ((CheckItemViewHolder)holder).bind(items.get(position));
        }else if(holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindHeader(items.get(position));
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType returns only 1 or 2, so one of these branches always runs.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_check_item, parent, false);
            viewHolder = new CheckItemViewHolder(view);

        }else if (viewType == 2) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Item ViewHolder
     */
    class CheckItemViewHolder extends RecyclerView.ViewHolder {
        // 리스너에서 어댑터 접근용
        final SelfCheckAdapter owner = SelfCheckAdapter.this;
        TextView dateText;
        LinearLayout itemLayout;

        CheckItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_check_list);
            dateText = itemView.findViewById(R.id.tv_check_list_date);
        }

        void bind(SelfCheckData selfCheckData) {
            // A new listener on each bind ties the tap to the entry now held by this reused
            // holder.
            itemLayout.setOnClickListener(new DiagnosisClickListener(this,selfCheckData));
            // The row shows activity.formatTimestamp of the raw SLFDGNSS_DT, while the unformatted
            // value is what the tap sends on.
            dateText.setText(activity.formatTimestamp(selfCheckData.getSLFDGNSS_DT()));
            // Flagged entries (exact "Y") get the red border with white text, and others the plain
            // border with black text. Both branches set both properties, so reuse never carries
            // over the previous look.
            if("Y".equals(selfCheckData.getCOLOR_YN())){
                dateText.setBackground(context.getDrawable(R.drawable.button_border_red));
                dateText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }else{
                dateText.setBackground(context.getDrawable(R.drawable.button_border));
                dateText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }

        }
    }


    /**
     * Header Item ViewHolder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        HeaderViewHolder(View v) {
            super(v);
            dateText = v.findViewById(R.id.tv_header_date);
        }

        void bindHeader(SelfCheckData selfCheckData) {
            // Headers show the preformatted SLFDGNSS_D_F rather than formatting a timestamp here.
            dateText.setText(selfCheckData.getSLFDGNSS_D_F());
        }


    }
}

/*
 * Binds self-check records into rows of a detail list, one row per SelfCheckData in the order they
 * were added. Each row shows the date, four yes/no symptom answers rendered by formatYesNo, the
 * body temperature under the fever answer, and the remark. Tapping the remark opens a popup
 * through showRemarkDialog. CloseRemarkDialogListener later closes that popup through the shared
 * remarkDialog field. addItem only appends and sends no change notice, so the caller must refresh
 * the adapter after filling it.
 */
package kr.go.belveria.sqsmo.adapter;

import android.app.AlertDialog;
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

public class DetailDialogAdapter extends RecyclerView.Adapter<DetailDialogAdapter.DetailViewHolder> {

    private final String TAG = DetailDialogAdapter.class.getSimpleName();
    private ArrayList<SelfCheckData> items = new ArrayList<>();
    Context context;
    BaseActivity activity;
    /**
     * Holds the most recently opened remark popup. Each showRemarkDialog call replaces it, and the
     * close listener dismisses whatever it holds when tapped.
     */
    public AlertDialog remarkDialog;


    public DetailDialogAdapter(Context context, BaseActivity activity){
        this.context = context;
        this.activity = activity;

    }


    /**
     * 비고 dialog
     * @param remark
     */
    void showRemarkDialog(String remark){
        // The parent is null because the layout becomes the dialog's content view, not part of the
        // list.
        View alertLayout = activity.getLayoutInflater().inflate(R.layout.dialog_rm_dtl, null);

        TextView rmDtlText = alertLayout.findViewById(R.id.tv_rm_dtl);
        rmDtlText.setText(remark);
        LinearLayout closeDialogLayout = alertLayout.findViewById(R.id.ll_rm_close);
        // The close area gets a listener tied to this adapter, not to this dialog, so it acts on
        // remarkDialog as it stands when tapped.
        closeDialogLayout.setOnClickListener(new CloseRemarkDialogListener(this));
        final AlertDialog.Builder rmBuilder = new AlertDialog.Builder(context);

        rmBuilder.setView(alertLayout);

        remarkDialog = rmBuilder.create();
        // The window exists once create() has run, so the custom background is set before show().
        remarkDialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));
        remarkDialog.show();
    }

    /**
     * Colours textView and returns its label. "Y" in any case, such as "y", gives red and the yes
     * label. Anything else, including "N" or null, gives black and the no label.
     */
    public String formatYesNo(TextView textView, String status){

        if ("Y".equalsIgnoreCase(status)) {
            textView.setTextColor(context.getResources().getColor(R.color.colorRed));
            return "예";
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.colorBlack));
            return "아니요";
        }
    }

    /**
     *
     * @param holder detailViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     *
     * @param selfCheckData SelfCheckData
     */
    public void addItem(SelfCheckData selfCheckData){
        // No notifyItemInserted is called here, so rows appear only after the caller refreshes the
        // adapter.
        items.add(selfCheckData);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_self_dialgnosis_dtl, parent, false);
        return new DetailViewHolder(view);
    }


    /**
     * Item ViewHolder
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {
        // 리스너에서 어댑터 접근용
        final DetailDialogAdapter owner = DetailDialogAdapter.this;
        TextView dateText;
        LinearLayout itemLayout;
        TextView pyrxiaText;
        TextView coughText;
        TextView soreThroatText;
        TextView dyspneaText;
        TextView uniquenessText;


        DetailViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_self_dtl);
            dateText = itemView.findViewById(R.id.tv_dtl_date);
            uniquenessText = itemView.findViewById(R.id.tv_dtl_uniqueness);
            pyrxiaText = itemView.findViewById(R.id.tv_dtl_pyrxia_at);
            coughText = itemView.findViewById(R.id.tv_dtl_cough_at);
            soreThroatText = itemView.findViewById(R.id.tv_dtl_sore_throat_at);
            dyspneaText = itemView.findViewById(R.id.tv_dtl_dyspnea_at);

        }

        void bind(SelfCheckData selfCheckData) {
            // A COLOR_YN of "Y" (case ignored) gives the red row background, and any other value
            // the blue one. Both branches set a background, so a reused holder never keeps the
            // previous row's colour.
            if ("Y".equalsIgnoreCase(selfCheckData.getCOLOR_YN())) {
                itemLayout.setBackground(context.getDrawable(R.drawable.bg_item_red_detail));
            } else {
                itemLayout.setBackground(context.getDrawable(R.drawable.bg_item_blue_detail));
            }


            dateText.setText(selfCheckData.getSLFDGNSS_DT_F());
            /**
             * 체온,예/아니요
             */
            pyrxiaText.setText(formatYesNo(pyrxiaText, selfCheckData.getPYRXIA_AT()) + "\n" + selfCheckData.getBDHEAT());
            // The cough, sore-throat and dyspnea cells each hold their label followed by a
            // newline, giving an empty second line. The fever cell's second line is the
            // temperature.
            coughText.setText(formatYesNo(coughText, selfCheckData.getCOUGH_AT()) + "\n");
            soreThroatText.setText(formatYesNo(soreThroatText, selfCheckData.getSORE_THROAT_AT()) + "\n");
            dyspneaText.setText(formatYesNo(dyspneaText, selfCheckData.getDYSPNEA_AT()) + "\n");

            uniquenessText.setText(selfCheckData.getRM());
            // The listener reads the remark back from uniquenessText when tapped, so the popup
            // shows whatever this row currently displays.
            uniquenessText.setOnClickListener(new RemarkClickListener(this));
        }
    }


}

/*
 * Lists address search results and adds a load-more row at the end when the result count is a
 * nonzero multiple of 10. getItemCount adds the extra position, and getItemViewType marks it as
 * the more type. onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches
 * on the holder class. Address rows get an ItemClickListener built from their holder and this
 * adapter. The more row reports taps straight to itemClickListener with its adapter position.
 */
package kr.go.belveria.sqsmo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.servicedata.SearchAddrData;

public class SearchAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<SearchAddrData> items = new ArrayList<>();
    OnItemClickListener itemClickListener;
    /**
     * These view type ids are compared in onCreateViewHolder, where any type other than
     * viewTypeItem builds the more row.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeMore = 2;

    // 생성자(context, 클릭리스너) 생성
    public SearchAddressAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 주소 데이터 추가
     *
     * @param searchAddrData SearchAddrData
     */
    public void addItem(SearchAddrData searchAddrData) {
        items.add(searchAddrData);
    }
    /**
     * 주소 데이터
     *
     * @return ArrayList<SearchAddrData>
     */
    public ArrayList<SearchAddrData> getItems() {
        // Returns the live list, so anything the caller adds or removes changes counts and
        // bindings directly.
        return items;
    }
    @Override
    public int getItemCount() {
        // For example, 10 or 20 results give 11 or 21 positions, the last being the more row. 0, 7
        // or 13 results give no extra row. Only the count is checked, so a final batch of exactly
        // 10 also shows the row.
        if( getItems().size() %10 == 0 && getItems().size() != 0 ){
            return items.size() + 1;
        }else{
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // Only the position one past the last result can be the more row, and that position exists
        // only when getItemCount added it.
        if(position == items.size()){
            viewType = viewTypeMore;
        }else{
            viewType = viewTypeItem;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The two branches match the two holder classes built in onCreateViewHolder.
        if(holder instanceof AddressViewHolder){
            ((AddressViewHolder) holder).bind(items.get(position));
        }else if(holder instanceof MoreButtonHolder){
            ((MoreButtonHolder) holder).updateVisibility();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if(viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_address_item, parent, false);
            holder = new AddressViewHolder(view);
        }else{

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_morebutton, parent, false);
            holder = new MoreButtonHolder(view);

        }



        return holder;
    }

    /* 주소 아이템 Holder */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        final SearchAddressAdapter adapter = SearchAddressAdapter.this;
        private LinearLayout addressItem;
        private TextView zoneCodeText;
        private TextView roadAddressText;
        private TextView jibunAddressText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressItem =  itemView.findViewById(R.id.addressItem);
            zoneCodeText = itemView.findViewById(R.id.tv_zoneCode);
            roadAddressText = itemView.findViewById(R.id.tv_roadAddress);
            jibunAddressText = itemView.findViewById(R.id.tv_jibunAddress);
            addressItem.setOnClickListener(new ItemClickListener(this, SearchAddressAdapter.this));

        }

        void bind(SearchAddrData searchAddrData) {
            zoneCodeText.setText(searchAddrData.getZoneCode());
            roadAddressText.setText(searchAddrData.getRoadAddr());
            jibunAddressText.setText(searchAddrData.getJibunAddr());
        }
    }

    /* 더보기버튼 Holder */
    class MoreButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout moreButton;

        public MoreButtonHolder(View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.rl_item_morebtn);
            moreButton.setOnClickListener(this);
        }

        void updateVisibility() {

            // Uses the same test as getItemCount: with 20 results the button is visible, and with
            // 13 it is set to GONE.
            if( getItems().size() %10 == 0 && getItems().size() != 0 ){
                moreButton.setVisibility(View.VISIBLE);
            }else {
                moreButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {

            // The position reported is the more row's own, one past the last address, which lets
            // the listener tell it apart from an address tap.
            itemClickListener.onItemClick(v,getAdapterPosition());

        }
    }

}

/*
 * Forwards a row click to the adapter's item click listener, along with the row's current
 * position.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final SearchAddressAdapter.AddressViewHolder holder;
    final SearchAddressAdapter owner;

    ItemClickListener(SearchAddressAdapter.AddressViewHolder holder, SearchAddressAdapter owner) { this.holder = holder; this.owner = owner; }
    @Override
    public void onClick(View v) {
        // getAdapterPosition can return NO_POSITION while the row is being removed.
        holder.adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}

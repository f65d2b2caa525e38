/*
 * Shows one row per dealer price, with the price, the first offer text and an optional store logo
 * loaded by Glide. Each row's go-to-store button reports taps to the
 * AdapterView.OnItemClickListener given to the constructor, along with the row's adapter position.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.model.DealerPrice;
import org.app.mydukan.utils.DateUtils;

public class StorePriceAdapter extends RecyclerView.Adapter<StorePriceAdapter.StorePriceViewHolder> {
    List<DealerPrice> items;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Per-instance listener; each adapter reports clicks to the listener it was constructed with.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public StorePriceAdapter(Activity activity, List<DealerPrice> items, AdapterView.OnItemClickListener itemListener){
        this.items = items;
        this.activity = activity;
        this.itemClickListener = itemListener;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StorePriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(StorePriceViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(StorePriceViewHolder holder, int position){

        DealerPrice dealerPrice = items.get(position);

        // The price string is set as it is, with no formatting.
        holder.priceText.setText(dealerPrice.getPrice());
        // Only the first offer is shown. When there are no offers, offerText is cleared.
        if(dealerPrice.getOffers() != null && dealerPrice.getOffers().size() > 0){
            holder.offerText.setText(dealerPrice.getOffers().get(0).getText());
        }else{
            holder.offerText.setText("");
        }

        // The image URL goes through String.valueOf before the blank check.
        if(!DateUtils.isBlank(String.valueOf(dealerPrice.getImageUrl()))){
            holder.storeImage.setVisibility(View.VISIBLE);
            // Glide loads the logo at a fixed size of 110 by 36 pixels and shows the ic_mobile
            // drawable until the image arrives.
            Glide.with(activity)
                    .load(dealerPrice.getImageUrl())
                    .placeholder(R.drawable.ic_mobile)
                    .override(110, 36)
                    .into(holder.storeImage);
        }else{
            holder.storeImage.setVisibility(View.GONE);
        }



    }



    public StorePriceViewHolder createHolder(ViewGroup parent, int viewType){

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_store_price, parent, false);
        StorePriceViewHolder viewHolder = new StorePriceViewHolder(itemView);
        return viewHolder;
    }

    /**
     * An inner class, so it can reach this adapter's listener when it forwards go-to-store taps.
     */
    public class StorePriceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView storeImage;
        TextView priceText;
        TextView offerText;
        Button goToStoreButton;
        public StorePriceViewHolder(View itemView) {
            super(itemView);
            storeImage = (ImageView) itemView.findViewById(R.id.store_image);
            priceText = (TextView) itemView.findViewById(R.id.store_price);
            goToStoreButton = (Button) itemView.findViewById(R.id.btn_goToStore);
            offerText = (TextView) itemView.findViewById(R.id.store_offer);
            goToStoreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The parent argument is null and the id argument is the tapped view's id, so the
            // listener receives the go-to-store button's id. getAdapterPosition returns
            // NO_POSITION (-1) if the row is no longer in the adapter.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }

}

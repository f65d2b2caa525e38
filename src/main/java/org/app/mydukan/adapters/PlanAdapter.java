/*
 * Shows subscription plans as cards with a name and a price, and highlights any plan that has a
 * discount. bindHolder gives each row one of two looks. A discounted plan gets a "SAVE n%" label
 * and the selected-rate background; any other plan gets the card's default background with the
 * label hidden. Both looks use white text, grow the card's minimum size from its measured size and
 * center the price vertically.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.model.Subscription;
import org.app.mydukan.utils.DateUtils;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

    private List<Subscription> plans;
    private Context context;


    public PlanAdapter(Context context, List<Subscription> plans){
        this.plans = plans;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        bindHolder(holder, position);
    }


    /**
     * Binding errors are printed, and the row keeps whatever it already had.
     */
    public void bindHolder(PlanViewHolder holder, int position){

        try {
            // Price and name are written only when their string form is not blank, so a blank
            // value leaves the previous text of a recycled row.
            if(!DateUtils.isBlank(String.valueOf(plans.get(position).getPrice()))) {
                holder.planPriceText.setText(String.valueOf(plans.get(position).getPrice()));
            }
            if(!DateUtils.isBlank(String.valueOf(plans.get(position).getSubscriptionName()))) {
                holder.planNameText.setText(String.valueOf(plans.get(position).getSubscriptionName()));
            }

            // A discount of "0" counts as none. Example: discount "15" shows "SAVE 15%".
            if(!DateUtils.isBlank(plans.get(position).getDiscount()) && !plans.get(position).getDiscount().equalsIgnoreCase("0")) {

                holder.offerText.setText("SAVE "+plans.get(position).getDiscount()+"%");

                holder.cardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_rate));
                holder.offerText.setVisibility(View.VISIBLE);
                holder.planNameText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.planPriceText.setTextColor(ContextCompat.getColor(context,R.color.white));

                // The minimum size is the card's last measured size plus 20 pixels in each
                // direction. Before the first layout pass the measured size is 0, so the minimum
                // is 20 by 20.
                int height = holder.cardLayout.getMeasuredHeight();
                int width = holder.cardLayout.getMeasuredWidth();
                holder.cardLayout.setMinimumHeight(height + 20);
                holder.cardLayout.setMinimumWidth(width + 20);

                // The card's own layout params get the CENTER_VERTICAL rule and are then set on
                // the price text.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cardLayout.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                holder.planPriceText.setLayoutParams(params);

            }else{
                holder.offerText.setVisibility(View.GONE);
                // Restores the background saved when the holder was created, which removes the
                // discount background a recycled row may still have.
                holder.cardLayout.setBackground(holder.defaultBackground);
                holder.planNameText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.planPriceText.setTextColor(ContextCompat.getColor(context,R.color.white));

                int height = holder.cardLayout.getMeasuredHeight();
                int width = holder.cardLayout.getMeasuredWidth();
                holder.cardLayout.setMinimumHeight(height + 20);
                holder.cardLayout.setMinimumWidth(width + 20);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cardLayout.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                holder.planPriceText.setLayoutParams(params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }





    }



    public PlanViewHolder createHolder(ViewGroup parent, int viewType){

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription, parent, false);
        PlanViewHolder viewHolder = new PlanViewHolder(itemView);
        return viewHolder;
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView planNameText;
        public TextView planPriceText;
        ImageView selectImage;
        public LinearLayout cardLayout;
        public TextView offerText;
        /**
         * The card's background as inflated, saved so rows can return to it after showing the
         * discount look.
         */
        Drawable defaultBackground;
        public PlanViewHolder(View itemView) {
            super(itemView);

            planNameText = (TextView) itemView.findViewById(R.id.tv_planName);
            planPriceText = (TextView) itemView.findViewById(R.id.tv_planPrice);
            selectImage = (ImageView) itemView.findViewById(R.id.img_select);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.layout_card);
            defaultBackground = cardLayout.getBackground();
            offerText = (TextView) itemView.findViewById(R.id.offer);

        }


    }

}

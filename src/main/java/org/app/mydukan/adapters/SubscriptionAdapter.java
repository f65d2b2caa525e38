/*
 * Lists the user's subscriptions with plan name, amount, an active badge, a subscription date and
 * an expiry date; Html.fromHtml renders the labels in bold. Row taps go to an
 * AdapterView.OnItemClickListener kept in a static field, which the static view holder reads when
 * a row is clicked.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.model.UserSubscription;
import org.app.mydukan.utils.DateUtils;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    private List<UserSubscription> subscriptions;
    private Context context;
    /**
     * Static, so constructing any SubscriptionAdapter replaces the listener for all of them;
     * clicks go to whichever listener was set last.
     */
    private static AdapterView.OnItemClickListener itemClickListener;

    public SubscriptionAdapter(Context context, List<UserSubscription> subscriptions, AdapterView.OnItemClickListener itemClickListener){
        this.subscriptions = subscriptions;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }



    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Fills one row; an exception is printed and leaves the row partly bound.
     */
    public void bindHolder(SubscriptionViewHolder holder, int position){

        try {
            if(subscriptions != null && subscriptions.get(position) != null) {

                String planText = null;
                if(!DateUtils.isBlank(subscriptions.get(position).getSubscriptionName())){
                    // Example: name "Gold" gives a bold "Subscription Plan:" label followed by
                    // "Gold".
                    planText = "<b> Subscription Plan: </b>" + subscriptions.get(position).getSubscriptionName();
                    holder.planText.setText(Html.fromHtml(planText));
                }


                // The amount line is always written, prefixed with the rupee sign, with the price
                // joined in as its string form.
                String amountString = "<b> Subscription amount: </b>\u20b9 " + subscriptions.get(position).getPrice();
                holder.amountText.setText(Html.fromHtml(amountString));

                // The badge shows only when the subscription is flagged active and
                // DateUtils.isDateInFuture returns false for its end date.
                if(subscriptions.get(position).isActive() && !DateUtils.isDateInFuture(subscriptions.get(position).getEndDate())){
                    holder.isActiveText.setText("Active");
                    holder.isActiveText.setVisibility(View.VISIBLE);
                }else{
                    holder.isActiveText.setVisibility(View.GONE);
                }

                // Each date line is written only when the description is non-blank and the date
                // contains a space. Only the text before the first space is passed to
                // DateUtils.formatDate.
                if (!DateUtils.isBlank(subscriptions.get(position).getDescription())) {
                    String endDate = subscriptions.get(position).getEndDate();

                    if (subscriptions.get(position).getEndDate().contains(" ")) {
                        endDate = "<b>Expiry Date: </b>" + DateUtils.formatDate(subscriptions.get(position).getEndDate().split(" ")[0]);
                        holder.expDateText.setText(Html.fromHtml(endDate));
                    }
                }

                if (!DateUtils.isBlank(subscriptions.get(position).getDescription())) {
                    String endDate = subscriptions.get(position).getEndDate();

                    // This block reads the start date and writes the subscription date line.
                    if (subscriptions.get(position).getStartDate().contains(" ")) {
                        endDate = "<b>Suscription Date: </b>" + DateUtils.formatDate(subscriptions.get(position).getStartDate().split(" ")[0]);
                        holder.subDateText.setText(Html.fromHtml(endDate));
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }



    public SubscriptionViewHolder createHolder(ViewGroup parent, int viewType){

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_app_subscriptions, parent, false);
        SubscriptionViewHolder viewHolder = new SubscriptionViewHolder(itemView);
        return viewHolder;
    }

    public static class SubscriptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
       TextView isActiveText;
        TextView planText;
        TextView subDateText;
        TextView expDateText;
        TextView amountText;
        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            isActiveText = (TextView) itemView.findViewById(R.id.tv_IsActive);
            planText = (TextView) itemView.findViewById(R.id.tv_subplan);
            amountText = (TextView) itemView.findViewById(R.id.tv_subAmt);
            subDateText = (TextView) itemView.findViewById(R.id.tv_subDate);
            expDateText = (TextView) itemView.findViewById(R.id.tv_subExpDate);
            // The whole row is the click target, and getAdapterPosition gives its current index.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }

}

/*
 * Shows Promotion entries as cards in a RecyclerView, each with a title, a description and a price
 * button. bindPromotion fills a card only when its promotion is present and enabled, hiding each
 * blank field, and makes both the card and the price button open SubscriptionActivity with a slide
 * transition. Each field is read from the list again by position rather than from a saved
 * reference.
 */
package org.app.mydukan.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.SubscriptionActivity;
import org.app.mydukan.model.Promotion;
import org.app.mydukan.utils.DateUtils;

public class PromotionAdapter extends RecyclerView.Adapter {
    private List<Promotion> promotions;
    private Activity activity;

    private static AdapterView.OnItemClickListener itemClickListener;

    public PromotionAdapter(Activity activity, List<Promotion> promotions) {
        this.promotions = promotions;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        try {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            assert wm != null;
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPromotion(((PromotionViewHolder) holder), position);
    }

    /**
     * Holds the card's views; priceButton is a Button, so bindPromotion gives it its own tap
     * listener alongside the card's.
     */
    public static class PromotionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView descriptionView;
        Button priceButton;
        public TextView titleView;
        public LinearLayout cardLayout;

        public PromotionViewHolder(View itemView) {
            super(itemView);

            descriptionView = (TextView) itemView.findViewById(R.id.tv_Description);
            titleView = (TextView) itemView.findViewById(R.id.tv_Title);
            priceButton = (Button) itemView.findViewById(R.id.tv_Price);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.ly_PromotionsCard);
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }

    /**
     * SuppressLint here only silences the lint warning about text passed to setText.
     */
    @SuppressLint("SetTextI18n")
    public void bindPromotion(PromotionViewHolder holder, int position) {
        try {
            // The texts are cleared first, so a null or disabled promotion shows none of a recycled
            // row's earlier texts, and the row still gets both click listeners below.
            holder.titleView.setText("");
            holder.descriptionView.setText("");
            holder.priceButton.setText("");
            // A null list or a null entry skips straight to the listeners, leaving the cleared
            // texts.
            if(promotions != null && promotions.get(position) != null) {
                // A disabled promotion keeps the empty texts, and its views keep whatever
                // visibility the recycled holder had.
                if (promotions.get(position).getEnabled()) {
                    if (!DateUtils.isBlank(promotions.get(position).getBannerTitle())) {
                        holder.titleView.setText(promotions.get(position).getBannerTitle());
                        holder.titleView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE, so the card keeps the same layout whether or
                        // not a title is present.
                        holder.titleView.setVisibility(View.INVISIBLE);
                    }
                    if (!DateUtils.isBlank(promotions.get(position).getBannerText())) {
                        holder.descriptionView.setText(promotions.get(position).getBannerText());
                        holder.descriptionView.setVisibility(View.VISIBLE);
                    } else {
                        holder.descriptionView.setVisibility(View.INVISIBLE);
                    }
                    if (!DateUtils.isBlank(promotions.get(position).getPromotionPrice())) {
                        // The price string is shown exactly as stored, with no formatting.
                        holder.priceButton.setText(promotions.get(position).getPromotionPrice());
                        holder.priceButton.setVisibility(View.VISIBLE);

                    } else {
                        holder.priceButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Both listeners open the same screen, so a tap on the price button and a tap anywhere
            // else on the card behave alike; right_enter and left_out animate the switch.
            holder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, SubscriptionActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                }
            });
            holder.priceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, SubscriptionActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                }
            });
        } catch (Exception e) {
            // Failures are printed and the card is left partly bound.
            e.printStackTrace();
        }
    }

    public PromotionAdapter.PromotionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the card root gets no layout params from the RecyclerView
        // during inflation.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_promotion, null);
        return new PromotionViewHolder(view);
    }
}

/*
 * Shows scheme or brand rows in a RecyclerView, with the mode picked by a case-insensitive match
 * on filterType. With "brands", rows come from brandList and show only a name and an amount. With
 * "claim", rows come from items and also get a details link and a claim button that opens
 * DistributorsDetailsActivity for the scheme. Any other value, including null and the default,
 * gives plain scheme rows from items with only the details link. getItemCount and bindScheme use
 * the same test, so the list that counts the rows is the one that is read.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.WebViewActivity;
import org.app.mydukan.business.chart.IntegerFormatter;
import org.app.mydukan.databinding.SchemeItemBinding2;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.SchemeDetail;

public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.SchemeHolder> {

    /**
     * The default empty value selects plain scheme mode. Comparisons ignore case, so "Brands" or
     * "CLAIM" also pick those modes.
     */
    private String filterType = "";

    /**
     * Without a type argument the adapter stays in plain scheme mode and reads only items.
     */
    public SchemeAdapter(Activity activity, List<SchemeDetail> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * type chooses the mode; items is the list that plain and claim modes read.
     */
    public SchemeAdapter(Activity activity, List<SchemeDetail> items, String type) {
        this.activity = activity;
        this.items = items;
        filterType = type;

    }

    /** Brand mode's rows come from brandList; type "brands" picks that mode. */
    public SchemeAdapter(Activity activity, String type, List<BrandPriceDetail> brandList) {
        this.activity = activity;
        this.brandList = brandList;
        filterType = type;
    }

    /**
     * Each constructor sets only one of items and brandList, so the list the active mode reads
     * must be the one that was passed in.
     */
    private Activity activity;
    private List<SchemeDetail> items;
    private List<BrandPriceDetail> brandList;

    public class SchemeHolder extends RecyclerView.ViewHolder {
        SchemeItemBinding2 binding;

        public SchemeHolder(SchemeItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SchemeItemBinding2 getBinding() {
            return binding;
        }
    }

    /**
     * The row count comes from the list of the active mode. A null filterType falls through to
     * items, the same way bindScheme does.
     */
    @Override
    public int getItemCount() {
        if (filterType != null && filterType.equalsIgnoreCase("brands"))
            return brandList.size();
        else
            return items.size();
    }

    @Override
    public SchemeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(SchemeHolder schemeHolder, int i) {
        bindScheme(schemeHolder, i);
    }

    /**
     * Holders are reused across rows, so every branch sets the name layout, the texts and the link
     * state again instead of trusting what the last row left behind.
     */
    public void bindScheme(SchemeHolder holder, int position) {
        SchemeItemBinding2 binding = holder.getBinding();
        if (filterType != null && filterType.equalsIgnoreCase("brands")) {
            // A zero width with weight 10 makes the name area share the row's width by weight
            // inside its LinearLayout parent.
            binding.nameLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10f));
            BrandPriceDetail brandDetail = brandList.get(position);
            binding.nameText.setText(brandDetail.getBrandName());
            IntegerFormatter priceFormatter = new IntegerFormatter();
            String before = priceFormatter.getFormattedValue(brandDetail.getAmount().floatValue(), null);
            // The amount is turned into a float before IntegerFormatter formats it. The label is
            // the rupee symbol, one space, then that result.
            binding.amountText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + priceFormatter.getFormattedValue(brandDetail.getAmount().floatValue(), null));
            // Brand rows show no link and no claim button, so both are hidden in case the recycled
            // view came from a claim row.
            binding.detailsLinkText.setVisibility(View.GONE);
            binding.claimButton.setVisibility(View.GONE);
        } else if (filterType != null && filterType.equalsIgnoreCase("claim")) {
            binding.nameLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10f));
            final SchemeDetail schemeDetail = items.get(position);
            binding.nameText.setText(schemeDetail.getSchemeName());
            IntegerFormatter priceFormatter = new IntegerFormatter();
            String before = priceFormatter.getFormattedValue(schemeDetail.getTotalProfitAmount().floatValue(), null);
            binding.amountText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + priceFormatter.getFormattedValue(schemeDetail.getTotalProfitAmount().floatValue(), null));
            binding.detailsLinkText.setVisibility(View.VISIBLE);
            // The link appears only when the scheme has an image URL; otherwise the else branch
            // clears it.
            if (schemeDetail.getSchemeImageUrl() != null) {
                // On API 24 and above the two-argument Html.fromHtml is used, because the
                // one-argument form is deprecated there. Both produce the same red bold "Click
                // Here" text.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                    binding.detailsLinkText.setText(Html.fromHtml("For Scheme details <b><font color='red'>Click Here</font></b> ", Html.FROM_HTML_MODE_LEGACY));
                else
                    binding.detailsLinkText.setText(Html.fromHtml("For Scheme details <b><font color='red'>Click Here</font></b> "));

                // A tap opens WebViewActivity and passes the scheme's image URL in the "HyperLink"
                // extra.
                binding.detailsLinkText.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent webv = new Intent(activity, WebViewActivity.class);
                                webv.putExtra("HyperLink", schemeDetail.getSchemeImageUrl());
                                activity.startActivity(webv);
                            }
                        }
                );
            } else {
                // Clearing both the text and the listener stops a recycled row from opening the
                // previous row's link.
                binding.detailsLinkText.setText("");
                binding.detailsLinkText.setOnClickListener(null);
            }
            binding.claimButton.setVisibility(View.VISIBLE);
            // The claim button opens DistributorsDetailsActivity with the scheme id under
            // "BRAND_ID" and PAGE set to "scheme". schemeDetail is final so the listener can
            // capture it.
            binding.claimButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, DistributorsDetailsActivity.class);
                            intent.putExtra("BRAND_ID", schemeDetail.getSchemeId());
                            intent.putExtra("PAGE", "scheme");
                            activity.startActivity(intent);
                        }
                    }
            );
        } else {
            // Plain mode fills the same name, amount and details link as claim mode, but does not
            // set the claim button.
            binding.nameLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10f));
            final SchemeDetail schemeDetail = items.get(position);
            binding.nameText.setText(schemeDetail.getSchemeName());
            IntegerFormatter priceFormatter = new IntegerFormatter();
            String before = priceFormatter.getFormattedValue(schemeDetail.getTotalProfitAmount().floatValue(), null);
            binding.amountText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + priceFormatter.getFormattedValue(schemeDetail.getTotalProfitAmount().floatValue(), null));
            binding.detailsLinkText.setVisibility(View.VISIBLE);

            if (schemeDetail.getSchemeImageUrl() != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                    binding.detailsLinkText.setText(Html.fromHtml("For Scheme details <b><font color='red'>Click Here</font></b> ", Html.FROM_HTML_MODE_LEGACY));
                else
                    binding.detailsLinkText.setText(Html.fromHtml("For Scheme details <b><font color='red'>Click Here</font></b> "));

                binding.detailsLinkText.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent webv = new Intent(activity, WebViewActivity.class);
                                webv.putExtra("HyperLink", schemeDetail.getSchemeImageUrl());
                                activity.startActivity(webv);
                            }
                        }
                );
            } else {
                binding.detailsLinkText.setText("");
                binding.detailsLinkText.setOnClickListener(null);
            }
            // Plain scheme rows keep their gravity unchanged.
            return;
        }
        // Only brand and claim rows reach this point, because the plain branch returns first;
        // their item layout is aligned to the left.
        binding.itemLayout.setGravity(Gravity.LEFT);
    }

    /**
     * attachToRoot is false because the RecyclerView adds the inflated row itself.
     */
    public SchemeHolder createHolder(final ViewGroup parent, int viewType) {
        SchemeItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.scheme_item_list, parent, false);
        return new SchemeHolder(binding);

    }
}

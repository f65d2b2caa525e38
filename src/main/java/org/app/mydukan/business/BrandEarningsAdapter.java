/*
 * Lists one row per brand, showing its name, summed sell-in and sell-out counts, its profit, MRP
 * and DP amounts, and a breakdown of earnings that the user can open and close. The three lists
 * are held by reference and read on every bind. getItemCount follows brands, while sales and
 * earningRecords are scanned in full for entries whose brand id matches the row's product brand
 * id, ignoring case. The breakdown is built only when the user expands a row: the toggle's click
 * handler calls populateEarnings, which feeds a nested EarningsAdapter and writes the summed
 * total.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.NameAmount;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.databinding.BrandListItemBinding;

public class BrandEarningsAdapter extends RecyclerView.Adapter<BrandEarningsAdapter.BrandViewHolder> {
    private Activity activity;
    private List<BrandPriceDetail> brands;
    private List<ProductSalesEntry> sales;
    /**
     * Read only by populateEarnings, so the earning records affect a row only once it is expanded.
     */
    private List<SchemeDetail> earningRecords;

    public BrandEarningsAdapter(Activity activity, List<BrandPriceDetail> brands, List<ProductSalesEntry> sales, List<SchemeDetail> earningRecords) {
        this.activity = activity;
        this.brands = brands;
        this.sales = sales;
        this.earningRecords = earningRecords;
    }


    /**
     * Collects every earning record whose brand id matches this row's product brand id. Each match
     * becomes one NameAmount, holding the scheme name and the total sell-in amount, and the
     * amounts are summed. For example, matches of 1500.0 and 250.5 give two nested rows and a
     * total text of the rupee_symbol string, a space, then "1,750.5".
     */
    private void populateEarnings(final BrandListItemBinding binding, int position) {
        List<NameAmount> erItems = new ArrayList<>();
        double total = 0.0;
        for (int i=0; i<earningRecords.size(); i++) {
            // Each record's brand id must be non-null, since equalsIgnoreCase is called on it. A
            // brand with no matching records gets an empty nested list and a total of "0.0".
            if(earningRecords.get(i).getBrandId().equalsIgnoreCase(brands.get(position).getProductBrandId())) {
                total = total + earningRecords.get(i).getTotalSellInAmount();
                NameAmount nameAmount = new NameAmount();
                nameAmount.setAmount(earningRecords.get(i).getTotalSellInAmount());
                nameAmount.setName(earningRecords.get(i).getSchemeName());
                erItems.add(nameAmount);
            }
        }
        // set brand totals

        EarningsAdapter earningAdapter = new EarningsAdapter(activity, erItems);
        // A fresh layout manager and adapter are attached on every expand, so the nested list
        // always reflects the records as they are at that moment.
        binding.earningRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.earningRecycler.setAdapter(earningAdapter);
        earningAdapter.notifyDataSetChanged();
        // Groups thousands and keeps exactly one decimal, so 0 prints as "0.0" and 1234567.89 as
        // "1,234,567.9".
        DecimalFormat format = new DecimalFormat("###,###,###,##0.0");
        String totalAmount = format.format(total);

        binding.earningTotalText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + totalAmount);
    }



    @Override
    public int getItemCount() {return brands.size();}

    @Override
    public BrandEarningsAdapter.BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BrandEarningsAdapter.BrandViewHolder holder, final int position) {
        bindItem(holder, position);
    }


    public void bindItem(final BrandEarningsAdapter.BrandViewHolder holder, final int position) {
        final BrandListItemBinding binding = holder.getBinding();
        final BrandPriceDetail brand = brands.get(position);
        final List<NameAmount> erItems = new ArrayList<>();

        binding.brandName.setText(brand.getBrandName());

        // Counts are summed as ints over all sales entries for this brand. For example, entries
        // with sell-in counts 2 and 3 show "5", and a brand with no entries shows "0".
        int sellInTotal = 0;
        int sellOutTotal = 0;

        for (int i=0; i<sales.size(); i++) {
            ProductSalesEntry sale = sales.get(i);
            // Each sale's product brand id must be non-null, because equalsIgnoreCase is called on
            // it.
            if(sale.getProductBrandId().equalsIgnoreCase(brand.getProductBrandId())) {
                sellInTotal = sellInTotal + sale.getSellinCount();
                sellOutTotal = sellOutTotal + sale.getSelloutCount();
            }
        }

        binding.sellinCountText.setText(String.valueOf(sellInTotal));
        binding.selloutCountText.setText(String.valueOf(sellOutTotal));

        // The same one-decimal grouping as the earning total, so a profit of 12345.67 shows as
        // "12,345.7".
        DecimalFormat format = new DecimalFormat("###,###,###,##0.0");
        String profitAmount = format.format(brand.getProfitAmount());
        String mrpAmount = format.format(brand.getMrpAmount());
        String dpAmount = format.format(brand.getDpAmount());

        binding.profitText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + profitAmount);
        binding.mrpText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + mrpAmount);
        binding.dpText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + dpAmount);



        // earning calculation list
        binding.earningToggle.setText("+ Earning Calculation");
        binding.earningContainer.setVisibility(View.GONE);
        binding.earningToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Expansion state lives only in the toggle's text, not in the data. This string
                // must match the label set below exactly, and each bind starts the row collapsed
                // so the first tap opens it.
                if(binding.earningToggle.getText().toString().contains("- Earning Calculation")) {
                    binding.earningToggle.setText("+ Earning Calculation");
                    binding.earningContainer.setVisibility(View.GONE);
                }
                else {
                    binding.earningToggle.setText("- Earning Calculation");
                    binding.earningContainer.setVisibility(View.VISIBLE);

                    // Uses the position captured when this row was bound, and rebuilds and re-sums
                    // the breakdown on every expand.
                    populateEarnings(binding, position);
                }
            }
        });
    }

    /**
     * The row is inflated with attachToParent false, because RecyclerView adds the view to the
     * parent itself.
     */
    public BrandEarningsAdapter.BrandViewHolder inflateHolder(ViewGroup parent, int viewType) {
        BrandListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.brand_list_item, parent, false);
        return new BrandEarningsAdapter.BrandViewHolder(binding);
    }


    /**
     * Keeps the data-binding object so that bindItem can reach the row's views without looking
     * them up again.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        BrandListItemBinding binding;

        public BrandViewHolder(BrandListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public BrandListItemBinding getBinding() {
            return this.binding;
        }
    }
}

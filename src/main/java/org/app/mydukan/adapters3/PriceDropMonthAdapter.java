/*
 * Lists price-drop months in a RecyclerView; each row shows the month name and how many product
 * claims that month holds. In "allPriceDrops" mode the pending and settled boxes are hidden and
 * the count is labelled "Total Drops". In any other mode the boxes are shown, the label reads "My
 * Drops", and showTotals fills the boxes by summing IMEI lists across the month's claims. Row taps
 * go to OnMonthClickListener.
 */
package org.app.mydukan.adapters3;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.PriceDropMonth;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.utils.DateTextUtils;

public class PriceDropMonthAdapter extends RecyclerView.Adapter<PriceDropMonthAdapter.MonthViewHolder> {
    private Context context;
    private OnMonthClickListener listener;
    private List<PriceDropMonth> months;
    /**
     * Set only by the constructor and fixed for the adapter's lifetime.
     */
    private int position;
    /**
     * Compared with equals in onBindViewHolder, so it must not be null.
     */
    private String mode;

    public interface OnMonthClickListener {
        /**
         * position is the index the caller supplied; subPosition is the tapped row within this
         * adapter.
         */
        void onMonthClick(int position, int subPosition);
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView monthName, totalDropsCount, pendingCount, settledCount, totalDropsLabel;
        LinearLayout pendingLayout, settledLayout;

        public MonthViewHolder(View view) {
            super(view);
            monthName = view.findViewById(R.id.month_name_tv);
            totalDropsLabel = view.findViewById(R.id.txt_total_drops);
            totalDropsCount = view.findViewById(R.id.txt_total_drops_count);
            settledCount = view.findViewById(R.id.txt_settled_claim_count);
            pendingCount = view.findViewById(R.id.txt_pending_claims_count);
            pendingLayout = view.findViewById(R.id.ln_pending_claims);
            settledLayout = view.findViewById(R.id.ln_settled_claims);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row reports the same position given to the constructor, not its own
                    // adapter position. The second argument comes from getAdapterPosition().
                    listener.onMonthClick(position, getAdapterPosition());
                }
            });
        }
    }

    public PriceDropMonthAdapter(Context context, OnMonthClickListener listener, List<PriceDropMonth> months, int position, String mode) {
        this.months = months;
        this.context = context;
        this.listener = listener;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.price_drop_month_item, viewGroup, false);

        return new MonthViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder monthViewHolder, int i) {

        // "-10" is appended to the stored month before DateTextUtils.getMonthFullName turns the
        // result into the displayed month name.
        monthViewHolder.monthName.setText(DateTextUtils.getMonthFullName(months.get(i).getPriceDropMonth() + "-10"));
        // Counts claims, not IMEIs: a month with three product claims shows 3 however many IMEIs
        // each claim carries.
        monthViewHolder.totalDropsCount.setText(String.valueOf(months.get(i).getProducts().size()));

        if (mode.equals("allPriceDrops")) {

            monthViewHolder.pendingLayout.setVisibility(View.GONE);
            monthViewHolder.settledLayout.setVisibility(View.GONE);
            monthViewHolder.totalDropsLabel.setText("Total Drops");

        } else {

            monthViewHolder.pendingLayout.setVisibility(View.VISIBLE);
            monthViewHolder.settledLayout.setVisibility(View.VISIBLE);
            monthViewHolder.totalDropsLabel.setText("My Drops");
            showTotals(monthViewHolder.pendingCount, monthViewHolder.settledCount, months.get(i).getProducts());
        }
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    /**
     * Sums the sizes of the pending and claimed IMEI lists over all claims, skipping null claims
     * and null lists. Claims with 2 and 3 pending IMEIs plus one with a null list give a pending
     * total of 5. An empty claim list shows 0 for both.
     */
    private void showTotals(AppCompatTextView pendingCount, AppCompatTextView settledCount, List<ProductClaim> claims) {


        int pendingTotal = 0, settledTotal = 0;
        for (int i = 0; i < claims.size(); i++) {
            if (claims.get(i) != null && claims.get(i).getPendingImeis() != null) {
                pendingTotal += claims.get(i).getPendingImeis().size();
            }
            if (claims.get(i) != null && claims.get(i).getClaimedImeis() != null) {
                settledTotal += claims.get(i).getClaimedImeis().size();
            }
        }

        // Concatenating with "" passes a String; a bare int would be taken by setText as a
        // resource id.
        pendingCount.setText(pendingTotal + "");
        settledCount.setText(settledTotal + "");
    }

}

/*
 * Lists per-brand price drop summaries. Each row shows the brand name, the pending and settled
 * amounts prefixed with the Rs string resource, and the pending and settled IMEI totals. Tapping a
 * row hands its PriceDropBrandSummary to the OnDashboardClickListener. bindDashboard only writes
 * text and installs no handlers, so rebinding a recycled holder never duplicates listeners.
 */
package org.app.mydukan.adapters3;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.PriceDropBrandSummary;

public class DashboardAdapter extends RecyclerView.Adapter {
    private OnDashboardClickListener listener;
    /**
     * Kept by reference, so changes the caller makes to this list appear once the adapter is
     * notified.
     */
    private List<PriceDropBrandSummary> dashboards;
    private Context context;
    private String label;

    public class DashboardViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView brandName;
        AppCompatTextView pendingCount;
        AppCompatTextView pendingAmount;
        AppCompatTextView settledCount;
        AppCompatTextView settledAmount;

        public DashboardViewHolder(View view) {
            super(view);
            this.brandName = (AppCompatTextView) view.findViewById(R.id.txt_brand_name);
            this.settledCount = (AppCompatTextView) view.findViewById(R.id.txt_settled_claim_count);
            this.pendingCount = (AppCompatTextView) view.findViewById(R.id.txt_pending_claims_count);
            this.settledAmount = (AppCompatTextView) view.findViewById(R.id.txt_total_settled_amt);
            this.pendingAmount = (AppCompatTextView) view.findViewById(R.id.txt_total_pending_amt);
            // Set once per holder. The summary is fetched from dashboards at click time using getAdapterPosition(),
            // not captured at bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This depends on the holder having a bound position at tap time; otherwise
                    // getAdapterPosition() returns RecyclerView.NO_POSITION.
                    DashboardAdapter.this.listener.onDashboardClick(DashboardAdapter.this.dashboards.get(DashboardViewHolder.this.getAdapterPosition()));
                }
            });
        }
    }

    public interface OnDashboardClickListener {
        void onDashboardClick(PriceDropBrandSummary priceDropBrandSummary);
    }

    public DashboardAdapter(Context context, OnDashboardClickListener onDashboardClickListener, List<PriceDropBrandSummary> dashboards, int i) {
        this.dashboards = dashboards;
        this.context = context;
        this.listener = onDashboardClickListener;
        this.label = this.label;
    }

    @Override
    public int getItemCount() {
        return this.dashboards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createDashboardHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindDashboard((DashboardViewHolder) viewHolder, i);
    }

    /**
     * A null summary is skipped, so the recycled row keeps the values from its previous bind. A
     * null brand name becomes an empty string.
     */
    public void bindDashboard(DashboardViewHolder dashboardViewHolder, int i) {
        String brandName;
        PriceDropBrandSummary priceDropBrandSummary = this.dashboards.get(i);
        if (priceDropBrandSummary != null) {
            if (priceDropBrandSummary.getBrandName() != null) {
                brandName = priceDropBrandSummary.getBrandName();
            } else {
                brandName = "";
            }
            dashboardViewHolder.brandName.setText(brandName);
            // Each amount is the Rs string, a space, and then the total exactly as String.valueOf
            // renders it, so the total's numeric type decides whether a decimal part is shown.
            dashboardViewHolder.pendingAmount.setText(this.context.getResources().getString(R.string.Rs) + " " + String.valueOf(priceDropBrandSummary.getTotalPendingAmount()));
            dashboardViewHolder.settledAmount.setText(this.context.getResources().getString(R.string.Rs) + " " + String.valueOf(priceDropBrandSummary.getTotalSettledAmount()));
            // The counts come from the summary's own IMEI totals, not from the sizes of any lists.
            dashboardViewHolder.settledCount.setText(String.valueOf(priceDropBrandSummary.getTotalSettledImei()));
            dashboardViewHolder.pendingCount.setText(String.valueOf(priceDropBrandSummary.getTotalPendingImei()));
        }
    }

    public DashboardViewHolder createDashboardHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new DashboardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.price_drop_dashboard_item, viewGroup, false));
    }
}

/*
 * Lists ProductClaim models with their price drop date, name, drop amount, optional pending and
 * settled totals, and a quantity counter with plus and minus buttons. The counter starts at
 * countUnpaid's result for the pending IMEIs. After that, the TextView itself holds the count:
 * each tap parses its text, changes it, and passes the claim and bound position to the
 * ModelActionListener. The pieces prompt is read from the static
 * AllPriceDropsDetailActivity.howManyPiecesText on every bind.
 */
package org.app.mydukan.adapters3;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.business.pricedrop.AllPriceDropsDetailActivity;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.utils.DateTextUtils;

public class PriceDropModelAdapter extends RecyclerView.Adapter {
    private ModelActionListener listener;
    private List<ProductClaim> models;
    private Context context;

    public class ModelViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView monthText;
        AppCompatTextView dayText;
        AppCompatTextView brandName;
        AppCompatTextView priceDropAmount;
        AppCompatImageView minusButton;
        AppCompatTextView imeiQty;
        AppCompatImageView addButton;
        AppCompatTextView pendingAmount;
        AppCompatTextView pendingCount;
        AppCompatTextView settledAmount;
        AppCompatTextView settledCount;
        LinearLayout countsLayout;
        AppCompatTextView piecesText;

        public ModelViewHolder(View view) {
            super(view);
            this.brandName = (AppCompatTextView) view.findViewById(R.id.txt_brand_name);
            this.dayText = (AppCompatTextView) view.findViewById(R.id.txt_day);
            this.monthText = (AppCompatTextView) view.findViewById(R.id.txt_month);
            this.priceDropAmount = (AppCompatTextView) view.findViewById(R.id.txt_price_drop_amount);
            this.imeiQty = (AppCompatTextView) view.findViewById(R.id.txt_imei_qty);
            this.addButton = (AppCompatImageView) view.findViewById(R.id.img_add);
            this.minusButton = (AppCompatImageView) view.findViewById(R.id.img_minus);
            this.countsLayout = (LinearLayout) view.findViewById(R.id.ln_pending_settled_counts);
            this.pendingAmount = (AppCompatTextView) view.findViewById(R.id.txt_pending_amt);
            this.pendingCount = (AppCompatTextView) view.findViewById(R.id.txt_pending_count);
            this.settledAmount = (AppCompatTextView) view.findViewById(R.id.txt_settled_amt);
            this.settledCount = (AppCompatTextView) view.findViewById(R.id.txt_settled_count);
            this.piecesText = (AppCompatTextView) view.findViewById(R.id.txtHowManyPieces);
        }
    }

    public interface ModelActionListener {
        void onAddClick(ProductClaim productClaim, int i);

        void onMinusClick(ProductClaim productClaim, int i);
    }

    public PriceDropModelAdapter(Context context, ModelActionListener modelActionListener, List<ProductClaim> models) {
        this.models = models;
        this.context = context;
        this.listener = modelActionListener;
    }

    @Override
    public int getItemCount() {
        return this.models.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createModelHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindModel((ModelViewHolder) viewHolder, i);
    }

    public void bindModel(final ModelViewHolder modelViewHolder, final int i) {
        String text;
        final ProductClaim productClaim = this.models.get(i);
        // Set before the null check, so even a null entry gets the prompt.
        modelViewHolder.piecesText.setText(AllPriceDropsDetailActivity.howManyPiecesText);
        if (productClaim != null) {
            // The counts block is hidden only when both IMEI lists are null. If only one is null,
            // it counts as 0: for example, pending null and 3 claimed show 0 and 3.
            if (productClaim.getPendingImeis() == null && productClaim.getClaimedImeis() == null) {
                modelViewHolder.countsLayout.setVisibility(View.GONE);
            } else {
                modelViewHolder.countsLayout.setVisibility(View.VISIBLE);
                modelViewHolder.pendingAmount.setText(this.context.getResources().getString(R.string.Rs) + " " + productClaim.getTotalPendingAmount());
                modelViewHolder.settledAmount.setText(this.context.getResources().getString(R.string.Rs) + " " + productClaim.getTotalClaimedAmount());
                modelViewHolder.pendingCount.setText(String.valueOf(productClaim.getPendingImeis() == null ? 0 : productClaim.getPendingImeis().size()));
                modelViewHolder.settledCount.setText(String.valueOf(productClaim.getClaimedImeis() == null ? 0 : productClaim.getClaimedImeis().size()));
            }
            // A zero drop value leaves the amount blank instead of showing the Rs text with 0.
            if (productClaim.getPriceDropValue() != 0) {
                text = this.context.getResources().getString(R.string.Rs) + " " + productClaim.getPriceDropValue();
            } else {
                text = "";
            }
            modelViewHolder.priceDropAmount.setText(text);
            if (productClaim.getPrimaryName() != null) {
                text = productClaim.getPrimaryName();
            } else {
                text = "";
            }
            modelViewHolder.brandName.setText(text);
            // Month and day both come from the same price drop date. Without a date both are
            // blanked, so a recycled row never shows an older date.
            if (productClaim.getPriceDropDate() != null) {
                modelViewHolder.monthText.setText(DateTextUtils.getMonthAbbrevFromYearMonth(productClaim.getPriceDropDate()));
                text = DateTextUtils.getDayOfMonth(productClaim.getPriceDropDate());
            } else {
                modelViewHolder.monthText.setText("");
                text = "";
            }
            modelViewHolder.dayText.setText(text);
            // Example: three pending IMEIs, one of which has a claim history id, give a starting
            // quantity of 2.
            if (productClaim.getPendingImeis() != null) {
                text = String.valueOf(countUnpaid(productClaim.getPendingImeis()));
            } else {
                text = "0";
            }
            modelViewHolder.imeiQty.setText(text);
            modelViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because the count lives only in the TextView, it is parsed on every tap and
                    // resets to the countUnpaid value whenever the row is rebound.
                    int quantity = Integer.valueOf(modelViewHolder.imeiQty.getText().toString()).intValue();
                    if (quantity == 0) {
                        modelViewHolder.imeiQty.setText("1");
                    } else {
                        quantity++;
                        modelViewHolder.imeiQty.setText(String.valueOf(quantity));
                    }
                    // Called after the label changes, with the position captured at bind time.
                    PriceDropModelAdapter.this.listener.onAddClick(productClaim, i);
                }
            });
            modelViewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int quantity = Integer.valueOf(modelViewHolder.imeiQty.getText().toString()).intValue();
                    // Minus stops at zero. For example, 1 goes to 0 and notifies the listener, and
                    // a further tap changes nothing and sends no callback.
                    if (quantity != 0) {
                        quantity--;
                        modelViewHolder.imeiQty.setText(String.valueOf(quantity));
                        PriceDropModelAdapter.this.listener.onMinusClick(productClaim, i);
                    }
                }
            });
        }
    }

    // Counts IMEIs that are not yet linked to a claim history entry
    private int countUnpaid(List<ImeiDetail> list) {
        // The list must not be null; bindModel checks this before calling.
        int count = 0;
        for (ImeiDetail imeiDetail : list) {
            if (imeiDetail.getSkPDClaimHistoryId() == null) {
                count++;
            }
        }
        return count;
    }

    public ModelViewHolder createModelHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ModelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.price_drop_model_list_item, viewGroup, false));
    }
}

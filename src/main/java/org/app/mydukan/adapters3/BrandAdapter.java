/*
 * Renders a list of BrandPriceDetail entries as tappable brand labels, with one position drawn as
 * selected. The adapter itself keeps the selected index, and bindBrand compares each position
 * against it to pick either the white oval background with white text or the grey-bordered oval
 * with grey_c9 text. A tap reports the position to the OnBrandClickListener, then records it as
 * the new selection and rebinds every row so the old highlight is cleared.
 */
package org.app.mydukan.adapters3;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.BrandPriceDetail;

public class BrandAdapter extends RecyclerView.Adapter {
    private OnBrandClickListener listener;
    private List<BrandPriceDetail> brands;
    private Context context;
    /**
     * Position drawn as highlighted: it starts at the constructor value and is replaced on each
     * tap. A value outside 0..size-1 leaves every row unhighlighted.
     */
    private int selectedIndex;

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView brandName;
        RelativeLayout brandContainer;

        public BrandViewHolder(View view) {
            super(view);
            this.brandName = (AppCompatTextView) view.findViewById(R.id.txt_brand_name);
            this.brandContainer = (RelativeLayout) view.findViewById(R.id.rl_brand_name_holder);
        }
    }

    public interface OnBrandClickListener {
        /**
         * Receives the adapter position of the tapped brand, not the BrandPriceDetail itself.
         */
        void onBrandSelected(int i);
    }

    public BrandAdapter(Context context, OnBrandClickListener onBrandClickListener, List<BrandPriceDetail> brands, int selectedIndex) {
        this.context = context;
        this.brands = brands;
        this.selectedIndex = selectedIndex;
        this.listener = onBrandClickListener;
    }

    @Override
    public int getItemCount() {
        return this.brands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createBrandHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindBrand((BrandViewHolder) viewHolder, i);
    }

    /**
     * A null entry is skipped entirely, so a recycled holder bound to it keeps the text, colours
     * and click handler from its previous bind. A null brand name is shown as an empty string.
     */
    public void bindBrand(BrandViewHolder brandViewHolder, final int i) {
        String brandName;
        BrandPriceDetail brandPriceDetail = this.brands.get(i);
        if (brandPriceDetail != null) {
            if (brandPriceDetail.getBrandName() != null) {
                brandName = this.brands.get(i).getBrandName();
            } else {
                brandName = "";
            }
            brandViewHolder.brandName.setText(brandName);
            Resources resources;
            int colorRes;
            // Example: with selectedIndex 2, row 2 gets bg_oval_white and white text, while rows
            // 0, 1 and 3 get bg_oval_gray_border and grey_c9 text.
            if (this.selectedIndex == i) {
                brandViewHolder.brandContainer.setBackground(this.context.getResources().getDrawable(R.drawable.bg_oval_white));
                resources = this.context.getResources();
                colorRes = R.color.white;
            } else {
                brandViewHolder.brandContainer.setBackground(this.context.getResources().getDrawable(R.drawable.bg_oval_gray_border));
                resources = this.context.getResources();
                colorRes = R.color.grey_c9;
            }
            brandViewHolder.brandName.setTextColor(resources.getColor(colorRes));
            // The handler captures the bound position i, so it is installed anew on every bind to
            // keep that value matching the row.
            brandViewHolder.brandContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before selectedIndex changes, so during the callback the
                    // adapter still holds the previous selection.
                    BrandAdapter.this.listener.onBrandSelected(i);
                    BrandAdapter.this.selectedIndex = i;
                    // A full refresh is needed because both the previously selected row and the
                    // new one must be redrawn.
                    BrandAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    public BrandViewHolder createBrandHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        return new BrandViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.price_drop_brand_header_item, viewGroup, false));
    }
}

/*
 * Shows brand names in a RecyclerView with one selected row drawn in white and the rest in grey.
 * selections runs parallel to brands and holds 1 at the selected position and 0 elsewhere. A tap
 * rewrites it through selectBrand, rebinds every row and then tells the activity through
 * OnBrandClickListener.
 */
package org.app.mydukan.adapters3;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.business.MySellOutActivity;
import org.app.mydukan.data.model.BrandPriceDetail;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {


    List<BrandPriceDetail> brands = new ArrayList<>();
    /**
     * Passed in by the caller and shared with it. It must be at least as long as brands, because
     * binding reads selections.get(i) for each position.
     */
    List<Integer> selections;
    private OnBrandClickListener listener;
    MySellOutActivity activity;

    public interface OnBrandClickListener {
        void onBrandClick(int position);
    }


    public class BrandViewHolder extends RecyclerView.ViewHolder {

        TextView brandName;

        public BrandViewHolder(View view) {
            super(view);
            brandName = view.findViewById(R.id.brandName);
        }
    }


    public BrandListAdapter(MySellOutActivity context, List<BrandPriceDetail> brandList, List<Integer> selections) {
        this.selections = selections;
        this.activity = context;
        this.brands = brandList;
        try {
            // The activity must implement OnBrandClickListener; if the cast fails, the exception
            // is printed and listener stays null.
            listener = (OnBrandClickListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.items_brandwise_pricelist, viewGroup, false);

        return new BrandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder brandListViewHolder, final int i) {

        // With a null list only the grey color is set and the name text is left as it was.
        if (brands != null) {

            BrandPriceDetail item = brands.get(i);
            brandListViewHolder.brandName.setText(item.getBrandName());
            if (selections.get(i) == 1)
                brandListViewHolder.brandName.setTextColor(ContextCompat.getColor(activity, R.color.white));
            else brandListViewHolder.brandName.setTextColor(ContextCompat.getColor(activity, R.color.text_grey));
            // i is the position at bind time. selectBrand rebinds all rows, so the captured index
            // stays current after each tap.
            brandListViewHolder.brandName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBrand(i);
                    listener.onBrandClick(i);
                }
            });
        } else {
            brandListViewHolder.brandName.setTextColor(ContextCompat.getColor(activity, R.color.text_grey));
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    /**
     * Writes 1 at selectedPosition and 0 everywhere else, so selecting 2 among three brands gives
     * [0, 0, 1]. A position outside the list clears every selection. notifyDataSetChanged rebinds
     * all rows so their colors follow.
     */
    public void selectBrand(int selectedPosition) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == selectedPosition)
                selections.set(i, 1);
            else
                selections.set(i, 0);
        }
        notifyDataSetChanged();
    }
}

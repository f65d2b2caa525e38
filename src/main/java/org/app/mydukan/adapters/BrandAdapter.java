/*
 * Binds each brand's name into a row of the brand_item_list layout and gives the row a click
 * listener. The listener starts ProductsActivity with the brand's id and name, the category id the
 * adapter was built with, the brand's series and a copy of the whole brand list.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.ProductsActivity;
import org.app.mydukan.model.Brand;

/**
 * The brands of a category. A tap opens the brand's products by its series, with the whole brand
 * list passed along so the products screen can switch brands.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandHolder> {

    private final Activity activity;
    private final List<Brand> brands;
    private final String categoryId;

    public BrandAdapter(Activity activity, List<Brand> brands, String categoryId) {
        this.activity = activity;
        // The caller's list is kept, not copied, so later changes to it show once the caller
        // notifies the adapter.
        this.brands = brands;
        this.categoryId = categoryId;
    }

    public class BrandHolder extends RecyclerView.ViewHolder {
        TextView brandName;

        public BrandHolder(View itemView) {
            super(itemView);
            brandName = (TextView) itemView.findViewById(R.id.brand_name);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder is not called while it is null.
        return brands != null ? brands.size() : 0;
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_list, parent, false);
        return new BrandHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandHolder holder, int position) {
        // Final so the click listener keeps the brand of this bind. A recycled holder gets a new
        // listener on its next bind.
        final Brand brand = brands.get(position);
        holder.brandName.setText(brand.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProductsActivity.class);
                // putParcelableArrayListExtra takes an ArrayList, so the list is copied into one
                // at tap time. The copy holds the brands the list has at that moment.
                intent.putParcelableArrayListExtra("brandsParcel", new ArrayList<>(brands));
                intent.putExtra("brandId", brand.getBrandId());
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("brandName", brand.getName());
                intent.putParcelableArrayListExtra("seriesList", brand.getSeries());
                activity.startActivity(intent);
            }
        });
    }
}

/*
 * Shows a row of brand names in a RecyclerView and keeps one of them highlighted. The caller
 * supplies the brands and a matching list of integer flags, where 1 marks the highlighted brand
 * and 0 marks the rest. bindHolder colours each name from its flag. A tap on a name calls
 * selectItem, which rewrites every flag so only that index is 1 and rebinds all rows. It then
 * passes the brand id to the hosting PriceListActivity.
 */
package org.app.mydukan.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.PriceListActivity;
import org.app.mydukan.model.Brand;

public class BrandListAdapter extends RecyclerView.Adapter {

    LayoutInflater inflater;
    ArrayList<Brand> brands;
    Context context;
    /**
     * Read by index alongside brands, so it must have at least as many entries as brands. The
     * adapter writes into this same list, so the caller's list changes too.
     */
    List<Integer> selectedFlags;

    public BrandListAdapter(Context ctx, ArrayList<Brand> brands,  List<Integer> selectedFlags){
        this.context = ctx;
        this.brands = brands;
        this.selectedFlags = selectedFlags;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        // A null or empty brand list counts as zero rows, so no holder is bound for it.
        if (brands != null && brands.size() > 0) {
            return brands.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((BrandHolder) holder, position);
    }



    public class BrandHolder extends RecyclerView.ViewHolder {
        TextView brandName;

        public BrandHolder(View itemView) {
            super(itemView);
            brandName = (TextView)itemView.findViewById(R.id.brandName);

        }
    }


    public void bindHolder(BrandHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (brands != null) {
            final Brand brand = brands.get(position);

            holder.brandName.setText(brand.getName());

            if(selectedFlags.get(position).intValue() == 1){
                holder.brandName.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            else{
                holder.brandName.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
            }

            holder.brandName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags are updated first, so they already mark the tapped brand when the
                    // activity is told. The context must be a PriceListActivity, or the cast on
                    // the next line throws ClassCastException.
                    selectItem(position);
                    ((PriceListActivity) context).selectBrand(brand.getId());
                }
            });
        }
        else
            holder.brandName.setTextColor(ContextCompat.getColor(context, R.color.text_grey));

    }


    public BrandHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_brandwise_pricelist, parent, false);

        BrandHolder holder =  new BrandHolder(view);
        return holder;
    }


    public void selectItem(int position) {
        // Example: with four brands and position 2, the flags become 0,0,1,0. notifyDataSetChanged
        // then rebinds every visible row, so the previously highlighted name turns grey.
        for (int i = 0; i < getItemCount(); i++)
            selectedFlags.set(i, i == position ? 1 : 0);
        notifyDataSetChanged();

    }


}

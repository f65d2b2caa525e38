/*
 * Shows brand names as a single-choice strip for the schemes screen. Highlighting comes from a
 * caller-owned list of integer flags kept in step with the brands: 1 draws the name in white and 0
 * in grey. A tap sets the flags so only that row is 1 and rebinds every row. It then hands the
 * brand id to the hosting SchemesActivity as a filter.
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
import org.app.mydukan.activites.schemes.SchemesActivity;
import org.app.mydukan.model.Brand;

public class SchemeListAdapter extends RecyclerView.Adapter {

    LayoutInflater inflater;
    ArrayList<Brand> brands;
    Context context;
    /**
     * Read and written by position, so it needs at least as many entries as brands. Writes land in
     * the list the caller passed in.
     */
    List<Integer> selectedFlags;

    public SchemeListAdapter(Context ctx, ArrayList<Brand> brands, List<Integer> selectedFlags){
        this.context = ctx;
        this.brands = brands;
        this.selectedFlags = selectedFlags;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so bindHolder is not reached in either case.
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
        bindHolder((SchemeHolder) holder, position);
    }



    public class SchemeHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public SchemeHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.brandName);

        }
    }


    public void bindHolder(SchemeHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (brands != null) {
            final Brand brand = brands.get(position);

            holder.nameView.setText(brand.getName());

            if(selectedFlags.get(position).intValue() == 1){
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            else{
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
            }

            // The listener captures the position and brand from this bind. Each selection rebinds
            // all rows, so the captured values are refreshed after every change.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags are updated before the filter call. The context must be a
                    // SchemesActivity, or the cast on the next line throws ClassCastException.
                    selectItem(position);
                    ((SchemesActivity) context).setBrandFilter(brand.getId());
                }
            });
        }
        else
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_grey));

    }


    public SchemeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_brandwise_schemes, parent, false);

        SchemeHolder holder =  new SchemeHolder(view);
        return holder;
    }


    public void selectItem(int position) {
        // Example: with three brands, a tap on position 0 leaves the flags as 1,0,0.
        for (int i = 0; i < getItemCount(); i++)
            selectedFlags.set(i, i == position ? 1 : 0);
        notifyDataSetChanged();

    }


}

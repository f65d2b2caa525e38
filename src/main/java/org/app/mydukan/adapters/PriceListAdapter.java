/*
 * Shows brand images for a price list in a RecyclerView, one BrandPrices entry per row. The
 * constructor reads the screen size once so each image can be requested at a quarter of the screen
 * width. A tap on a brand image reports the row's adapter position to a click listener kept in a
 * static field that all instances share.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.model.pricing.BrandPrices;
import org.app.mydukan.utils.DateUtils;

public class PriceListAdapter extends RecyclerView.Adapter {
    private List<BrandPrices> brands;
    String category;
    private Activity activity;
    /**
     * Static: every PriceListAdapter and every holder share it, and the most recent constructor
     * call sets it.
     */
    private static AdapterView.OnItemClickListener itemClickListener;
    private final int screenWidth;
    private final int screenHeight;

    public PriceListAdapter(Activity activity, String category, List<BrandPrices> brands, AdapterView.OnItemClickListener itemClickListener) {
        this.brands = brands;
        this.activity = activity;
        this.category = category;
        this.itemClickListener = itemClickListener;
        /*
         * Get the width and the height of the screen
         */
        DisplayMetrics dm = null;
        try {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            dm = new DisplayMetrics();
            display.getMetrics(dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Captured once here; bindBrand sizes images from the width.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBrand(((PriceListViewHolder) holder), position);
    }

    public void bindBrand(PriceListViewHolder holder, int position) {
        try {
            // A blank image URL shows the bundled mobile icon.
            if (DateUtils.isBlank(brands.get(position).getBrandImg())) {
                holder.brandImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mobile_icon));
            } else {
                // The requested width is a quarter of the screen, or 300 when that quarter is 10
                // or less, with a height of 100, and the image is fitted inside the view; a
                // 1080-pixel-wide screen gives 270 by 100.
                Glide.with(activity).load(brands.get(position).getBrandImg()).override(screenWidth / 4 > 10 ? screenWidth / 4 : 300, 100).fitCenter().into(holder.brandImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PriceListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_pricelist_card, null);
        return new PriceListViewHolder(view);
    }
    public static class PriceListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView brandImage;

        public PriceListViewHolder(View itemView) {
            super(itemView);
            brandImage = itemView.findViewById(R.id.priceList_brandImage);
            brandImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes a null parent, the adapter position and the image view's id.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }
}

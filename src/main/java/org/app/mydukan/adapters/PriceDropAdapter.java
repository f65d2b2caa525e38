/*
 * Shows price-drop entries as cards with the drop amount, date, a name and a brand image, and
 * forwards card taps to an AdapterView.OnItemClickListener. The listener passes from the
 * constructor to every holder in onCreateViewHolder. Each holder calls it with its adapter
 * position when its layout is tapped. Each row is bound inside one try block, so a failure partway
 * leaves the rest of that row as it was and only prints the stack trace.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.model.PriceDrop;
import org.app.mydukan.utils.DateUtils;

public class PriceDropAdapter extends RecyclerView.Adapter<PriceDropAdapter.PriceDropViewHolder>
{
    /**
     * The listener belongs to this adapter instance and is handed to each holder it creates.
     */
    private AdapterView.OnItemClickListener clickListener;
    private List<PriceDrop> items;
    private Context context;

    public PriceDropAdapter(Context context, List<PriceDrop> items, AdapterView.OnItemClickListener clickListener)
    {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PriceDropViewHolder view, int position)
    {
        try
        {
            view.priceValue.setVisibility(View.VISIBLE);
            // The DP drop value takes precedence over the MOP one; a value that is blank or
            // exactly "0" moves on to the next. Example: DP "0" and MOP "150" show "₹150". If both
            // are unusable, the view goes invisible, so its space is kept.
            if (!DateUtils.isBlank(items.get(position).getDpDropValue()) && items.get(position) != null && !items.get(position).getDpDropValue().equalsIgnoreCase("0"))
            {
                view.priceValue.setText("\u20B9" + items.get(position).getDpDropValue());
            }
            else if (!DateUtils.isBlank(items.get(position).getMopDropValue()) && items.get(position) != null && !items.get(position).getMopDropValue().equalsIgnoreCase("0"))
            {
                view.priceValue.setText("\u20B9"+items.get(position).getMopDropValue());
            }
            else
            {
                view.priceValue.setVisibility(View.INVISIBLE);
            }

            // A blank formatted date removes the date line from layout (GONE), unlike the price,
            // which only goes invisible.
            String formattedDate = DateUtils.formatDateTime(items.get(position).getDateCreated());

            view.dateText.setVisibility(View.VISIBLE);
            if (!DateUtils.isBlank(formattedDate))
            {
                view.dateText.setText("On " + formattedDate);
            }
            else
                view.dateText.setVisibility(View.GONE);


            if (!DateUtils.isBlank(items.get(position).getBrandName()))
                items.get(position).getBrandName();

            // The brandName view shows the primary name, or an empty string when that is blank, so
            // a recycled card never keeps an older name.
            String pname="";
            if (!DateUtils.isBlank(items.get(position).getPrimaryName()))
                pname = items.get(position).getPrimaryName();

            view.brandName.setText(pname);

            // An empty, non-null image URL shows the ic_mobile drawable directly; every other
            // value, including null, goes to Glide with ic_mobile also passed.
            if (items.get(position).getBrandImg() != null && items.get(position).getBrandImg().equalsIgnoreCase(""))
            {
                view.brandImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_mobile));
            }
            else
                Glide.with(context).load(items.get(position).getBrandImg()).placeholder(R.drawable.ic_mobile).override(400, 100).fitCenter().into(view.brandImage);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public PriceDropViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_pricedrop_card, parent, false);
        PriceDropViewHolder holder = new PriceDropViewHolder(v);
        // Set after construction, so the field is still null inside the holder's constructor; it
        // is only read when a tap happens.
        holder.clickListener = clickListener;
        return holder;
    }

    public static class PriceDropViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView priceValue, dateText, brandName;
        public ImageView brandImage;
        public LinearLayout layout;
        private AdapterView.OnItemClickListener clickListener;

        public PriceDropViewHolder(View v)
        {
            super(v);
            priceValue = (TextView) v.findViewById(R.id.tv_PriceDrop_Value);
            dateText = (TextView) v.findViewById(R.id.tv_date);
            brandName = (TextView) v.findViewById(R.id.tv_BrandName);
            brandImage = (ImageView) v.findViewById(R.id.iv_brand);

            layout = (LinearLayout) v.findViewById(R.id.layout_pricedrop);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // Passes null as the parent AdapterView, the tapped layout as the view, the holder's
            // current adapter position, and the layout's view id in place of a row id.
            clickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
        }
    }
}

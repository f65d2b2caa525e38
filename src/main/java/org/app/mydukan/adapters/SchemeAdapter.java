/*
 * Shows schemes as cards with a title, a validity range, an optional type label and a brand image,
 * and forwards card taps to an AdapterView.OnItemClickListener. The listener sits in a static
 * field, which the static holder reads when its layout is tapped. Each row is bound inside one try
 * block, so any exception stops that row's binding and is only printed.
 */
package org.app.mydukan.adapters;

import android.content.Context;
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
import org.app.mydukan.model.Scheme;
import org.app.mydukan.utils.DateUtils;

public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.SchemeViewHolder>
{
    private List<Scheme> items;
    private Context context;
    /**
     * Static, so all SchemeAdapter instances and their holders share one listener; building a new
     * adapter replaces it for the cards of earlier adapters too.
     */
    private static AdapterView.OnItemClickListener clickListener;

    public SchemeAdapter(Context context, List<Scheme> items, AdapterView.OnItemClickListener clickListener)
    {
        this.items = items;
        this.context = context;
        SchemeAdapter.clickListener = clickListener;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SchemeViewHolder view, int position)
    {
        try
        {
            view.schemeName.setText(items.get(position).getTitle());
            String fDate, tDate;
            fDate = DateUtils.formatDateTime(items.get(position).getStartDate());
            tDate = DateUtils.formatDateTime(items.get(position).getEndDate());

            // Keeps only the text before the first comma of each formatted date. Example: "A, B"
            // and "C, D" become "A - C". If either date formats to blank, the whole range shows
            // "-".
            if(!DateUtils.isBlank(fDate) && !DateUtils.isBlank(tDate))
            {
                if(fDate.contains(","))
                {
                    fDate = fDate.split(",")[0];
                }

                if(tDate.contains(","))
                {
                    tDate = tDate.split(",")[0];
                }

                view.validity.setText(fDate + " - " + tDate);
            }
            else
            {
                view.validity.setText("-");
            }


            // The type label is removed from layout when blank, so the card takes no space for it.
            if (!DateUtils.isBlank(items.get(position).getSchemeType()))
            {
                view.schemeType.setVisibility(View.VISIBLE);
                view.schemeType.setText(items.get(position).getSchemeType());
            }
            else
                view.schemeType.setVisibility(View.GONE);

            // An empty, non-null image URL hides the image but keeps its space; anything else,
            // including null, is handed to Glide.
            if (items.get(position).getBrandImage() != null && items.get(position).getBrandImage().equalsIgnoreCase(""))
            {
                view.brandImage.setVisibility(View.INVISIBLE);
            }
            else
            {
                view.brandImage.setVisibility(View.VISIBLE);
                // Loaded at 300 by 100 pixels and fitted to center; no placeholder is set here.
                Glide.with(context).load(items.get(position).getBrandImage()).override(300, 100).fitCenter().into(view.brandImage);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public SchemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with no parent, so the card root's layout_ attributes from its XML are not
        // applied and the RecyclerView supplies default layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_scheme_card, null);
        return new SchemeViewHolder(v);
    }

    public static class SchemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView schemeName, validity, schemeType;
        public ImageView brandImage;
        public LinearLayout layout;

        public SchemeViewHolder(View v)
        {
            super(v);
            schemeName = (TextView) v.findViewById(R.id.tv_schemeName);
            validity = (TextView) v.findViewById(R.id.tv_validity);
            schemeType = (TextView) v.findViewById(R.id.tv_schemetype);
            brandImage = (ImageView) v.findViewById(R.id.img_brand);

            layout = (LinearLayout) v.findViewById(R.id.layout_schemes);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // Reads the shared static listener at tap time and reports the holder's current
            // adapter position, with null for the parent and the layout's id as the row id.
            clickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
        }
    }
}

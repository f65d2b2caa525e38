/*
 * Shows a list of showcase items as rows of icon, title and description, and reports a row tap by
 * handing that item's action string to the supplied listener. onCreateViewHolder inflates the row
 * layout, and the holder looks up its views once. onBindViewHolder then fills those views from the
 * list and wires the click. The icon is fetched by URL through Glide, tied to the given activity.
 */
package org.app.mydukan.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.model.home.ShowcaseItem;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>
{
    private final android.support.v4.app.FragmentActivity fragment;
    /**
     * The list is kept by reference, not copied, so changes the caller makes to it appear after
     * the next notify call.
     */
    List<ShowcaseItem> items;
    FeatureClickListener listener;

    public FeatureAdapter(android.support.v4.app.FragmentActivity fragment, List<ShowcaseItem> items, FeatureClickListener listener)
    {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final FeatureViewHolder holder, int position)
    {
        // The item is read through holder.getAdapterPosition() rather than the position argument, both here and
        // when the row is tapped.
        Glide.with(fragment).load(items.get(holder.getAdapterPosition()).getIconUrl()).into(holder.icon);
        holder.title.setText(items.get(holder.getAdapterPosition()).getTitle());
        holder.description.setText(items.get(holder.getAdapterPosition()).getDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the item up again at tap time using the holder's current position, so a
                // row moved by later inserts or removals reports the action of the item it now
                // shows.
                listener.onItemClick(items.get(holder.getAdapterPosition()).getAction());
            }
        });
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(fragment).inflate(R.layout.item_my_dukan_feature_home_list, parent, false);

        return new FeatureViewHolder(v);
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatImageView icon;
        AppCompatTextView title, description;

        FeatureViewHolder(View itemView)
        {
            super(itemView);
            icon = (AppCompatImageView) itemView.findViewById(R.id.icon_iv);
            title = (AppCompatTextView) itemView.findViewById(R.id.title_tv);
            description = (AppCompatTextView) itemView.findViewById(R.id.desc_tv);
        }
    }

    /**
     * Implemented by the owner of the list; it receives only the action string of the tapped item,
     * not the item or its position.
     */
    public interface FeatureClickListener
    {
        void onItemClick(String actionName);
    }
}

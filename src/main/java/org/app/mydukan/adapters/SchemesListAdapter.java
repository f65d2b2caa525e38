/*
 * Lists schemes as cards with a name, validity text and a favourite heart, for MySchemesActivity.
 * Tapping the heart flips its icon and asks the activity to reload through loadSchemes, passing
 * the new favourite state and the scheme id. Tapping the card opens SchemesDetailActivity with
 * that id under the "schemeId" extra.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.schemes.MySchemesActivity;
import org.app.mydukan.activites.schemes.SchemesDetailActivity;
import org.app.mydukan.databinding.SchemeItemBinding;
import org.app.mydukan.model.Scheme;

public class SchemesListAdapter extends RecyclerView.Adapter<SchemesListAdapter.SchemesListViewHolder>
{
    Context context;
    List<Scheme> items;
    MySchemesActivity activity;
    LayoutInflater inflater;

    public SchemesListAdapter(Context context, List<Scheme> items,MySchemesActivity act)
    {
        this.context = context;
        this.items = items;
        this.activity = act;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if(items!=null && items.size()>0)
            return items.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(SchemesListViewHolder holder, final int position)
    {
        final Scheme scheme = items.get(position);

        final SchemeItemBinding binding = holder.getBinding();

        binding.name.setText(scheme.getName());

        // Joins the raw start and end values without formatting, giving text such as "X to Y".
        String valText = scheme.getStartDate()+" to "+scheme.getEndDate();
        binding.validity.setText(valText);

        if(scheme.isFavourite())
        {
            binding.favIcon.setImageResource(R.drawable.ic_fav_filled);
        }
        else
        {
            binding.favIcon.setImageResource(R.drawable.ic_fav);
        }

        binding.favIcon.setOnClickListener(new View.OnClickListener() {
            // The click handler keeps its own favourite flag, seeded from the scheme at bind time;
            // the Scheme object itself is not changed here. Example: tapping a favourite scheme
            // once shows the empty heart and calls loadSchemes(false, id), and a second tap before
            // any rebind calls loadSchemes(true, id).
            boolean favourite = scheme.isFavourite();
            final String schemeId = items.get(position).getId();
            @Override
            public void onClick(View view)
            {
                if(favourite)
                {
                    binding.favIcon.setImageResource(R.drawable.ic_fav);
                    favourite = false;
                }
                else
                {
                    binding.favIcon.setImageResource(R.drawable.ic_fav_filled);
                    favourite = true;
                }
                activity.loadSchemes(favourite,schemeId);
            }
        });


        // Read once at bind time, so the card tap sends the id of the scheme this row was bound
        // to.
        final String schemeId = items.get(position).getId();
        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, SchemesDetailActivity.class);
                intent.putExtra("schemeId",schemeId);
                // Started from the context passed to the constructor, not from the activity field.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public SchemesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final SchemeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_schemes_list, parent, false);
        return new SchemesListViewHolder(binding);
    }

    public class SchemesListViewHolder extends RecyclerView.ViewHolder
    {
        SchemeItemBinding binding;

        public SchemesListViewHolder(final SchemeItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SchemeItemBinding getBinding() {
            return binding;
        }
    }
}

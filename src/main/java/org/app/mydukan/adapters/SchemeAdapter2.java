/*
 * Shows schemes in a RecyclerView and mixes in banner ads for users who are not subscribed.
 * getItemViewType picks the row kind from the position and inflateViewHolder builds a matching
 * holder. bindItem then either moves a prebuilt AdView into the banner container or fills a scheme
 * row with its name, validity dates and a favourite toggle. Tapping a scheme opens its detail
 * screen, and toggling the favourite calls back into the SchemesFragment passed in. The
 * subscription flag is read once, in the constructor.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.schemes.SchemesDetailActivity;
import org.app.mydukan.fragments.SchemesFragment;
import org.app.mydukan.model.Scheme;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;

/**
 * Mixes Scheme rows and AdView banners in one list. items must hold an AdView at every banner
 * position and a Scheme everywhere else, or the casts in bindItem fail.
 */
public class SchemeAdapter2 extends RecyclerView.Adapter<SchemeAdapter2.SchemeViewHolder> {
    private final List<Object> items;
    /**
     * Static, so it is shared by every instance, and each constructor call overwrites it. It must
     * be nonzero when ads are shown, because getItemViewType takes the position modulo it.
     */
    public static int adInterval = 4;
    LayoutInflater inflater;
    Context context;
    /**
     * Starts true, so if the preference read throws, the list shows no ads. The value is not read
     * again after construction.
     */
    boolean subscribed = true;
    SchemesFragment favListener;

    public SchemeAdapter2(final Context context, final List<Object> items, SchemesFragment favListener, int adInterval) {
        super();
        this.context = context;
        this.items = items;
        this.favListener = favListener;
        SchemeAdapter2.adInterval = adInterval;
        inflater = LayoutInflater.from(context);

        try {
            subscribed = PreferenceUtils.getBoolean2(context, "ISSUBSCRIBED", false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Subscribed users see no ads; otherwise every adInterval-th row is a banner
    @Override
    public int getItemViewType(int position) {

        // With adInterval 4, positions 0, 4, 8 and so on are banners and all other positions are
        // scheme rows.
        if(subscribed) return 0;
        else return (position % adInterval == 0 ? 1 : 0);
    }

    @NonNull
    @Override
    public SchemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SchemeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SchemeViewHolder holder, int position) {
        // The row kind is recomputed from the position, so it matches the holder that
        // inflateViewHolder built for the same type.
        if (getItemViewType(position) != 0) {
            BannerViewHolder adHolder = (BannerViewHolder) holder;
            AdView adView = (AdView) items.get(position);

            ViewGroup adContainer = (ViewGroup) adHolder.itemView;
            // The AdViewHolder recycled by the RecyclerView may be a different
            // instance than the one used previously for this position. Clear the
            // adContainer of any subviews in case it has a different
            // AdView associated with it, and make sure the AdView for this position doesn't
            // already have a parent of a different recycled AdViewHolder.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // Add the banner ad to the ad container.
            adContainer.addView(adView);
        } else {
            final SchemeViewHolder contentHolder = holder;
            // The cast throws ClassCastException if a non-Scheme object sits at a scheme position.
            final Scheme scheme = (Scheme) items.get(position);
            contentHolder.title.setText(scheme.getName());
            try {
                // Both dates must format to non-blank text for a range to be shown; otherwise "-"
                // is shown. If formatting throws, the raw values joined by " to " are shown
                // instead.
                String start = DateUtils.formatDateTime(scheme.getStartDate());
                String end = DateUtils.formatDateTime(scheme.getEndDate());
                if (!DateUtils.isBlank(start) && !DateUtils.isBlank(end)) {
                    contentHolder.validity.setText(start + " - " + end);
                } else {
                    contentHolder.validity.setText("-");
                }
            } catch (Exception e) {
                e.printStackTrace();
                contentHolder.validity.setText(scheme.getStartDate() + " to " + scheme.getEndDate());
            }
            // Copied to a final local so the click listener can capture it.
            final String schemeId = scheme.getSchemeId();
            contentHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SchemesDetailActivity.class);
                    intent.putExtra("schemeId", schemeId);
                    context.startActivity(intent);
                }
            });
            // The icon is set on every bind so that a recycled row does not keep another scheme's
            // state.
            if (scheme.isFavourite()) {
                contentHolder.favIcon.setImageResource(R.drawable.ic_fav_filled);
            } else {
                contentHolder.favIcon.setImageResource(R.drawable.ic_fav);
            }
            contentHolder.favIcon.setOnClickListener(new View.OnClickListener() {
                // The listener keeps its own favourite flag, seeded from the scheme at bind time
                // and flipped on each tap; the Scheme object itself is not updated here. Each tap
                // passes the new state and the scheme id to fetchSchemes.
                boolean favourite = scheme.isFavourite();
                final String id = scheme.getSchemeId();

                @Override
                public void onClick(View v) {
                    if (favourite) {
                        holder.favIcon.setImageResource(R.drawable.ic_fav);
                        favourite = false;
                    } else {
                        holder.favIcon.setImageResource(R.drawable.ic_fav_filled);
                        favourite = true;
                    }
                    favListener.fetchSchemes(favourite, id);
                }
            });
        }
    }

    public SchemeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 gets a scheme row, and 1 or any other value gets a banner container.
        switch (viewType) {
            case 0:
                View gridView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schemes_list, parent, false);
                return new SchemeViewHolder(gridView);
            case 1:
            default:
                View bannerLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
                return new BannerViewHolder(bannerLayoutView);
        }
    }

    public class SchemeViewHolder extends RecyclerView.ViewHolder {
        TextView title, validity;
        ImageView favIcon;
        CardView card;

        public SchemeViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.scheme_name);
            validity = view.findViewById(R.id.scheme_validity);
            favIcon = view.findViewById(R.id.scheme_fav);
            card = view.findViewById(R.id.scheme_layout);
        }
    }

    /**
     * Extends SchemeViewHolder so the adapter's single holder type covers both row kinds. Its
     * scheme fields are looked up in the banner layout but are never used for banners.
     */
    public class BannerViewHolder extends SchemeViewHolder {
        BannerViewHolder(View v) {
            super(v);
        }
    }
}

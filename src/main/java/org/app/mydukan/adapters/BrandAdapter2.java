package org.app.mydukan.adapters;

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
import org.app.mydukan.activites.ProductsActivity;
import org.app.mydukan.activites.ServiceCenterActivity;
import org.app.mydukan.activites.SpecificationActivity;
import org.app.mydukan.business.MyStocksActivity;
import org.app.mydukan.business.PriceDropClaimActivity;
import org.app.mydukan.business.PriceDropTrackClaimActivity;
import org.app.mydukan.business.SchemeClaimActivity;
import org.app.mydukan.business.SchemeTrackClaimActivity;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.ProductSeries;

/**
 * A row of names (brands, product series or tab titles) of which one is selected: its flag in
 * selections is 1 and its text is white, the others are grey. selections belongs to the caller
 * and is read by the same index as the names. A tap selects the name and tells the hosting
 * screen, which must be the screen the constructor was made for.
 */
public class BrandAdapter2 extends RecyclerView.Adapter<BrandAdapter2.BrandHolder> {

    private static final String SERVICE_CENTER = "service-center";
    private static final String SERIES = "series";
    private static final String TABS = "tabs";

    private final Context context;
    private final List<String> names = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    private final List<Integer> selections;
    private final String listType;

    /**
     * Brands of the service-centre screen, with selected the position selected at first.
     */
    public BrandAdapter2(Context context, ArrayList<Brand> brands, List<Integer> selections, int selected) {
        this.context = context;
        this.selections = selections;
        this.listType = SERVICE_CENTER;
        for (Brand brand : brands) {
            names.add(brand.getName());
            ids.add(brand.getBrandId());
        }
        selectPosition(selected);
    }

    /**
     * Product series of the products screen.
     */
    public BrandAdapter2(Context context, ArrayList<ProductSeries> seriesList, List<Integer> selections) {
        this.context = context;
        this.selections = selections;
        this.listType = SERIES;
        for (ProductSeries series : seriesList) {
            names.add(series.getName());
            ids.add(series.getSeriesId());
        }
    }

    /**
     * Tab titles of the specification screen, in the order of its pages.
     */
    public BrandAdapter2(Context context, List<String> titles, List<Integer> selections) {
        this.context = context;
        this.selections = selections;
        this.listType = TABS;
        names.addAll(titles);
        ids.addAll(titles);
    }

    /**
     * Brand totals of the grow-business screens; listType names the screen: "price-drop-track-claim",
     * "scheme-track-claim", "my-stock", "price-drop-claim" or "scheme-claim".
     */
    public BrandAdapter2(Context context, List<BrandPriceDetail> brands, List<Integer> selections, String listType) {
        this.context = context;
        this.selections = selections;
        this.listType = listType;
        for (BrandPriceDetail brand : brands) {
            names.add(brand.getBrandName());
            ids.add(brand.getProductBrandId());
        }
    }

    public class BrandHolder extends RecyclerView.ViewHolder {
        TextView brandName;

        public BrandHolder(View itemView) {
            super(itemView);
            brandName = (TextView) itemView.findViewById(R.id.brandName);
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_brandwise_pricelist, parent, false);
        return new BrandHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandHolder holder, int position) {
        holder.brandName.setText(names.get(position));
        boolean selected = position < selections.size() && selections.get(position) == 1;
        holder.brandName.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.text_grey));
        holder.brandName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tapped = holder.getAdapterPosition();
                if (tapped != RecyclerView.NO_POSITION) {
                    onItemTapped(tapped);
                }
            }
        });
    }

    /**
     * Exactly one flag becomes 1; a position outside the list clears every flag. All rows are
     * redrawn.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < selections.size(); i++) {
            selections.set(i, i == position ? 1 : 0);
        }
        notifyDataSetChanged();
    }

    private void onItemTapped(int position) {
        String id = ids.get(position);
        switch (listType) {
            case SERVICE_CENTER:
                selectPosition(position);
                ((ServiceCenterActivity) context).onMonthSelected(position);
                break;
            case SERIES:
                // The products screen moves the selection itself and matches products by series id.
                ((ProductsActivity) context).selectSeries(position, id);
                break;
            case TABS:
                selectPosition(position);
                openTab((SpecificationActivity) context, position);
                break;
            case "price-drop-track-claim":
                selectPosition(position);
                ((PriceDropTrackClaimActivity) context).setSelectedBrand(id, position);
                break;
            case "scheme-track-claim":
                selectPosition(position);
                ((SchemeTrackClaimActivity) context).onSchemeSelected(id, position);
                break;
            case "my-stock":
                selectPosition(position);
                ((MyStocksActivity) context).selectBrand(id);
                break;
            case "price-drop-claim":
                selectPosition(position);
                ((PriceDropClaimActivity) context).selectBrand(id, position);
                break;
            case "scheme-claim":
                selectPosition(position);
                ((SchemeClaimActivity) context).setSelectedBrand(id, position);
                break;
        }
    }

    /**
     * Tab positions follow the titles: price details, specification, comparison, price-drop
     * history.
     */
    private void openTab(SpecificationActivity activity, int position) {
        activity.onMonthSelected(position);
        switch (position) {
            case 0:
                activity.showPriceDropsFragment();
                break;
            case 1:
                activity.showSpecsFragment();
                break;
            case 2:
                activity.showCompareFragment();
                break;
            case 3:
                activity.showPriceFragment();
                break;
        }
    }
}

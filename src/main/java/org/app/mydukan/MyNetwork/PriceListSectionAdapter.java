/*
 * Shows a list of sections, each row holding a title and a nested RecyclerView whose adapter is
 * chosen here by item type and mode. UserDetails sections use ReadOnlyPriceListAdapter in
 * "preview" mode, PreviewPriceListAdapter in "order" and "confirmOrder" modes, and
 * PriceListItemAdapter with the section's models otherwise. A PhoneOffer entry makes its row show
 * the whole sections list as read-only offers, titled by the offer's brand name. Every bind builds
 * a new nested adapter, and every row's colour bar comes from one shared colorIndex.
 */
package org.app.mydukan.MyNetwork;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.app.mydukan.R;
import org.app.mydukan.databinding.PriceListModelItemBinding;
import org.app.mydukan.model2.PhoneModel;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.user.model.UserDetails;

public class PriceListSectionAdapter<T> extends RecyclerView.Adapter {

    private List<T> sections;
    private Activity activity;
    /**
     * Compared ignoring case, so "Order" and "order" pick the same nested adapter.
     */
    String mode = "";
    /**
     * One value for all rows: 1 to 6 pick color1 to color6, and 0 or any other value picks
     * light_pink.
     */
    int colorIndex = 0;
    /**
     * Identity-based set of offer lists already reset by bindOrderSection; two different list
     * objects with equal contents are tracked apart, and the same list object is reset only once.
     */
    private final Set<List<PhoneOffer>> clearedOffers =
            Collections.newSetFromMap(new IdentityHashMap<List<PhoneOffer>, Boolean>());

    public PriceListSectionAdapter(Activity activity, List<T> sections, String mode) {
        this.activity = activity;
        this.sections = sections;
        this.mode = mode;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        PriceListModelItemBinding binding;

        public SectionViewHolder(PriceListModelItemBinding dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }

        public PriceListModelItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSection((SectionViewHolder)holder, position);
    }

    public void bindSection(SectionViewHolder holder, int position) {
        PriceListModelItemBinding binding = holder.getBinding();

        T item = sections.get(position);
        List<PhoneModel> items;
        List<PhoneOffer> offers;

        if(item instanceof UserDetails){

            UserDetails userDetails = (UserDetails) item;
            binding.titleView.setText(userDetails.getTitle());

            List<T> list = this.sections;
            if(mode.equalsIgnoreCase("preview")) {
                offers = ((UserDetails) list.get(position)).getSubItems();
                bindPreviewSection(offers, binding);
            }else if(mode.equalsIgnoreCase("order") || mode.equalsIgnoreCase("confirmOrder")){
                offers = ((UserDetails) list.get(position)).getSubItems();
                bindOrderSection(offers, binding);
            }else{
                // Only the editable mode sets this white background and the half-curve title
                // shape.
                binding.sectionContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_hf));
                binding.titleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_half_curve));

                items = ((UserDetails) list.get(position)).getItems();
                bindItemSection(items, binding);
            }

        }else if(item instanceof PhoneOffer){

            List<T> list = this.sections;
            PhoneOffer phoneOffer = (PhoneOffer) item;

            binding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_pink));
            binding.titleView.setText(phoneOffer.getPhoneModel().getBrand().getName());

            // The unchecked cast treats the whole sections list as offers, so each PhoneOffer row
            // lists every offer in sections, not just its own.
            offers = (List<PhoneOffer>) list;
            bindPreviewSection(offers, binding);
        }

        // Any exception from the colour lookup is printed and the bar keeps its previous colour.
        try {
            switch(colorIndex){
                case 0 :
                    binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_pink));break;
                case 1 :
                    binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color1)); break;
                case 2 :
                    binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color2)); break;
                case 3 :
                    binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color3)); break;
                case 4 :
                    binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color4)); break;
                case 5 :
                    binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color5)); break;
                case 6 :
                    binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color6)); break;
                default:
                    binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_pink));
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The item adapter edits the models in place through its text watchers, so changes land in the
     * section's own list.
     */
    private void bindItemSection(List<PhoneModel> items, PriceListModelItemBinding binding) {
        PriceListItemAdapter<PhoneModel> adapter = new PriceListItemAdapter<>(activity, items);
        binding.itemList.setLayoutManager(new LinearLayoutManager(activity));
        binding.itemList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void bindOrderSection(List<PhoneOffer> offers, PriceListModelItemBinding binding) {
        // The first bind of a section clears availability for every offer in it; later redraws
        // keep checks made in the nested list.
        if(clearedOffers.add(offers)){
            // With three offers all checked, the first bind unchecks all three; a later
            // setColorIndex redraw finds the list in the set and leaves the checks alone.
            for(int i=0; i<offers.size(); i++){
                offers.get(i).setAvailable(false);
            }
        }
        // The nested adapter gets this adapter's mode, so "order" enables quantity editing and
        // "confirmOrder" totals use the confirm quantity.
        PreviewPriceListAdapter adapter = new PreviewPriceListAdapter(activity, offers, mode);
        binding.itemList.setLayoutManager(new LinearLayoutManager(activity));
        binding.itemList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void bindPreviewSection(List<PhoneOffer> offers, PriceListModelItemBinding binding) {
        // Preview rows are built with no listeners, so nothing in this nested list changes the
        // offers.
        ReadOnlyPriceListAdapter adapter = new ReadOnlyPriceListAdapter(activity, offers);
        binding.itemList.setLayoutManager(new LinearLayoutManager(activity));
        binding.itemList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        PriceListModelItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                    R.layout.price_list_model_item, parent, false);
        return new SectionViewHolder(binding);
    }

    /**
     * Changing the colour redraws every section, which rebuilds the nested adapters.
     */
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        notifyDataSetChanged();
    }
}

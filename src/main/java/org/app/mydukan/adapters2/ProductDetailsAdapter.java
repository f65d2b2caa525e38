/*
 * Shows the line items of one post as expandable cards in a RecyclerView. The type string selects
 * the items: the post's price-list offers or its requests for quotation. Each card shows model
 * name, quantity, price, description and a phone image. It also holds a hidden panel of spec rows,
 * rebuilt on every bind from the item's phone model. Tapping a card toggles that panel and
 * animates the change through the RecyclerView passed in, with one debounce timestamp shared by
 * all cards.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.app.mydukan.R;
import org.app.mydukan.databinding.PopupPricelistItemBinding;
import org.app.mydukan.model2.PhoneBrand;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.PhoneRequest;
import org.app.mydukan.model2.Post2;

public class ProductDetailsAdapter extends RecyclerView.Adapter {

    Activity activity;
    String type;
    /**
     * Shared by every row, so a tap on any card within 500 ms of the last accepted tap on any card
     * is ignored.
     */
    long lastClickTime = 0;
    Post2 priceData;
    /**
     * The view whose layout change is animated when a card expands or collapses.
     */
    private final RecyclerView recyclerView;

    public ProductDetailsAdapter(Activity activity, String type, Post2 priceData,RecyclerView recyclerView) {
        this.activity = activity;
        this.type = type;
        this.priceData = priceData;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // Rows are read by position from the list of the post's type.
        if(type.equalsIgnoreCase("priceList")){
            return priceData.getPriceLists().size();
        }else{
            return priceData.getRequestForQuotations().size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((DetailsViewHolder) viewHolder, i);
    }

    public void bindItem(final DetailsViewHolder holder, int position) {
        final PopupPricelistItemBinding binding = holder.getBinding();

//        Set margin on the card view programmatically

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.cardLayout.getLayoutParams();
        // 1 dp converted to whole pixels with truncation: at density 2.75 this is 2 px.
        int dpAsPixels = dpToPx(1);

        // Only the last card gets a bottom margin and bottom padding; the others get none, so
        // neighbouring cards are separated only by the top margin of the card below.
        if (position == getItemCount() - 1) {

            lp.setMargins(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
            binding.cardLayout.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

        }else {
            lp.setMargins(dpAsPixels, dpAsPixels, dpAsPixels, 0);
            binding.cardLayout.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, 0);
        }

        // A new listener replaces the old one on every bind and captures this bind's binding
        // object.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // preventing double, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 500){
                    // An ignored tap leaves lastClickTime unchanged, so the 500 ms window counts
                    // from the last accepted tap.
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Expanded state is read from the view's visibility, not stored per item; each
                // bind starts the card collapsed.
                if (binding.expandLayout.getVisibility() == View.GONE) {

                    // Expanding switches the icon to the expand-less arrow; collapsing restores
                    // the expand-more arrow.
                    binding.expandLayout.setVisibility(View.VISIBLE);
                    binding.expandIcon.setImageResource(R.drawable.ic_expand_less_black_24dp);

                } else {

                    binding.expandLayout.setVisibility(View.GONE);
                    binding.expandIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);

                }

                // Asks the transition framework to animate the RecyclerView's pending layout
                // change.
                TransitionManager.beginDelayedTransition(recyclerView);
            }
        });


        // Every field is reset before filling because holders are recycled; removeAllViews drops
        // the previous item's spec rows, which would otherwise pile up with each rebind.
        binding.expandLayout.setVisibility(View.GONE);
        binding.expandIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
        binding.modelName.setText("");
        binding.quantityText.setText("");
        binding.priceText.setText("");
        binding.descriptionText.setText("");
        binding.detailsLayout.removeAllViews();

        // The type is matched case-insensitively; any other value reads the request list, as
        // getItemCount does.
        if (type.equalsIgnoreCase("priceList")) {
            // Every element of getPriceLists() must be a PhoneOffer, or the assignment throws
            // ClassCastException.
            PhoneOffer priceItem = priceData.getPriceLists().get(position);
            // When the item or its model is null, the texts stay empty on this bind.
            if (priceItem != null&&priceItem.getPhoneModel()!=null) {
                binding.modelName.setText(priceItem.getPhoneModel().getName());
                binding.quantityText.setText(String.valueOf(priceItem.getQuantity()));
                binding.priceText.setText(String.valueOf(priceItem.getPrice()));
                binding.descriptionText.setText(priceItem.getDescription());

            }
            // Falls back to the bundled phone icon when the URL is null or empty; otherwise Glide
            // loads it center-cropped at 50 by 50 pixels.
            if(priceItem!=null && priceItem.getPhoneModel() != null && priceItem.getPhoneModel().getUrl() != null && !priceItem.getPhoneModel().getUrl().equalsIgnoreCase("")){
                Glide.with(activity)
                        .load(priceItem.getPhoneModel().getUrl())
                        .centerCrop()
                        .override(50, 50)
                        .into(binding.phoneImage);
            }else{
                binding.phoneImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mobile));
            }

            if(priceItem!=null && priceItem.getPhoneModel()!=null){
                PhoneModel2 phoneModel = priceItem.getPhoneModel();

                // Spec rows are appended in a fixed order, each only when its value is non-null
                // and is non-empty text or a nonzero number, so a model with only a brand and a
                // colour yields two rows.
                if(phoneModel.getPhoneBrand()!=null){
                    PhoneBrand phoneBrand  = phoneModel.getPhoneBrand();
                    if(phoneBrand.getName()!=null&&!phoneBrand.getName().equalsIgnoreCase("")){

                        addDetailRow("Brand",phoneBrand.getName(),binding.detailsLayout);
                    }
                }
                if(phoneModel.getName()!=null&&!phoneModel.getName().equalsIgnoreCase("")){
                    addDetailRow("Model",phoneModel.getName(),binding.detailsLayout);

                }

                if (phoneModel.getSeries()!=null&&!phoneModel.getSeries().equalsIgnoreCase("")){
                    addDetailRow("Series",phoneModel.getSeries(),binding.detailsLayout);
                }

                // The cast unboxes the value, and zero counts as absent.
                if (phoneModel.getScreenSize()!=null&&(double)phoneModel.getScreenSize()!=0){
                    addDetailRow("Screen Size",String.valueOf(phoneModel.getScreenSize()),binding.detailsLayout);
                }

                if (phoneModel.getProcessorFrequency()!=null&&!phoneModel.getProcessorFrequency().equalsIgnoreCase("")){
                    addDetailRow("Processor Frequency",phoneModel.getProcessorFrequency(),binding.detailsLayout);

                }
                if (phoneModel.getRearCameraMP()!=null&&(double)phoneModel.getRearCameraMP()!=0){
                    // Numeric values are joined to their unit text by string concatenation.
                    addDetailRow("Rear Camera",phoneModel.getRearCameraMP()+" MP",binding.detailsLayout);
                }

                if (phoneModel.getFrontCameraMP()!=null&&(double)phoneModel.getFrontCameraMP()!=0){
                    addDetailRow("Front Camera",phoneModel.getFrontCameraMP()+" MP",binding.detailsLayout);
                }

                if (phoneModel.getOperatingSystem()!=null&&!phoneModel.getOperatingSystem().equalsIgnoreCase("")){
                    addDetailRow("Operarting System",phoneModel.getOperatingSystem(),binding.detailsLayout);
                }

                if (phoneModel.getRamInGB()!=null&&(double)phoneModel.getRamInGB()!=0){
                    addDetailRow("RAM",phoneModel.getRamInGB()+" GB",binding.detailsLayout);
                }

                // Battery and storage are compared after an int cast, so a value of 0 adds no row.
                if (phoneModel.getBatteryCapacity()!=null&&(int)phoneModel.getBatteryCapacity()!=0){
                    addDetailRow("Battery",phoneModel.getBatteryCapacity()+" MAH",binding.detailsLayout);
                }

                if (phoneModel.getInternalStorage()!=null&&(int)phoneModel.getInternalStorage()!=0){
                    addDetailRow("Internal Storage",phoneModel.getInternalStorage()+" GB",binding.detailsLayout);
                }
                if (phoneModel.getColor()!=null&&!phoneModel.getColor().equalsIgnoreCase("")){
                    addDetailRow("Color",phoneModel.getColor(),binding.detailsLayout);
                }

            }
        }else {
            // Request cards read the same fields, except that the price text comes from the
            // expected price.
            PhoneRequest priceItem = priceData.getRequestForQuotations().get(position);
            if (priceItem != null&&priceItem.getPhoneModel()!=null) {
                binding.modelName.setText(priceItem.getPhoneModel().getName());
                binding.quantityText.setText(String.valueOf(priceItem.getQuantity()));
                binding.priceText.setText(String.valueOf(priceItem.getExpectedPrice()));
                binding.descriptionText.setText(priceItem.getDescription());

            }
            if (priceItem != null && priceItem.getPhoneModel() != null && priceItem.getPhoneModel().getUrl() != null && !priceItem.getPhoneModel().getUrl().equalsIgnoreCase("")) {
                Glide.with(activity)
                        .load(priceItem.getPhoneModel().getUrl())
                        .centerCrop()
                        .override(50, 50)
                        .into(binding.phoneImage);
            } else {
                binding.phoneImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mobile));
            }

            // Spec rows follow the same order and the same skip rules as in the price-list branch.
            if (priceItem != null && priceItem.getPhoneModel() != null) {
                PhoneModel2 phoneModel = priceItem.getPhoneModel();

                if (phoneModel.getPhoneBrand() != null) {
                    PhoneBrand phoneBrand = phoneModel.getPhoneBrand();
                    if (phoneBrand.getName() != null && !phoneBrand.getName().equalsIgnoreCase("")) {

                        addDetailRow("Brand", phoneBrand.getName(), binding.detailsLayout);
                    }
                }
                if (phoneModel.getName() != null && !phoneModel.getName().equalsIgnoreCase("")) {
                    addDetailRow("Model", phoneModel.getName(), binding.detailsLayout);

                }

                if (phoneModel.getSeries() != null && !phoneModel.getSeries().equalsIgnoreCase("")) {
                    addDetailRow("Series", phoneModel.getSeries(), binding.detailsLayout);
                }

                if (phoneModel.getScreenSize() != null && (double) phoneModel.getScreenSize() != 0) {
                    addDetailRow("Screen Size", String.valueOf(phoneModel.getScreenSize()), binding.detailsLayout);
                }

                if (phoneModel.getProcessorFrequency() != null && !phoneModel.getProcessorFrequency().equalsIgnoreCase("")) {
                    addDetailRow("Processor Frequency", phoneModel.getProcessorFrequency(), binding.detailsLayout);

                }
                if (phoneModel.getRearCameraMP() != null && (double) phoneModel.getRearCameraMP() != 0) {
                    addDetailRow("Rear Camera", phoneModel.getRearCameraMP() + " MP", binding.detailsLayout);
                }

                if (phoneModel.getFrontCameraMP() != null && (double) phoneModel.getFrontCameraMP() != 0) {
                    addDetailRow("Front Camera", phoneModel.getFrontCameraMP() + " MP", binding.detailsLayout);
                }

                if (phoneModel.getOperatingSystem() != null && !phoneModel.getOperatingSystem().equalsIgnoreCase("")) {
                    addDetailRow("Operarting System", phoneModel.getOperatingSystem(), binding.detailsLayout);
                }

                if (phoneModel.getRamInGB() != null && (double) phoneModel.getRamInGB() != 0) {
                    addDetailRow("RAM", phoneModel.getRamInGB() + " GB", binding.detailsLayout);
                }

                if (phoneModel.getBatteryCapacity() != null && (int) phoneModel.getBatteryCapacity() != 0) {
                    addDetailRow("Battery", phoneModel.getBatteryCapacity() + " MAH", binding.detailsLayout);
                }

                if (phoneModel.getInternalStorage() != null && (int) phoneModel.getInternalStorage() != 0) {
                    addDetailRow("Internal Storage", phoneModel.getInternalStorage() + " GB", binding.detailsLayout);
                }
                if (phoneModel.getColor() != null && !phoneModel.getColor().equalsIgnoreCase("")) {
                    addDetailRow("Color", phoneModel.getColor(), binding.detailsLayout);
                }

            }
        }

    }

    /**
     * Inflates the card layout through data binding, so bindItem gets typed access to its views.
     */
    public DetailsViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        PopupPricelistItemBinding itemBinding =
                DataBindingUtil.inflate
                        (LayoutInflater.from(viewGroup.getContext()),
                                R.layout.popup_pricelist_item, viewGroup, false);
        return new DetailsViewHolder(itemBinding);

    }

    /**
     * Keeps the binding so bindItem reaches the card's views directly.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {
        PopupPricelistItemBinding binding;

        public DetailsViewHolder(PopupPricelistItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }


        public PopupPricelistItemBinding getBinding() {
            return this.binding;
        }

    }

    /**
     * Builds one spec row: a horizontal layout with 10 px padding and two black 15 sp texts, the
     * header with a colon appended and then the value. Each text takes half the width through zero
     * width and weight 0.5.
     */
    private void addDetailRow(String header,String value,LinearLayout detailLayout){

        LinearLayout.LayoutParams myLp;
        myLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout infoLayout = new LinearLayout(activity);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.setLayoutParams(myLp);
        infoLayout.setPadding(10,10,10,10);

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                0,LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        TextView modelInfoLabel = new TextView(activity);
        modelInfoLabel.setText(header+":");
        modelInfoLabel.setTextSize(15);
        modelInfoLabel.setTextColor(ContextCompat.getColor(activity,R.color.black));
        // Both texts share this LayoutParams object, which gives them equal weights.
        modelInfoLabel.setLayoutParams(lparams);
        modelInfoLabel.setGravity(Gravity.LEFT);
        infoLayout.addView(modelInfoLabel);

        TextView modelInfo = new TextView(activity);
        modelInfo.setText(value);
        modelInfo.setTextColor(ContextCompat.getColor(activity,R.color.black));
        modelInfo.setTextSize(15);
        modelInfo.setLayoutParams(lparams);
        infoLayout.addView(modelInfo);

        detailLayout.addView(infoLayout);

    }


    /**
     * Uses the system display metrics rather than the activity's, and truncates toward zero.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }
}

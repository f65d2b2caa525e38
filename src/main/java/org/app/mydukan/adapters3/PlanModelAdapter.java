/*
 * Shows one card per ProductSalesEntry in a RecyclerView, with brand, retailer, scheme, price,
 * sell in and sell out counts and an expandable earnings breakdown. Counts are edited in a slider
 * popup. Its step buttons and seekbar write into the row's count text, and that text is read back
 * and saved through SchemeService when the popup closes or save is pressed. In removable mode the
 * sell and remove buttons instead forward requests to the hosting GrowthPlannerActualActivity
 * through ModelActionListener. setModels fills the list and fixes the zero earnings and removable
 * modes used by every later bind.
 */
package org.app.mydukan.adapters3;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.Services.DataService;
import org.app.mydukan.Services.impl.SchemeService;
import org.app.mydukan.business.EarningCalculationAdapter;
import org.app.mydukan.business.GrowthPlannerActualActivity;
import org.app.mydukan.business.chart.IntegerFormatter;
import org.app.mydukan.customView.CrystalSeekbar;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.databinding.PlanModelItemBinding;
import org.app.mydukan.utils.DialogUtils;

public class PlanModelAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for the rows; setModels replaces it as a whole and deleteModel removes single
     * entries from it.
     */
    private List<ProductSalesEntry> models;
    /**
     * Holds the binding of the most recently created row only; each bind works on its holder's own
     * binding instead.
     */
    private PlanModelItemBinding binding;
    private Activity activity;
    /**
     * When true every row shows an earnings figure of zero instead of the entry's profit total.
     */
    private boolean zeroEarnings = false;
    /**
     * When true rows show the remove button, the sell buttons request sell entries, and delete
     * asks for confirmation first.
     */
    private boolean removable=false;
    /**
     * Rebuilt on each bind, so it refers to the earnings list of the last bound row.
     */
    private EarningCalculationAdapter earningsAdapter;

    private ModelActionListener actionListener;

    public PlanModelAdapter(Activity context) {
        activity = context;
        models = new ArrayList<>();
        // The cast requires the host to be a GrowthPlannerActualActivity; any other Activity
        // throws ClassCastException here.
        actionListener = (GrowthPlannerActualActivity) activity;
    }

    /**
     * Returns the anchor's bounds in screen pixels, or null when the anchor is null or
     * getLocationOnScreen throws. For example, an anchor at screen (40, 200) sized 300 by 50 gives
     * left 40, top 200, right 340, bottom 250.
     */
    public static Rect getViewRectOnScreen(View anchor) {

        final int[] location = new int[2];
        // Get the x, y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        if (anchor == null) {
            return null;
        }

        try {
            anchor.getLocationOnScreen(location);
        } catch (final NullPointerException e) {
            return null;
        }

        final Rect rc = new Rect();

        rc.left = location[0];
        rc.top = location[1];
        rc.right = rc.left + anchor.getWidth();
        rc.bottom = rc.top + anchor.getHeight();

        return rc;
    }

    /**
     * Mirrors a seekbar value into the row: incType 0 writes the sell in count, 1 the sell out
     * count, and any other value writes nothing.
     */
    private static void setCountText(int incType, PlanModelItemBinding binding1, Number number) {
        if (incType == 0)
            binding1.sellInCount.setText(String.valueOf(number));
        if (incType == 1)
            binding1.sellOutCount.setText(String.valueOf(number));
    }

    /**
     * Reads the current count back from the row's text rather than from the seekbar, then moves
     * the seekbar one step down. The seekbar's change listener then updates the text. At 0 nothing
     * happens, so the button never goes below zero.
     */
    private static void decrementCount(int incType, PlanModelItemBinding binding1, CrystalSeekbar seekbar, View view) {
        if (incType == 0) {
            int cntVal = Integer.parseInt(binding1.sellInCount.getText().toString());
            if (cntVal > 0) {
                seekbar.setValue(cntVal - 1);
                seekbar.apply();
            }
        }
        if (incType == 1) {
            int cntVal = Integer.parseInt(binding1.sellOutCount.getText().toString());
            if (cntVal > 0) {
                seekbar.setValue(cntVal - 1);
                seekbar.apply();
            }
        }

    }

    /**
     * Works like decrementCount but steps up, capped at 100: text 99 moves the seekbar to 100,
     * while text 100 leaves it unchanged.
     */
    private static void incrementCount(int incType, PlanModelItemBinding binding1, CrystalSeekbar seekbar, View view) {
        if (incType == 0) {
            int cntVal = Integer.parseInt(binding1.sellInCount.getText().toString());
            if (cntVal < 100) {
                seekbar.setValue(cntVal + 1);
                seekbar.apply();
            }
        }
        if (incType == 1) {
            int cntVal = Integer.parseInt(binding1.sellOutCount.getText().toString());
            if (cntVal < 100) {
                seekbar.setValue(cntVal + 1);
                seekbar.apply();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createModelViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindModel((ModelViewHolder) holder, i);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * A null list becomes an empty one so getItemCount never sees null; otherwise the given list
     * object itself is kept, and later deletions remove from it.
     */
    public void setModels(List<ProductSalesEntry> models, boolean zeroEarnings, boolean removable) {
        if (models == null)
            this.models = new ArrayList<>();
        else
            this.models = models;
        this.zeroEarnings = zeroEarnings;
        this.removable = removable;
        notifyDataSetChanged();
    }

    /**
     * Opens the slider popup below the row's anchor for sell in (incType 0) or sell out (incType
     * 1), starting from the model's stored count. Changes reach the model only when the popup is
     * dismissed.
     */
    private void showSeekbarPopup(int incType, PlanModelItemBinding binding, ProductSalesEntry model) {

        LayoutInflater layoutInflater
                = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_seekbar, null, false);
        final CrystalSeekbar seekbar = (CrystalSeekbar) popupView.findViewById(R.id.seekbar);
        TextView incButton = (TextView) popupView.findViewById(R.id.increment_slider);
        TextView decButton = (TextView) popupView.findViewById(R.id.decrement_slider);
        TextView desc = popupView.findViewById(R.id.slider_text);
        if (incType == 0) {
            seekbar.setValue(model.getSellinCount());
            seekbar.apply();
            desc.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    Html.fromHtml("Drag slider handle to set the <b><font color='#A885F2'>SELL IN </font></b> target", Html.FROM_HTML_MODE_LEGACY) :
                    Html.fromHtml("Drag slider handle to set the <b><font color='#A885F2'>SELL IN </font></b> target"));
        }
        if (incType == 1) {
            seekbar.setValue(model.getSelloutCount());
            seekbar.apply();
            desc.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    Html.fromHtml("Drag slider handle to set the <b><font color='#A885F2'>SELL OUT </font></b> target", Html.FROM_HTML_MODE_LEGACY) :
                    Html.fromHtml("Drag slider handle to set the <b><font color='#A885F2'>SELL OUT </font></b> target"));
        }
        incButton.setOnClickListener(e -> incrementCount(incType, binding, seekbar, e));
        decButton.setOnClickListener(e -> decrementCount(incType, binding, seekbar, e));
        // Every slider movement, including those made by the step buttons, is copied into the
        // row's count text, which onDismiss later parses.
        seekbar.setOnSeekbarChangeListener(number -> setCountText(incType, binding, number));
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int windiwWidth = displayMetrics.widthPixels;
        int windowheight = displayMetrics.heightPixels;

        // The window starts at full display size; its height is then switched to wrap content, so
        // only the width keeps the display size.
        final PopupWindow window = new PopupWindow(popupView, windiwWidth, windowheight, true);

        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touch plus a non-null background lets a tap outside dismiss the popup, which
        // triggers the save in onDismiss.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Rect location = getViewRectOnScreen(binding.popupAnchor);

        // Places the popup's top left corner at the anchor's bottom left corner in screen
        // coordinates.
        window.showAtLocation(binding.popupAnchor, Gravity.TOP | Gravity.LEFT,
                location.left, location.bottom);

        // Persist the chosen counts once the slider popup closes
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both counts are read from the row, so editing one type also rewrites the other
                // with its currently shown value.
                int sellin = Integer.parseInt(binding.sellInCount.getText().toString());
                int sellout = Integer.parseInt(binding.sellOutCount.getText().toString());
                model.setSellinCount(sellin);
                model.setSelloutCount(sellout);
                DataService dataService = new SchemeService(activity);
                ((SchemeService) dataService).updateEntry(model);
                // After saving, the row's earnings figure is shown as zero rather than recomputed.
                binding.earningsText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + 0);
            }
        });

    }

    /**
     * Loads every stored entry for this model's product id, shows them in the nested earnings list
     * and totals their profit amounts. For example, totals of 1200.5 and 34 sum to 1234.5, which
     * displays as 1,234.5 with the one-decimal grouping pattern.
     */
    private void bindSubModels(PlanModelItemBinding binding1, ProductSalesEntry model) {
        DataService dataService = new SchemeService(activity);
        List<ProductSalesEntry> earningsList = ((SchemeService) dataService).getEntriesForProduct(model.getProductId());
        earningsAdapter = new EarningCalculationAdapter(activity, earningsList);
        binding1.earningsList.setLayoutManager(new LinearLayoutManager(activity));
        binding1.earningsList.setAdapter(earningsAdapter);
        earningsAdapter.notifyDataSetChanged();
        double earnings = 0F;
        for (int i = 0; i < earningsList.size(); i++)
            earnings += earningsList.get(i).getProfitAmountTotal();
        DecimalFormat df = new DecimalFormat("###,###,###,##0.0");
        binding1.totalEarningsText.setText(df.format(earnings));
    }

    /**
     * Hides the edit panel, then stores the counts shown in the row into the entry and persists it
     * through SchemeService.
     */
    private void saveCounts(PlanModelItemBinding binding1, ProductSalesEntry salesEntry, View e) {
        binding1.editPanel.setVisibility(View.GONE);
        int sellin = Integer.parseInt(binding1.sellInCount.getText().toString());
        int sellout = Integer.parseInt(binding1.sellOutCount.getText().toString());
        salesEntry.setSellinCount(sellin);
        salesEntry.setSelloutCount(sellout);
        DataService dataService = new SchemeService(activity);
        ((SchemeService) dataService).updateEntry(salesEntry);
    }

    /**
     * Deletes from storage first, so the getAllEntries result passed to the activity last no
     * longer holds the removed entry. The row is dropped from the list and redrawn before the
     * activity is told to remove the matching actual product.
     */
    private void deleteModel(ProductSalesEntry model) {
        DataService dataService = new SchemeService(activity);
        dataService.deleteEntry(model);
        models.remove(model);
        notifyDataSetChanged();
        ((GrowthPlannerActualActivity) activity).removeActualProduct(model.getDailyTransactionId(), model.getProductId(), model.getRetailerSchemeHistoryId());
        ((GrowthPlannerActualActivity) activity).saveGroupedProducts(dataService.getAllEntries());
    }

    private void onDeleteClick(ProductSalesEntry model, View e) {
        requestDelete(model);
    }

    /**
     * entryType is either SELL_IN or SELL_OUT, passed unchanged to the host activity.
     */
    private void requestSellEntry(ProductSalesEntry model, String entryType) {
        actionListener.onSellEntryRequested(model, entryType);
    }

    private void requestDelete(ProductSalesEntry model) {
        actionListener.onDeleteModel(model);
    }

    private void onSellOutEdit(PlanModelItemBinding binding, ProductSalesEntry model, View e) {
        showSeekbarPopup(1, binding, model);
    }

    private void onSellInEdit(PlanModelItemBinding binding, ProductSalesEntry model, View e) {
        showSeekbarPopup(0, binding, model);
    }

    private void onSellOutClick(ProductSalesEntry model, View e) {
        requestSellEntry(model, "SELL_OUT");
    }

    private void onSellInClick(ProductSalesEntry model, View e) {
        requestSellEntry(model, "SELL_IN");
    }


    /**
     * In removable mode a confirmation dialog is shown and deleteModel runs from its button
     * callback; otherwise deletion happens at once.
     */
    private void confirmDelete(ProductSalesEntry model, View e) {
        if(removable) {
            DialogUtils.showActionDialog(activity,
                    "Delete Model",
                    "Are you sure, you want to remove the model. Removing the model will remove all its associated sell in and sell out Imei's",
                    "REMOVE",
                    "CANCEL",
                    new DialogUtils.ButtonClickListener() {
                        @Override
                        public void onButtonClick(int clickedButton) {
                            deleteModel(model);
                        }
                    });
        }else
            deleteModel(model);
    }

    /**
     * Fills a row from the entry at position i. Click handlers are set on every bind because
     * recycled holders still carry the previous row's listeners.
     */
    public void bindModel(ModelViewHolder holder, int i) {
        PlanModelItemBinding binding = holder.binding;
        IntegerFormatter integerFormatter = new IntegerFormatter();
        final ProductSalesEntry model = models.get(i);
        binding.brandName.setText(model.getProductBrandName());
        binding.retailerName.setText(model.getProductRetailerName());
        binding.schemeName.setText(model.getProductSchemeName());
        binding.schemeName.setSelected(true);
        binding.modelName.setText(model.getPrimaryName());
        binding.modelNameHeader.setText(model.getPrimaryName());
        // Text and seekbars start from the stored counts; the count text is what later saves read
        // back.
        binding.sellInCount.setText(""+model.getSellinCount());
        binding.sellOutCount.setText(""+model.getSelloutCount());
        binding.sellInSeekbar.setValue(model.getSellinCount());
        binding.sellInSeekbar.apply();
        binding.sellOutSeekbar.setValue(model.getSelloutCount());
        binding.sellOutSeekbar.apply();
        // Shows a dash when the price is missing or not positive; otherwise the price goes through
        // IntegerFormatter.
        String dr = "-";
        if (model.getPriceDop() != null && model.getPriceDop() > 0F)
            dr = integerFormatter.getFormattedValue(model.getPriceDop().floatValue(), null);
        binding.priceText.setText(dr);
        if (zeroEarnings)
            binding.earningsText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + integerFormatter.getFormattedValue(0F, null));
        else
            binding.earningsText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + integerFormatter.getFormattedValue(model.getProfitAmountTotal().floatValue(), null));

        binding.deleteButton.setOnClickListener(e -> confirmDelete(model, e));
        binding.sellInButton.setOnClickListener(e -> onSellInEdit(binding, model, e));
        binding.sellOutButton.setOnClickListener(e -> onSellOutEdit(binding, model, e));
        binding.saveButton.setOnClickListener(e -> saveCounts(binding, model, e));
        // Runs on every bind, so each time a row is shown it queries storage and creates a new
        // earnings adapter.
        bindSubModels(binding, model);
        binding.earningsToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the earnings breakdown and switches the label between its plus and minus
                // forms to match.
                if (binding.earningsLayout.getVisibility() != View.VISIBLE) {
                    binding.earningsToggle.setText("- Earnings Calculation");
                    binding.earningsLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.earningsToggle.setText("+ Earnings Calculation");
                    binding.earningsLayout.setVisibility(View.GONE);
                }

            }
        });
        // These listeners replace the popup handlers set above, so in removable mode the sell
        // buttons request sell entries instead of editing counts.
        if(removable) {
            binding.removeButton.setVisibility(View.VISIBLE);
            binding.sellInButton.setOnClickListener(e -> onSellInClick(model, e));
            binding.sellOutButton.setOnClickListener(e -> onSellOutClick(model, e));
            binding.removeButton.setOnClickListener(e -> onDeleteClick(model, e));
        }
    }

    /**
     * Every new row inflates its own binding; the field keeps only the latest one.
     */
    public ModelViewHolder createModelViewHolder(ViewGroup parent, int viewType) {
        binding = (PlanModelItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.plan_model_item, parent, false);
        return new ModelViewHolder(binding);
    }

    /**
     * Implemented by the hosting activity, which the constructor takes as the listener.
     */
    public interface ModelActionListener {

        void onDeleteModel(ProductSalesEntry model);

        void onSellEntryRequested(ProductSalesEntry model, String type);
    }

    /**
     * Holds the row's data binding so bindModel can reach its views without lookups.
     */
    public class ModelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        PlanModelItemBinding binding;

        public ModelViewHolder(PlanModelItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        @Override
        public void onClick(View view) {

        }
    }
}

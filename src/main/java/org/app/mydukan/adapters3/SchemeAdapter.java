/*
 * Lists mixed items in a RecyclerView with one shared row layout, filling its labels according to
 * whether each item is a BrandInfo, RetailerType, ProductSalesEntry or SchemeSelection. Tapping a
 * ProductSalesEntry or SchemeSelection toggles its selected flag in place and redraws that row.
 * Tapping any other item is passed to the registered OnItemClickListener. Selecting a scheme whose
 * payout selection is 3 or 4 and that has no recorded previous month sales opens a popup centred
 * on the anchor layout, where a target is entered and saved through SchemeService.
 */
package org.app.mydukan.adapters3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.Services.DataService;
import org.app.mydukan.Services.impl.SchemeService;
import org.app.mydukan.activites.WebViewActivity;
import org.app.mydukan.data.model.BrandInfo;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.RetailerType;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.data.model.SchemeSelection;
import org.app.mydukan.databinding.SummaryBindingBase;
import org.app.mydukan.utils.PasteHelper;

public class SchemeAdapter<T> extends RecyclerView.Adapter {

    /**
     * Shared by binding and click handling; a click writes the updated item back at the same
     * position.
     */
    List<T> items;
    private final Activity activity;
    OnItemClickListener itemClickListener;
    /**
     * The popup most recently opened by showSchemePopup; its button handlers dismiss it through
     * this field.
     */
    PopupWindow popupWindow;
    DataService dataService;
    /**
     * Holds the last target entered in the scheme popup, truncated to an int.
     */
    int target;
    /**
     * Parent view that the scheme popup is centred on.
     */
    FrameLayout anchorLayout;
    boolean hasHeader;

    public SchemeAdapter(Activity context,FrameLayout anchorLayout) {
        activity = context;
        items = new ArrayList();
       this.anchorLayout = anchorLayout;
    }

    public SchemeAdapter(Activity activity, ArrayList<T> items) {
        this.activity = activity;
        // A null list becomes an empty one so getItemCount never sees null.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);

    }


    /**
     * Toggles selection for the two selectable item types, writes the item back at position i and
     * redraws only that row. Any other type goes to itemClickListener when one is set, and the
     * list is left unchanged.
     */
    private void handleItemClick(int i, T item, View view) {
        if(item instanceof ProductSalesEntry) {
            ProductSalesEntry entry = (ProductSalesEntry) item;
            if (entry.isSelected()) {
                entry.setSelected(false);
            } else {
                entry.setSelected(true);
            }
            item = (T)entry;
        }else if(item instanceof SchemeSelection) {
            SchemeSelection selection = (SchemeSelection) item;
            if (selection.isSelected()) {
                selection.setSelected(false);
            } else {
                selection.setSelected(true);
                // Runs only when selecting, not deselecting, a payout 3 or 4 scheme. A missing
                // scheme detail or a null or zero previous month sales value opens the popup
                // asking for a target.
                if (selection.getPayoutSelection() == 3 || selection.getPayoutSelection() == 4) {
                    dataService = new SchemeService(activity);
                    SchemeDetail schemeDetail = dataService.getSchemeDetail(selection.getSchemeId());
                    if (null == schemeDetail || null == schemeDetail.getPrevMonthSales() ||  schemeDetail.getPrevMonthSales() == 0) {
                        showSchemePopup(selection);
                    }
                }
            }
            item = (T) selection;
        }else{
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, i);
            }
            return;
        }

        items.set(i, item);
        notifyItemChanged(i);
    }

    /**
     * Bridges the Object item captured in bindItem back to T with an unchecked cast.
     */
    private void dispatchItemClick(int i, Object item, View view) {
        handleItemClick(i, (T) item, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ItemViewHolder) holder, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Fills the shared row according to the item's runtime type. Types other than the four handled
     * ones keep whatever the recycled row showed and only get the click handler.
     */
    public void bindItem(ItemViewHolder itemViewHolder, int i) {
        SummaryBindingBase binding = itemViewHolder.getBinding();
        Object item = items.get(i);
        if (item instanceof BrandInfo) {
            BrandInfo info = (BrandInfo) item;
            binding.labelTwo.setText(info.getBrandName());
            binding.labelOne.setText(info.getSchemeCount());
            binding.labelThree.setVisibility(View.GONE);
        }else if(item instanceof RetailerType){
            RetailerType retailerType = (RetailerType)item;
            binding.labelTwo.setText(retailerType.getName());
            binding.labelOne.setText(""+retailerType.getSchemeCount());
            binding.labelThree.setVisibility(View.GONE);
        }else if(item instanceof ProductSalesEntry){
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.labelThree.setVisibility(View.GONE);
            final ProductSalesEntry product = (ProductSalesEntry)item;
            binding.labelOne.setVisibility(View.GONE);
            // Selected rows show the third layout in place of the second icon; unselected rows
            // show the reverse.
            if(product.isSelected()){
                binding.thirdLayout.setVisibility(View.VISIBLE);
                binding.secondIcon.setVisibility(View.GONE);
            }else{
                binding.secondIcon.setVisibility(View.VISIBLE);
                binding.thirdLayout.setVisibility(View.GONE);
            }
            binding.labelTwo.setText(product.getPrimaryName());

        }else if (item instanceof SchemeSelection) {
            binding.rootLayout.setVisibility(View.VISIBLE);
            final SchemeSelection selection = (SchemeSelection) item;
            // The details link is hidden only for an empty URL; a null URL still shows it.
            if (null != selection.getSchemeImageUrl() && selection.getSchemeImageUrl().equalsIgnoreCase("")) {
                binding.labelThree.setVisibility(View.GONE);
            } else {
                binding.labelThree.setVisibility(View.VISIBLE);
            }
            if(selection.isSelected()){
                binding.thirdLayout.setVisibility(View.VISIBLE);
                binding.secondIcon.setVisibility(View.GONE);
            }else{
                binding.secondIcon.setVisibility(View.VISIBLE);
                binding.thirdLayout.setVisibility(View.GONE);
            }



            binding.labelTwo.setText(selection.getSchemeName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.labelThree.setText(Html.fromHtml("For Scheme details <b><font color='red'>Click Here</font></b> ", Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.labelThree.setText(Html.fromHtml("For Scheme details <b><font color='red'>Click Here</font></b> "));
            }
            // Opens WebViewActivity with the scheme's URL under the HyperLink extra.
            binding.labelThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(activity, WebViewActivity.class);
                    intent.putExtra("HyperLink",selection.getSchemeImageUrl());
                    activity.startActivity(intent);
                }
            });
            // Payout 3 and 4 schemes get distinct name colours; other values leave the colour as
            // it was.
            if (selection.getPayoutSelection() == 3) {
                binding.labelTwo.setTextColor(ContextCompat.getColor(activity, R.color.blue_purple));
            } else if (selection.getPayoutSelection() == 4) {
                binding.labelTwo.setTextColor(ContextCompat.getColor(activity, R.color.green_500));
            }

        }
        // The click captures the position and item at bind time, and dispatchItemClick hands them
        // to handleItemClick.
        binding.getRoot().setOnClickListener(view -> dispatchItemClick(i, item, view));
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * Asks for a scheme target: payout 3 takes a handset count and payout 4 an amount in rupees.
     * Close stores a total of zero. Done stores the typed value on the selection and in storage,
     * or shows a toast when the field is empty.
     */
    public void showSchemePopup(final SchemeSelection selection) {

        LayoutInflater layoutInflater
                = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_scheme_payout, null);
        final ImageView close = (ImageView) popupView.findViewById(R.id.close_popup);
        final EditText schemeTotal = (EditText) popupView.findViewById(R.id.scheme_payout_value);
        TextView popupTitle = popupView.findViewById(R.id.scheme_title);
        TextView doneButton = popupView.findViewById(R.id.scheme_done);
        if (selection.getPayoutSelection() == 3) {
            popupTitle.setText("Set Scheme Target (Total Handsets)");
            schemeTotal.setHint("#");
        } else if (selection.getPayoutSelection() == 4) {
            popupTitle.setText("Set Scheme Target (DP)");
            schemeTotal.setHint(activity.getResources().getString(R.string.rupee_symbol));
        }
        popupWindow = new PopupWindow(
                popupView,
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
        );
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The window is shown before it is made focusable, so update is needed to apply
        // focusability to the visible window and let the EditText take input.
        popupWindow.showAtLocation(anchorLayout, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.update();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selection.getPayoutSelection() == 3 || selection.getPayoutSelection() == 4) {
                    selection.setTotalValue(Double.parseDouble("0"));
                }
                popupWindow.dismiss();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text is rejected here; any other text that is not a number makes
                // Double.parseDouble throw NumberFormatException.
                if (schemeTotal != null && !schemeTotal.getText().toString().equals("")) {
                    if (selection.getPayoutSelection() == 3 || selection.getPayoutSelection() == 4) {
                        selection.setTotalValue(Double.parseDouble(schemeTotal.getText().toString()));
                        dataService = new SchemeService(activity);
                        dataService.updateSchemeTotal(Double.parseDouble(schemeTotal.getText().toString()), selection.getSchemeId());
                    }
                    // Keeps only the integer part of the target; for example, 2500.75 becomes
                    // 2500.
                    target = (int) Double.parseDouble(schemeTotal.getText().toString());
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(activity, "Please enter previous month sales or target", Toast.LENGTH_SHORT).show();
                }
            }
        });
        schemeTotal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                PasteHelper.showPasteMenu(activity, schemeTotal);
                // Returning false leaves the long click unconsumed, so the field's default
                // long-click handling still runs.
                return false;
            }
        });

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Every item type inflates the same item_list layout; bindItem decides which parts are
     * visible.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        SummaryBindingBase binding = (SummaryBindingBase) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_list, viewGroup, false);
        return new ItemViewHolder(binding);
    }

    /**
     * Receives clicks on items that are neither ProductSalesEntry nor SchemeSelection, along with
     * their adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        SummaryBindingBase binding;

        ItemViewHolder(SummaryBindingBase summaryBindingBase) {
            super(summaryBindingBase.getRoot());
            binding = summaryBindingBase;
        }

        public SummaryBindingBase getBinding() {
            return binding;
        }
    }
}

/*
 * Shows one editable IMEI field per ImeiDetail, reusing the IMEI entry row layout through
 * CriteriaBindingBase. The checkbox, criteria label and done image are hidden on every bind.
 * Tapping the done image records the row's position in the host's selectedIndex and opens the
 * ZXing scanner. The host activity must be an ImeiDetailsActivity.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.databinding.CriteriaBindingBase;

public class ImeiEntryAdapter extends RecyclerView.Adapter<ImeiEntryAdapter.ImeiEntryViewHolder> {
    Activity activity;
    List<ImeiDetail> items;

    public ImeiEntryAdapter(Activity activity, List<ImeiDetail> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {return items.size();}

    @Override
    public ImeiEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImeiEntryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ImeiEntryViewHolder holder, final int position) {
        final CriteriaBindingBase binding = holder.getBinding();
        ImeiDetail item = items.get(position);
        // Built from the activity, so the scan result is delivered to that activity's
        // onActivityResult, where selectedIndex tells it which row to fill.
        final IntentIntegrator integrator = new IntentIntegrator(activity);

        binding.checkbox.setVisibility(View.GONE);
        binding.criteriaText.setVisibility(View.GONE);
        // The done image is hidden on every bind, so a reused row view never keeps it visible.
        binding.actionDoneImage.setVisibility(View.GONE);
        // A null or empty IMEI clears the field, so text from a reused row view does not stay.
        if(item.getImei() != null && !item.getImei().equalsIgnoreCase("")) {
            binding.imeiEditText.setText(item.getImei());
        } else {
            binding.imeiEditText.setText("");
        }
        binding.imeiEditText.setHint("Enter IMEI");


        // The cast fails if the host is not an ImeiDetailsActivity. The position is the one
        // captured when the row was bound.
        binding.actionDoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ImeiDetailsActivity)activity).selectedIndex = position;
                integrator.initiateScan();
            }
        });
    }

    public ImeiEntryViewHolder inflateHolder(ViewGroup parent, int viewType) {
        CriteriaBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_grow_biz_imei_entry, parent, false);
        return new ImeiEntryAdapter.ImeiEntryViewHolder(binding);
    }


    public class ImeiEntryViewHolder extends RecyclerView.ViewHolder {
        CriteriaBindingBase binding;

        public ImeiEntryViewHolder(CriteriaBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CriteriaBindingBase getBinding() {
            return this.binding;
        }
    }
}

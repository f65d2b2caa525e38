/*
 * Shows price-drop claims as an expandable list. Each group is a ProductClaim whose header shows
 * the brand, date, drop value, pending and settled counts and amounts, and a status panel. That
 * panel is chosen by how many pending IMEIs lack a number. Children are the claim's getAllImeis
 * entries, each shown as either a read-only card or an editable card. Row and header actions are
 * forwarded to a ClaimActionListener with group and child positions, and some actions also change
 * the ImeiDetail in place: its activated, claimed, IMEI text and updated values. Button labels
 * come from static fields of ExpandablePriceDropClaimActivity.
 */
package org.app.mydukan.adapters3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivity;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.utils.DateTextUtils;

public class PriceDropClaimAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, load drawables and strings, and show toasts.
     */
    private Context context;

    /**
     * Callback interface for handling user actions on claim items.
     */
    public interface ClaimActionListener {
        /**
         * Called from a group header's share button with that header's claim.
         */
        void onShareClicked(ProductClaim claim);

        /**
         * Called from a child's calendar area, which is only enabled while that IMEI has no
         * sell-in date.
         */
        void onDateClicked(ProductClaim claim, int groupPosition, int childPosition);

        /**
         * Called from the save button. It appears only on a group's last child and is enabled only
         * when that child's updated flag is set.
         */
        void onSaveImei(ProductClaim claim, int groupPosition, int childPosition);

        /**
         * Called from the settle button before the adapter marks that IMEI claimed and refreshes
         * the list.
         */
        void onMarkSettled(ProductClaim claim, int groupPosition, int childPosition);

        /**
         * Called from a child's remove icon. The adapter itself changes nothing here.
         */
        void onRemoveImei(ProductClaim claim, int groupPosition, int childPosition);

        /**
         * Called from the add-more button, which is shown only on a group's last child.
         */
        void onAddMoreImei(ProductClaim claim, int groupPosition, int childPosition);

        /**
         * Called from a child's scanner icon.
         */
        void onScanImei(ProductClaim claim, int groupPosition, int childPosition);

    }

    /**
     * Held by reference. The group positions passed to callbacks index into this list.
     */
    private List<ProductClaim> claims;

    public PriceDropClaimAdapter(Context context, ClaimActionListener callback, List<ProductClaim> claims) {
        this.context = context;
        this.claims = claims;
        this.callback = callback;
    }

    /**
     * Receives every child action and each header share click.
     */
    private ClaimActionListener callback;

    /**
     * Plain int product, which wraps on overflow. For example, a drop value of 250 with 3 pending
     * IMEIs gives 750.
     */
    private int multiply(int a, int b) {
        return a * b;
    }

    /**
     * Counts pending IMEIs whose number is null or "". getAllImeis is not scanned. For example, 3
     * pending entries with one blank number give 1.
     */
    private int countMissingInfo(ProductClaim productClaim) {
        int numberOfMissing = 0;
        for (int i = 0; i < productClaim.getPendingImeis().size(); i++) {
            if (productClaim.getPendingImeis().get(i).getImei() == null || productClaim.getPendingImeis().get(i).getImei().equals(""))
                numberOfMissing += 1;
        }
        return numberOfMissing;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are indexed straight into the claim's full IMEI list.
        return claims.get(groupPosition).getAllImeis().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            final ImeiDetail imei = (ImeiDetail) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.price_drop_my_child_item, parent, false);
            } else {
                Log.d("ExpandableListAdapter", "getChildView: ");
            }
            final CardView cardEditImei = convertView.findViewById(R.id.card_edit_imei);
            final CardView cardUpdateImei = convertView.findViewById(R.id.card_update_imei);
            final AppCompatEditText imeiEdt = convertView.findViewById(R.id.txt_imei_no);
            AppCompatTextView txtImei = convertView.findViewById(R.id.txt_imei_no_update);
            final LinearLayout addMoreImeiBtn = convertView.findViewById(R.id.btn_add_more_imei);
            final RelativeLayout llCalender = convertView.findViewById(R.id.ln_calander);

            final AppCompatTextView saveBtn = convertView.findViewById(R.id.btn_save_imei);
            final AppCompatButton btnSettled = convertView.findViewById(R.id.btn_mark_as_settled);
            AppCompatImageView btnRemove = convertView.findViewById(R.id.img_remove);
            AppCompatImageView btnScan = convertView.findViewById(R.id.img_scanner);

            //Update Price Drop
            AppCompatImageView btnEditImei = convertView.findViewById(R.id.img_edit_imei);
            AppCompatTextView txtDate = convertView.findViewById(R.id.txt_date);
            AppCompatTextView txtDateUpdate = convertView.findViewById(R.id.txt_date_update);
            AppCompatTextView imeiCount = convertView.findViewById(R.id.txt_imei_position);
            AppCompatTextView imeiCount2 = convertView.findViewById(R.id.txt_imei_position2);

            // The edit field's plain tag holds the current child position. The edit button and the
            // watcher read it when they fire, not when they are created.
            imeiEdt.setTag(childPosition);
            // The previous binding's watcher is kept under the txt_imei_no tag key. Removing it
            // before setText stops the old watcher from reacting to text set now, and stops
            // watchers from piling up on a reused row.
            Object oldImeiWatcher = imeiEdt.getTag(R.id.txt_imei_no);
            if (oldImeiWatcher instanceof TextWatcher) {
                imeiEdt.removeTextChangedListener((TextWatcher) oldImeiWatcher);
            }
            btnSettled.setTag(childPosition);
            btnEditImei.setTag(childPosition);
            btnRemove.setTag(childPosition);
            llCalender.setTag(childPosition);
            saveBtn.setTag(childPosition);
            addMoreImeiBtn.setTag(childPosition);
            // Positions are shown one-based, so child 0 reads "1".
            imeiCount.setText(String.valueOf(childPosition + 1));
            imeiCount2.setText(String.valueOf(childPosition + 1));

            saveBtn.setText(ExpandablePriceDropClaimActivity.saveLabel);
            // Only the last child shows save and add-more. Save turns purple and enabled when the
            // last entry's updated flag is set, which the watcher sets after any row's text
            // changes.
            if (isLastChild) {
                // more Imei
                addMoreImeiBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                Drawable drawable;
                if(imei.isUpdated()){
                    saveBtn.setEnabled(true);
                    drawable = context.getResources().getDrawable(R.drawable.bg_rounded_corner_purple_btn);
                }else
                {
                    saveBtn.setEnabled(false);
                    drawable = context.getResources().getDrawable(R.drawable.bg_rounded_corner_dark_gray);
                }
                saveBtn.setBackground(drawable);
            } else {
                addMoreImeiBtn.setVisibility(View.GONE);
                saveBtn.setVisibility(View.GONE);
            }
            // A row counts as saved when it has a non-empty IMEI and a claim-history id. Its
            // activated flag then picks the editable card, otherwise the read-only card.
            if (imei.getImei() != null && !imei.getImei().equals("") && imei.getSkPDClaimHistoryId() != null) {
                // updated item
                if (!imei.isActivated()) {
                    cardUpdateImei.setVisibility(View.VISIBLE);
                    cardEditImei.setVisibility(View.GONE);
                } else {
                    cardUpdateImei.setVisibility(View.GONE);
                    cardEditImei.setVisibility(View.VISIBLE);
                }
                if (imei.getImei() != null && !imei.getImei().equals("")) {
                    txtImei.setText(imei.getImei());
                    imeiEdt.setText(imei.getImei());
                } else {
                    txtImei.setText("");
                    imeiEdt.setText("");
                }

                // A stored sell-in date is shown in both panels and locks the calendar. Only an
                // empty date leaves it tappable.
                if (imei.getSellInDate() != null && !imei.getSellInDate().equals("")) {
                    //getting 2nd panel date
                    txtDateUpdate.setText(DateTextUtils.formatDateLong(imei.getSellInDate()));
                    //getting 1st panel date
                    txtDate.setText(DateTextUtils.formatDateLong(imei.getSellInDate()));
                    llCalender.setClickable(false);
                    llCalender.setEnabled(false);
                } else {
                    txtDateUpdate.setText("");
                    txtDate.setText("");
                    llCalender.setClickable(true);
                    llCalender.setEnabled(true);
                }

                // A non-null, non-zero claimed value shows the settled label on green and disables
                // the button. Null or 0 shows the settle label on red and enabled.
                if (imei.getPriceDropClaimed() != null && imei.getPriceDropClaimed() != 0) {
                    btnSettled.setText(ExpandablePriceDropClaimActivity.settledLabel);
                    btnSettled.setBackground(context.getResources().getDrawable(R.drawable.bg_rounded_dark_green));
                    btnSettled.setEnabled(false);
                } else {
                    btnSettled.setText(ExpandablePriceDropClaimActivity.settleLabel);
                    btnSettled.setBackground(context.getResources().getDrawable(R.drawable.bg_rounded_dark_red));
                    btnSettled.setEnabled(true);
                }
            } else {
                // new item
                cardUpdateImei.setVisibility(View.GONE);
                cardEditImei.setVisibility(View.VISIBLE);
                if (imei.getImei() != null && !imei.getImei().equals("")) {
                    imeiEdt.setText(imei.getImei());
                } else {
                    imeiEdt.setText("");
                }

                if (imei.getSellInDate() != null && !imei.getSellInDate().equals("")) {
                    txtDate.setText(DateTextUtils.formatDateLong(imei.getSellInDate()));
                    llCalender.setClickable(false);
                    llCalender.setEnabled(false);
                } else {
                    txtDate.setText("");
                    llCalender.setClickable(true);
                    llCalender.setEnabled(true);
                }
            }
            // Marks the IMEI activated so later rebinds keep the editable card, then swaps the
            // cards at once without waiting for a refresh.
            btnEditImei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claims.get(groupPosition).getAllImeis()
                            .get((Integer) imeiEdt.getTag())
                            .setActivated(true);
                    cardUpdateImei.setVisibility(View.GONE);
                    cardEditImei.setVisibility(View.VISIBLE);
                }
            });
            // Tells the callback first, then sets claimed to 1 on the tagged IMEI and refreshes,
            // so every row and header rebinds.
            btnSettled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onMarkSettled(claims.get(groupPosition), groupPosition, childPosition);
                    claims.get(groupPosition).getAllImeis().get((Integer) btnSettled.getTag())
                            .setClaimed(1);
                    notifyDataSetChanged();
                }
            });
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onSaveImei(claims.get(groupPosition), groupPosition, childPosition);
                }
            });
            llCalender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onDateClicked(claims.get(groupPosition), groupPosition, childPosition);
                }
            });
            btnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onScanImei(claims.get(groupPosition), groupPosition, childPosition);
                }
            });
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onRemoveImei(claims.get(groupPosition), groupPosition, childPosition);
                }
            });
            addMoreImeiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onAddMoreImei(claims.get(groupPosition), groupPosition, childPosition);
                }
            });
            // Only non-empty text typed while the field has focus is stored. Clearing the field
            // therefore leaves the old number in the model. Each stored change also flags the
            // group's last entry as updated, which enables the save button on its next bind.
            TextWatcher imeiWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().equals("") && imeiEdt.isFocused()) {
                        claims.get(groupPosition).getAllImeis().get((Integer) imeiEdt.getTag()).setImei(s.toString());
                        claims.get(groupPosition).getAllImeis().get((Integer) imeiEdt.getTag()).setUpdated(true);
                        claims.get(groupPosition).getAllImeis().get(claims.get(groupPosition).getAllImeis().size() - 1).setUpdated(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // The new watcher is saved under the tag key so the next bind of this view can remove
            // it.
            imeiEdt.addTextChangedListener(imeiWatcher);
            imeiEdt.setTag(R.id.txt_imei_no, imeiWatcher);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A claim with a null IMEI list has no children.
        if (claims.get(groupPosition).getAllImeis() != null)
            return claims.get(groupPosition).getAllImeis().size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return claims.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return claims.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.price_drop_claim_item_group, null);
            } else {
                Log.d("ExpandableListAdapter", "getGroupView: view ia not null");
            }

            AppCompatTextView brandName = convertView.findViewById(R.id.txt_brand_name);

            AppCompatTextView txtDay = convertView.findViewById(R.id.txt_day);
            AppCompatTextView txtUpdateImei = convertView.findViewById(R.id.txtUpdateImei);
            AppCompatTextView txtMonth = convertView.findViewById(R.id.txt_month);
            AppCompatTextView txtPriceDropValue = convertView.findViewById(R.id.txt_price_drop_amount);
            AppCompatTextView txtPendingCount = convertView.findViewById(R.id.txt_pending_count);
            AppCompatTextView txtSettledCount = convertView.findViewById(R.id.txt_settled_count);
            AppCompatTextView txtPendingAmt = convertView.findViewById(R.id.txt_pending_amt);
            AppCompatTextView txtSettledAmt = convertView.findViewById(R.id.txt_settled_amt);

            AppCompatTextView txtMissingImeiUpdate = convertView.findViewById(R.id.txt_missing_imei_below_update);
            AppCompatTextView txtMissingImei = convertView.findViewById(R.id.txt_missing_imei);

            LinearLayout updateImei = convertView.findViewById(R.id.btn_update_imei);
            LinearLayout shareImei = convertView.findViewById(R.id.btn_share_imei);

            RelativeLayout imeiUpdateContainer = convertView.findViewById(R.id.rl_update_imei_status);
            RelativeLayout headerRLAddMoreImei = convertView.findViewById(R.id.rl_add_imei_holder);

            AppCompatButton btnAddMoreImei2 = convertView.findViewById(R.id.btn_add_imei);

            txtUpdateImei.setText(ExpandablePriceDropClaimActivity.updateImeiLabel);

            // The parent is cast to ExpandableListView so the header buttons can expand or
            // collapse their own group.
            ExpandableListView listView = (ExpandableListView) parent;
            ProductClaim claim = (ProductClaim) getGroup(groupPosition);
            if (claim != null) {
                // Panel choice, with 4 IMEIs: 0 missing shows the update panel. 4 missing shows
                // the add header with "Please enter info for the 4 PIECES". 1 missing shows the
                // update panel plus "Information is missing for 1 pieces". A claim with no IMEIs
                // shows only the add header.
                int missingInfo = countMissingInfo(claim);

                if (missingInfo == 0 && claim.getAllImeis().size() != 0) {
                    //all imei information available
                    //Show Update Imei
                    imeiUpdateContainer.setVisibility(View.VISIBLE);
                    headerRLAddMoreImei.setVisibility(View.GONE);
                    txtMissingImeiUpdate.setVisibility(View.GONE);

                } else if (missingInfo == claim.getAllImeis().size() && claim.getAllImeis().size() > 0) {
                    //No imei information
                    imeiUpdateContainer.setVisibility(View.GONE);
                    txtMissingImeiUpdate.setVisibility(View.GONE);
                    //set missing information
                    txtMissingImei.setText("Please enter info for the " + missingInfo + "\nPIECES you want to claim");
                    txtMissingImei.setVisibility(View.VISIBLE);
                    //Show Add imei header
                    headerRLAddMoreImei.setVisibility(View.VISIBLE);

                } else {
                    //some imei information available
                    if(claim.getAllImeis().size() > 0){
                        //show update imei status panel
                        headerRLAddMoreImei.setVisibility(View.GONE);
                        txtMissingImeiUpdate.setVisibility(View.VISIBLE);
                        imeiUpdateContainer.setVisibility(View.VISIBLE);
                        txtMissingImeiUpdate.setText("Information is missing for " + missingInfo + " pieces");

                    }
                    else if(claim.getAllImeis().size() == 0){
                        headerRLAddMoreImei.setVisibility(View.VISIBLE);
                        imeiUpdateContainer.setVisibility(View.GONE);
                        txtMissingImeiUpdate.setVisibility(View.GONE);
                        txtMissingImei.setVisibility(View.GONE);
                    }else{
                        headerRLAddMoreImei.setVisibility(View.VISIBLE);
                        imeiUpdateContainer.setVisibility(View.GONE);
                        txtMissingImeiUpdate.setVisibility(View.GONE);
                    }

                }

                // A zero price-drop value clears the amount text.
                if (claim.getPriceDropValue() != 0)
                    txtPriceDropValue.setText(claim.getPriceDropValue() + "");
                else
                    txtPriceDropValue.setText("");
                if (claim.getPrimaryName() != null)
                    brandName.setText(claim.getPrimaryName());
                // Month and day are only written when a drop date exists.
                if (claim.getPriceDropDate() != null) {
                    txtMonth.setText(DateTextUtils.getMonthAbbrevFromYearMonth(claim.getPriceDropDate()));
                    txtDay.setText(DateTextUtils.getDayOfMonth(claim.getPriceDropDate()));
                }

                // Each amount is the drop value times the count, after the Rs string and a space.
                // For example, 250 with 2 pending shows that text followed by 500.
                txtPendingAmt.setText(context.getResources().getString(R.string.Rs) + " " + String.valueOf(multiply(claim.getPriceDropValue(), claim.getPendingImeis().size())));
                txtSettledAmt.setText(context.getResources().getString(R.string.Rs) + " " + String.valueOf(multiply(claim.getPriceDropValue(), claim.getClaimedImeis().size())));
                txtPendingCount.setText(String.valueOf(claim.getPendingImeis().size()));
                txtSettledCount.setText(String.valueOf(claim.getClaimedImeis().size()));
                // Toggles this group open or shut, based on the list's current expanded state.
                updateImei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!listView.isGroupExpanded(groupPosition)) {
                            listView.expandGroup(groupPosition);
                        } else {
                            listView.collapseGroup(groupPosition);
                        }
                    }
                });
                // Only expands, so a group that is already open stays open.
                btnAddMoreImei2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listView.expandGroup(groupPosition);
                    }
                });
                // Passes the claim captured at this bind to the share callback.
                shareImei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onShareClicked(claim);
                    }
                });
            }
        } catch (Exception e) {
            // Binding failures are only printed, and the possibly partly bound header is still
            // returned.
            e.printStackTrace();
        }
        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}

/*
 * Shows product groups from a list as an expandable list, with each group's children looked up in
 * a map by the group's primary name. Each child row shows an IMEI, or its sell-in date when the
 * IMEI is empty, beside a checkbox that writes back to that IMEI's activated flag. Each group
 * header shows a count and an underlined action label. Clicking the label may pass the group's
 * child list to the activity's activateSelected, then always toggles the group open or shut. The
 * activity's showActivated flag switches every row and label between activated and sell-out modes.
 */
package org.app.mydukan.adapters3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.business.MySellOutActivity;
import org.app.mydukan.data.model.ImeiDetail2;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.utils.DialogUtils;

public class MySellOutAdapter extends BaseExpandableListAdapter {

    /**
     * The activity is used as the Context for inflating rows and showing toasts, it supplies the
     * showActivated mode flag, and it receives activateSelected calls.
     */
    private MySellOutActivity activity;

    /**
     * Holds "Activated" or "Non Activated", set by mode each time a collapsed group header is
     * bound.
     */
    String statusLabel="";
    /**
     * Group order follows this list, and each group's primary name is its key into childrenMap.
     */
    private List<ProductSalesEntry> groups;
    /**
     * Maps a primary name to that group's IMEIs. A group with no entry counts as having zero
     * children.
     */
    HashMap<String, List<ImeiDetail2>> childrenMap;

    /**
     * The list that a header click expands or collapses.
     */
    ExpandableListView expandList;

    /**
     * Keeps the given list, map and view by reference, so later changes to them show up on the
     * next bind.
     */
    public MySellOutAdapter(MySellOutActivity context, List<ProductSalesEntry> groups, HashMap<String, List<ImeiDetail2>> childrenMap, ExpandableListView lv) {
        this.activity = context;
        this.expandList = lv;
        this.groups = groups;
        this.childrenMap = childrenMap;
    }

    /** Hook called after a group's expanded state is toggled; does nothing. */
    public void onGroupStateChanged(boolean isExpanding, int groupPosition) {
    }
    /**
     * Finds the group's child list by primary name and returns the entry at childPosition. When
     * that entry is null, it shows a toast and returns null instead.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(childrenMap.get(groups.get(groupPosition).getPrimaryName()).get(childPosition) != null){
            return childrenMap.get(groups.get(groupPosition).getPrimaryName()).get(childPosition);
        }else{
            DialogUtils.showToast(activity,"No imeis available");
        }
        return  null;
    }

    /**
     * Ids are only the child's position. hasStableIds returns false, so the list does not rely on
     * them across changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        try {

            // A null child skips all binding, and convertView is returned exactly as it was passed
            // in.
            final ImeiDetail2 imei = (ImeiDetail2) getChild(groupPosition, childPosition);

            if(imei != null) {

                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(R.layout.item_grow_biz_track_claim_list, parent, false);
                } else {
                    Log.d("ExpandableListAdapter", "getChildView: ");
                }

                TextView textListChild = (TextView) convertView
                        .findViewById(R.id.txt_lblListItem);
                CheckBox chkBox = (CheckBox) convertView.findViewById(R.id.img_chk);

                // An IMEI of null or "" makes the row show the sell-in date instead.
                textListChild.setText(imei.getImei() != null && !imei.getImei().equals("") ? imei.getImei() : imei.getSellInDate());


                // In activated mode every row is shown ticked and locked. Outside that mode the
                // box shows this IMEI's own tick. A reused row's listener still writes to the IMEI
                // it was bound to, so it is dropped before the box is set.
                chkBox.setOnCheckedChangeListener(null);
                chkBox.setChecked(activity.showActivated || imei.isActivated());
                chkBox.setClickable(!activity.showActivated);
                chkBox.setEnabled(!activity.showActivated);

                // The listener writes straight into the ImeiDetail2 held in childrenMap. The same
                // list later handed to activateSelected therefore carries the user's ticks.
                chkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        imei.setActivated(isChecked);
                    }
                });
            }
        }catch (Exception e){
            // Any failure while binding is printed and shown as a long toast, and the row is still
            // returned.
            e.printStackTrace();
            Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose name has no map entry reports 0 children, so it expands to nothing.
        if(childrenMap.get(groups.get(groupPosition).getPrimaryName()) != null)
            return childrenMap.get(groups.get(groupPosition).getPrimaryName()).size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }



    /**
     * Binds a group header: the name in bold, a count text, and an action label whose text depends
     * on expanded state and mode, with a click handler that may submit the group and then toggles
     * it.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        try {
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.item_grow_biz_track_claim_group, null);
            } else {
                Log.d("ExpandableListAdapter", "getGroupView: view ia not null");
            }
            View view_line = convertView.findViewById(R.id.view_horizontal);
            final TextView lbl_tv_endorse = (TextView) convertView.findViewById(R.id.txt_lblMovetoSettled);
            final TextView tv_endorse_count = (TextView) convertView.findViewById(R.id.txtImeiCount);
            TextView textListHeader = (TextView) convertView.findViewById(R.id.txt_lbl_ListHeader);
            textListHeader.setTypeface(null, Typeface.BOLD);
            textListHeader.setText(groups.get(groupPosition).getPrimaryName());
            // The action label starts disabled and is only enabled when the group has at least one
            // child.
            lbl_tv_endorse.setEnabled(false);
            lbl_tv_endorse.setClickable(false);
            if (childrenMap.get(groups.get(groupPosition).getPrimaryName()) == null) {
                tv_endorse_count.setText(activity.showActivated ? "Activated Count 0" : "Sell Out Count 0");
            } else {
                // With 3 children this shows "Sell Out Count 3", or "Activated Count 3" in
                // activated mode. A group without a map entry shows a count of 0.
                tv_endorse_count.setText(activity.showActivated ? "Activated Count " +childrenMap.get(groups.get(groupPosition).getPrimaryName()).size() : "Sell Out Count " +childrenMap.get(groups.get(groupPosition).getPrimaryName()).size());
                if(childrenMap.get(groups.get(groupPosition).getPrimaryName()).size() > 0 ) {
                    lbl_tv_endorse.setEnabled(true);
                    lbl_tv_endorse.setClickable(true);
                }
            }
            // Expanded groups show "Done". Collapsed groups show "View" in activated mode and
            // "Move to Activated" otherwise.
            if (isExpanded) {
                // if group is expanded
                view_line.setVisibility(View.GONE);
                lbl_tv_endorse.setText(Html.fromHtml("<u>Done</u>"));
            } else {
                // if group is not expanded
                if (activity.showActivated) {
                    statusLabel = "Activated";
                    lbl_tv_endorse.setText(Html.fromHtml("<u>View</u>"));
                } else {
                    statusLabel = "Non Activated";
                    lbl_tv_endorse.setText(Html.fromHtml("<u>Move to Activated</u>"));
                }
                view_line.setVisibility(View.VISIBLE);
            }
            // The tag carries the group position, which the click handler reads back to choose the
            // group to toggle.
            lbl_tv_endorse.setTag(groupPosition);
            lbl_tv_endorse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toString on the Html.fromHtml text drops the underline markup, so plain
                    // words are compared. "View" and "Move to Activated" submit nothing. "Done"
                    // submits nothing in activated mode. In sell-out mode, "Done" sends the
                    // group's child list to activateSelected, or shows a toast when it is empty.
                    if (lbl_tv_endorse.getText().toString().equalsIgnoreCase("View") || lbl_tv_endorse.getText().toString().equalsIgnoreCase("Move to Activated")) {
                        Log.d("ExpandableListAdapter", "onClick: Not submitted");
                    } else if (activity.showActivated && lbl_tv_endorse.getText().toString().equalsIgnoreCase("Done")) {
                        // activated groups have nothing to submit
                    } else {
                        if (childrenMap.get(groups.get(groupPosition).getPrimaryName()).size() > 0) {
                            activity.activateSelected(childrenMap.get(groups.get(groupPosition).getPrimaryName()));
                        } else
                            DialogUtils.showToast(activity, "No Data to Submit");

                    }
                    // isExpanded is the state captured when the header was bound.
                    // notifyDataSetChanged afterwards rebinds the headers so their labels match
                    // the new state.
                    int tag = (int) v.getTag();
                    if (isExpanded) {
                        // yes, collapse
                        expandList.collapseGroup(tag);
                    } else {
                        // nope, expand
                        expandList.expandGroup(tag);
                    }
                    onGroupStateChanged(isExpanded, tag);
                    notifyDataSetChanged();
                }
            });

        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }catch (Exception e){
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

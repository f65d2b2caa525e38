/*
 * Drives a two-level expandable list where each group row is a category. Under every category the
 * same sub-items appear, such as brands, price list or schemes. Group rows show the capitalised
 * category name and description with an icon picked by name, and child rows show the sub-item name
 * and icon. Tapping a child packs the parent category's id and name, plus the brand and category
 * lists taken from the hosting BaseActivity, into a Bundle. It then opens the screen that matches
 * the sub-item's name with a slide transition. Positions double as ids, and the child count is
 * fixed rather than taken from the sub-item list.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.PriceDropActivity;
import org.app.mydukan.activites.PriceListActivity;
import org.app.mydukan.activites.SelectBrandActivity;
import org.app.mydukan.activites.ServiceCenterActivity;
import org.app.mydukan.activites.schemes.SchemesActivity;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.Category;
import org.app.mydukan.model.ExpandableCategory;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    LayoutInflater inflater;
    List<Category> categories;
    List<ExpandableCategory> subItems;
    Activity activity;
    String categoryId = "";
    String categoryName = "";
    /**
     * Same object as activity, cast once so the host's list getters and capitalizeWords can be
     * called. The constructor throws ClassCastException if act is not a BaseActivity.
     */
    private BaseActivity host;

    public CategoryExpandableAdapter(Activity act, List<Category> categories, List<ExpandableCategory> subItems){
        this.activity = act;
        this.categories=categories;
        this.subItems = subItems;
        inflater = LayoutInflater.from(act);
        host = (BaseActivity)act;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored because every category shares one sub-item list, so child 2 of
        // any group is subItems.get(2).
        return subItems.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableViewHolder holder;
        // Inflation and view lookups happen only for a new row. A recycled row reuses the holder
        // stored in its tag, so its contents must be set again on every call.
        if (convertView == null) {
            holder = new ExpandableViewHolder();
            convertView = inflater.inflate(R.layout.items_child_price_list, parent, false);
            holder.childName = (TextView) convertView.findViewById(R.id.category_expandList_name);
            holder.childIcon = (ImageView) convertView.findViewById(R.id.category_expandList_image);
            holder.childLayout = (LinearLayout) convertView.findViewById(R.id.category_expandList_layout);

            convertView.setTag(holder);
        } else {
            holder = (ExpandableViewHolder) convertView.getTag();
        }
        categoryId = categories.get(groupPosition).getId();

        final ExpandableCategory subItem = subItems.get(childPosition);
        holder.childName.setText(subItem.getName());
        // The icon is chosen by exact, case-sensitive name. A name matching none of these cases
        // leaves the icon as it is.
        switch (subItem.getName()){

            case "Brands":holder.childIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_brands_icon));
                break;
            case "Price List":holder.childIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pricelist_icon));
                break;
            case "Price Drops":holder.childIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pricedrop_icon));
                break;
            case "Schemes":holder.childIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_scheme_icon));
                break;
            case "Service Centres":holder.childIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_servicecenter_icon));
                break;
        }

        // A new listener is set on each bind, replacing the one from the row's previous use. It
        // captures this call's groupPosition and subItem.
        holder.childLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These lists are fetched at tap time, so the destination gets the host's current
                // lists, not those from bind time.
                ArrayList<Brand> brandsParcel = host.getItems();
                ArrayList<Category> categoriesParcel = host.getOrders();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", categories.get(groupPosition).getId());
                bundle.putString("categoryName", categories.get(groupPosition).getName());
                bundle.putParcelableArrayList("categoriesParcel", categoriesParcel);
                bundle.putParcelableArrayList("brandsParcel", brandsParcel);

              Intent intent;
                // Uses the same names as the icon switch, and any other name returns here without
                // opening a screen. For example, a child named "Schemes" under the second category
                // opens SchemesActivity with that category's id and name.
                switch (subItem.getName()){
                    case "Brands":
                        intent = new Intent(activity, SelectBrandActivity.class);
                        break;
                    case "Price List":
                        intent = new Intent(activity, PriceListActivity.class);
                        break;
                    case "Price Drops":
                        intent = new Intent(activity, PriceDropActivity.class);
                        break;
                    case "Schemes":
                        intent = new Intent(activity, SchemesActivity.class);
                        break;
                    case "Service Centres":
                        intent = new Intent(activity, ServiceCenterActivity.class);
                        break;
                    default:return;
                }

                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Android applies this transition only when it is called right after
                // startActivity, so it must stay after that call.
                activity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports five children whatever the size of subItems. subItems therefore
        // needs at least five entries, or the get in getChildView throws IndexOutOfBoundsException
        // when a group expands.
        return 5;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableViewHolder holder;
        if (convertView == null) {
            holder = new ExpandableViewHolder();
            convertView = inflater.inflate(R.layout.items_category_list, parent, false);
            holder.groupName = (TextView) convertView.findViewById(R.id.category_name);
            holder.groupDesc = (TextView) convertView.findViewById(R.id.category_desc);
            holder.groupIcon = (ImageView) convertView.findViewById(R.id.category_icon);

            convertView.setTag(holder);
        } else {
            holder = (ExpandableViewHolder) convertView.getTag();
        }
        Category category = categories.get(groupPosition);
        holder.groupName.setText(host.capitalizeWords(category.getName()));
        holder.groupDesc.setText(host.capitalizeWords(category.getDescription()));
            // Only these two category names get an icon. Other names keep whatever icon the row
            // already showed.
            switch (category.getName()){

                case "Mobiles":holder.groupIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mobile_icon));
                    break;
                case "Accessories":holder.groupIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_accessories_32));
                    break;
            }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and returning false tells the list view not to rely on them
        // across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /*
    *
    * Holder class to maintain list items
    * */

    public class ExpandableViewHolder{
        /**
         * One holder type serves both row kinds. Group rows fill only the group fields and child
         * rows only the child ones.
         */
        TextView groupName;
        TextView groupDesc;
        ImageView groupIcon;
        TextView childName;
        ImageView childIcon;
        LinearLayout childLayout;
    }
}

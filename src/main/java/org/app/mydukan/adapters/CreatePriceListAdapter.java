/*
 * Adapts a list of NamedId items to a ListView-style view, one row per item showing its name and
 * an icon chosen from that name. Rows are reused through the holder kept in each view's tag.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.model.NamedId;

public class CreatePriceListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<NamedId> items;
    Context context;

    public CreatePriceListAdapter(Context context, List<NamedId> items){
        this.context=context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the NamedId at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Only new rows are inflated and looked up. Reused rows take their holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items_create_price_list, parent, false);
            holder = new ItemHolder();
            holder.itemName = (TextView) convertView.findViewById(R.id.category_name);
            holder.itemIcon = (ImageView) convertView.findViewById(R.id.category_icon);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        NamedId item = items.get(position);
        holder.itemName.setText(item.getName());
        // Only "Mobile" sets an icon. Any other name shows no icon.
        switch (item.getName()){
            case "Mobile":holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mobile_icon));
                break;
            default:holder.itemIcon.setImageDrawable(null);
                break;
        }
        return convertView;
    }

    /*
    *
    * Holder class to maintain list items
    * */
    public class ItemHolder{
        TextView itemName;
        ImageView itemIcon;
    }
}

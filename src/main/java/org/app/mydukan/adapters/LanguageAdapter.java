/*
 * Backs a ListView-style list of languages, one checked-text row each, showing a tick only on
 * items flagged selected. Rows are recycled: the first time, getView inflates a row and stores its
 * holder in the view tag, and after that it reuses both. setItems swaps in a new list and
 * refreshes.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.model.Language;

public class LanguageAdapter extends BaseAdapter{
    Context context;
    List<Language> items;
    LayoutInflater inflater;

    public LanguageAdapter(Context context, List<Language> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Language> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the Language, so callers must read the item list
        // themselves to get the object for a row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
        LanguageViewHolder holder;
        if(view == null){
            view = inflater.inflate(R.layout.item_language, parent, false);

            holder = new LanguageViewHolder();
            holder.checkedTextView = (CheckedTextView) view.findViewById(R.id.text_lang);
            view.setTag(holder);
        }else {
            holder = (LanguageViewHolder)view.getTag();
        }

        Language item = items.get(position);
        holder.checkedTextView.setText(item.getLanguage());

        if(item.isSelected()){
            holder.checkedTextView.setCheckMarkDrawable(R.drawable.ic_right_tick);
        }
        else {
            // Clearing the drawable matters because a recycled row may still carry the tick from a
            // selected item it showed before.
            holder.checkedTextView.setCheckMarkDrawable(null);
        }

        return view;
    }

    public class LanguageViewHolder{
        CheckedTextView checkedTextView;
    }
}

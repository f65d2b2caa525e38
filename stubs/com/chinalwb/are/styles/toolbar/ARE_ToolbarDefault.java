/*
 * Stand-in for the ARE rich-text editor (com.chinalwb.are, not served here): a horizontal bar
 * of tool item buttons for the editor it is linked to.
 */
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

import java.util.ArrayList;
import java.util.List;

public class ARE_ToolbarDefault extends HorizontalScrollView {

    private final LinearLayout container;
    private final List<ARE_ToolItem_Abstract> toolItems = new ArrayList<>();
    private AREditText editText;

    public ARE_ToolbarDefault(Context context) {
        this(context, null);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds the item's button to the bar. */
    public void addToolbarItem(ARE_ToolItem_Abstract toolItem) {
        toolItem.setToolbar(this);
        toolItems.add(toolItem);
        container.addView(toolItem.getView(getContext()));
    }

    public List<ARE_ToolItem_Abstract> getToolItems() {
        return toolItems;
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    public AREditText getEditText() {
        return editText;
    }
}

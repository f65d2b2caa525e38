package org.ralritia.collection;

import java.util.ArrayList;
import java.util.List;

import org.ralritia.node.Item;

public class ItemList extends ArrayList<Item> {
    public ItemList() {
        super();
    }

    public ItemList(List<Item> items) {
        super(items);
    }

    public ItemList(int size) {
        super(size);
    }

    /**
     * Deep copy: every element goes through Item.copy(), so the new list shares no Item objects
     * with this one.
     */
    public ItemList copy() {
        ItemList copy = new ItemList(this.size());
        for (Item item : this) {
            copy.add(item.copy());
        }

        return copy;
    }

    public String toText() {
        StringBuilder builder = new StringBuilder();

        for (Item item : this) {
            // The separator depends on output length, so leading items with empty text add no
            // newline; an empty list yields "".
            if (builder.length() != 0) {
                builder.append("\n");
            }
            builder.append(item.getText());
        }

        return builder.toString();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public String toString() {
        return toText();
    }
}

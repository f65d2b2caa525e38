package org.app.mydukan.activites;

import java.util.Comparator;

import org.app.mydukan.model.Product;

/**
 * Orders products by their position, lowest first.
 */
public class OrderItemComparator implements Comparator<Product> {
    @Override
    public int compare(Product first, Product second) {
        return Integer.compare(first.getPosition(), second.getPosition());
    }
}

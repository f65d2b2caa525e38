package org.app.mydukan.activites;

import java.util.Comparator;

import org.app.mydukan.model.ProductSeries;

/**
 * Orders product series by their position, lowest first.
 */
public class CartItemComparator implements Comparator<ProductSeries> {
    @Override
    public int compare(ProductSeries first, ProductSeries second) {
        return Integer.compare(first.getPosition(), second.getPosition());
    }
}

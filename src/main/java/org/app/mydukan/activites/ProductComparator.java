package org.app.mydukan.activites;

import java.util.Comparator;

import org.app.mydukan.model.Brand;

/**
 * Orders brands by name from Z to A, ignoring case, so that the callers' sort-then-reverse lists
 * them A to Z. A brand without a name counts as "".
 */
public class ProductComparator implements Comparator<Brand> {
    @Override
    public int compare(Brand first, Brand second) {
        String a = first.getName() == null ? "" : first.getName();
        String b = second.getName() == null ? "" : second.getName();
        return b.compareToIgnoreCase(a);
    }
}

/*
 * Contract for reading, inserting, updating and clearing ProductSalesEntry records, with lookups
 * by name or brand id and a sorted list; the sort order and matching rules belong to
 * implementations.
 */
package org.app.mydukan.db.dao;

import java.util.List;

import org.app.mydukan.data.model.ProductSalesEntry;

public interface ProductDao {
    List<ProductSalesEntry> getAllProducts();

    List<ProductSalesEntry> getProductsByName(String name);

    void updateProductTotals(int pId, Double profitAmount, Double mrpTotal, Double dpTotal);

    void insertProducts(List<ProductSalesEntry> products);

    void insertProduct(ProductSalesEntry product);

    List<ProductSalesEntry> getProductsSorted();

    void deleteAllProducts();

    List<ProductSalesEntry> getProductsByBrandId(String productBrandId);
}

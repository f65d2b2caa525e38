/*
 * Single-method contract for deleting one ProductSalesEntry from storage.
 */
package org.app.mydukan.db.dao;

import org.app.mydukan.data.model.ProductSalesEntry;

public interface ProductRemover {
    void deleteProduct(ProductSalesEntry product);
}

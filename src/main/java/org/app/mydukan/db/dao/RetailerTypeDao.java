/*
 * Stores RetailerType rows and finds one by its product brand id.
 */
package org.app.mydukan.db.dao;

import org.app.mydukan.data.model.RetailerType;

public interface RetailerTypeDao {
    void insertRetailerType(RetailerType retailerType);

    RetailerType getRetailerTypeByBrandId(String productBrandId);
}

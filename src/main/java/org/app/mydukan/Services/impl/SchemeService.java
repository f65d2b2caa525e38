package org.app.mydukan.Services.impl;

import android.content.Context;

import java.util.List;

import org.app.mydukan.Services.DataService;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.db.AppDatabase;

/**
 * DataService on the local Room database.
 */
public class SchemeService implements DataService {

    private final AppDatabase database;
    private final org.app.mydukan.Services.local.SchemeService local;

    public SchemeService(Context context) {
        database = AppDatabase.getInstance(context);
        local = new org.app.mydukan.Services.local.SchemeService(context);
    }

    @Override
    public SchemeDetail getSchemeDetail(String schemeId) {
        return database.orderDao().getSchemeById(schemeId);
    }

    /**
     * The total entered for a scheme is stored as its previous-month sales.
     */
    @Override
    public void updateSchemeTotal(Double total, String schemeId) {
        database.orderDao().updatePrevMonthSales(total, schemeId);
    }

    @Override
    public void deleteEntry(ProductSalesEntry entry) {
        database.productDao().deleteProduct(entry);
    }

    /**
     * Every stored scheme with the product entries stored under it.
     */
    @Override
    public List<SchemeDetail> getAllEntries() {
        return local.getSchemes();
    }

    public void updateEntry(ProductSalesEntry entry) {
        database.cartDao().insertProduct(entry);
    }

    public List<ProductSalesEntry> getEntriesForProduct(String productId) {
        return database.cartDao().getProductsByName(productId);
    }
}

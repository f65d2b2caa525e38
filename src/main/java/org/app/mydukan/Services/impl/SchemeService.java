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

    public SchemeService(Context context) {
        database = AppDatabase.getInstance(context);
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
        List<SchemeDetail> schemes = database.orderDao().getAllSchemes();
        for (SchemeDetail scheme : schemes) {
            scheme.setProducts(database.cartDao().getProductsByBrandId(scheme.getSchemeId()));
        }
        return schemes;
    }

    public void updateEntry(ProductSalesEntry entry) {
        database.cartDao().insertProduct(entry);
    }

    public List<ProductSalesEntry> getEntriesForProduct(String productId) {
        return database.cartDao().getProductsByName(productId);
    }
}

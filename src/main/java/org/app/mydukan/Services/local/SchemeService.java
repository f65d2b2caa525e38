package org.app.mydukan.Services.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.RetailerType;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.db.AppDatabase;

/**
 * The grow-business screens' local store of schemes, product entries and retailer types, on the
 * Room database.
 */
public class SchemeService {

    private final AppDatabase database;

    public SchemeService(Context context) {
        database = AppDatabase.getInstance(context);
    }

    /**
     * Every stored scheme with the product entries stored under it.
     */
    public List<SchemeDetail> getSchemes() {
        List<SchemeDetail> schemes = database.orderDao().getAllSchemes();
        for (SchemeDetail scheme : schemes) {
            scheme.setProducts(database.cartDao().getProductsByBrandId(scheme.getSchemeId()));
        }
        return schemes;
    }

    public List<SchemeDetail> getSchemes(String brandId) {
        List<SchemeDetail> schemes = new ArrayList<>();
        for (SchemeDetail scheme : getSchemes()) {
            if (brandId != null && brandId.equalsIgnoreCase(scheme.getBrandId())) {
                schemes.add(scheme);
            }
        }
        return schemes;
    }

    public SchemeDetail getScheme(String schemeId) {
        return database.orderDao().getSchemeById(schemeId);
    }

    public void saveScheme(SchemeDetail scheme) {
        database.orderDao().insertScheme(scheme);
    }

    public void clearSchemes() {
        database.orderDao().deleteAllSchemes();
    }

    public void updateSchemeAmounts(String schemeId, Double profitAmount, Double sellinAmount, Double selloutAmount) {
        database.orderDao().updateSchemeTotals(schemeId, profitAmount, sellinAmount, selloutAmount);
    }

    /**
     * Totals per brand over the stored schemes.
     */
    public List<BrandPriceDetail> getBrandPriceDetails() {
        return database.orderDao().getBrandSummaries();
    }

    public List<BrandPriceDetail> getBrands() {
        return getBrandPriceDetails();
    }

    /**
     * With perScheme, one entry per product and scheme as stored; without, one entry per product
     * with its figures summed over the schemes.
     */
    public List<ProductSalesEntry> getSelectedProducts(boolean perScheme) {
        return perScheme ? database.cartDao().getAllProducts() : database.cartDao().getProductsSorted();
    }

    public List<ProductSalesEntry> getProducts(boolean perScheme) {
        return getSelectedProducts(perScheme);
    }

    public void saveProducts(List<ProductSalesEntry> products) {
        database.cartDao().insertProducts(products);
    }

    public void clearProducts() {
        database.cartDao().deleteAllProducts();
    }

    public void updateProductAmounts(int pId, Double profitAmount, Double profitAmountTotal, Double priceDop) {
        database.cartDao().updateProductTotals(pId, profitAmount, profitAmountTotal, priceDop);
    }

    public RetailerType getRetailerType(String brandId) {
        return database.categoryDao().getRetailerTypeByBrandId(brandId);
    }

    /**
     * One dealer type a brand: a later pick takes the row of the stored one (its rid, which the
     * lookup reads into schemeTotal), so that the lookup finds the later pick.
     */
    public void saveRetailerType(RetailerType retailerType) {
        RetailerType stored = getRetailerType(retailerType.getProductBrandId());
        if (stored != null) {
            retailerType.schemeTotal = stored.schemeTotal;
        }
        database.categoryDao().insertRetailerType(retailerType);
    }
}

/*
 * Exercises the local SchemeService store on the Robolectric application context. The store holds
 * schemes, the per-model sales entries under them, brand totals derived from the schemes, and
 * dealer types. Scheme and product tables are cleared before and after every case, so each case
 * starts empty and leaves nothing behind. The helpers build model objects whose numeric ids are
 * the hashCode of their string keys.
 */
package org.app.mydukan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.RetailerType;
import org.app.mydukan.data.model.SchemeDetail;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The grow-business database on the phone, as the planner, dashboard and claim screens use it. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private SchemeService store;

    /** Emptied after each case too, as the screens of other tests read the same database. */
    @Before
    @After
    public void empty() {
        // A new store is made for each case, but the rows live in the database, so the two clear
        // calls are what actually reset state.
        store = new SchemeService(app);
        store.clearSchemes();
        store.clearProducts();
    }

    @Test
    public void keepsSchemesWithTheirModelsAndAddsThemUpByBrandAndModel() {
        // Brand 11 gets schemes 401 and 403, and brand 12 gets 402; the figures are profit, then
        // sell-in amount.
        store.saveScheme(scheme("401", "11", 400.0, 36000.0));
        store.saveScheme(scheme("403", "11", 100.0, 18000.0));
        store.saveScheme(scheme("402", "12", 1000.0, 22000.0));
        List<ProductSalesEntry> models = new ArrayList<>();
        models.add(model("1101", "401", 2, 400.0, new Date(1_800_000_000_123L)));
        models.add(model("1102", "401", 0, 0.0, new Date(1_800_000_000_623L)));
        models.add(model("1101", "403", 1, 100.0, new Date(1_800_000_001_123L)));
        store.saveProducts(models);

        assertEquals(2, store.getSchemes("11").size());
        SchemeDetail bonus = store.getScheme("401");
        assertEquals(36000.0, bonus.getTotalSellInAmount(), 0);
        // Scheme 401 carries two models, 1101 and 1102, so its product list has two entries.
        assertEquals(2, byId(store.getSchemes(), "401").getProducts().size());

        // Brand 11's totals sum its two schemes: earning 400 + 100 = 500 and target 36000 + 18000
        // = 54000.
        BrandPriceDetail nova = store.getBrandPriceDetails().get(0);
        assertEquals("11", nova.getProductBrandId());
        assertEquals(500.0, nova.getEarning(), 0);
        assertEquals(54000.0, nova.getTargetAmount(), 0);

        // One entry a model, its figures summed over the schemes; each as stored, oldest first.
        ProductSalesEntry fiveG = store.getProducts(false).get(0);
        // Model 1101 appears under 401 (sell-in 2, profit 400) and under 403 (sell-in 1, profit
        // 100), giving 3 and 500.
        assertEquals("1101", fiveG.getProductId());
        assertEquals(3, fiveG.getSellinCount().intValue());
        assertEquals(500.0, fiveG.getProfitAmountTotal(), 0);
        // With true, the three stored rows come back unmerged; index 1 is the 1102 row, whose
        // creation time lies between the other two.
        List<ProductSalesEntry> stored = store.getProducts(true);
        assertEquals(3, stored.size());
        assertEquals(new Date(1_800_000_000_623L), stored.get(1).getCreationDate());
    }

    @Test
    public void updatesTotalsByIdAndRemovesAModel() {
        store.saveScheme(scheme("401", "11", 0.0, 0.0));
        // The pId is derived from "1101" + "401", so the update by fiveG.pId below reaches exactly
        // this row.
        ProductSalesEntry fiveG = model("1101", "401", 2, 0.0, new Date());
        List<ProductSalesEntry> models = new ArrayList<>();
        models.add(fiveG);
        store.saveProducts(models);

        // Updates scheme 401 by its string id: profit 400, sell-in 36000, sell-out 43998.
        store.updateSchemeAmounts("401", 400.0, 36000.0, 43998.0);
        store.updateProductAmounts(fiveG.pId, 200.0, 400.0, 18000.0);
        // A second SchemeService from Services.impl writes the previous month's sales. The local
        // store reads it back at the assertion below, so both services see the same database.
        new org.app.mydukan.Services.impl.SchemeService(app).updateSchemeTotal(5000.0, "401");

        SchemeDetail bonus = store.getScheme("401");
        assertEquals(400.0, bonus.getTotalProfitAmount(), 0);
        assertEquals(43998.0, bonus.getTotalSelloutAmount(), 0);
        assertEquals(5000.0, bonus.getPrevMonthSales(), 0);
        // The 400.0 given second to updateProductAmounts shows up as the model's profit total.
        assertEquals(400.0, byId(store.getSchemes(), "401").getProducts().get(0).getProfitAmountTotal(), 0);

        // Deleting the only entry leaves the stored product list empty.
        new org.app.mydukan.Services.impl.SchemeService(app).deleteEntry(fiveG);
        assertEquals(0, store.getProducts(true).size());
        // An id that was never saved yields null rather than an exception.
        assertNull(store.getScheme("404"));
    }

    @Test
    public void keepsOneDealerTypeABrandTheLatestPicked() {
        // Both dealer types carry brand 11, set in dealerType, so the second save replaces the
        // first for that brand.
        store.saveRetailerType(dealerType("RT1", "Platinum dealer"));
        store.saveRetailerType(dealerType("RT2", "Silver dealer"));

        assertEquals("Silver dealer", store.getRetailerType("11").getName());
        assertNull(store.getRetailerType("12"));
    }

    /**
     * Linear search by scheme id; returns null when no scheme matches.
     */
    private static SchemeDetail byId(List<SchemeDetail> schemes, String schemeId) {
        for (SchemeDetail scheme : schemes) {
            if (scheme.getSchemeId().equals(schemeId)) {
                return scheme;
            }
        }
        return null;
    }

    private static SchemeDetail scheme(String schemeId, String brandId, Double profit, Double sellIn) {
        SchemeDetail scheme = new SchemeDetail();
        // The numeric sId is the hashCode of the scheme id. The brand name is Nova for brand 11
        // and Orbit for any other brand.
        scheme.setSId(schemeId.hashCode());
        scheme.setSchemeId(schemeId);
        scheme.setBrandId(brandId);
        scheme.setBrandName(brandId.equals("11") ? "Nova" : "Orbit");
        scheme.setTotalProfitAmount(profit);
        scheme.setTotalSellInAmount(sellIn);
        scheme.setTotalSelloutAmount(0.0);
        return scheme;
    }

    private static ProductSalesEntry model(String productId, String schemeId, int sellIn, Double profit, Date created) {
        ProductSalesEntry model = new ProductSalesEntry();
        // Hashing product id and scheme id together gives each model-in-scheme pair its own key,
        // so 1101 under 401 and 1101 under 403 are stored as separate rows.
        model.setPId((productId + schemeId).hashCode());
        model.setProductId(productId);
        model.setProductSchemeId(schemeId);
        model.setSellinCount(sellIn);
        model.setSelloutCount(0);
        model.setProfitAmountTotal(profit);
        model.setCreationDate(created);
        return model;
    }

    private static RetailerType dealerType(String id, String name) {
        RetailerType type = new RetailerType();
        type.setRetailerTypeId(id);
        type.setName(name);
        // Every dealer type built here belongs to brand 11.
        type.setProductBrandId("11");
        return type;
    }
}

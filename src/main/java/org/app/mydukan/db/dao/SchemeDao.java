/*
 * Contract for SchemeDetail storage: list all, fetch by scheme id, insert, clear, per-brand
 * BrandPriceDetail summaries, and targeted updates of a scheme's three totals or its
 * previous-month sales figure.
 */
package org.app.mydukan.db.dao;

import java.util.List;

import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.SchemeDetail;

public interface SchemeDao {

    List<SchemeDetail> getAllSchemes();

    SchemeDetail getSchemeById(String schemeId);

    void insertScheme(SchemeDetail scheme);

    void deleteAllSchemes();

    List<BrandPriceDetail> getBrandSummaries();


    void updateSchemeTotals(String schemeId, Double totalProfitAmount,
                               Double totalSellinAmount, Double totalSelloutAmount);

    void updatePrevMonthSales(Double prevMonthSales, String schemeId);

}

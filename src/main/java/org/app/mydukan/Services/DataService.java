package org.app.mydukan.Services;

import java.util.List;

import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.SchemeDetail;

/**
 * The planner's stored schemes and product entries, as the scheme and model lists use them.
 */
public interface DataService {

    SchemeDetail getSchemeDetail(String schemeId);

    void updateSchemeTotal(Double total, String schemeId);

    void deleteEntry(ProductSalesEntry entry);

    List<SchemeDetail> getAllEntries();
}

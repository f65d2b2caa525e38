/*
 * Room-style access over a RoomDatabase whose one public operation deletes a ProductSalesEntry
 * from the Product table by its pId inside a transaction. The constructor prepares four statement
 * adapters from the same database: two GrowthPlan inserters that differ only in their conflict
 * clause, a GrowthPlan updater keyed on plan_id, and the Product deleter. deleteProduct brackets
 * the deleter's handle call with beginTransaction, setTransactionSuccessful and endTransaction, so
 * the delete commits only when it finishes without throwing.
 */
package org.app.mydukan.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.db.converter.GrowthPlan;

public class ProductDaoImpl implements ProductRemover {
    /**
     * Owns the transactions and compiled statements that every adapter below runs against.
     */
    private final RoomDatabase database;

    /**
     * Inserts a GrowthPlan with INSERT OR ABORT, so a constraint conflict aborts the statement and
     * surfaces as an exception instead of overwriting a row.
     */
    private final EntityInsertionAdapter abortInsertAdapter;

    /**
     * Same columns as the abort inserter, but INSERT OR REPLACE removes a conflicting row and
     * writes the new one in its place.
     */
    private final EntityInsertionAdapter replaceInsertAdapter;

    /**
     * Deletes Product rows matched on pId only; the entry's other fields play no part.
     */
    private final EntityDeletionOrUpdateAdapter productDeleteAdapter;

    /**
     * Rewrites all eight GrowthPlan columns of the row whose plan_id equals the object's plan id.
     */
    private final EntityDeletionOrUpdateAdapter growthPlanUpdateAdapter;

    public ProductDaoImpl(RoomDatabase database) {
        this.database = database;
        // Adapters hold only SQL text and binding logic; nothing runs against the database while
        // they are built.
        this.abortInsertAdapter = new EntityInsertionAdapter<GrowthPlan>(database) {
            @Override
            public String createQuery() {
                // Eight placeholders in column order; bind must fill positions 1 to 8 in the same
                // sequence.
                return "INSERT OR ABORT INTO `GrowthPlan`(`plan_id`,`brand_id`,`brand_name`,`retailer_type_id`,`retailer_name`,`total_profit_amount`,`total_sellin_amount`,`total_sellout_amount`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             GrowthPlan value) {
                // plan_id is bound without a null check; each nullable String column below binds
                // SQL NULL when its getter returns null.
                stmt.bindLong(1, value.getPlanId());
                if (value.getBrandId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBrandId());
                }
                if (value.getBrandName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBrandName());
                }
                if (value.getRetailerTypeId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRetailerTypeId());
                }
                if (value.getRetailerName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRetailerName());
                }
                // Double totals are checked first because bindDouble takes a primitive, and
                // unboxing a null Double would throw a NullPointerException.
                if (value.getTotalProfitAmount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getTotalProfitAmount());
                }
                if (value.getTotalSellinAmount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getTotalSellinAmount());
                }
                if (value.getTotalSelloutAmount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getTotalSelloutAmount());
                }
            }
        };
        this.replaceInsertAdapter = new EntityInsertionAdapter<GrowthPlan>(database) {
            @Override
            public String createQuery() {
                // Only the conflict clause differs from the abort inserter; its bind method
                // repeats the same mapping, so a column change must be made here, in the abort
                // inserter and in the updater.
                return "INSERT OR REPLACE INTO `GrowthPlan`(`plan_id`,`brand_id`,`brand_name`,`retailer_type_id`,`retailer_name`,`total_profit_amount`,`total_sellin_amount`,`total_sellout_amount`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             GrowthPlan value) {
                stmt.bindLong(1, value.getPlanId());
                if (value.getBrandId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBrandId());
                }
                if (value.getBrandName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBrandName());
                }
                if (value.getRetailerTypeId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRetailerTypeId());
                }
                if (value.getRetailerName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRetailerName());
                }
                if (value.getTotalProfitAmount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getTotalProfitAmount());
                }
                if (value.getTotalSellinAmount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getTotalSellinAmount());
                }
                if (value.getTotalSelloutAmount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getTotalSelloutAmount());
                }
            }
        };
        this.productDeleteAdapter = new EntityDeletionOrUpdateAdapter<ProductSalesEntry>(database) {
            @Override
            public String createQuery() {
                // Matches on pId alone, so a ProductSalesEntry whose pId is in no row deletes
                // nothing.
                return "DELETE FROM `Product` WHERE `pId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             ProductSalesEntry value) {
                stmt.bindLong(1, value.pId);
            }
        };
        this.growthPlanUpdateAdapter = new EntityDeletionOrUpdateAdapter<GrowthPlan>(database) {
            @Override
            public String createQuery() {
                // Nine placeholders: the eight SET values in column order, then plan_id for the
                // WHERE clause; UPDATE OR ABORT throws on a constraint conflict.
                return "UPDATE OR ABORT `GrowthPlan` SET `plan_id` = ?,`brand_id` = ?,`brand_name` = ?,`retailer_type_id` = ?,`retailer_name` = ?,`total_profit_amount` = ?,`total_sellin_amount` = ?,`total_sellout_amount` = ? WHERE `plan_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             GrowthPlan value) {
                stmt.bindLong(1, value.getPlanId());
                if (value.getBrandId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBrandId());
                }
                if (value.getBrandName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBrandName());
                }
                if (value.getRetailerTypeId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRetailerTypeId());
                }
                if (value.getRetailerName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRetailerName());
                }
                if (value.getTotalProfitAmount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getTotalProfitAmount());
                }
                if (value.getTotalSellinAmount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getTotalSellinAmount());
                }
                if (value.getTotalSelloutAmount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getTotalSelloutAmount());
                }
                // Position 9 binds plan_id again for WHERE, so the row is found by the same id
                // that position 1 writes back, which leaves the key unchanged.
                stmt.bindLong(9, value.getPlanId());
            }
        };
    }

    @Override
    public void deleteProduct(ProductSalesEntry product) {
        this.database.beginTransaction();
        try {
            this.productDeleteAdapter.handle(product);
            // Reached only if handle returns normally; when it throws, the flag stays unset and
            // endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on every path so the transaction never stays open.
            this.database.endTransaction();
        }
    }
}

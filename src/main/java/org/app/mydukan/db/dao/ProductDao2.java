/*
 * Stores and reads ProductSalesEntry rows in the Product table of a Room database, mapping each
 * entry field to one column and back. The constructor wires the SQL text and binding rules for an
 * insert adapter, a delete-by-pId adapter and two reusable statements, all tied to the one
 * database instance. Every write method that runs SQL opens its own transaction, so a write that
 * throws is rolled back. Every read acquires a pooled query, walks the cursor into fresh entries,
 * and closes the cursor and releases the query in a finally block. Dates travel as text through
 * DateConverter in both directions. Nullable numbers keep their null because each column is
 * checked before it is read.
 */
package org.app.mydukan.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.db.converter.DateConverter;

/**
 * Maps the ProductDao operations onto SQL over the Product table. Reads copy every column into a
 * new ProductSalesEntry per row, so callers get detached objects rather than live views of the
 * table.
 */
public class ProductDao2 implements ProductDao {
    /**
     * Source of the transactions and cursors used by every method. The adapters and statements
     * below are built on this same instance, so a transaction begun here covers their writes.
     */
    private final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE text and the rule that binds all 21 columns from one entry. Both
     * insert methods share it, for a single entry or for a whole list.
     */
    private final EntityInsertionAdapter<ProductSalesEntry> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<ProductSalesEntry> deletionAdapter;

    /**
     * Reusable statement that empties the table. The compiled statement is borrowed with acquire
     * and must be handed back with release after each use.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable UPDATE statement for three money columns of one row, selected by pId.
     * updateProductTotals binds and runs it, and follows the same acquire and release rule as
     * deleteAllStatement.
     */
    private final SharedSQLiteStatement updateProfitStatement;

    /**
     * Only SQL text and binding rules are supplied here; no SQL runs until a method acquires a
     * statement. Each anonymous subclass is bound to the passed database, so the DAO must be built
     * with the database it will query.
     */
    public ProductDao2(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProductSalesEntry>(database) {
            @Override
            public String createQuery() {
                // A row that clashes on a key or unique constraint is removed and the new one
                // takes its place, so re-inserting the same key overwrites instead of failing. The
                // 21 placeholders match the 21 listed columns one to one, and that list order
                // fixes the bind indexes used in bind below.
                return "INSERT OR REPLACE INTO `Product`(`pId`,`schemeHistoryProductId`,`productId`,`primaryName`,`sellinCount`,`selloutCount`,`profitAmount`,`profitAmountTotal`,`priceDop`,`dpTotal`,`priceMrp`,`mrpTotal`,`productSchemeId`,`productSchemeName`,`productBrandId`,`productBrandName`,`productRetailerTypeId`,`productRetailerName`,`dailyTransactionId`,`stock`,`creationDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductSalesEntry value) {
                // pId is bound with no null check because it is a primitive read back with getInt.
                // Every other field can be null, so it is checked and bound as NULL when unset.
                stmt.bindLong(1, value.pId);
                // The entry field retailerSchemeHistoryId fills the column schemeHistoryProductId.
                // The names differ, and every reader below maps the column back to this same
                // field.
                if (value.retailerSchemeHistoryId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.retailerSchemeHistoryId);
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProductId());
                }
                if (value.getPrimaryName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPrimaryName());
                }
                // Counts are Integer wrappers. Passing a null straight to bindLong would unbox it
                // and throw NullPointerException, so null becomes SQL NULL instead.
                if (value.getSellinCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getSellinCount());
                }
                if (value.getSelloutCount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getSelloutCount());
                }
                // Money fields are Double wrappers bound with bindDouble. The null check keeps an
                // unset amount as NULL, which later sums in getProductsSorted skip.
                if (value.getProfitAmount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getProfitAmount());
                }
                if (value.getProfitAmountTotal() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getProfitAmountTotal());
                }
                if (value.getPriceDop() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindDouble(9, value.getPriceDop());
                }
                if (value.getDpTotal() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getDpTotal());
                }
                if (value.getPriceMrp() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getPriceMrp());
                }
                if (value.getMrpTotal() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindDouble(12, value.getMrpTotal());
                }
                if (value.getProductSchemeId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getProductSchemeId());
                }
                if (value.getProductSchemeName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getProductSchemeName());
                }
                if (value.getProductBrandId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getProductBrandId());
                }
                if (value.getProductBrandName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getProductBrandName());
                }
                if (value.getProductRetailerTypeId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getProductRetailerTypeId());
                }
                if (value.getProductRetailerName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getProductRetailerName());
                }
                if (value.getDailyTransactionId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDailyTransactionId());
                }
                // Stock is stored as a double column, so fractional quantities survive the round
                // trip.
                if (value.getStock() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindDouble(20, value.getStock());
                }
                String _tmp;
                // The date is stored as text made by DateConverter.format, and every reader turns
                // it back with DateConverter.parse, so the two must stay in step. If format yields
                // null, the column gets NULL.
                _tmp = DateConverter.format(value.getCreationDate());
                if (_tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ProductSalesEntry>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Product` WHERE `pId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductSalesEntry value) {
                stmt.bindLong(1, value.pId);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The query has no WHERE clause, so it clears every row of the table each time it
                // runs.
                String query = "DELETE FROM Product";
                return query;
            }
        };
        this.updateProfitStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder order is 1 profitAmount, 2 profitAmountTotal, 3 priceDop and 4 pId.
                // updateProductTotals binds in exactly this order, so reordering the SET list
                // means rebinding there too.
                String query = "UPDATE Product SET profitAmount =?,profitAmountTotal=?, priceDop=? WHERE pId =?";
                return query;
            }
        };
    }

    @Override
    public void insertProducts(List<ProductSalesEntry> products) {
        // The whole list is inserted in one transaction, so it is all-or-nothing. For example, if
        // the third of three entries throws while binding or inserting, the first two are rolled
        // back as well. An empty list commits with no rows changed.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(products);
            // This is reached only if the insert returned normally. If the insert throws, the
            // transaction stays unmarked and endTransaction rolls it back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the transaction is always closed and never
            // leaks to the next caller on this database.
            this.database.endTransaction();
        }
    }

    @Override
    public void insertProduct(ProductSalesEntry productEntry) {
        // Same transaction pattern as insertProducts for a single entry. With INSERT OR REPLACE,
        // an entry whose key already exists replaces the stored row.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(productEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ProductSalesEntry> getProductsByBrandId(String productId) {
        // The WHERE clause compares against productSchemeId, whatever the method and parameter
        // names suggest. The 1 tells the pooled query it has one bind argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Product WHERE productSchemeId = ?", 1);
        // SQL equality with NULL is never true, so a null argument binds NULL and the method
        // returns an empty list rather than rows whose productSchemeId is null.
        if (productId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, productId);
        }
        // The cursor belongs to this method until the finally block closes it. The mapping loop
        // must finish before returning, because the cursor is gone afterwards.
        final android.database.Cursor _cursor = this.database.query(_statement);
        try {
            // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing, so renaming a column in the
            // table breaks this read at once.
            final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
            final int _cursorIndexOfRetailerSchemeHistoryId = _cursor.getColumnIndexOrThrow("schemeHistoryProductId");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
            final int _cursorIndexOfPrimaryName = _cursor.getColumnIndexOrThrow("primaryName");
            final int _cursorIndexOfSellinCount = _cursor.getColumnIndexOrThrow("sellinCount");
            final int _cursorIndexOfSelloutCount = _cursor.getColumnIndexOrThrow("selloutCount");
            final int _cursorIndexOfProfitAmount = _cursor.getColumnIndexOrThrow("profitAmount");
            final int _cursorIndexOfProfitAmountTotal = _cursor.getColumnIndexOrThrow("profitAmountTotal");
            final int _cursorIndexOfPriceDop = _cursor.getColumnIndexOrThrow("priceDop");
            final int _cursorIndexOfDpTotal = _cursor.getColumnIndexOrThrow("dpTotal");
            final int _cursorIndexOfPriceMrp = _cursor.getColumnIndexOrThrow("priceMrp");
            final int _cursorIndexOfMrpTotal = _cursor.getColumnIndexOrThrow("mrpTotal");
            final int _cursorIndexOfProductSchemeId = _cursor.getColumnIndexOrThrow("productSchemeId");
            final int _cursorIndexOfProductSchemeName = _cursor.getColumnIndexOrThrow("productSchemeName");
            final int _cursorIndexOfProductBrandId = _cursor.getColumnIndexOrThrow("productBrandId");
            final int _cursorIndexOfProductBrandName = _cursor.getColumnIndexOrThrow("productBrandName");
            final int _cursorIndexOfProductRetailerTypeId = _cursor.getColumnIndexOrThrow("productRetailerTypeId");
            final int _cursorIndexOfProductRetailerName = _cursor.getColumnIndexOrThrow("productRetailerName");
            final int _cursorIndexOfDailyTransactionId = _cursor.getColumnIndexOrThrow("dailyTransactionId");
            final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
            final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
            // The list is presized to the cursor's row count. A query with no matching rows yields
            // an empty list, never null.
            final List<ProductSalesEntry> _result = new ArrayList<ProductSalesEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductSalesEntry _item;
                _item = new ProductSalesEntry();
                // pId and retailerSchemeHistoryId are set as fields directly, while every other
                // column goes through a setter.
                _item.pId = _cursor.getInt(_cursorIndexOfPId);
                _item.retailerSchemeHistoryId = _cursor.getString(_cursorIndexOfRetailerSchemeHistoryId);
                _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
                _item.setPrimaryName(_cursor.getString(_cursorIndexOfPrimaryName));
                final Integer _tmpSellinCount;
                // getInt returns a primitive and cannot express NULL. Checking isNull first keeps
                // a missing count as null in the entry instead of turning it into a number.
                if (_cursor.isNull(_cursorIndexOfSellinCount)) {
                    _tmpSellinCount = null;
                } else {
                    _tmpSellinCount = _cursor.getInt(_cursorIndexOfSellinCount);
                }
                _item.setSellinCount(_tmpSellinCount);
                final Integer _tmpSelloutCount;
                if (_cursor.isNull(_cursorIndexOfSelloutCount)) {
                    _tmpSelloutCount = null;
                } else {
                    _tmpSelloutCount = _cursor.getInt(_cursorIndexOfSelloutCount);
                }
                _item.setSelloutCount(_tmpSelloutCount);
                final Double _tmpProfitAmount;
                // Same isNull guard for each Double column, so a NULL amount in the table reads
                // back as a null Double.
                if (_cursor.isNull(_cursorIndexOfProfitAmount)) {
                    _tmpProfitAmount = null;
                } else {
                    _tmpProfitAmount = _cursor.getDouble(_cursorIndexOfProfitAmount);
                }
                _item.setProfitAmount(_tmpProfitAmount);
                final Double _tmpProfitAmountTotal;
                if (_cursor.isNull(_cursorIndexOfProfitAmountTotal)) {
                    _tmpProfitAmountTotal = null;
                } else {
                    _tmpProfitAmountTotal = _cursor.getDouble(_cursorIndexOfProfitAmountTotal);
                }
                _item.setProfitAmountTotal(_tmpProfitAmountTotal);
                final Double _tmpPriceDop;
                if (_cursor.isNull(_cursorIndexOfPriceDop)) {
                    _tmpPriceDop = null;
                } else {
                    _tmpPriceDop = _cursor.getDouble(_cursorIndexOfPriceDop);
                }
                _item.setPriceDop(_tmpPriceDop);
                final Double _tmpDpTotal;
                if (_cursor.isNull(_cursorIndexOfDpTotal)) {
                    _tmpDpTotal = null;
                } else {
                    _tmpDpTotal = _cursor.getDouble(_cursorIndexOfDpTotal);
                }
                _item.setDpTotal(_tmpDpTotal);
                final Double _tmpPriceMrp;
                if (_cursor.isNull(_cursorIndexOfPriceMrp)) {
                    _tmpPriceMrp = null;
                } else {
                    _tmpPriceMrp = _cursor.getDouble(_cursorIndexOfPriceMrp);
                }
                _item.setPriceMrp(_tmpPriceMrp);
                final Double _tmpMrpTotal;
                if (_cursor.isNull(_cursorIndexOfMrpTotal)) {
                    _tmpMrpTotal = null;
                } else {
                    _tmpMrpTotal = _cursor.getDouble(_cursorIndexOfMrpTotal);
                }
                _item.setMrpTotal(_tmpMrpTotal);
                // Text columns are passed straight to their setters with no guard; only the
                // numeric columns need the isNull check above.
                _item.setProductSchemeId(_cursor.getString(_cursorIndexOfProductSchemeId));
                _item.setProductSchemeName(_cursor.getString(_cursorIndexOfProductSchemeName));
                _item.setProductBrandId(_cursor.getString(_cursorIndexOfProductBrandId));
                _item.setProductBrandName(_cursor.getString(_cursorIndexOfProductBrandName));
                _item.setProductRetailerTypeId(_cursor.getString(_cursorIndexOfProductRetailerTypeId));
                _item.setProductRetailerName(_cursor.getString(_cursorIndexOfProductRetailerName));
                _item.setDailyTransactionId(_cursor.getString(_cursorIndexOfDailyTransactionId));
                final Double _tmpStock;
                if (_cursor.isNull(_cursorIndexOfStock)) {
                    _tmpStock = null;
                } else {
                    _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
                }
                _item.setStock(_tmpStock);
                final Date _tmpCreationDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreationDate);
                // Turns the stored text back into a Date with the same converter the insert
                // adapter used for writing.
                _tmpCreationDate = DateConverter.parse(_tmp);
                _item.setCreationDate(_tmpCreationDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool. After release,
            // this RoomSQLiteQuery must not be touched, since another query may reuse it.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Rows sharing a productId collapse into one entry. sum ignores NULLs and gives NULL only when
     * every value in the group is NULL. For example, rows (A, sellin 2, sellout NULL) and (A,
     * sellin 3, sellout NULL) give sellinCount 5 and selloutCount null. Columns outside sum, such
     * as pId, dpTotal, stock and creationDate, come from a single row of the group that SQLite
     * picks, and ORDER BY uses that row's creationDate text.
     */
    @Override
    public List<ProductSalesEntry> getProductsSorted() {
        // One row per productId with the sales figures summed up
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT pId,schemeHistoryProductId,productId,primaryName,productSchemeId,productSchemeName,productBrandId,productBrandName," +
                "productRetailerTypeId,productRetailerName,dpTotal, dailyTransactionId, creationDate, stock, sum(sellinCount) as sellinCount, sum(selloutCount) as selloutCount," +
                " sum(profitAmount) as profitAmount , sum(profitAmountTotal) as profitAmountTotal, sum(priceDop) as priceDop, sum(priceMrp) as priceMrp, sum(mrpTotal) as mrpTotal " +
                " FROM Product group by productId ORDER BY creationDate ASC", 0);
        // The 0 means this query takes no bind arguments; it reads the whole table.
        final android.database.Cursor _cursor = this.database.query(_statement);
        try {
            // Summed values are found by their aliases. If an "as" alias is dropped, SQLite names
            // the column after the expression (for example "sum(sellinCount)"), and
            // getColumnIndexOrThrow throws for the expected name.
            final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
            final int _cursorIndexOfRetailerSchemeHistoryId = _cursor.getColumnIndexOrThrow("schemeHistoryProductId");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
            final int _cursorIndexOfPrimaryName = _cursor.getColumnIndexOrThrow("primaryName");
            final int _cursorIndexOfProductSchemeId = _cursor.getColumnIndexOrThrow("productSchemeId");
            final int _cursorIndexOfProductSchemeName = _cursor.getColumnIndexOrThrow("productSchemeName");
            final int _cursorIndexOfProductBrandId = _cursor.getColumnIndexOrThrow("productBrandId");
            final int _cursorIndexOfProductBrandName = _cursor.getColumnIndexOrThrow("productBrandName");
            final int _cursorIndexOfProductRetailerTypeId = _cursor.getColumnIndexOrThrow("productRetailerTypeId");
            final int _cursorIndexOfProductRetailerName = _cursor.getColumnIndexOrThrow("productRetailerName");
            final int _cursorIndexOfDpTotal = _cursor.getColumnIndexOrThrow("dpTotal");
            final int _cursorIndexOfDailyTransactionId = _cursor.getColumnIndexOrThrow("dailyTransactionId");
            final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
            final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
            final int _cursorIndexOfSellinCount = _cursor.getColumnIndexOrThrow("sellinCount");
            final int _cursorIndexOfSelloutCount = _cursor.getColumnIndexOrThrow("selloutCount");
            final int _cursorIndexOfProfitAmount = _cursor.getColumnIndexOrThrow("profitAmount");
            final int _cursorIndexOfProfitAmountTotal = _cursor.getColumnIndexOrThrow("profitAmountTotal");
            final int _cursorIndexOfPriceDop = _cursor.getColumnIndexOrThrow("priceDop");
            final int _cursorIndexOfPriceMrp = _cursor.getColumnIndexOrThrow("priceMrp");
            final int _cursorIndexOfMrpTotal = _cursor.getColumnIndexOrThrow("mrpTotal");
            // One entry per distinct productId, so the list can be shorter than the table. Rows
            // with a NULL productId fall together into one group.
            final List<ProductSalesEntry> _result = new ArrayList<ProductSalesEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductSalesEntry _item;
                _item = new ProductSalesEntry();
                // The pId comes from the one row SQLite chose for the group, so updating by this
                // pId changes only that row, not the whole group.
                _item.pId = _cursor.getInt(_cursorIndexOfPId);
                _item.retailerSchemeHistoryId = _cursor.getString(_cursorIndexOfRetailerSchemeHistoryId);
                _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
                _item.setPrimaryName(_cursor.getString(_cursorIndexOfPrimaryName));
                _item.setProductSchemeId(_cursor.getString(_cursorIndexOfProductSchemeId));
                _item.setProductSchemeName(_cursor.getString(_cursorIndexOfProductSchemeName));
                _item.setProductBrandId(_cursor.getString(_cursorIndexOfProductBrandId));
                _item.setProductBrandName(_cursor.getString(_cursorIndexOfProductBrandName));
                _item.setProductRetailerTypeId(_cursor.getString(_cursorIndexOfProductRetailerTypeId));
                _item.setProductRetailerName(_cursor.getString(_cursorIndexOfProductRetailerName));
                // dpTotal is not wrapped in sum, so it holds one row's value, unlike mrpTotal,
                // which is summed across the group.
                final Double _tmpDpTotal;
                if (_cursor.isNull(_cursorIndexOfDpTotal)) {
                    _tmpDpTotal = null;
                } else {
                    _tmpDpTotal = _cursor.getDouble(_cursorIndexOfDpTotal);
                }
                _item.setDpTotal(_tmpDpTotal);
                _item.setDailyTransactionId(_cursor.getString(_cursorIndexOfDailyTransactionId));
                final Date _tmpCreationDate;
                final String _tmp;
                // creationDate is also a single row's value, not an earliest or latest date across
                // the group.
                _tmp = _cursor.getString(_cursorIndexOfCreationDate);
                _tmpCreationDate = DateConverter.parse(_tmp);
                _item.setCreationDate(_tmpCreationDate);
                // Stock is read from the chosen row as well, not added up across the group.
                final Double _tmpStock;
                if (_cursor.isNull(_cursorIndexOfStock)) {
                    _tmpStock = null;
                } else {
                    _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
                }
                _item.setStock(_tmpStock);
                final Integer _tmpSellinCount;
                if (_cursor.isNull(_cursorIndexOfSellinCount)) {
                    _tmpSellinCount = null;
                } else {
                    // SQLite sums integers as an integer and getInt reads it as an int, so a group
                    // total beyond the int range cannot be held exactly.
                    _tmpSellinCount = _cursor.getInt(_cursorIndexOfSellinCount);
                }
                _item.setSellinCount(_tmpSellinCount);
                final Integer _tmpSelloutCount;
                if (_cursor.isNull(_cursorIndexOfSelloutCount)) {
                    _tmpSelloutCount = null;
                } else {
                    _tmpSelloutCount = _cursor.getInt(_cursorIndexOfSelloutCount);
                }
                _item.setSelloutCount(_tmpSelloutCount);
                final Double _tmpProfitAmount;
                if (_cursor.isNull(_cursorIndexOfProfitAmount)) {
                    _tmpProfitAmount = null;
                } else {
                    // Summed doubles: two rows with profitAmount 10.0 and 12.5 give 22.5. A NULL
                    // row adds nothing, and all-NULL yields null.
                    _tmpProfitAmount = _cursor.getDouble(_cursorIndexOfProfitAmount);
                }
                _item.setProfitAmount(_tmpProfitAmount);
                final Double _tmpProfitAmountTotal;
                if (_cursor.isNull(_cursorIndexOfProfitAmountTotal)) {
                    _tmpProfitAmountTotal = null;
                } else {
                    _tmpProfitAmountTotal = _cursor.getDouble(_cursorIndexOfProfitAmountTotal);
                }
                _item.setProfitAmountTotal(_tmpProfitAmountTotal);
                final Double _tmpPriceDop;
                if (_cursor.isNull(_cursorIndexOfPriceDop)) {
                    _tmpPriceDop = null;
                } else {
                    // priceDop is summed here like the totals. Two rows priced 10.0 and 12.0 give
                    // 22.0 in the returned entry.
                    _tmpPriceDop = _cursor.getDouble(_cursorIndexOfPriceDop);
                }
                _item.setPriceDop(_tmpPriceDop);
                final Double _tmpPriceMrp;
                if (_cursor.isNull(_cursorIndexOfPriceMrp)) {
                    _tmpPriceMrp = null;
                } else {
                    _tmpPriceMrp = _cursor.getDouble(_cursorIndexOfPriceMrp);
                }
                _item.setPriceMrp(_tmpPriceMrp);
                final Double _tmpMrpTotal;
                if (_cursor.isNull(_cursorIndexOfMrpTotal)) {
                    _tmpMrpTotal = null;
                } else {
                    _tmpMrpTotal = _cursor.getDouble(_cursorIndexOfMrpTotal);
                }
                // mrpTotal is summed like the counts, so it covers every row in the group.
                _item.setMrpTotal(_tmpMrpTotal);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProductSalesEntry> getAllProducts() {
        // Returns every row with no filter, ordered by the stored creationDate text. Chronological
        // order holds only as far as DateConverter's text sorts that way.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Product ORDER BY creationDate ASC", 0);
        final android.database.Cursor _cursor = this.database.query(_statement);
        try {
            // Same by-name column lookup as the other full-row reads. All 21 stored columns must
            // exist in the table.
            final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
            final int _cursorIndexOfRetailerSchemeHistoryId = _cursor.getColumnIndexOrThrow("schemeHistoryProductId");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
            final int _cursorIndexOfPrimaryName = _cursor.getColumnIndexOrThrow("primaryName");
            final int _cursorIndexOfSellinCount = _cursor.getColumnIndexOrThrow("sellinCount");
            final int _cursorIndexOfSelloutCount = _cursor.getColumnIndexOrThrow("selloutCount");
            final int _cursorIndexOfProfitAmount = _cursor.getColumnIndexOrThrow("profitAmount");
            final int _cursorIndexOfProfitAmountTotal = _cursor.getColumnIndexOrThrow("profitAmountTotal");
            final int _cursorIndexOfPriceDop = _cursor.getColumnIndexOrThrow("priceDop");
            final int _cursorIndexOfDpTotal = _cursor.getColumnIndexOrThrow("dpTotal");
            final int _cursorIndexOfPriceMrp = _cursor.getColumnIndexOrThrow("priceMrp");
            final int _cursorIndexOfMrpTotal = _cursor.getColumnIndexOrThrow("mrpTotal");
            final int _cursorIndexOfProductSchemeId = _cursor.getColumnIndexOrThrow("productSchemeId");
            final int _cursorIndexOfProductSchemeName = _cursor.getColumnIndexOrThrow("productSchemeName");
            final int _cursorIndexOfProductBrandId = _cursor.getColumnIndexOrThrow("productBrandId");
            final int _cursorIndexOfProductBrandName = _cursor.getColumnIndexOrThrow("productBrandName");
            final int _cursorIndexOfProductRetailerTypeId = _cursor.getColumnIndexOrThrow("productRetailerTypeId");
            final int _cursorIndexOfProductRetailerName = _cursor.getColumnIndexOrThrow("productRetailerName");
            final int _cursorIndexOfDailyTransactionId = _cursor.getColumnIndexOrThrow("dailyTransactionId");
            final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
            final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
            // Presized to the table's row count. An empty table gives an empty list.
            final List<ProductSalesEntry> _result = new ArrayList<ProductSalesEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductSalesEntry _item;
                _item = new ProductSalesEntry();
                // One entry per row, so several rows with the same productId stay separate here,
                // unlike getProductsSorted.
                _item.pId = _cursor.getInt(_cursorIndexOfPId);
                _item.retailerSchemeHistoryId = _cursor.getString(_cursorIndexOfRetailerSchemeHistoryId);
                _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
                _item.setPrimaryName(_cursor.getString(_cursorIndexOfPrimaryName));
                final Integer _tmpSellinCount;
                // The null guard keeps an unset count null rather than a number.
                if (_cursor.isNull(_cursorIndexOfSellinCount)) {
                    _tmpSellinCount = null;
                } else {
                    _tmpSellinCount = _cursor.getInt(_cursorIndexOfSellinCount);
                }
                _item.setSellinCount(_tmpSellinCount);
                final Integer _tmpSelloutCount;
                if (_cursor.isNull(_cursorIndexOfSelloutCount)) {
                    _tmpSelloutCount = null;
                } else {
                    _tmpSelloutCount = _cursor.getInt(_cursorIndexOfSelloutCount);
                }
                _item.setSelloutCount(_tmpSelloutCount);
                final Double _tmpProfitAmount;
                if (_cursor.isNull(_cursorIndexOfProfitAmount)) {
                    _tmpProfitAmount = null;
                } else {
                    _tmpProfitAmount = _cursor.getDouble(_cursorIndexOfProfitAmount);
                }
                _item.setProfitAmount(_tmpProfitAmount);
                final Double _tmpProfitAmountTotal;
                if (_cursor.isNull(_cursorIndexOfProfitAmountTotal)) {
                    _tmpProfitAmountTotal = null;
                } else {
                    _tmpProfitAmountTotal = _cursor.getDouble(_cursorIndexOfProfitAmountTotal);
                }
                _item.setProfitAmountTotal(_tmpProfitAmountTotal);
                final Double _tmpPriceDop;
                if (_cursor.isNull(_cursorIndexOfPriceDop)) {
                    _tmpPriceDop = null;
                } else {
                    _tmpPriceDop = _cursor.getDouble(_cursorIndexOfPriceDop);
                }
                _item.setPriceDop(_tmpPriceDop);
                final Double _tmpDpTotal;
                if (_cursor.isNull(_cursorIndexOfDpTotal)) {
                    _tmpDpTotal = null;
                } else {
                    _tmpDpTotal = _cursor.getDouble(_cursorIndexOfDpTotal);
                }
                _item.setDpTotal(_tmpDpTotal);
                final Double _tmpPriceMrp;
                if (_cursor.isNull(_cursorIndexOfPriceMrp)) {
                    _tmpPriceMrp = null;
                } else {
                    _tmpPriceMrp = _cursor.getDouble(_cursorIndexOfPriceMrp);
                }
                _item.setPriceMrp(_tmpPriceMrp);
                final Double _tmpMrpTotal;
                if (_cursor.isNull(_cursorIndexOfMrpTotal)) {
                    _tmpMrpTotal = null;
                } else {
                    _tmpMrpTotal = _cursor.getDouble(_cursorIndexOfMrpTotal);
                }
                _item.setMrpTotal(_tmpMrpTotal);
                _item.setProductSchemeId(_cursor.getString(_cursorIndexOfProductSchemeId));
                _item.setProductSchemeName(_cursor.getString(_cursorIndexOfProductSchemeName));
                _item.setProductBrandId(_cursor.getString(_cursorIndexOfProductBrandId));
                _item.setProductBrandName(_cursor.getString(_cursorIndexOfProductBrandName));
                _item.setProductRetailerTypeId(_cursor.getString(_cursorIndexOfProductRetailerTypeId));
                _item.setProductRetailerName(_cursor.getString(_cursorIndexOfProductRetailerName));
                _item.setDailyTransactionId(_cursor.getString(_cursorIndexOfDailyTransactionId));
                final Double _tmpStock;
                if (_cursor.isNull(_cursorIndexOfStock)) {
                    _tmpStock = null;
                } else {
                    _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
                }
                _item.setStock(_tmpStock);
                final Date _tmpCreationDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreationDate);
                // Same text-to-Date conversion as the other readers.
                _tmpCreationDate = DateConverter.parse(_tmp);
                _item.setCreationDate(_tmpCreationDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Close first, then return the query to the pool, even when mapping threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Despite its name, the method matches on the productId column, not on primaryName.
     */
    @Override
    public List<ProductSalesEntry> getProductsByName(String product) {
        // One bind argument; the comparison is exact, with no LIKE or case folding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Product WHERE productId = ?", 1);
        // A null argument binds NULL, which no row equals, so the result is an empty list.
        if (product == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, product);
        }
        // The cursor stays open only inside this method and is closed in the finally block below.
        final android.database.Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
            final int _cursorIndexOfRetailerSchemeHistoryId = _cursor.getColumnIndexOrThrow("schemeHistoryProductId");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
            final int _cursorIndexOfPrimaryName = _cursor.getColumnIndexOrThrow("primaryName");
            final int _cursorIndexOfSellinCount = _cursor.getColumnIndexOrThrow("sellinCount");
            final int _cursorIndexOfSelloutCount = _cursor.getColumnIndexOrThrow("selloutCount");
            final int _cursorIndexOfProfitAmount = _cursor.getColumnIndexOrThrow("profitAmount");
            final int _cursorIndexOfProfitAmountTotal = _cursor.getColumnIndexOrThrow("profitAmountTotal");
            final int _cursorIndexOfPriceDop = _cursor.getColumnIndexOrThrow("priceDop");
            final int _cursorIndexOfDpTotal = _cursor.getColumnIndexOrThrow("dpTotal");
            final int _cursorIndexOfPriceMrp = _cursor.getColumnIndexOrThrow("priceMrp");
            final int _cursorIndexOfMrpTotal = _cursor.getColumnIndexOrThrow("mrpTotal");
            final int _cursorIndexOfProductSchemeId = _cursor.getColumnIndexOrThrow("productSchemeId");
            final int _cursorIndexOfProductSchemeName = _cursor.getColumnIndexOrThrow("productSchemeName");
            final int _cursorIndexOfProductBrandId = _cursor.getColumnIndexOrThrow("productBrandId");
            final int _cursorIndexOfProductBrandName = _cursor.getColumnIndexOrThrow("productBrandName");
            final int _cursorIndexOfProductRetailerTypeId = _cursor.getColumnIndexOrThrow("productRetailerTypeId");
            final int _cursorIndexOfProductRetailerName = _cursor.getColumnIndexOrThrow("productRetailerName");
            final int _cursorIndexOfDailyTransactionId = _cursor.getColumnIndexOrThrow("dailyTransactionId");
            final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
            final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
            // Every stored row for that productId is returned as its own entry, in no ORDER BY
            // order.
            final List<ProductSalesEntry> _result = new ArrayList<ProductSalesEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductSalesEntry _item;
                _item = new ProductSalesEntry();
                // pId is copied from each row, so the entries can be passed back to
                // updateProductTotals to change single rows.
                _item.pId = _cursor.getInt(_cursorIndexOfPId);
                _item.retailerSchemeHistoryId = _cursor.getString(_cursorIndexOfRetailerSchemeHistoryId);
                _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
                _item.setPrimaryName(_cursor.getString(_cursorIndexOfPrimaryName));
                final Integer _tmpSellinCount;
                // The isNull guard preserves null counts.
                if (_cursor.isNull(_cursorIndexOfSellinCount)) {
                    _tmpSellinCount = null;
                } else {
                    _tmpSellinCount = _cursor.getInt(_cursorIndexOfSellinCount);
                }
                _item.setSellinCount(_tmpSellinCount);
                final Integer _tmpSelloutCount;
                if (_cursor.isNull(_cursorIndexOfSelloutCount)) {
                    _tmpSelloutCount = null;
                } else {
                    _tmpSelloutCount = _cursor.getInt(_cursorIndexOfSelloutCount);
                }
                _item.setSelloutCount(_tmpSelloutCount);
                final Double _tmpProfitAmount;
                if (_cursor.isNull(_cursorIndexOfProfitAmount)) {
                    _tmpProfitAmount = null;
                } else {
                    _tmpProfitAmount = _cursor.getDouble(_cursorIndexOfProfitAmount);
                }
                _item.setProfitAmount(_tmpProfitAmount);
                final Double _tmpProfitAmountTotal;
                if (_cursor.isNull(_cursorIndexOfProfitAmountTotal)) {
                    _tmpProfitAmountTotal = null;
                } else {
                    _tmpProfitAmountTotal = _cursor.getDouble(_cursorIndexOfProfitAmountTotal);
                }
                _item.setProfitAmountTotal(_tmpProfitAmountTotal);
                final Double _tmpPriceDop;
                if (_cursor.isNull(_cursorIndexOfPriceDop)) {
                    _tmpPriceDop = null;
                } else {
                    _tmpPriceDop = _cursor.getDouble(_cursorIndexOfPriceDop);
                }
                _item.setPriceDop(_tmpPriceDop);
                final Double _tmpDpTotal;
                if (_cursor.isNull(_cursorIndexOfDpTotal)) {
                    _tmpDpTotal = null;
                } else {
                    _tmpDpTotal = _cursor.getDouble(_cursorIndexOfDpTotal);
                }
                _item.setDpTotal(_tmpDpTotal);
                final Double _tmpPriceMrp;
                if (_cursor.isNull(_cursorIndexOfPriceMrp)) {
                    _tmpPriceMrp = null;
                } else {
                    _tmpPriceMrp = _cursor.getDouble(_cursorIndexOfPriceMrp);
                }
                _item.setPriceMrp(_tmpPriceMrp);
                final Double _tmpMrpTotal;
                if (_cursor.isNull(_cursorIndexOfMrpTotal)) {
                    _tmpMrpTotal = null;
                } else {
                    _tmpMrpTotal = _cursor.getDouble(_cursorIndexOfMrpTotal);
                }
                _item.setMrpTotal(_tmpMrpTotal);
                _item.setProductSchemeId(_cursor.getString(_cursorIndexOfProductSchemeId));
                _item.setProductSchemeName(_cursor.getString(_cursorIndexOfProductSchemeName));
                _item.setProductBrandId(_cursor.getString(_cursorIndexOfProductBrandId));
                _item.setProductBrandName(_cursor.getString(_cursorIndexOfProductBrandName));
                _item.setProductRetailerTypeId(_cursor.getString(_cursorIndexOfProductRetailerTypeId));
                _item.setProductRetailerName(_cursor.getString(_cursorIndexOfProductRetailerName));
                _item.setDailyTransactionId(_cursor.getString(_cursorIndexOfDailyTransactionId));
                final Double _tmpStock;
                if (_cursor.isNull(_cursorIndexOfStock)) {
                    _tmpStock = null;
                } else {
                    _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
                }
                _item.setStock(_tmpStock);
                final Date _tmpCreationDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreationDate);
                // Parses the stored date text back into a Date with the same converter that wrote
                // it.
                _tmpCreationDate = DateConverter.parse(_tmp);
                _item.setCreationDate(_tmpCreationDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Release happens after the cursor is closed, matching the acquire at the top of the
            // method.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAllProducts() {
        // The compiled statement is borrowed before the transaction starts and handed back in the
        // finally block, so it returns to the shared slot even if the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The returned row count is ignored. An already empty table deletes nothing and still
            // commits.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after endTransaction, so another caller cannot reuse it
            // while this transaction is still open.
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void updateProductTotals(final int productId, final Double profitAmount, final Double profitAmountTotal, final Double priceDop) {
        // Borrows the shared UPDATE statement. Binding happens inside the try block, so a failure
        // there still releases it in the finally block.
        final SupportSQLiteStatement stmt = this.updateProfitStatement.acquire();
        this.database.beginTransaction();
        try {
            // A null argument writes NULL into the column instead of leaving the old value, so
            // callers must pass every amount they want to keep.
            if (profitAmount == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindDouble(1, profitAmount);
            }
            if (profitAmountTotal == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindDouble(2, profitAmountTotal);
            }
            if (priceDop == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindDouble(3, priceDop);
            }
            // The int named productId is matched against the pId column, not the productId column.
            // It is bound as a long at the last placeholder.
            stmt.bindLong(4, productId);
            // If no row has that pId, nothing changes and no error is raised. The transaction
            // still commits.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Hands the compiled statement back for the next update call, after the transaction
            // has ended.
            this.updateProfitStatement.release(stmt);
        }
    }
}

/*
 * Reads and writes the Scheme table of a RoomDatabase. Queries borrow pooled RoomSQLiteQuery
 * objects, map cursor rows column by column into SchemeDetail or BrandPriceDetail, and free the
 * cursor and the query in finally. Writes go through an INSERT OR REPLACE adapter or through
 * shared statements that are acquired, bound, run inside a transaction and released. Single
 * lookups and updates match on schemeId, while the insert writes sId as given, and creationDate
 * travels as text through DateConverter in both directions. getBrandSummaries sums the stored
 * per-scheme totals, so its figures reflect whatever insertScheme and updateSchemeTotals last
 * wrote.
 */
package org.app.mydukan.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.db.converter.DateConverter;

public class SchemeDaoImpl implements SchemeDao {
    /**
     * Source of transactions and of every query and statement below.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole Scheme row, all fifteen columns including sId, with INSERT OR REPLACE.
     */
    private final EntityInsertionAdapter<SchemeDetail> insertAdapter;

    /**
     * Removes one Scheme row chosen by sId.
     */
    private final EntityDeletionOrUpdateAdapter<SchemeDetail> deleteAdapter;

    /**
     * Shared statement that empties the table; acquire and release let calls reuse one compiled
     * statement.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Shared statement that overwrites the three total columns of rows with a given schemeId.
     */
    private final SharedSQLiteStatement updateTotalsStatement;

    /**
     * Shared statement that overwrites prevMonthSales of rows with a given schemeId.
     */
    private final SharedSQLiteStatement updatePrevMonthStatement;

    public SchemeDaoImpl(RoomDatabase database) {
        this.database = database;
        // Everything is built once here; nothing runs against the database until a method is
        // called.
        this.insertAdapter = new EntityInsertionAdapter<SchemeDetail>(database) {
            @Override
            public String createQuery() {
                // Fifteen placeholders in column order; bind fills positions 1 to 15 in the same
                // sequence, ending with creationDate.
                return "INSERT OR REPLACE INTO `Scheme`(`sId`,`schemeId`,`schemeName`,`schemeImageUrl`,`brandId`,`brandName`,`retailerTypeId`,`retailerName`,`totalProfitAmount`,`totalSellinAmount`,`totalSelloutAmount`,`payOutSelection`,`prevMonthSales`,`dailyTransactionId`,`creationDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SchemeDetail value) {
                // sId is bound as given, with no nullif as in the RetailerType insert, so 0 is
                // stored as 0; under REPLACE a conflicting stored row is overwritten.
                stmt.bindLong(1, value.sId);
                // Each nullable String column binds SQL NULL when its getter returns null.
                if (value.getSchemeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSchemeId());
                }
                if (value.getSchemeName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSchemeName());
                }
                if (value.getSchemeImageUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSchemeImageUrl());
                }
                if (value.getBrandId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBrandId());
                }
                if (value.getBrandName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBrandName());
                }
                if (value.getRetailerTypeId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRetailerTypeId());
                }
                if (value.getRetailerName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRetailerName());
                }
                // Double totals are null-checked because bindDouble takes a primitive, and
                // unboxing a null Double would throw a NullPointerException.
                if (value.getTotalProfitAmount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindDouble(9, value.getTotalProfitAmount());
                }
                if (value.getTotalSellInAmount() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getTotalSellInAmount());
                }
                if (value.getTotalSelloutAmount() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getTotalSelloutAmount());
                }
                // payOutSelection is bound as an integer without a null check.
                stmt.bindLong(12, value.getPayOutSelection());
                if (value.getPrevMonthSales() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.getPrevMonthSales());
                }
                if (value.getDailyTransactionId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDailyTransactionId());
                }
                final String _tmp;
                // The date is stored as the text DateConverter.format produces; a null result
                // becomes SQL NULL.
                _tmp = DateConverter.format(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SchemeDetail>(database) {
            @Override
            public String createQuery() {
                // Matches on sId only; the other fields of the passed object are ignored.
                return "DELETE FROM `Scheme` WHERE `sId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SchemeDetail value) {
                // Only sId is bound, so schemeId plays no part in this delete.
                stmt.bindLong(1, value.sId);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause: every Scheme row is removed.
                return "DELETE FROM Scheme";
            }
        };
        this.updateTotalsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets all three totals together; a total passed as null clears that column to
                // NULL rather than keeping its old value.
                return "UPDATE Scheme SET totalProfitAmount =?, totalSellinAmount =?,totalSelloutAmount =? WHERE schemeId =?";
            }
        };
        this.updatePrevMonthStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A null prevMonthSales writes NULL; a schemeId matching no row changes nothing.
                return "UPDATE Scheme SET prevMonthSales = ? WHERE schemeId = ?";
            }
        };
    }

    @Override
    public void insertScheme(SchemeDetail scheme) {
        // The single insert runs in its own transaction: it commits if insert returns and rolls
        // back if it throws.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(scheme);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the Scheme table in one transaction.
     */
    @Override
    public void deleteAllSchemes() {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The deleted-row count is dropped; an already empty table is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Loads every scheme, with all fifteen columns mapped onto a fresh SchemeDetail.
     */
    @Override
    public List<SchemeDetail> getAllSchemes() {
        // No ORDER BY, so rows come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM Scheme";
        // Zero arguments: nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs at once and returns a cursor positioned before the first row.
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Indexes are resolved once by name; getColumnIndexOrThrow throws if the result lacks
            // a column.
            final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("sId");
            final int _cursorIndexOfSchemeId = _cursor.getColumnIndexOrThrow("schemeId");
            final int _cursorIndexOfSchemeName = _cursor.getColumnIndexOrThrow("schemeName");
            final int _cursorIndexOfSchemeImageUrl = _cursor.getColumnIndexOrThrow("schemeImageUrl");
            final int _cursorIndexOfBrandId = _cursor.getColumnIndexOrThrow("brandId");
            final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brandName");
            final int _cursorIndexOfRetailerTypeId = _cursor.getColumnIndexOrThrow("retailerTypeId");
            final int _cursorIndexOfRetailerName = _cursor.getColumnIndexOrThrow("retailerName");
            final int _cursorIndexOfTotalProfitAmount = _cursor.getColumnIndexOrThrow("totalProfitAmount");
            final int _cursorIndexOfTotalSellInAmount = _cursor.getColumnIndexOrThrow("totalSellinAmount");
            final int _cursorIndexOfTotalSelloutAmount = _cursor.getColumnIndexOrThrow("totalSelloutAmount");
            final int _cursorIndexOfPayOutSelection = _cursor.getColumnIndexOrThrow("payOutSelection");
            final int _cursorIndexOfPrevMonthSales = _cursor.getColumnIndexOrThrow("prevMonthSales");
            final int _cursorIndexOfDailyTransactionId = _cursor.getColumnIndexOrThrow("dailyTransactionId");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("creationDate");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<SchemeDetail> _result = new ArrayList<SchemeDetail>(_cursor.getCount());
            // Starting before the first row, moveToNext visits each row exactly once and returns
            // false after the last.
            while (_cursor.moveToNext()) {
                final SchemeDetail _item;
                _item = new SchemeDetail();
                // sId is read as an int into the same field the insert and delete adapters bind.
                _item.sId = _cursor.getInt(_cursorIndexOfSId);
                final String _tmpSchemeId;
                _tmpSchemeId = _cursor.getString(_cursorIndexOfSchemeId);
                _item.setSchemeId(_tmpSchemeId);
                final String _tmpSchemeName;
                _tmpSchemeName = _cursor.getString(_cursorIndexOfSchemeName);
                _item.setSchemeName(_tmpSchemeName);
                final String _tmpSchemeImageUrl;
                _tmpSchemeImageUrl = _cursor.getString(_cursorIndexOfSchemeImageUrl);
                _item.setSchemeImageUrl(_tmpSchemeImageUrl);
                final String _tmpBrandId;
                _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
                _item.setBrandId(_tmpBrandId);
                final String _tmpBrandName;
                _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
                _item.setBrandName(_tmpBrandName);
                final String _tmpRetailerTypeId;
                _tmpRetailerTypeId = _cursor.getString(_cursorIndexOfRetailerTypeId);
                _item.setRetailerTypeId(_tmpRetailerTypeId);
                final String _tmpRetailerName;
                _tmpRetailerName = _cursor.getString(_cursorIndexOfRetailerName);
                _item.setRetailerName(_tmpRetailerName);
                final Double _tmpTotalProfitAmount;
                // getDouble returns a primitive and cannot carry NULL, so isNull is checked first
                // and an unset total stays null instead of becoming a number.
                if (_cursor.isNull(_cursorIndexOfTotalProfitAmount)) {
                    _tmpTotalProfitAmount = null;
                } else {
                    _tmpTotalProfitAmount = _cursor.getDouble(_cursorIndexOfTotalProfitAmount);
                }
                _item.setTotalProfitAmount(_tmpTotalProfitAmount);
                final Double _tmpTotalSellInAmount;
                if (_cursor.isNull(_cursorIndexOfTotalSellInAmount)) {
                    _tmpTotalSellInAmount = null;
                } else {
                    _tmpTotalSellInAmount = _cursor.getDouble(_cursorIndexOfTotalSellInAmount);
                }
                _item.setTotalSellInAmount(_tmpTotalSellInAmount);
                final Double _tmpTotalSelloutAmount;
                if (_cursor.isNull(_cursorIndexOfTotalSelloutAmount)) {
                    _tmpTotalSelloutAmount = null;
                } else {
                    _tmpTotalSelloutAmount = _cursor.getDouble(_cursorIndexOfTotalSelloutAmount);
                }
                _item.setTotalSelloutAmount(_tmpTotalSelloutAmount);
                final int _tmpPayOutSelection;
                // payOutSelection is read with getInt and has no null case.
                _tmpPayOutSelection = _cursor.getInt(_cursorIndexOfPayOutSelection);
                _item.setPayOutSelection(_tmpPayOutSelection);
                final Double _tmpPrevMonthSales;
                if (_cursor.isNull(_cursorIndexOfPrevMonthSales)) {
                    _tmpPrevMonthSales = null;
                } else {
                    _tmpPrevMonthSales = _cursor.getDouble(_cursorIndexOfPrevMonthSales);
                }
                _item.setPrevMonthSales(_tmpPrevMonthSales);
                final String _tmpDailyTransactionId;
                _tmpDailyTransactionId = _cursor.getString(_cursorIndexOfDailyTransactionId);
                _item.setDailyTransactionId(_tmpDailyTransactionId);
                final Date _tmpDate;
                final String _tmp;
                // creationDate comes back as stored text and is parsed by DateConverter, the
                // inverse of the format call in the insert binding.
                _tmp = _cursor.getString(_cursorIndexOfDate);
                _tmpDate = DateConverter.parse(_tmp);
                _item.setDate(_tmpDate);
                // Rows are appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed on every path, including a mapping exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a scheme by its schemeId rather than its sId.
     */
    @Override
    public SchemeDetail getSchemeById(String schemeId) {
        // The uppercase SCHEME still names the Scheme table, since SQLite matches table names
        // without regard to case.
        final String _sql = "SELECT * FROM SCHEME WHERE schemeId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null schemeId binds SQL NULL; since NULL equals nothing, no row matches and the method
        // returns null.
        if (schemeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, schemeId);
        }
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("sId");
            final int _cursorIndexOfSchemeId = _cursor.getColumnIndexOrThrow("schemeId");
            final int _cursorIndexOfSchemeName = _cursor.getColumnIndexOrThrow("schemeName");
            final int _cursorIndexOfSchemeImageUrl = _cursor.getColumnIndexOrThrow("schemeImageUrl");
            final int _cursorIndexOfBrandId = _cursor.getColumnIndexOrThrow("brandId");
            final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brandName");
            final int _cursorIndexOfRetailerTypeId = _cursor.getColumnIndexOrThrow("retailerTypeId");
            final int _cursorIndexOfRetailerName = _cursor.getColumnIndexOrThrow("retailerName");
            final int _cursorIndexOfTotalProfitAmount = _cursor.getColumnIndexOrThrow("totalProfitAmount");
            final int _cursorIndexOfTotalSellInAmount = _cursor.getColumnIndexOrThrow("totalSellinAmount");
            final int _cursorIndexOfTotalSelloutAmount = _cursor.getColumnIndexOrThrow("totalSelloutAmount");
            final int _cursorIndexOfPayOutSelection = _cursor.getColumnIndexOrThrow("payOutSelection");
            final int _cursorIndexOfPrevMonthSales = _cursor.getColumnIndexOrThrow("prevMonthSales");
            final int _cursorIndexOfDailyTransactionId = _cursor.getColumnIndexOrThrow("dailyTransactionId");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("creationDate");
            final SchemeDetail _result;
            // Only the first matching row is mapped; with no row the result is null. Each column
            // is read exactly as in getAllSchemes.
            if (_cursor.moveToFirst()) {
                _result = new SchemeDetail();
                _result.sId = _cursor.getInt(_cursorIndexOfSId);
                final String _tmpSchemeId;
                _tmpSchemeId = _cursor.getString(_cursorIndexOfSchemeId);
                _result.setSchemeId(_tmpSchemeId);
                final String _tmpSchemeName;
                _tmpSchemeName = _cursor.getString(_cursorIndexOfSchemeName);
                _result.setSchemeName(_tmpSchemeName);
                final String _tmpSchemeImageUrl;
                _tmpSchemeImageUrl = _cursor.getString(_cursorIndexOfSchemeImageUrl);
                _result.setSchemeImageUrl(_tmpSchemeImageUrl);
                final String _tmpBrandId;
                _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
                _result.setBrandId(_tmpBrandId);
                final String _tmpBrandName;
                _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
                _result.setBrandName(_tmpBrandName);
                final String _tmpRetailerTypeId;
                _tmpRetailerTypeId = _cursor.getString(_cursorIndexOfRetailerTypeId);
                _result.setRetailerTypeId(_tmpRetailerTypeId);
                final String _tmpRetailerName;
                _tmpRetailerName = _cursor.getString(_cursorIndexOfRetailerName);
                _result.setRetailerName(_tmpRetailerName);
                final Double _tmpTotalProfitAmount;
                // Same null handling as the list query: a NULL total maps to null.
                if (_cursor.isNull(_cursorIndexOfTotalProfitAmount)) {
                    _tmpTotalProfitAmount = null;
                } else {
                    _tmpTotalProfitAmount = _cursor.getDouble(_cursorIndexOfTotalProfitAmount);
                }
                _result.setTotalProfitAmount(_tmpTotalProfitAmount);
                final Double _tmpTotalSellInAmount;
                if (_cursor.isNull(_cursorIndexOfTotalSellInAmount)) {
                    _tmpTotalSellInAmount = null;
                } else {
                    _tmpTotalSellInAmount = _cursor.getDouble(_cursorIndexOfTotalSellInAmount);
                }
                _result.setTotalSellInAmount(_tmpTotalSellInAmount);
                final Double _tmpTotalSelloutAmount;
                if (_cursor.isNull(_cursorIndexOfTotalSelloutAmount)) {
                    _tmpTotalSelloutAmount = null;
                } else {
                    _tmpTotalSelloutAmount = _cursor.getDouble(_cursorIndexOfTotalSelloutAmount);
                }
                _result.setTotalSelloutAmount(_tmpTotalSelloutAmount);
                final int _tmpPayOutSelection;
                _tmpPayOutSelection = _cursor.getInt(_cursorIndexOfPayOutSelection);
                _result.setPayOutSelection(_tmpPayOutSelection);
                final Double _tmpPrevMonthSales;
                if (_cursor.isNull(_cursorIndexOfPrevMonthSales)) {
                    _tmpPrevMonthSales = null;
                } else {
                    _tmpPrevMonthSales = _cursor.getDouble(_cursorIndexOfPrevMonthSales);
                }
                _result.setPrevMonthSales(_tmpPrevMonthSales);
                final String _tmpDailyTransactionId;
                _tmpDailyTransactionId = _cursor.getString(_cursorIndexOfDailyTransactionId);
                _result.setDailyTransactionId(_tmpDailyTransactionId);
                final Date _tmpDate;
                final String _tmp;
                // Parsed back through DateConverter, matching the format call on insert.
                _tmp = _cursor.getString(_cursorIndexOfDate);
                _tmpDate = DateConverter.parse(_tmp);
                _result.setDate(_tmpDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Sets the three totals of every Scheme row whose schemeId matches; these are the figures
     * getBrandSummaries later sums per brand.
     */
    @Override
    public void updateSchemeTotals(String schemeId, Double totalProfitAmount, Double totalSellinAmount, Double totalSelloutAmount) {
        // Acquire, bind, execute and release happen around one transaction; release in finally is
        // what frees the shared statement for the next call.
        final SupportSQLiteStatement _stmt = this.updateTotalsStatement.acquire();
        this.database.beginTransaction();
        try {
            // Argument order differs from SQL order: schemeId comes first in the signature but
            // binds at position 4, after the three totals in positions 1 to 3.
            if (totalProfitAmount == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindDouble(1, totalProfitAmount);
            }
            if (totalSellinAmount == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindDouble(2, totalSellinAmount);
            }
            if (totalSelloutAmount == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindDouble(3, totalSelloutAmount);
            }
            // A null schemeId binds NULL, which matches no row, so nothing is updated.
            if (schemeId == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, schemeId);
            }
            // The updated-row count is dropped; a schemeId with no row is a silent no-op.
            _stmt.executeUpdateDelete();
            // Reached only if the update returned; otherwise endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateTotalsStatement.release(_stmt);
        }
    }

    /**
     * Sets prevMonthSales of every row with the given schemeId; getAllSchemes and getSchemeById
     * read it back.
     */
    @Override
    public void updatePrevMonthSales(Double prevMonthSales, String schemeId) {
        // Arguments arrive as (value, schemeId), the same order as SQL positions 1 and 2.
        final SupportSQLiteStatement _stmt = this.updatePrevMonthStatement.acquire();
        this.database.beginTransaction();
        try {
            // A null value clears prevMonthSales to NULL instead of being skipped.
            if (prevMonthSales == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindDouble(1, prevMonthSales);
            }
            if (schemeId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, schemeId);
            }
            // All rows with this schemeId are updated; the count is dropped.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs before release, the same ordering as the other shared-statement
            // writes.
            this.database.endTransaction();
            this.updatePrevMonthStatement.release(_stmt);
        }
    }

    /**
     * Returns one aggregate per brand over the totals stored by insertScheme and
     * updateSchemeTotals.
     */
    @Override
    public List<BrandPriceDetail> getBrandSummaries() {
        // Groups rows by brandId and sums each total per brand, exposing brandId as productBrandId
        // and the profit sum as totalEarnings. Example: rows for one brand with totalProfitAmount
        // 100, 50 and NULL give totalEarnings 150, since sum skips NULL; if all three were NULL,
        // sum returns NULL. Rows with a NULL brandId form one group of their own, and brandName is
        // taken from a single row of each group.
        final String _sql = "SELECT brandId as productBrandId, brandName as brandName, sum(totalProfitAmount) as totalEarnings, sum(totalSellinAmount) as totalSellinAmount, sum(totalSelloutAmount) as totalSelloutAmount FROM Scheme group by brandId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Indexes come from the SELECT aliases, not the table's column names, so alias changes
            // must be mirrored here.
            final int _cursorIndexOfBrandId = _cursor.getColumnIndexOrThrow("productBrandId");
            final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brandName");
            final int _cursorIndexOfTotalProfitAmount = _cursor.getColumnIndexOrThrow("totalEarnings");
            final int _cursorIndexOfTotalSellInAmount = _cursor.getColumnIndexOrThrow("totalSellinAmount");
            final int _cursorIndexOfTotalSelloutAmount = _cursor.getColumnIndexOrThrow("totalSelloutAmount");
            // One entry per brand; no schemes means an empty list.
            final List<BrandPriceDetail> _result = new ArrayList<BrandPriceDetail>(_cursor.getCount());
            // Each group becomes one BrandPriceDetail, in the order SQLite returns the groups.
            while (_cursor.moveToNext()) {
                final BrandPriceDetail _item;
                _item = new BrandPriceDetail();
                final String _tmpBrandId;
                _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
                _item.setProductBrandId(_tmpBrandId);
                final String _tmpBrandName;
                _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
                _item.setBrandName(_tmpBrandName);
                final Double _tmpTotalProfitAmount;
                // A brand whose totals are all NULL yields null here rather than 0.
                if (_cursor.isNull(_cursorIndexOfTotalProfitAmount)) {
                    _tmpTotalProfitAmount = null;
                } else {
                    _tmpTotalProfitAmount = _cursor.getDouble(_cursorIndexOfTotalProfitAmount);
                }
                // The profit sum lands in totalEarnings, while the two sell amounts keep their
                // names.
                _item.setTotalEarnings(_tmpTotalProfitAmount);
                final Double _tmpTotalSellInAmount;
                if (_cursor.isNull(_cursorIndexOfTotalSellInAmount)) {
                    _tmpTotalSellInAmount = null;
                } else {
                    _tmpTotalSellInAmount = _cursor.getDouble(_cursorIndexOfTotalSellInAmount);
                }
                _item.setTotalSellinAmount(_tmpTotalSellInAmount);
                final Double _tmpTotalSelloutAmount;
                if (_cursor.isNull(_cursorIndexOfTotalSelloutAmount)) {
                    _tmpTotalSelloutAmount = null;
                } else {
                    _tmpTotalSelloutAmount = _cursor.getDouble(_cursorIndexOfTotalSelloutAmount);
                }
                _item.setTotalSelloutAmount(_tmpTotalSelloutAmount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

}

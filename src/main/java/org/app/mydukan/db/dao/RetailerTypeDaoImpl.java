/*
 * Persists RetailerType objects into the RetailerType table and reads back the first row for a
 * product brand id. insertRetailerType runs one shared INSERT OR REPLACE adapter inside a
 * transaction. getRetailerTypeByBrandId binds the brand id into a pooled RoomSQLiteQuery, maps the
 * first cursor row onto a new RetailerType, and frees the cursor and the query in finally. The rid
 * column is written from, and read back into, the object's schemeTotal field.
 */
package org.app.mydukan.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import org.app.mydukan.data.model.RetailerType;

public class RetailerTypeDaoImpl implements RetailerTypeDao {
    /**
     * Source of the transaction and of every query this class runs.
     */
    private final RoomDatabase database;

    /**
     * Built once and reused for every insert; REPLACE means a conflicting row is overwritten
     * rather than rejected.
     */
    private final EntityInsertionAdapter<RetailerType> insertAdapter;

    public RetailerTypeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<RetailerType>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL to rid when the bound value is 0 and passes the value
                // through otherwise, e.g. 0 becomes NULL while 7 stays 7.
                return "INSERT OR REPLACE INTO `RetailerType`(`rid`,`retailerTypeId`,`createdOn`,`lastUpdatedOn`,`name`,`productBrandId`,`productBrandName`,`schemeCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RetailerType value) {
                // schemeTotal fills the rid slot, mirroring the read path that stores rid back
                // into schemeTotal.
                stmt.bindLong(1, value.schemeTotal);
                if (value.getRetailerTypeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRetailerTypeId());
                }
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCreatedOn());
                }
                if (value.getLastUpdatedOn() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLastUpdatedOn());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getProductBrandId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getProductBrandId());
                }
                if (value.getProductBrandName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProductBrandName());
                }
                stmt.bindLong(8, value.getSchemeCount());
            }
        };
    }

    @Override
    public void insertRetailerType(RetailerType retailerType) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(retailerType);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public RetailerType getRetailerTypeByBrandId(String productBrandId) {
        // Borrows a pooled query sized for one argument; release in finally hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RetailerType WHERE productBrandId = ?", 1);
        int _argIndex = 1;
        // A null brand id binds SQL NULL, and because NULL equals nothing in SQL, the query then
        // finds no row and null is returned.
        if (productBrandId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productBrandId);
        }
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Indexes are resolved once by name; getColumnIndexOrThrow throws if the result lacks
            // a column.
            final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
            final int _cursorIndexOfRetailerTypeId = _cursor.getColumnIndexOrThrow("retailerTypeId");
            final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
            final int _cursorIndexOfLastUpdatedOn = _cursor.getColumnIndexOrThrow("lastUpdatedOn");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfProductBrandId = _cursor.getColumnIndexOrThrow("productBrandId");
            final int _cursorIndexOfProductBrandName = _cursor.getColumnIndexOrThrow("productBrandName");
            final int _cursorIndexOfSchemeCount = _cursor.getColumnIndexOrThrow("schemeCount");
            final RetailerType _result;
            // Only the first row is mapped; further rows with the same brand id are ignored, and
            // an empty result gives null.
            if (_cursor.moveToFirst()) {
                _result = new RetailerType();
                // rid goes into schemeTotal, the inverse of the insert binding.
                _result.schemeTotal = _cursor.getInt(_cursorIndexOfRid);
                final String _tmpRetailerTypeId;
                _tmpRetailerTypeId = _cursor.getString(_cursorIndexOfRetailerTypeId);
                _result.setRetailerTypeId(_tmpRetailerTypeId);
                final String _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                _result.setCreatedOn(_tmpCreatedOn);
                final String _tmpLastUpdatedOn;
                _tmpLastUpdatedOn = _cursor.getString(_cursorIndexOfLastUpdatedOn);
                _result.setLastUpdatedOn(_tmpLastUpdatedOn);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpProductBrandId;
                _tmpProductBrandId = _cursor.getString(_cursorIndexOfProductBrandId);
                _result.setProductBrandId(_tmpProductBrandId);
                final String _tmpProductBrandName;
                _tmpProductBrandName = _cursor.getString(_cursorIndexOfProductBrandName);
                _result.setProductBrandName(_tmpProductBrandName);
                _result.setSchemeCount(_cursor.getInt(_cursorIndexOfSchemeCount));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

}

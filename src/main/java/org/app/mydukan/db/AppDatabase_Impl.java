/*
 * Defines a Room database at schema version 2 over four tables: GrowthPlan, Scheme, Product and
 * RetailerType. createOpenHelper builds a RoomOpenHelper delegate that creates, drops and checks
 * those tables, then hands it to the helper factory from the DatabaseConfiguration. When the
 * database opens, onOpen stores it and starts the invalidation tracker that
 * createInvalidationTracker built over the same four tables. The four DAO accessors each build
 * their implementation on first call, cache it in a volatile field and pass this instance in as
 * its database. clearAllTables empties all four tables in one transaction and then compacts the
 * file.
 */
package org.app.mydukan.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import org.app.mydukan.db.dao.ProductDao;
import org.app.mydukan.db.dao.ProductDao2;
import org.app.mydukan.db.dao.ProductDaoImpl;
import org.app.mydukan.db.dao.ProductRemover;
import org.app.mydukan.db.dao.RetailerTypeDao;
import org.app.mydukan.db.dao.RetailerTypeDaoImpl;
import org.app.mydukan.db.dao.SchemeDao;
import org.app.mydukan.db.dao.SchemeDaoImpl;

/**
 * Holds the four lazily built DAOs. Each field is volatile so the unlocked first read in its
 * accessor sees a fully built object once another thread has published it.
 */
public class AppDatabase_Impl extends AppDatabase {
    /**
     * Caches the ProductDaoImpl returned by productDao(). It stays null until that first call.
     */
    private volatile ProductRemover growthPlanDao;

    private volatile ProductDao schemeDao;

    private volatile SchemeDao productDao;

    private volatile RetailerTypeDao retailerTypeDao;

    /**
     * Builds the low-level helper. The RoomOpenHelper passed as the callback decides on each open
     * whether to run createAllTables, a migration or dropAllTables, so the table definitions below
     * must match the expected shapes in validateMigration.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            // RoomOpenHelper calls this when it falls back to a destructive migration, and it then
            // runs createAllTables. Any table missing from this list would survive with stale
            // data.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `GrowthPlan`");
                db.execSQL("DROP TABLE IF EXISTS `Scheme`");
                db.execSQL("DROP TABLE IF EXISTS `Product`");
                db.execSQL("DROP TABLE IF EXISTS `RetailerType`");
            }

            // Every statement uses IF NOT EXISTS, so running it on a database that already has a
            // table leaves that table and its rows untouched.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `GrowthPlan` (`plan_id` INTEGER NOT NULL, `brand_id` TEXT, `brand_name` TEXT, `retailer_type_id` TEXT, `retailer_name` TEXT, `total_profit_amount` REAL, `total_sellin_amount` REAL, `total_sellout_amount` REAL, PRIMARY KEY(`plan_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Scheme` (`sId` INTEGER NOT NULL, `schemeId` TEXT, `schemeName` TEXT, `schemeImageUrl` TEXT, `brandId` TEXT, `brandName` TEXT, `retailerTypeId` TEXT, `retailerName` TEXT, `totalProfitAmount` REAL, `totalSellinAmount` REAL, `totalSelloutAmount` REAL, `payOutSelection` INTEGER NOT NULL, `prevMonthSales` REAL, `dailyTransactionId` TEXT, `creationDate` TEXT, PRIMARY KEY(`sId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`pId` INTEGER NOT NULL, `schemeHistoryProductId` TEXT, `productId` TEXT, `primaryName` TEXT, `sellinCount` INTEGER, `selloutCount` INTEGER, `profitAmount` REAL, `profitAmountTotal` REAL, `priceDop` REAL, `dpTotal` REAL, `priceMrp` REAL, `mrpTotal` REAL, `productSchemeId` TEXT, `productSchemeName` TEXT, `productBrandId` TEXT, `productBrandName` TEXT, `productRetailerTypeId` TEXT, `productRetailerName` TEXT, `dailyTransactionId` TEXT, `stock` REAL, `creationDate` TEXT, PRIMARY KEY(`pId`))");
                // Unlike the other three tables, rid is AUTOINCREMENT, so SQLite never reuses the
                // id of a deleted RetailerType row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RetailerType` (`rid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `retailerTypeId` TEXT, `createdOn` TEXT, `lastUpdatedOn` TEXT, `name` TEXT, `productBrandId` TEXT, `productBrandName` TEXT, `schemeCount` INTEGER NOT NULL)");
                // The master table stores the schema identity hash. RoomOpenHelper reads it back
                // on later opens to detect a schema that does not match this code.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the identity hash passed to RoomOpenHelper
                // further down, or the next open will reject the file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4b3b4f2c193348c70923d30c00333eee\")");
            }

            // Runs on every open, after any create or migration step. The database is stored first
            // so that the tracker and the user callbacks can run queries through it.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                AppDatabase_Impl.this.mDatabase = db;
                // Sets up change tracking on this connection for the four tables named in
                // createInvalidationTracker.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                // mCallbacks is null when no callbacks were added to the builder. In that case the
                // loop is skipped.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Runs only when the file is first created, after createAllTables. It forwards the
            // event to each registered callback in order.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Runs after a migration. For each table it builds the expected column, foreign-key
            // and index sets, reads the real shape with TableInfo.read, and throws
            // IllegalStateException on the first mismatch, checking GrowthPlan, Scheme, Product
            // and RetailerType in that order.
            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> growthPlanColumns = new HashMap<>(8);
                // The Column arguments are the name, the declared type, the not-null flag and the
                // position within the primary key, where 0 means not a key column. For example,
                // plan_id INTEGER NOT NULL PRIMARY KEY becomes ("plan_id", "INTEGER", true, 1).
                growthPlanColumns.put("plan_id", new TableInfo.Column("plan_id", "INTEGER", true, 1));
                growthPlanColumns.put("brand_id", new TableInfo.Column("brand_id", "TEXT", false, 0));
                growthPlanColumns.put("brand_name", new TableInfo.Column("brand_name", "TEXT", false, 0));
                growthPlanColumns.put("retailer_type_id", new TableInfo.Column("retailer_type_id", "TEXT", false, 0));
                growthPlanColumns.put("retailer_name", new TableInfo.Column("retailer_name", "TEXT", false, 0));
                growthPlanColumns.put("total_profit_amount", new TableInfo.Column("total_profit_amount", "REAL", false, 0));
                growthPlanColumns.put("total_sellin_amount", new TableInfo.Column("total_sellin_amount", "REAL", false, 0));
                growthPlanColumns.put("total_sellout_amount", new TableInfo.Column("total_sellout_amount", "REAL", false, 0));
                // No foreign keys or indices are expected, so a migration that adds an index to
                // this table would fail the check below.
                final HashSet<TableInfo.ForeignKey> growthPlanForeignKeys = new HashSet<>(0);
                final HashSet<TableInfo.Index> growthPlanIndices = new HashSet<>(0);
                final TableInfo expectedGrowthPlan = new TableInfo("GrowthPlan", growthPlanColumns, growthPlanForeignKeys, growthPlanIndices);
                final TableInfo foundGrowthPlan = TableInfo.read(db, "GrowthPlan");
                // The comparison covers every column's name, type, nullability and key position. A
                // nullable column that a migration declared NOT NULL makes the two sides differ.
                if (!expectedGrowthPlan.equals(foundGrowthPlan)) {
                    throw new IllegalStateException("Migration didn't properly handle GrowthPlan(org.app.mydukan.db.entity.GrowthPlan).\n"
                            + " Expected:\n" + expectedGrowthPlan + "\n"
                            + " Found:\n" + foundGrowthPlan);
                }
                final HashMap<String, TableInfo.Column> schemeColumns = new HashMap<>(15);
                schemeColumns.put("sId", new TableInfo.Column("sId", "INTEGER", true, 1));
                schemeColumns.put("schemeId", new TableInfo.Column("schemeId", "TEXT", false, 0));
                schemeColumns.put("schemeName", new TableInfo.Column("schemeName", "TEXT", false, 0));
                schemeColumns.put("schemeImageUrl", new TableInfo.Column("schemeImageUrl", "TEXT", false, 0));
                schemeColumns.put("brandId", new TableInfo.Column("brandId", "TEXT", false, 0));
                schemeColumns.put("brandName", new TableInfo.Column("brandName", "TEXT", false, 0));
                schemeColumns.put("retailerTypeId", new TableInfo.Column("retailerTypeId", "TEXT", false, 0));
                schemeColumns.put("retailerName", new TableInfo.Column("retailerName", "TEXT", false, 0));
                schemeColumns.put("totalProfitAmount", new TableInfo.Column("totalProfitAmount", "REAL", false, 0));
                schemeColumns.put("totalSellinAmount", new TableInfo.Column("totalSellinAmount", "REAL", false, 0));
                schemeColumns.put("totalSelloutAmount", new TableInfo.Column("totalSelloutAmount", "REAL", false, 0));
                // payOutSelection is the one non-key NOT NULL column in Scheme, matching its
                // CREATE statement.
                schemeColumns.put("payOutSelection", new TableInfo.Column("payOutSelection", "INTEGER", true, 0));
                schemeColumns.put("prevMonthSales", new TableInfo.Column("prevMonthSales", "REAL", false, 0));
                schemeColumns.put("dailyTransactionId", new TableInfo.Column("dailyTransactionId", "TEXT", false, 0));
                schemeColumns.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> schemeForeignKeys = new HashSet<>(0);
                final HashSet<TableInfo.Index> schemeIndices = new HashSet<>(0);
                final TableInfo expectedScheme = new TableInfo("Scheme", schemeColumns, schemeForeignKeys, schemeIndices);
                final TableInfo foundScheme = TableInfo.read(db, "Scheme");
                if (!expectedScheme.equals(foundScheme)) {
                    throw new IllegalStateException("Migration didn't properly handle Scheme(org.app.mydukan.models.business.Scheme).\n"
                            + " Expected:\n" + expectedScheme + "\n"
                            + " Found:\n" + foundScheme);
                }
                final HashMap<String, TableInfo.Column> productColumns = new HashMap<>(21);
                productColumns.put("pId", new TableInfo.Column("pId", "INTEGER", true, 1));
                productColumns.put("schemeHistoryProductId", new TableInfo.Column("schemeHistoryProductId", "TEXT", false, 0));
                productColumns.put("productId", new TableInfo.Column("productId", "TEXT", false, 0));
                productColumns.put("primaryName", new TableInfo.Column("primaryName", "TEXT", false, 0));
                productColumns.put("sellinCount", new TableInfo.Column("sellinCount", "INTEGER", false, 0));
                productColumns.put("selloutCount", new TableInfo.Column("selloutCount", "INTEGER", false, 0));
                productColumns.put("profitAmount", new TableInfo.Column("profitAmount", "REAL", false, 0));
                productColumns.put("profitAmountTotal", new TableInfo.Column("profitAmountTotal", "REAL", false, 0));
                productColumns.put("priceDop", new TableInfo.Column("priceDop", "REAL", false, 0));
                productColumns.put("dpTotal", new TableInfo.Column("dpTotal", "REAL", false, 0));
                productColumns.put("priceMrp", new TableInfo.Column("priceMrp", "REAL", false, 0));
                productColumns.put("mrpTotal", new TableInfo.Column("mrpTotal", "REAL", false, 0));
                productColumns.put("productSchemeId", new TableInfo.Column("productSchemeId", "TEXT", false, 0));
                productColumns.put("productSchemeName", new TableInfo.Column("productSchemeName", "TEXT", false, 0));
                productColumns.put("productBrandId", new TableInfo.Column("productBrandId", "TEXT", false, 0));
                productColumns.put("productBrandName", new TableInfo.Column("productBrandName", "TEXT", false, 0));
                productColumns.put("productRetailerTypeId", new TableInfo.Column("productRetailerTypeId", "TEXT", false, 0));
                productColumns.put("productRetailerName", new TableInfo.Column("productRetailerName", "TEXT", false, 0));
                productColumns.put("dailyTransactionId", new TableInfo.Column("dailyTransactionId", "TEXT", false, 0));
                productColumns.put("stock", new TableInfo.Column("stock", "REAL", false, 0));
                productColumns.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> productForeignKeys = new HashSet<>(0);
                final HashSet<TableInfo.Index> productIndices = new HashSet<>(0);
                final TableInfo expectedProduct = new TableInfo("Product", productColumns, productForeignKeys, productIndices);
                final TableInfo foundProduct = TableInfo.read(db, "Product");
                if (!expectedProduct.equals(foundProduct)) {
                    throw new IllegalStateException("Migration didn't properly handle Product(org.app.mydukan.models.business.Product).\n"
                            + " Expected:\n" + expectedProduct + "\n"
                            + " Found:\n" + foundProduct);
                }
                final HashMap<String, TableInfo.Column> retailerTypeColumns = new HashMap<>(8);
                retailerTypeColumns.put("rid", new TableInfo.Column("rid", "INTEGER", true, 1));
                retailerTypeColumns.put("retailerTypeId", new TableInfo.Column("retailerTypeId", "TEXT", false, 0));
                retailerTypeColumns.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
                retailerTypeColumns.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "TEXT", false, 0));
                retailerTypeColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                retailerTypeColumns.put("productBrandId", new TableInfo.Column("productBrandId", "TEXT", false, 0));
                retailerTypeColumns.put("productBrandName", new TableInfo.Column("productBrandName", "TEXT", false, 0));
                // schemeCount is NOT NULL here, as in the CREATE statement. rid is checked only as
                // an INTEGER key column, and its AUTOINCREMENT is not compared.
                retailerTypeColumns.put("schemeCount", new TableInfo.Column("schemeCount", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> retailerTypeForeignKeys = new HashSet<>(0);
                final HashSet<TableInfo.Index> retailerTypeIndices = new HashSet<>(0);
                final TableInfo expectedRetailerType = new TableInfo("RetailerType", retailerTypeColumns, retailerTypeForeignKeys, retailerTypeIndices);
                final TableInfo foundRetailerType = TableInfo.read(db, "RetailerType");
                if (!expectedRetailerType.equals(foundRetailerType)) {
                    throw new IllegalStateException("Migration didn't properly handle RetailerType(org.app.mydukan.models.business.RetailerType).\n"
                            + " Expected:\n" + expectedRetailerType + "\n"
                            + " Found:\n" + foundRetailerType);
                }
            }
        }, "4b3b4f2c193348c70923d30c00333eee", "75a73b50026ec2ea35f07217016190b4");
        // The RoomOpenHelper is installed as the SQLite callback, so the framework's create,
        // upgrade and open events reach the delegate above. The database file name comes from the
        // configuration.
        final SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        // The factory from the configuration builds the concrete helper, and no database is opened
        // at this point.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(builder);
        return _helper;
    }

    /**
     * Deletes every row from all four tables while keeping the tables themselves.
     */
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes and the VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes run in one transaction, so a failure partway through rolls all of
            // them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `GrowthPlan`");
            _db.execSQL("DELETE FROM `Scheme`");
            _db.execSQL("DELETE FROM `Product`");
            _db.execSQL("DELETE FROM `RetailerType`");
            super.setTransactionSuccessful();
        } finally {
            // The cleanup runs in finally, so the transaction is closed even if a delete throws.
            super.endTransaction();
            // Forces a full checkpoint of the write-ahead log into the main file, so that the
            // VACUUM that follows can shrink the file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If this call was nested in an outer
            // transaction, the compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Observers are notified only about these four tables. A new table must be added here to
     * trigger change notifications.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "GrowthPlan", "Scheme", "Product", "RetailerType");
    }

    /**
     * Returns one shared ProductDaoImpl, using double-checked locking: the unlocked check skips
     * the lock once the field is set.
     */
    @Override
    public ProductRemover productDao() {
        if (growthPlanDao != null) {
            return growthPlanDao;
        } else {
            // The lock is this database instance, which is shared with the other three accessors,
            // so only one of them initializes at a time.
            synchronized (this) {
                // The re-check inside the lock stops two threads that both saw null from each
                // building an instance.
                if(growthPlanDao == null) {
                    growthPlanDao = new ProductDaoImpl(this);
                }
                return growthPlanDao;
            }
        }
    }

    /**
     * Returns one shared ProductDao2 built on first call, with the same locking as productDao().
     */
    @Override
    public ProductDao cartDao() {
        if (schemeDao != null) {
            return schemeDao;
        } else {
            synchronized (this) {
                if(schemeDao == null) {
                    schemeDao = new ProductDao2(this);
                }
                return schemeDao;
            }
        }
    }

    /**
     * Returns one shared SchemeDaoImpl, cached in the productDao field and built under the same
     * lock as the other accessors.
     */
    @Override
    public SchemeDao orderDao() {
        if (productDao != null) {
            return productDao;
        } else {
            synchronized (this) {
                if(productDao == null) {
                    productDao = new SchemeDaoImpl(this);
                }
                return productDao;
            }
        }
    }

    /**
     * Returns one shared RetailerTypeDaoImpl, built on first call with the same double-checked
     * locking.
     */
    @Override
    public RetailerTypeDao categoryDao() {
        if (retailerTypeDao != null) {
            return retailerTypeDao;
        } else {
            synchronized (this) {
                if(retailerTypeDao == null) {
                    retailerTypeDao = new RetailerTypeDaoImpl(this);
                }
                return retailerTypeDao;
            }
        }
    }
}

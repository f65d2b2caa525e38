/*
 * Keeps one Room database for the whole process. getInstance builds it on the first call from the
 * application context, registers the single schema migration, and returns the same object on later
 * calls. The abstract accessors expose the DAOs that Room generates for this database.
 */
package org.app.mydukan.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import org.app.mydukan.db.dao.ProductRemover;
import org.app.mydukan.db.dao.ProductDao;
import org.app.mydukan.db.dao.SchemeDao;
import org.app.mydukan.db.dao.RetailerTypeDao;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance = null;
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Moves the schema from version 1 to 2 by adding a nullable stock column to Product,
            // so existing rows are kept when an older database is opened.
            database.execSQL("ALTER TABLE Product ADD COLUMN stock REAL");
        }
    };

    public abstract ProductDao cartDao();

    public abstract ProductRemover productDao();

    public abstract SchemeDao orderDao();

    public abstract RetailerTypeDao categoryDao();

    public static AppDatabase getInstance(Context applicationContext) {
        if (instance == null) {
            // Uses the application context so the cached instance does not keep an Activity alive.
            // Main-thread queries are allowed, so DAO calls may run on the UI thread.
            instance = Room.databaseBuilder(applicationContext.getApplicationContext(), AppDatabase.class, "grow-business-db").allowMainThreadQueries().addMigrations(MIGRATION_1_2).build();
        }
        return instance;
    }
}

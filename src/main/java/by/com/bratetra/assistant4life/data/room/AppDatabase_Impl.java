/*
 * Provides the Room database over a single Tariffs table. createOpenHelper wraps a
 * TariffsOpenHelperDelegate at schema version 1 in a RoomOpenHelper, and the delegate calls back
 * into internalOnOpen and callbacks when the database is created or opened. The tariff DAO is
 * created lazily, once, and then shared.
 */
package by.com.bratetra.assistant4life.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import by.com.bratetra.assistant4life.data.room.dao.TariffDao;
import by.com.bratetra.assistant4life.data.room.dao.TariffDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile TariffDao _tariffDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string is the same value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new TariffsOpenHelperDelegate(this, 1), "ece8234327a24c201e76130b18180794", "4b13830beb9d3f3ead771db4c5860eaa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Tariffs");
  }

  @Override
  public void clearAllTables() {
    // Rows are deleted inside a transaction. Afterwards a full WAL checkpoint runs, and VACUUM
    // runs only when no outer transaction is open, since SQLite refuses VACUUM inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Tariffs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // RoomDatabase's protected members, for TariffsOpenHelperDelegate outside androidx.room.
  java.util.List<androidx.room.RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  void internalOnOpen(SupportSQLiteDatabase _db) {
    mDatabase = _db;
    internalInitInvalidationTracker(_db);
  }

  @Override
  public TariffDao getTariffDao() {
    // Double-checked locking on the volatile field. The unlocked read serves the common case, and
    // the second check inside the lock keeps two threads from each building a TariffDaoImpl.
    if (_tariffDao != null) {
      return _tariffDao;
    } else {
      synchronized(this) {
        if(_tariffDao == null) {
          _tariffDao = new TariffDaoImpl(this);
        }
        return _tariffDao;
      }
    }
  }
}

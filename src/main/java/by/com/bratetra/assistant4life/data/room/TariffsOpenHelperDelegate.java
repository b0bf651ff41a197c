/*
 * Supplies Room with the schema steps for the Tariffs table. It creates and drops the table, runs
 * the database's callbacks on create and open, and checks after a migration that the table has the
 * expected shape. It reaches the database's callback list and open handling through the
 * package-level methods of AppDatabase_Impl.
 */
package by.com.bratetra.assistant4life.data.room;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class TariffsOpenHelperDelegate extends RoomOpenHelper.Delegate {
  final AppDatabase_Impl database;

  TariffsOpenHelperDelegate(AppDatabase_Impl databaseInstance, int version) {
    super(version);
    this.database = databaseInstance;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    // code is the text primary key and every column is NOT NULL. The master table row records the
    // schema hash, which the open helper compares on later opens.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `Tariffs` (`code` TEXT NOT NULL, `fee` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `parameters` TEXT NOT NULL, `isAvailable` INTEGER NOT NULL, PRIMARY KEY(`code`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ece8234327a24c201e76130b18180794\")");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("DROP TABLE IF EXISTS `Tariffs`");
  }

  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
    // callbacks() may return null, so the loop runs only when a list exists. Its size is read
    // once, before looping.
    if (this.database.callbacks() != null) {
      for (int _i = 0, _size = this.database.callbacks().size(); _i < _size; _i++) {
        this.database.callbacks().get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // internalOnOpen runs first, so the database field and invalidation tracker are set before any
    // callback sees the opened database.
    this.database.internalOnOpen(_db);
    if (this.database.callbacks() != null) {
      for (int _i = 0, _size = this.database.callbacks().size(); _i < _size; _i++) {
        this.database.callbacks().get(_i).onOpen(_db);
      }
    }
  }

  @Override
  protected void validateMigration(SupportSQLiteDatabase _db) {
    // Each Column gives the name, type, NOT NULL flag and primary-key position, which is 1 for
    // code and 0 for columns outside the key. No foreign keys or indices are expected, and any
    // difference from the table read back, such as a missing column, throws with both
    // descriptions.
    final HashMap<String, TableInfo.Column> _columnsTariffs = new HashMap<String, TableInfo.Column>(6);
    _columnsTariffs.put("code", new TableInfo.Column("code", "TEXT", true, 1));
    _columnsTariffs.put("fee", new TableInfo.Column("fee", "TEXT", true, 0));
    _columnsTariffs.put("name", new TableInfo.Column("name", "TEXT", true, 0));
    _columnsTariffs.put("description", new TableInfo.Column("description", "TEXT", true, 0));
    _columnsTariffs.put("parameters", new TableInfo.Column("parameters", "TEXT", true, 0));
    _columnsTariffs.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTariffs = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesTariffs = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoTariffs = new TableInfo("Tariffs", _columnsTariffs, _foreignKeysTariffs, _indicesTariffs);
    final TableInfo _existingTariffs = TableInfo.read(_db, "Tariffs");
    if (! _infoTariffs.equals(_existingTariffs)) {
      throw new IllegalStateException("Migration didn't properly handle Tariffs(by.com.bratetra.assistant4life.data.room.entity.TariffEntity).\n"
              + " Expected:\n" + _infoTariffs + "\n"
              + " Found:\n" + _existingTariffs);
    }
  }
}

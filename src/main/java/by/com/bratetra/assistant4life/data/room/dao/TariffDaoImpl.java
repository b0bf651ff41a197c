/*
 * Maps TariffEntity objects to and from rows of the Tariffs SQLite table through a Room database.
 * The constructor builds one insertion adapter that fills six placeholders in column order, and
 * insertAll runs it inside a transaction. Each of the three read methods takes a pooled query,
 * finds columns by name, and rebuilds entities with the same constructor argument order. They
 * always close the cursor and release the query in finally. The isAvailable flag is stored as 1 or
 * 0 and read back as true for any non-zero value.
 */
package by.com.bratetra.assistant4life.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import by.com.bratetra.assistant4life.data.room.entity.TariffEntity;

import java.util.ArrayList;
import java.util.List;

public final class TariffDaoImpl implements TariffDao {
  /**
   * All reads and the insert transaction go through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call.
   */
  private final EntityInsertionAdapter<TariffEntity> __insertionAdapterOfTariffEntity;

  public TariffDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Writes TariffEntity rows into the Tariffs table.
    this.__insertionAdapterOfTariffEntity = new EntityInsertionAdapter<TariffEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that breaks a uniqueness constraint replace the stored row
        // instead of failing. Placeholder positions 1 to 6 must match the indexes used in bind
        // below.
        return "INSERT OR REPLACE INTO `Tariffs` (`code`,`fee`,`name`,`description`,`parameters`,`isAvailable`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TariffEntity value) {
        // A null field is bound as SQL NULL instead of being passed to bindString. The same rule
        // holds for each string column that follows.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getFee() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFee());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getParameters() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParameters());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false, and
        // findAvailable's WHERE clause relies on that.
        _tmp = value.isAvailable() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
  }

  @Override
  public void insertAll(final List<TariffEntity> tariffs) {
    // The whole list is written in one transaction. If an insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back, so none of the list is kept. An empty list commits
    // an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTariffEntity.insert(tariffs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TariffEntity> findAll() {
    final String _sql = "SELECT * FROM Tariffs";
    // acquire takes a statement from Room's shared pool, with 0 bind arguments here, and the
    // release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, before the loop, so the column order of SELECT * does
      // not matter. A missing column throws here.
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfFee = _cursor.getColumnIndexOrThrow("fee");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("parameters");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<TariffEntity> _result = new ArrayList<TariffEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpFee = _cursor.getString(_cursorIndexOfFee);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        // Any non-zero integer reads as true, for example 1 gives true and 0 gives false.
        _tmpIsAvailable = _tmp != 0;
        // Arguments must stay in the same order as the entity constructor's parameters.
        final TariffEntity _item = new TariffEntity(_tmpCode,_tmpFee,_tmpName,_tmpDescription,_tmpParameters,_tmpIsAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws, so the cursor is never left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TariffEntity> findAvailable() {
    // The bare integer column acts as the condition: rows holding 1 pass, while 0 and NULL are
    // filtered out.
    final String _sql = "SELECT * FROM Tariffs WHERE isAvailable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfFee = _cursor.getColumnIndexOrThrow("fee");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("parameters");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final List<TariffEntity> _result = new ArrayList<TariffEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpFee = _cursor.getString(_cursorIndexOfFee);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp != 0;
        final TariffEntity _item = new TariffEntity(_tmpCode,_tmpFee,_tmpName,_tmpDescription,_tmpParameters,_tmpIsAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TariffEntity findByCode(final String code) {
    final String _sql = "SELECT * FROM Tariffs WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and because code = NULL never matches in SQL, the method then
    // returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfFee = _cursor.getColumnIndexOrThrow("fee");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("parameters");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final TariffEntity _result;
      // Only the first matching row is read and any others are ignored. When no row matches, the
      // result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpFee = _cursor.getString(_cursorIndexOfFee);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp != 0;
        _result = new TariffEntity(_tmpCode,_tmpFee,_tmpName,_tmpDescription,_tmpParameters,_tmpIsAvailable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

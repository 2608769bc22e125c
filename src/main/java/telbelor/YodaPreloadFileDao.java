/*
 * Stores YodaPreloadFile records in the yoda_preload_file table through Room, with an insert, a
 * full wipe and two read paths. The insertion adapter and a shared delete statement are built once
 * in the constructor and reused; each write runs inside a transaction that commits only when the
 * statement succeeds. Reads map cursor rows to YodaPreloadFile objects built from the name column,
 * and close the cursor and release the query in a finally block. Each public method first asks a
 * patch hook, whose non-marker result replaces the body.
 */
package telbelor;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class YodaPreloadFileDao implements PreloadFileDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<YodaPreloadFile> insertionAdapter;

  /**
   * Reusable compiled statement for deleteAll; each acquire is paired with a release in
   * deleteAll's finally block.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public YodaPreloadFileDao(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<YodaPreloadFile>(__db) {
      @Override
      public String createQuery() {
        // A new row that clashes with an existing one on a unique or primary key replaces it
        // instead of failing.
        return "INSERT OR REPLACE INTO `yoda_preload_file` (`md5`,`url`,`filepath`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YodaPreloadFile value) {
        if (PatchProxy.applyVoidTwoRefs(stmt, value, this, getClass(), "1")) {
          return;
        }
        // Indexes 1 to 4 match the column order md5, url, filepath, name in createQuery; null
        // fields bind SQL NULL.
        if (value.md5 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.md5);
        }
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        if (value.filepath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filepath);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from yoda_preload_file";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    if (PatchProxy.applyVoid(null, this, YodaPreloadFileDao.class, "2")) {
      return;
    }
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and release in finally returns it even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Removes every row; if it throws, setTransactionSuccessful is never reached and
      // endTransaction rolls the delete back.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insert(YodaPreloadFile bizInfos) {
    if (PatchProxy.applyVoidOneRefs(bizInfos, this, YodaPreloadFileDao.class, "1")) {
      return;
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Stores one record per call, each in its own transaction.
      insertionAdapter.insert(bizInfos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public YodaPreloadFile findByName(String name) {
    Object _patchResult = PatchProxy.applyOneRefs(name, this, YodaPreloadFileDao.class, "4");
    if (_patchResult != PatchProxyResult.class) {
      return (YodaPreloadFile) _patchResult;
    }
    final String _sql = "select * from yoda_preload_file where name = ?";
    // Pooled query with one argument slot, handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and "name = NULL" matches no row, so the result is then null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final YodaPreloadFile _result;
      // Only the first matching row is read; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        // The name column goes through the constructor; md5, url and filepath are assigned after
        // it.
        _result = new YodaPreloadFile(_tmpName);
        _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        _result.url = _cursor.getString(_cursorIndexOfUrl);
        _result.filepath = _cursor.getString(_cursorIndexOfFilepath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<YodaPreloadFile> getAll() {
    Object _patchResult = PatchProxy.apply(null, this, YodaPreloadFileDao.class, "3");
    if (_patchResult != PatchProxyResult.class) {
      return (List<YodaPreloadFile>) _patchResult;
    }
    final String _sql = "select * from yoda_preload_file";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Pre-sized to the row count; an empty table gives an empty list, never null.
      final List<YodaPreloadFile> _result = new ArrayList<YodaPreloadFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final YodaPreloadFile _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new YodaPreloadFile(_tmpName);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

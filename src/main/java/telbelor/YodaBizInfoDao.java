/*
 * Stores YodaBizInfo records in the yoda_biz_info table through Room. Writes go through the
 * insertion adapter or a compiled delete, each inside a transaction that commits only after the
 * statement succeeds; reads run a query, map each cursor row into a YodaBizInfo, and close the
 * cursor and release the query in a finally block. The two converters turn the data and
 * launchOptions fields into strings on the way in and back on the way out, so both directions
 * share the same instances. Each public method first asks a patch hook, and any result other than
 * the PatchProxyResult.class marker is returned instead.
 */
package telbelor;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import converter.BizDataConverter;
import converter.LaunchOptionsConverter;

public final class YodaBizInfoDao implements BizInfoDao {
  /**
   * Encodes data in bind and decodes it in both reads; a change to its string form also affects
   * rows already stored.
   */
  public final BizDataConverter bizDataConverter = new BizDataConverter();

  public final LaunchOptionsConverter launchOptionsConverter = new LaunchOptionsConverter();

  public final RoomDatabase database;

  /**
   * Built once in the constructor and reused for every insertAll call.
   */
  public final EntityInsertionAdapter<YodaBizInfo> insertionAdapter;

  public YodaBizInfoDao(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<YodaBizInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, YodaBizInfo value) {
        // A true result from the patch hook means the hook did the binding and nothing is bound
        // here.
        if (PatchProxy.applyVoidTwoRefs(stmt, value, this, getClass(), "1")) {
          return;
        }
        // Placeholder indexes 1 to 6 follow the column order in createQuery; reordering one side
        // without the other stores values in the wrong columns.
        if (value.bizName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.bizName);
        }
        stmt.bindLong(2, value.version);
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        // A null result from the converter is stored as SQL NULL rather than as text.
        final String _tmpData = bizDataConverter.encode(value.data);
        if (_tmpData == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpData);
        }
        final String _tmpLaunchOptions = launchOptionsConverter.encode(value.launchOptions);
        if (_tmpLaunchOptions == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpLaunchOptions);
        }
        if (value.bizId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.bizId);
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `yoda_biz_info` (`bizName`,`version`,`url`,`data`,`launchOptions`,`bizId`) VALUES (?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void deleteByBizIds(List<String> bizIds) {
    if (PatchProxy.applyVoidOneRefs(bizIds, this, YodaBizInfoDao.class, "4")) {
      return;
    }
    // Room's guard against running this blocking call from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from yoda_biz_info where bizId in (");
    // One bound placeholder per id
    StringUtil.appendPlaceholders(_stringBuilder, bizIds.size());
    // Example: three ids give "delete from yoda_biz_info where bizId in (?,?,?)", and the loop
    // below binds them as arguments 1, 2 and 3.
    final String _sql = _stringBuilder.append(")").toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bizIds) {
      // A null id binds NULL, which an IN comparison never matches, so that entry deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // If the delete throws, endTransaction runs without setTransactionSuccessful and the change is
    // rolled back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<YodaBizInfo> bizInfos) {
    if (PatchProxy.applyVoidOneRefs(bizInfos, this, YodaBizInfoDao.class, "1")) {
      return;
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All rows go in one transaction, so a failure partway through leaves none of the list
      // stored.
      insertionAdapter.insert(bizInfos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public YodaBizInfo findByBizId(String bizId) {
    Object _patchResult = PatchProxy.applyOneRefs(bizId, this, YodaBizInfoDao.class, "3");
    if (_patchResult != PatchProxyResult.class) {
      return (YodaBizInfo) _patchResult;
    }
    final String _sql = "select * from yoda_biz_info where bizId = ?";
    // Takes a pooled query with one argument slot; the finally block hands it back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bizId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name, so a missing column throws here instead of reading
      // the wrong data.
      final int _cursorIndexOfBizName = CursorUtil.getColumnIndexOrThrow(_cursor, "bizName");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfLaunchOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "launchOptions");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
      final YodaBizInfo _result;
      // Only the first matching row is used; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpBizId;
        _tmpBizId = _cursor.getString(_cursorIndexOfBizId);
        // bizId goes through the constructor, and the other columns are assigned after it.
        _result = new YodaBizInfo(_tmpBizId);
        _result.bizName = _cursor.getString(_cursorIndexOfBizName);
        _result.version = _cursor.getInt(_cursorIndexOfVersion);
        _result.url = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.data = bizDataConverter.decode(_tmpData);
        final String _tmpLaunchOptions = _cursor.getString(_cursorIndexOfLaunchOptions);
        _result.launchOptions = launchOptionsConverter.decode(_tmpLaunchOptions);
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
  public List<YodaBizInfo> getAll() {
    Object _patchResult = PatchProxy.apply(null, this, YodaBizInfoDao.class, "2");
    if (_patchResult != PatchProxyResult.class) {
      return (List<YodaBizInfo>) _patchResult;
    }
    final String _sql = "select * from yoda_biz_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfBizName = CursorUtil.getColumnIndexOrThrow(_cursor, "bizName");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfLaunchOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "launchOptions");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<YodaBizInfo> _result = new ArrayList<YodaBizInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final YodaBizInfo _item;
        final String _tmpBizId;
        _tmpBizId = _cursor.getString(_cursorIndexOfBizId);
        _item = new YodaBizInfo(_tmpBizId);
        _item.bizName = _cursor.getString(_cursorIndexOfBizName);
        _item.version = _cursor.getInt(_cursorIndexOfVersion);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.data = bizDataConverter.decode(_tmpData);
        final String _tmpLaunchOptions = _cursor.getString(_cursorIndexOfLaunchOptions);
        _item.launchOptions = launchOptionsConverter.decode(_tmpLaunchOptions);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

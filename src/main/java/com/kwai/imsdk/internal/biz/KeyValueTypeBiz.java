/*
 * Stores and reads typed key-value rows (KeyValue entities) in the IM database through the BaseBiz
 * helpers, using one process-wide instance. A row is addressed by an integer type plus a string
 * key: lookups and deletes filter on both, and writes insert or replace whole entities. Each
 * public method first asks PatchProxy and returns its result whenever that is not the
 * PatchProxyResult.class marker. Database failures are caught and logged, so callers get null, an
 * empty list or false instead of an exception.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.entity.KeyValueDao;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GLists;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import logging.Logger2;

public class KeyValueTypeBiz extends BaseBiz<KeyValue> {

  public static final String TAG = "KeyValueTypeBiz";

  /**
   * Format pattern that takes a string and then an integer, as in
   * String.format(KEY_CONVERSATION_VERSION_CODE, s, n).
   */
  public static final String KEY_CONVERSATION_VERSION_CODE = "KeyConversationVersionCode_%s_%d";

  /**
   * Created eagerly when the class loads; getInstance always returns this same object.
   */
  public static final KeyValueTypeBiz sKeyValueTypeBiz = new KeyValueTypeBiz();

  public static KeyValueTypeBiz getInstance() {
    return sKeyValueTypeBiz;
  }

  @Override
  public AbstractDao<KeyValue, ?> getDao() {
    Object obj = PatchProxy.apply(null, this, KeyValueTypeBiz.class, "1");
    if (obj != PatchProxyResult.class) {
      return (AbstractDao<KeyValue, ?>) obj;
    }
    return KwaiIMDatabaseManager.get(null).getKeyValueDao();
  }

  public KeyValue getKeyValue(int type, @NonNull String key) {
    if (PatchProxy.isSupport(KeyValueTypeBiz.class)) {
      Object obj =
          PatchProxy.applyTwoRefs(
              Integer.valueOf(type), key, this, KeyValueTypeBiz.class, "4");
      if (obj != PatchProxyResult.class) {
        return (KeyValue) obj;
      }
    }
    try {
      // limit(1) keeps only the first row matching both type and key. Null comes back both when no
      // row matches and when the query throws.
      final List<KeyValue> keyValueList =
          queryDataList(
              getDao()
                  .queryBuilder()
                  .where(KeyValueDao.Properties.Type.eq(type), KeyValueDao.Properties.Key.eq(key))
                  .limit(1));
      if (keyValueList != null && !keyValueList.isEmpty()) {
        return keyValueList.get(0);
      }
    } catch (Exception e) {
      Logger2.logError(TAG + e);
    }
    return null;
  }

  public List<KeyValue> getKeyValueByType(int type) {
    if (PatchProxy.isSupport(KeyValueTypeBiz.class)) {
      Object obj =
          PatchProxy.applyOneRefs(
              Integer.valueOf(type), this, KeyValueTypeBiz.class, "2");
      if (obj != PatchProxyResult.class) {
        return (List<KeyValue>) obj;
      }
    }
    try {
      // Returns all rows of one type in the order the DAO gives them; on failure the caller gets
      // an empty list rather than null.
      return queryDataList(
          getDao().queryBuilder().where(KeyValueDao.Properties.Type.eq(type)));
    } catch (Exception e) {
      Logger2.logException(TAG, e);
      return Collections.emptyList();
    }
  }

  public List<KeyValue> getKvt(int type, List<String> keys) {
    if (PatchProxy.isSupport(KeyValueTypeBiz.class)) {
      Object obj =
          PatchProxy.applyTwoRefs(
              Integer.valueOf(type), keys, this, KeyValueTypeBiz.class, "3");
      if (obj != PatchProxyResult.class) {
        return (List<KeyValue>) obj;
      }
    }
    try {
      // Null or empty keys return an empty list without a query. Up to 100 keys go into one IN
      // query, so 100 keys make one query and 101 keys take the chunked path.
      if (CollectionUtils.isEmpty(keys)) {
        return Collections.emptyList();
      } else if (keys.size() <= 100) {
        return queryDataList(
            getDao()
                .queryBuilder()
                .where(KeyValueDao.Properties.Type.eq(type), KeyValueDao.Properties.Key.in(keys)));
      } else { // 按照100进行切割查询
        final List<KeyValue> result = new ArrayList<>();
        // Each sublist from GLists.partition(keys, 100) gets its own IN query, and the rows are
        // flattened into result. blockingSubscribe runs the whole chain on this thread before
        // returning. An error inside the chain goes to Logger2.logThrowable, not the catch below,
        // and result keeps the rows already added.
        Observable.fromIterable(GLists.partition(keys, 100))
            .map(
                keyList ->
                    queryDataList(
                        getDao()
                            .queryBuilder()
                            .where(KeyValueDao.Properties.Type.eq(type),
                                KeyValueDao.Properties.Key.in(keyList))))
            .flatMap(Observable::fromIterable)
            .blockingSubscribe(result::add, Logger2::logThrowable);
        return result;
      }
    } catch (Exception e) {
      Logger2.logException(TAG, e);
      return Collections.emptyList();
    }
  }

  public void insertKeyValueList(@Size(min = 1) List<KeyValue> list) {
    if (PatchProxy.applyVoidOneRefs(list, this, KeyValueTypeBiz.class, "5")) {
      return;
    }
    try {
      insertOrReplaceInTxData(list);
    } catch (Exception e) {
      Logger2.logError(TAG + e);
    }
  }

  public void insertKeyValue(KeyValue keyValue) {
    if (PatchProxy.applyVoidOneRefs(keyValue, this, KeyValueTypeBiz.class, "6")) {
      return;
    }
    insertKeyValueWithResult(keyValue);
  }

  /**
   * Returns true once insertOrReplaceData finishes without throwing; a null argument or an
   * exception gives false.
   */
  public boolean insertKeyValueWithResult(KeyValue keyValue) {
    Object obj =
        PatchProxy.applyOneRefs(keyValue, this, KeyValueTypeBiz.class, "7");
    if (obj != PatchProxyResult.class) {
      return ((Boolean) obj).booleanValue();
    }
    try {
      if (keyValue != null) {
        insertOrReplaceData(keyValue);
        return true;
      }
    } catch (Exception e) {
      Logger2.logError(TAG + e);
    }
    return false;
  }

  public boolean deleteKeyValueWithResult(int type, @NonNull String key) {
    if (PatchProxy.isSupport(KeyValueTypeBiz.class)) {
      Object obj =
          PatchProxy.applyTwoRefs(
              Integer.valueOf(type), key, this, KeyValueTypeBiz.class, "9");
      if (obj != PatchProxyResult.class) {
        return ((Boolean) obj).booleanValue();
      }
    }
    try {
      // Deletes every row with this type and key through a built delete query. True only means no
      // exception was thrown, so it is also true when no row matched.
      executeDeleteDataWithoutDetachingEntities(
          getDao()
              .queryBuilder()
              .where(KeyValueDao.Properties.Type.eq(type), KeyValueDao.Properties.Key.eq(key))
              .buildDelete());
      return true;
    } catch (Exception e) {
      Logger2.logError( TAG + e);
      return false;
    }
  }

  public void deleteKeyValue(int type, @NonNull String key) {
    // The boolean from deleteKeyValueWithResult is discarded.
    if (PatchProxy.isSupport(KeyValueTypeBiz.class)
        && PatchProxy.applyVoidTwoRefs(Integer.valueOf(type), key, this, KeyValueTypeBiz.class, "8")) {
      return;
    }
    deleteKeyValueWithResult(type, key);
  }
}

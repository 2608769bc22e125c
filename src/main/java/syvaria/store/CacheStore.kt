/*
 * Stores the web container's offline-package records in one SQLite database, reached through a
 * single Helper that the four DAOs share. Each DAO writes its records as JSON with one shared Gson
 * and parses them back on read, skipping rows that parse to null. Batch writes, updates and
 * deletes each run in one transaction. The file and domain lists come back in insertion order
 * through their autoincrement ids.
 */
package syvaria.store

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.offline.OfflinePackageMatchInfo
import app.offline.OfflinePackageRequest
import com.google.gson.Gson
import com.kwai.middleware.azeroth.Azeroth2
import offline.model.DomainInfo
import offline.model.FileInfo

/**
 * The web container's offline-package store: one SQLite database with the package match infos
 * (hy infos), the package request infos (other infos), and the file and domain infos of the
 * offline packages. Each row keeps its record as Gson JSON under its key; the hy-info delete code
 * has a column of its own so that it can be set without rewriting the record.
 */
class CacheStore(context: Context = Azeroth2.getContext()) {

  /**
   * The application context keeps the helper from holding an activity for as long as the store
   * lives; the given context is used when it has no application context.
   */
  private val helper = Helper(context.applicationContext ?: context)
  /**
   * All four DAOs use this one helper, so they work on the same database and its transactions.
   */
  private val hyInfoDao = HyInfoDao(helper)
  private val otherInfoDao = OtherInfoDao(helper)
  private val fileInfoDao = FileInfoDao(helper)
  private val domainInfoDao = DomainInfoDao(helper)

  fun hyInfoDao(): HyInfoDao = hyInfoDao

  fun otherInfoDao(): OtherInfoDao = otherInfoDao

  fun fileInfoDao(): FileInfoDao = fileInfoDao

  fun domainInfoDao(): DomainInfoDao = domainInfoDao

  /** Package match infos, keyed by hyId. */
  class HyInfoDao internal constructor(private val helper: Helper) {

    /**
     * Reads the JSON record and the separate delCode column of every row; the query has no ORDER
     * BY, so the order is not fixed.
     */
    fun getAll(): List<OfflinePackageMatchInfo> {
      val list = ArrayList<OfflinePackageMatchInfo>()
      helper.readableDatabase.query(OfflinePackageMatchInfo.TABLE_NAME, arrayOf(COL_DATA, COL_DEL_CODE),
          null, null, null, null, null).use { cursor ->
        while (cursor.moveToNext()) {
          val info = GSON.fromJson(cursor.getString(0), OfflinePackageMatchInfo::class.java) ?: continue
          // The column wins over the delCode inside the JSON, because update changes only the
          // column: stored with delCode "a", then update(hyId, "b"), the row reads back with "b".
          info.delCode = if (cursor.isNull(1)) null else cursor.getString(1)
          list.add(info)
        }
      }
      return list
    }

    /** Replaces the stored record of the same hyId. */
    fun insert(item: OfflinePackageMatchInfo) {
      val values = ContentValues()
      values.put(COL_HY_ID, item.hyId)
      // Writing the code to its own column as well keeps the column and the JSON copy equal at
      // insert time; a null code is stored as SQL NULL.
      values.put(COL_DEL_CODE, item.delCode)
      values.put(COL_DATA, GSON.toJson(item))
      helper.writableDatabase.insertWithOnConflict(OfflinePackageMatchInfo.TABLE_NAME, null, values,
          SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Sets the delete code of the hyId's record; a null code clears it. */
    fun update(hyId: String, delCode: String?) {
      val values = ContentValues()
      values.put(COL_DEL_CODE, delCode)
      // Only rows with a matching hyId are touched; an unknown hyId updates zero rows and inserts
      // nothing.
      helper.writableDatabase.update(OfflinePackageMatchInfo.TABLE_NAME, values, "$COL_HY_ID = ?", arrayOf(hyId))
    }

    fun updateAll(hyIds: List<String>, delCode: String?) {
      // The whole list runs in one transaction, so if one update throws, the codes already set are
      // rolled back.
      inTransaction(helper.writableDatabase) { hyIds.forEach { update(it, delCode) } }
    }

    fun delete(hyId: String) {
      helper.writableDatabase.delete(OfflinePackageMatchInfo.TABLE_NAME, "$COL_HY_ID = ?", arrayOf(hyId))
    }

    fun deleteAll(hyIds: List<String>) {
      inTransaction(helper.writableDatabase) { hyIds.forEach { delete(it) } }
    }

    fun clear() {
      helper.writableDatabase.delete(OfflinePackageMatchInfo.TABLE_NAME, null, null)
    }
  }

  /** Package request infos, keyed by hyId. */
  class OtherInfoDao internal constructor(private val helper: Helper) {

    fun delete(hyId: String) {
      helper.writableDatabase.delete(OfflinePackageRequest.TABLE_NAME, "$COL_HY_ID = ?", arrayOf(hyId))
    }

    fun clear() {
      helper.writableDatabase.delete(OfflinePackageRequest.TABLE_NAME, null, null)
    }
  }

  /** The file infos, in the order they were stored. */
  class FileInfoDao internal constructor(private val helper: Helper) {

    fun getAll(): List<FileInfo> = readAll(helper, TABLE_FILE_INFO, FileInfo::class.java)

    /**
     * Each call appends rows with fresh ids and never replaces, so storing the same info twice
     * keeps two rows; replacing the set takes a clear before it.
     */
    fun insertAll(infoList: List<FileInfo>) = writeAll(helper, TABLE_FILE_INFO, infoList)

    fun clear() {
      helper.writableDatabase.delete(TABLE_FILE_INFO, null, null)
    }
  }

  /** The domain infos, in the order they were stored, and the md5 of the set. */
  class DomainInfoDao internal constructor(private val helper: Helper) {

    fun getAll(): List<DomainInfo> = readAll(helper, TABLE_DOMAIN_INFO, DomainInfo::class.java)

    fun insertAll(infoList: List<DomainInfo>) = writeAll(helper, TABLE_DOMAIN_INFO, infoList)

    /**
     * A single info still goes through writeAll, so it is written in its own transaction and
     * appended after the existing rows.
     */
    fun insert(info: DomainInfo) = writeAll(helper, TABLE_DOMAIN_INFO, listOf(info))

    /**
     * The meta table keeps one row under the key md5; CONFLICT_REPLACE overwrites the previous
     * value.
     */
    fun setMd5(md5: String) {
      val values = ContentValues()
      values.put(COL_KEY, KEY_MD5)
      values.put(COL_DATA, md5)
      helper.writableDatabase.insertWithOnConflict(TABLE_DOMAIN_META, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun clear() {
      // Only the domain rows are deleted; the md5 in the meta table stays.
      helper.writableDatabase.delete(TABLE_DOMAIN_INFO, null, null)
    }
  }

  internal class Helper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
      db.execSQL("CREATE TABLE IF NOT EXISTS ${OfflinePackageMatchInfo.TABLE_NAME} " +
          "($COL_HY_ID TEXT PRIMARY KEY NOT NULL, $COL_DEL_CODE TEXT, $COL_DATA TEXT NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS ${OfflinePackageRequest.TABLE_NAME} " +
          "($COL_HY_ID TEXT PRIMARY KEY NOT NULL, $COL_DATA TEXT NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_FILE_INFO " +
          "($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_DATA TEXT NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_DOMAIN_INFO " +
          "($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_DATA TEXT NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_DOMAIN_META " +
          "($COL_KEY TEXT PRIMARY KEY NOT NULL, $COL_DATA TEXT)")
    }

    /**
     * Re-runs the CREATE TABLE IF NOT EXISTS statements, so existing tables keep their rows and
     * only missing tables are added.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
      onCreate(db)
    }
  }

  companion object {
    private const val DB_NAME = "yoda_offline_package.db"
    private const val DB_VERSION = 1
    private const val TABLE_FILE_INFO = "yoda_offline_file_info"
    private const val TABLE_DOMAIN_INFO = "yoda_offline_domain_info"
    private const val TABLE_DOMAIN_META = "yoda_offline_domain_meta"
    private const val COL_ID = "id"
    private const val COL_HY_ID = "hyId"
    private const val COL_DEL_CODE = "delCode"
    private const val COL_DATA = "data"
    private const val COL_KEY = "key"
    private const val KEY_MD5 = "md5"
    private val GSON = Gson()

    /**
     * If block throws, setTransactionSuccessful is skipped, and endTransaction in the finally
     * rolls the work back before the exception propagates.
     */
    private fun inTransaction(db: SQLiteDatabase, block: () -> Unit) {
      db.beginTransaction()
      try {
        block()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }

    private fun <T> readAll(helper: Helper, table: String, type: Class<T>): List<T> {
      val list = ArrayList<T>()
      // Ordering by the autoincrement id returns the rows in the order writeAll stored them.
      helper.readableDatabase.query(table, arrayOf(COL_DATA), null, null, null, null, "$COL_ID ASC").use { cursor ->
        while (cursor.moveToNext()) {
          // Rows whose JSON parses to null are dropped; malformed JSON makes Gson throw, which
          // ends the whole read.
          GSON.fromJson(cursor.getString(0), type)?.let { list.add(it) }
        }
      }
      return list
    }

    private fun writeAll(helper: Helper, table: String, items: List<Any>) {
      val db = helper.writableDatabase
      inTransaction(db) {
        items.forEach { item ->
          val values = ContentValues()
          values.put(COL_DATA, GSON.toJson(item))
          // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing, so the
          // other rows of the batch still commit.
          db.insert(table, null, values)
        }
      }
    }
  }
}

/*
 * Room data access for the yoda_offline_package_match_info table, keyed by hyId. Rows are written
 * whole and can be read singly, by a set of ids, or all at once, and deleted the same three ways.
 * The two update queries change only the delCode column of the matching rows.
 */
package app.offline

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OfflinePackageDao {
  /**
   * REPLACE means a second insert with an existing hyId overwrites that whole row rather than
   * failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(info: OfflinePackageMatchInfo)

  @Query(value = "select * from yoda_offline_package_match_info where hyId = :hyId")
  fun getByHyId(hyId: String): OfflinePackageMatchInfo?

  @Query(value = "select * from yoda_offline_package_match_info")
  fun getAll(): List<OfflinePackageMatchInfo>

  @Query(value = "select * from yoda_offline_package_match_info where hyId in (:hyIds)")
  fun getByHyIds(vararg hyIds: String): List<OfflinePackageMatchInfo>

  @Query(value = "delete from yoda_offline_package_match_info")
  fun deleteAll()

  @Query(value = "delete from yoda_offline_package_match_info where hyId = :id")
  fun deleteById(id: String)

  @Query(value = "DELETE FROM yoda_offline_package_match_info WHERE hyId IN (:ids)")
  fun deleteByIds(ids: List<String>)

  @Query("UPDATE yoda_offline_package_match_info SET delCode = :delCode WHERE hyId = :hyId")
  fun updateDelCode(hyId: String, delCode: String?)

  @Query("UPDATE yoda_offline_package_match_info SET delCode = :delCode WHERE hyId IN (:hyIds)")
  fun updateDelCodeByIds(hyIds: List<String>, delCode: String?)
}

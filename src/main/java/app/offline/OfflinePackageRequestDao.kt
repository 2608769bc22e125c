/*
 * Room access to the offline package request table, which can list or clear all rows, delete one
 * row by hyId, and insert a request, replacing any row that has the same hyId.
 */
package app.offline

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OfflinePackageRequestDao {
    @Query("SELECT * FROM yoda_offline_package_request_info")
    fun getAll(): List<OfflinePackageRequest>

    @Query("DELETE FROM yoda_offline_package_request_info")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(request: OfflinePackageRequest)

    @Query("DELETE FROM yoda_offline_package_request_info WHERE hyId = :id")
    fun deleteById(id: String)
}

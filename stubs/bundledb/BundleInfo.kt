// Bundle store of the bundle SDK (outside code): the record of one installed bundle version, a row
// of the table "bundle". state 0: active; 1: marked deleted (its files go at the next cleanup).
package bundledb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bundle")
data class BundleInfo(
    @PrimaryKey
    @ColumnInfo(name = "primary_key")
    val primaryKey: String,
    @ColumnInfo(name = "bundle_id")
    val bundleId: String,
    @ColumnInfo(name = "version_code")
    val versionCode: Int,
    @ColumnInfo(name = "version_name")
    val versionName: String? = null,
    @ColumnInfo(name = "md5")
    val md5: String? = null,
    @ColumnInfo(name = "install_dir")
    val installDir: String? = null,
    @ColumnInfo(name = "state")
    val state: Int = STATE_ACTIVE,
) {
    companion object {
        const val STATE_ACTIVE = 0
        const val STATE_DELETED = 1

        /** The primary key of [bundleId] at [versionCode]. */
        @JvmStatic
        fun keyOf(bundleId: String, versionCode: Int): String = "${bundleId}_$versionCode"
    }
}

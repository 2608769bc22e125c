// Bundle store of the bundle SDK (outside code): the record of one sub bundle (a part of a bundle
// downloaded on its own), a row of the table "sub_bundle", tied to its bundle by main_key.
package bundledb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sub_bundle")
data class SubBundleEntity(
    @PrimaryKey
    @ColumnInfo(name = "primary_key")
    val primaryKey: String,
    /** The primary key of the bundle (BundleInfo) it belongs to. */
    @ColumnInfo(name = "main_key")
    val mainKey: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "urls")
    val urls: List<String> = emptyList(),
    @ColumnInfo(name = "md5")
    val md5: String? = null,
    @ColumnInfo(name = "installed")
    val installed: Boolean = false,
) {
    /** Whether its files are installed. */
    fun isReady(): Boolean = installed

    /** Where its files lie under the install dir of its bundle. */
    fun relativePath(): String = name
}

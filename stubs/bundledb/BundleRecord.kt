// Bundle store of the bundle SDK (outside code): the part of a sub bundle record that changes after an
// install: whether its files are in place.
package bundledb

import androidx.room.ColumnInfo

data class BundleRecord(
    @ColumnInfo(name = "primary_key")
    val primaryKey: String,
    @ColumnInfo(name = "installed")
    val installed: Boolean,
)

/*
 * Room database holding BundleInfo and SubBundleEntity tables at schema version 8, with
 * BundleTypeConverter for custom column types and BundleDao for access.
 */
package com.kwai.kxb.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import bundledb.BundleDao
import bundledb.BundleInfo
import bundledb.BundleTypeConverter
import bundledb.SubBundleEntity

@Database(
    entities = [BundleInfo::class, SubBundleEntity::class],
    version = 8
)
@TypeConverters(BundleTypeConverter::class)
abstract class BundleDataBase : RoomDatabase() {
    abstract fun getBundleDao(): BundleDao
}

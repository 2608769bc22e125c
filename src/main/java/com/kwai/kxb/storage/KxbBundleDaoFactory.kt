package com.kwai.kxb.storage

import bundledb.BundleDao
import bundledb.BundleDatabase
import com.kwai.kxb.PlatformType
import java.util.EnumMap

/** The bundle store of each platform, with the chunked retry of [DelegateBundleDao]. */
object KxbBundleDaoFactory {

    private val daos = EnumMap<PlatformType, KxbBundleDao>(PlatformType::class.java)

    @JvmStatic
    @Synchronized
    fun get(platformType: PlatformType): KxbBundleDao =
        daos.getOrPut(platformType) {
            KxbBundleDao(DelegateBundleDao(platformType, BundleDatabase.getDao(platformType)))
        }
}

/** A platform's bundle store, with the config-level operations of the update steps. */
class KxbBundleDao(private val dao: BundleDao) : BundleDao by dao {

    /** Marks every installed version of [bundleIds] deleted; their files go at the next cleanup. */
    fun deleteConfig(bundleIds: List<String>) {
        dao.markDeletedByBundleId(bundleIds)
    }
}

/*
 * Persists package metadata for a PackageInfoHolder. version, userAgent and codeCacheTag go to
 * YodaSharedPreferences, while hy info, other info, file info and domain info go through the DAOs
 * of one CacheStore. Each accessor and method first lets PatchProxy take the call, then delegates
 * with no caching here. prepare and finish each clear one table, while setFileInfoList and
 * setDomainInfoList call insertAll without clearing first.
 */
package syvaria

import androidx.annotation.WorkerThread
import app.offline.OfflinePackageMatchInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.store.sp.YodaSharedPreferences
import syvaria.store.CacheStore
import offline.info.PackageInfoHolder
import offline.model.DomainInfo
import offline.model.FileInfo

class SyvaRiaManager : PackageInfoHolder() {
  /**
   * One CacheStore per manager; every DAO call below goes through it.
   */
  val cacheStore: CacheStore = CacheStore()

  private val sharedPreferences: YodaSharedPreferences = YodaSharedPreferences()

  /**
   * Read from and written to YodaSharedPreferences on each access, so the property keeps no value
   * of its own.
   */
  var version: Int
    get() {
      // A patched result arrives as a Number and is narrowed with toInt.
      run {
        val __cachedResult = PatchProxy.apply(null, this, SyvaRiaManager::class.java, "1")
        if (__cachedResult != PatchProxyResult::class.java) return (__cachedResult as Number).toInt()
      }
      return sharedPreferences.getVersion()
    }
    set(value) {
      // Only this setter checks PatchProxy.isSupport before applyVoidOneRefs; when that is false,
      // the patch lookup is skipped and the value is stored directly.
      if (PatchProxy.isSupport(SyvaRiaManager::class.java) && PatchProxy.applyVoidOneRefs(value, this, SyvaRiaManager::class.java, "2")) return
      sharedPreferences.setVersion(value)
    }

  var userAgent: String
    get() {
      run {
        val __cachedResult = PatchProxy.apply(null, this, SyvaRiaManager::class.java, "6")
        if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as String
      }
      return sharedPreferences.getUserAgent()
    }
    set(value) {
      if (PatchProxy.applyVoidOneRefs(value, this, SyvaRiaManager::class.java, "3")) return
      sharedPreferences.setUserAgent(value)
    }

  var codeCacheTag: String
    get() {
      run {
        val __cachedResult = PatchProxy.apply(null, this, SyvaRiaManager::class.java, "4")
        if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as String
      }
      return sharedPreferences.getCodeCacheTag()
    }
    set(value) {
      if (PatchProxy.applyVoidOneRefs(value, this, SyvaRiaManager::class.java, "5")) return
      sharedPreferences.setCodeCacheTag(value)
    }

  @WorkerThread
  fun getHyInfos(): List<OfflinePackageMatchInfo> {
    run {
      val __cachedResult = PatchProxy.apply(null, this, SyvaRiaManager::class.java, "11")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as List<OfflinePackageMatchInfo>
    }
    return cacheStore.hyInfoDao().getAll()
  }

  @WorkerThread
  fun addHyInfo(item: OfflinePackageMatchInfo): Unit {
    if (PatchProxy.applyVoidOneRefs(item, this, SyvaRiaManager::class.java, "12")) return;
    cacheStore.hyInfoDao().insert(item)
  }

  @WorkerThread
  fun updateHyInfo(hyId: String, version: String?): Unit {
    if (PatchProxy.applyVoidTwoRefs(hyId, version, this, SyvaRiaManager::class.java, "13")) return;
    cacheStore.hyInfoDao().update(hyId, version)
  }

  @WorkerThread
  fun updateHyInfos(hyIds: List<String>, version: String?): Unit {
    if (PatchProxy.applyVoidTwoRefs(hyIds, version, this, SyvaRiaManager::class.java, "14")) return;
    cacheStore.hyInfoDao().updateAll(hyIds, version)
  }

  @WorkerThread
  fun removeHyInfo(hyId: String): Unit {
    if (PatchProxy.applyVoidOneRefs(hyId, this, SyvaRiaManager::class.java, "15")) return;
    cacheStore.hyInfoDao().delete(hyId)
  }

  @WorkerThread
  fun removeHyInfos(hyIds: List<String>): Unit {
    if (PatchProxy.applyVoidOneRefs(hyIds, this, SyvaRiaManager::class.java, "16")) return;
    cacheStore.hyInfoDao().deleteAll(hyIds)
  }

  @WorkerThread
  fun clearHyInfos(): Unit {
    if (PatchProxy.applyVoid(null, this, SyvaRiaManager::class.java, "17")) return;
    cacheStore.hyInfoDao().clear()
  }

  @WorkerThread
  fun clearOtherInfos(): Unit {
    // Clears only the other info table; hy info rows stay until clearHyInfos.
    if (PatchProxy.applyVoid(null, this, SyvaRiaManager::class.java, "10")) return;
    cacheStore.otherInfoDao().clear()
  }

  @WorkerThread
  fun removeOtherInfo(hyId: String): Unit {
    if (PatchProxy.applyVoidOneRefs(hyId, this, SyvaRiaManager::class.java, "9")) return;
    // Deletes the other info row by the same hyId key used for hy info, leaving the hy info row in
    // place.
    cacheStore.otherInfoDao().delete(hyId)
  }

  override fun getFileInfoList(): List<FileInfo> {
    run {
      val __cachedResult = PatchProxy.apply(null, this, SyvaRiaManager::class.java, "18")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as List<FileInfo>
    }
    return cacheStore.fileInfoDao().getAll()
  }

  override fun getDomainInfoList(): List<DomainInfo> {
    run {
      val __cachedResult = PatchProxy.apply(null, this, SyvaRiaManager::class.java, "23")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as List<DomainInfo>
    }
    return cacheStore.domainInfoDao().getAll()
  }

  override fun prepare(): Unit {
    if (PatchProxy.applyVoid(null, this, SyvaRiaManager::class.java, "22")) return;
    // setFileInfoList does not clear first, so this is the only method here that drops existing
    // file info rows.
    cacheStore.fileInfoDao().clear()
  }

  override fun finish(): Unit {
    if (PatchProxy.applyVoid(null, this, SyvaRiaManager::class.java, "27")) return;
    // Clears every domain info row, so getDomainInfoList reads an empty table until rows are added
    // again.
    cacheStore.domainInfoDao().clear()
  }

  override fun setMd5(md5: String): Unit {
    if (PatchProxy.applyVoidOneRefs(md5, this, SyvaRiaManager::class.java, "26")) return;
    // The md5 goes through domainInfoDao rather than the shared preferences used for version.
    cacheStore.domainInfoDao().setMd5(md5)
  }

  override fun setFileInfoList(infoList: List<FileInfo>): Unit {
    if (PatchProxy.applyVoidOneRefs(infoList, this, SyvaRiaManager::class.java, "20")) return;
    cacheStore.fileInfoDao().insertAll(infoList)
  }

  override fun setDomainInfoList(infoList: List<DomainInfo>): Unit {
    if (PatchProxy.applyVoidOneRefs(infoList, this, SyvaRiaManager::class.java, "25")) return;
    cacheStore.domainInfoDao().insertAll(infoList)
  }

  /**
   * Single-row counterpart of setDomainInfoList, using insert instead of insertAll.
   */
  override fun addDomainInfo(info: DomainInfo): Unit {
    if (PatchProxy.applyVoidOneRefs(info, this, SyvaRiaManager::class.java, "24")) return;
    cacheStore.domainInfoDao().insert(info)
  }
}

/*
 * Base holder for an offline package's download data. Both getters return an empty list, and all
 * four setters do nothing, unless PatchProxy handles the call. The class therefore only carries a
 * contract that open subclasses can fill in, and prepare and finish are empty, overridable hooks.
 */
package offline.info

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import offline.model.DomainInfo
import offline.model.FileInfo

/**
 * 离线包下载信息存储bean
 */
open class PackageInfoHolder {

  open fun getFileInfoList(): List<FileInfo> {
    val result = PatchProxy.apply(null, this, PackageInfoHolder::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      @Suppress("UNCHECKED_CAST")
      return result as List<FileInfo>
    }
    return emptyList()
  }

  open fun getDomainInfoList(): List<DomainInfo> {
    val result = PatchProxy.apply(null, this, PackageInfoHolder::class.java, "5")
    if (result != PatchProxyResult::class.java) {
      @Suppress("UNCHECKED_CAST")
      return result as List<DomainInfo>
    }
    return emptyList()
  }

  /**
   * Nothing is stored here, so a later getFileInfoList on this base class still returns an empty
   * list.
   */
  open fun setFileInfoList(infoList: List<FileInfo>){
    if (PatchProxy.applyVoidOneRefs(infoList, this, PackageInfoHolder::class.java, "3")) {
      return
    }
  }

  open fun setDomainInfoList(infoList: List<DomainInfo>) {
    if (PatchProxy.applyVoidOneRefs(infoList, this, PackageInfoHolder::class.java, "7")) {
      return
    }
  }

  open fun addDomainInfo(info: DomainInfo) {
    if (PatchProxy.applyVoidOneRefs(info, this, PackageInfoHolder::class.java, "6")) {
      return
    }
  }

  open fun setMd5(md5: String) {
    if (PatchProxy.applyVoidOneRefs(md5, this, PackageInfoHolder::class.java, "8")) {
      return
    }
  }

  open fun prepare() {

  }

  open fun finish() {

  }
}

/*
 * Share service for a request whose share type cannot be forwarded. Unless a PatchProxy hook
 * supplies its own observable, building the share yields an observable that fails with
 * ForwardNotSupportedException.
 */
package app.share3

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.exception.ForwardNotSupportedException
import io.reactivex.Observable
import share3.ShareConfiguration
import share3.ShareService

/**
 * 用来表示外部，当前ksConf请求的分享类型不被支持
 */
class UnsupportedForwardShare(ksConf: ShareConfiguration) :
  ShareService(ksConf) {

  override fun buildShareObservable(): Observable<ShareConfiguration>
    {
      val result: Any? =
        PatchProxy.apply(null, this, UnsupportedForwardShare::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        @Suppress("UNCHECKED_CAST")
        return result as Observable<ShareConfiguration>
      }
      // The failure reaches subscribers through onError when they subscribe; building the
      // observable does not throw, and no configuration is emitted.
      return Observable.error(ForwardNotSupportedException())
    }
}

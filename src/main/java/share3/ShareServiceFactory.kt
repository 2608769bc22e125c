/*
 * Builds a ShareService from optional share data, method and mode, or returns null; available()
 * tells the registry whether the factory is usable.
 */
package share3

import com.kwai.sharelib.model.ShareAnyResponse

interface ShareServiceFactory<TConf : ShareConfiguration> {
  fun createService(
    shareData: ShareAnyResponse.ShareObject?,
    conf: TConf,
    shareMethod: String?,
    shareMode: String?,
    urlMgr: ShareActionUrl
  ): ShareService?

  /**
   * Return if the factory is available.
   */
  fun available(): Boolean
}

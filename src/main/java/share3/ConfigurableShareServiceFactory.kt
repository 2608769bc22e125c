package share3

import com.kwai.sharelib.model.ShareAnyResponse

/**
 * Implementors supply only createStrictService; the null checks are done here.
 */
interface ConfigurableShareServiceFactory<TConf : ShareConfiguration> : ShareServiceFactory<TConf> {
  // shareData or shareMethod may be none-null, or both null
  override fun createService(
    shareData: ShareAnyResponse.ShareObject?,
    conf: TConf,
    shareMethod: String?,
    shareMode: String?,
    urlMgr: ShareActionUrl
  ): ShareService? {
    // Both shareData and shareMethod must be non-null. Otherwise the result is null and
    // createStrictService is never called; shareMode may stay null.
    if (shareData != null && shareMethod != null) {
      return createStrictService(shareData, conf, shareMethod, shareMode, urlMgr)
    }
    return null
  }

  // shareData and shareMethod must be none-null
  fun createStrictService(
    shareData: ShareAnyResponse.ShareObject,
    conf: TConf,
    shareMethod: String?,
    shareMode: String?,
    urlMgr: ShareActionUrl
  ): ShareService?
}

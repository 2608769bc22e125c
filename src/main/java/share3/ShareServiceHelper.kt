/*
 * Unpacks ShareAnyData into the factory's separate arguments; a null data object passes null for
 * the share object, method and mode alike.
 */
package share3

import com.kwai.sharelib.model.ShareAnyResponse

object ShareServiceHelper {
  fun <TConf : ShareConfiguration> createServiceFromFactory(
    factory: ShareServiceFactory<TConf>,
    data: ShareAnyResponse.ShareAnyData?,
    conf: TConf,
    urlMgr: ShareActionUrl
  ): ShareService? {
    return factory.createService(data?.mShareObject, conf, data?.mShareMethod, data?.mShareMode, urlMgr)
  }
}

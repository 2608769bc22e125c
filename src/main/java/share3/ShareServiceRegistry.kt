/*
 * Maps platform keys to service factories: per-instance custom factories take precedence over a
 * shared table of defaults keyed by constants such as WECHAT or QQ. createShareService tries the
 * custom factory first and falls back to the default when the custom one is missing or returns
 * null; isPlatformAvailable uses the same order. Defaults live in the companion, so
 * registerDefaultFactory changes them for every registry instance.
 */
package share3

import app.share.QqAltShareServiceFactory as QqLegacyShareServiceFactory
import app.share.QqShareServiceFactory
import app.share.wechat.ShareTargetFactory
import app.share.wechat.ShareServiceFactory as WechatShareServiceFactory
import app.share.wechat.WechatShareServiceFactory as WechatWowShareServiceFactory
import app.share.weibo.WeiboShareProvider
import app.share2.ShareChannelProvider
import com.kwai.sharelib.model.ShareAnyResponse
import share4.ShareOperationFactory

class ShareServiceRegistry<TConf : ShareConfiguration> {
  /**
   * LinkedHashMap keeps insertion order; registering the same platform again replaces the earlier
   * factory.
   */
  private val customFactories = LinkedHashMap<String, ShareServiceFactory<TConf>>()

  fun registerCustomFactory(
    sharePlatform: String,
    factory: ShareServiceFactory<TConf>
  ) {
    customFactories[sharePlatform] = factory
  }

  fun getDefaultFactory(
    actionPath: String
  ): ShareServiceFactory<ShareConfiguration>? {
    return defaultFactories[actionPath]
  }

  fun getCustomFactory(actionPath: String): ShareServiceFactory<TConf>? {
    return customFactories[actionPath]
  }

  fun clearCustomFactories() {
    customFactories.clear()
  }

  fun isSupportedPlatform(sharePlatform: String?): Boolean {
    // Checks only the defaults, so a platform with just a custom factory reports false here.
    return defaultFactories.containsKey(sharePlatform)
  }

  fun isPlatformAvailable(sharePlatform: String): Boolean {
    // When a custom factory exists, its availability alone decides, even if a default is also
    // registered.
    val factory = getCustomFactory(sharePlatform) ?: getDefaultFactory(sharePlatform)
    return factory != null && factory.available()
  }

  fun createShareService(
    actionPath: String,
    data: ShareAnyResponse.ShareAnyData?,
    conf: TConf,
    urlMgr: ShareActionUrl
  ): ShareService? {
    var service: ShareService? = null
    val customFactory = getCustomFactory(actionPath)
    if (customFactory != null) {
      service = ShareServiceHelper.createServiceFromFactory(customFactory, data, conf, urlMgr)
    }

    // A null from the custom factory, for example when share data is missing, falls through to the
    // default.
    if (service != null) return service

    val defaultFactory = getDefaultFactory(actionPath)
    service = defaultFactory?.let {
      ShareServiceHelper.createServiceFromFactory(it, data, conf, urlMgr)
    }

    // Null when neither factory exists or both return null.
    return service
  }

  companion object ShareServiceRegistryCompanion {
    fun registerDefaultFactory(key: String, factory: ShareServiceFactory<ShareConfiguration>) {
      defaultFactories[key] = factory
    }

    /**
     * Shared by all instances; calling registerDefaultFactory with an existing key replaces the
     * built-in factory.
     */
    private val defaultFactories: HashMap<String, ShareServiceFactory<ShareConfiguration>> =
      hashMapOf<String, ShareServiceFactory<ShareConfiguration>>().apply {
        put(WECHAT, WechatShareServiceFactory())
        put(WECHAT_MOMENTS, ShareTargetFactory())
        put(WECHAT_WOW, WechatWowShareServiceFactory())
        put(QQ, QqShareServiceFactory())
        put(QZONE, QqLegacyShareServiceFactory())
        put(WEIBO, WeiboShareProvider())
        put(MORE, ShareChannelProvider())
        put(COPY_LINK, ShareOperationFactory())
        put(THIRD_APP, IntentShareProvider())
      }

    const val WECHAT = "wechat"
    const val WECHAT_MOMENTS = "wechatMoments"
    const val WECHAT_WOW = "wechatWow"
    const val QQ = "qq"
    const val QZONE = "qzone"
    const val WEIBO = "weibo"
    const val MORE = "more"
    const val COPY_LINK = "copyLink"
    const val THIRD_APP = "thirdApp"

    const val APP = "APP"
    const val SYSTEM = "SYSTEM"

    const val CARD = "CARD"
    const val VIDEO = "VIDEO"
    const val PICTURE = "PICTURE"
    const val MINI_PROGRAM = "MINI_PROGRAM"
    const val TEXT = "TEXT"
    const val TOKEN = "TOKEN"
    const val MULTI_PICTURE = "MULTI_PICTURE"
  }
}

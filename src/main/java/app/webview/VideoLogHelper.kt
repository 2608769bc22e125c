package app.webview

import app.registry.ProviderRegistry
import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.velbeno.gifshow.log.ILogManager
import java.net.URLEncoder

object VideoLogHelper {

    const val LOG_CATEGORY = "h5-kswebview-video"
    const val SOURCE_NAME = "Yoda"

    /**
     * 构建 UrlPackage
     */
    @JvmStatic
    fun buildUrlPackage(webUrl: String): ClientEvent.UrlPackage {
        // 从 ILogManager 获取当前 PageContext
        val initialSdkManager = ProviderRegistry.get(1261527171) as ILogManager?
        val pageContext = initialSdkManager?.getCurrentPageContext()
        var urlPackage = pageContext?.getUrlPackage(true)
        // 任一环节取不到时新建 UrlPackage
        if (initialSdkManager == null || pageContext == null || urlPackage == null) {
            // Any null step in the lookup chain yields a fresh UrlPackage.
            urlPackage = ClientEvent.UrlPackage()
        }
        // Existing params are kept. Empty params become, for webUrl "a",
        // "source=Yoda&type=video&webUrl=a", with webUrl URL-encoded.
        if (urlPackage.params.isNullOrEmpty()) {
            urlPackage.params = "source=$SOURCE_NAME&type=video&webUrl=${URLEncoder.encode(webUrl, "UTF-8")}"
        }
        return urlPackage
    }
}

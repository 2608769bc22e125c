/*
 * Feeds resource bytes into the web view's memory cache through a MemoryCacheInjector, and records
 * which URLs were injected under each caller-given key. decideInjectMemoryCache must succeed
 * first, because it is the only place the injector is set. Until then injectMemoryCache returns
 * false and removals do nothing. Offline package events handled in init clear the URLs recorded
 * under a package URL.
 */
package com.kwai.yoda.cache

import com.kuaishou.webkit.WebViewFactory
import com.kuaishou.webkit.extension.KwSdk
import com.kuaishou.webkit.extension.MemoryCacheInjector
import com.kwai.yoda.offline.OfflinePackageRequestInfoUpdatedEvent
import com.kwai.yoda.offline.OfflinePackageWebEvent
import io.reactivex.Observable
import kh0.ExceptionLogger
import s80.EventBus2
import u80.StorageInitTask
import java.util.concurrent.CopyOnWriteArraySet

object KsBlinkMemoryHelper {
  private const val TAG = "KsBlinkMemoryHelper"

  const val TYPE_UNKNOWN = -1
  const val TYPE_IMAGE = 1
  const val TYPE_CSS = 2

  var memoryCacheInjector: MemoryCacheInjector? = null
    private set

  val urlSet: Set<String> = CopyOnWriteArraySet()

  /**
   * Maps each add key given to injectMemoryCache to the full URLs injected for it. The Int value
   * is always 1, so only the keys matter.
   */
  private val injectedResources: MutableMap<String, MutableMap<String, Int>> by lazy {
    LinkedHashMap<String, MutableMap<String, Int>>()
  }

  init {
    // Each request-info update is expanded into its items, and only main-file or update-info items
    // go on. Because isSupport() returns false, each such item ends in removeInjectedResource.
    StorageInitTask.addDisposable(EventBus2.readyToConsume(OfflinePackageRequestInfoUpdatedEvent::class.java).flatMap {
      Observable.fromIterable(
        it.info
      )
    }.filter {
      it.isMainFile || it.isUpdateInfo
    }.subscribe(
      {
        if (it.isMainFile) {
          if (isSupport()) {
            onResourceAdded(it.url)
            return@subscribe
          }
        }

        removeInjectedResource(it.url)
      },
      {
        ExceptionLogger.logError(it)
      }))

    // While isSupport() is false, only non-main-file infos pass this filter, and they reach the
    // empty onResourcePending hook.
    StorageInitTask.addDisposable(EventBus2.readyToConsume(OfflinePackageWebEvent::class.java).map {
      it.info
    }.filter {
      isSupport() || !it.isMainFile
    }.map {
      it.url
    }.subscribe(
      {
        if (isSupport()) {
          removeInjectedResource(it)
        } else {
          onResourcePending(it)
        }
      },
      {
        ExceptionLogger.logError(it)
      }))
  }

  fun injectMemoryCache(
    urls: Array<String>?,
    contentType: String?,
    headers: Map<String, String>?,
    data: ByteArray?,
    padding: ByteArray? = null,
    add: String? = null
  ): Boolean {
    // With no injector yet, or any null or empty argument, the call returns false without touching
    // the cache.
    if (memoryCacheInjector == null || urls.isNullOrEmpty() || contentType.isNullOrBlank() || headers.isNullOrEmpty() || data.isNullOrEmpty()) {
      return false
    }

    val type = getResourceType(contentType)
    ExceptionLogger.log("[SampleCache] injectMemoryCache, inject resources type=$type")
    // Only CSS (2) and script (3) types get past this check. For example, "image/png" gives -1.
    if (type < 0) {
      return false
    }

    val urlSet = mutableListOf<String>()
    for (url in urls) {
      if (!url.isNullOrEmpty()) {
        urlSet.add("http://$url")
        urlSet.add("https://$url")
      }
    }
    val urlArray = urlSet.toTypedArray()
    if (urlArray.isEmpty()) {
      return false
    }

    memoryCacheInjector?.injectResources(urlArray, type, headers, data, padding)

    // URLs injected without an add key are never recorded, so only clearMemoryCache removes them.
    if (add != null) {
      var injectedURLMap = injectedResources[add]
      if (injectedURLMap == null) {
        injectedURLMap = LinkedHashMap()
        injectedResources[add] = injectedURLMap
      }

      urlSet.forEach {
        injectedURLMap[it] = 1
      }
    }

    return true
  }

  fun clearMemoryCache() {
    memoryCacheInjector?.removeAllInjectedResources()
  }

  private fun removeInjectedResource(url: String) {
    if (memoryCacheInjector == null) {
      return
    }

    // Removing the group means a repeated event for the same url finds nothing and sends no second
    // removal.
    injectedResources.remove(url)?.let { urlMap ->
      memoryCacheInjector?.removeInjectedResources(urlMap.keys.toTypedArray())
    }
  }

  private fun isExtendedTypeDetection(): Boolean {
    return false
  }

  fun getResourceType(contentType: String?): Int {
    if (contentType.isNullOrBlank()) {
      return TYPE_UNKNOWN
    }

    // Only exact matches count, so "text/css; charset=utf-8" gives TYPE_UNKNOWN.
    var id =
      when (contentType) {
        "text/css" -> TYPE_CSS
        "application/ecmascript" -> TYPE_CSS + 1
        "text/ecmascript" -> TYPE_CSS + 1
        "application/javascript" -> TYPE_CSS + 1
        "text/javascript" -> TYPE_CSS + 1
        else -> TYPE_UNKNOWN
      }

    // isExtendedTypeDetection() returns false, so this prefix matching is never reached.
    if (id < 0 && isExtendedTypeDetection()) {
      id =
        when {
          contentType.startsWith("image/") -> TYPE_IMAGE
          contentType.startsWith("audio/") -> TYPE_IMAGE + 10
          contentType.startsWith("video/") -> TYPE_IMAGE + 11
          contentType.startsWith("font/") -> TYPE_CSS + 2
          else -> TYPE_UNKNOWN
        }
    }

    return id
  }

  fun decideInjectMemoryCache(): Boolean {
    ExceptionLogger.logWithTag(TAG, "decideInjectMemoryCache, support, start")

    // Once an injector is held, it is reused and the checks below are skipped.
    if (memoryCacheInjector != null) {
      ExceptionLogger.logWithTag(TAG, "decideInjectMemoryCache, support, return true")
      return true
    }

    val useKsWebView = KwSdk.useKsWebView()
    ExceptionLogger.logWithTag(TAG, "decideInjectMemoryCache, support useKsWebView:$useKsWebView")

    if (!useKsWebView) {
      ExceptionLogger.logWithTag(TAG, "decideInjectMemoryCache, support, return false,  useSysWebView")
      return false
    }

    val isSupport = MemoryCacheInjector.isSupported()
    ExceptionLogger.logWithTag(TAG, "decideInjectMemoryCache, support:$isSupport")

    // If the provider has no injector, the field stays null and this returns false, so the next
    // call repeats the checks.
    if (isSupport) {
      memoryCacheInjector = WebViewFactory.getProvider().memoryCacheInjector
      ExceptionLogger.logWithTag(
        TAG,
        "decideInjectMemoryCache, support, ${memoryCacheInjector}"
      )
      return memoryCacheInjector != null
    }

    ExceptionLogger.logWithTag(TAG, "decideInjectMemoryCache, support finish, return false")

    return false
  }

  // Empty hooks; nothing is done with these events here.
  private fun onResourceAdded(url: String) {}

  private fun onResourcePending(url: String) {}

  private fun isSupport(): Boolean = false
}

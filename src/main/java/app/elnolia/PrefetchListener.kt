/*
 * Callback that gets the action, URL and per-resource info when a prefetch finishes.
 */
package app.elnolia

import com.kuaishou.webkit.extension.KsWebViewPrefetcher

interface PrefetchListener {

    fun onPrefetchFinished(action: String?, url: String?, prefetchInfos: List<KsWebViewPrefetcher.PrefetchInfo>?)
}

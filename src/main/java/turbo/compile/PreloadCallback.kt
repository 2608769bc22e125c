/*
 * Receives a preloaded bundle's draft, possibly null, or the preload error.
 */
package turbo.compile

import app.bundle.CollageDraft

interface PreloadCallback {
    fun onPreloaded(bundleId: String, draft: CollageDraft?)

    fun onError(bundleId: String?, throwable: Throwable?)
}

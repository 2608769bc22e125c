/*
 * Soft reference to a cached view with its key, queued on the given queue when cleared.
 */
package view

import android.view.View
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference

class ViewCacheEntry(
    val key: String,
    view: View,
    reference: ReferenceQueue<View>
) : SoftReference<View>(view, reference) {
}

// Outside code (view-preload SDK): a preloaded view held weakly under its cache key.
package n50

import android.view.View
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** Weak reference to a cached view; enqueued on [queue] once the view is collected. */
class CachedViewRef(val cacheKey: String, view: View, queue: ReferenceQueue<View>) :
    WeakReference<View>(view, queue)

package com.velbeno.gifshow.album

import android.content.Context
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Keeps album layouts inflated ahead of time, so that opening the album page does not pay for the
 * inflation of its big layouts on the spot.
 *
 * A layout asked for once is inflated again when the main thread is idle and kept for the next
 * page of the same context (a lifecycle owner, so the view goes with it when it is destroyed); a
 * cached view is handed out once.
 */
object AlbumInitManager {

  private class CachedLayout(context: Context, val view: View) {
    val context = WeakReference(context)
  }

  private val layoutCache = SparseArray<CachedLayout>()

  /**
   * The cached view of [layoutId] inflated for [context], or null when there is none (the caller
   * inflates it then). The cached view is attached to [parent] when [attachToRoot] is set.
   */
  @JvmStatic
  fun getLayoutCache(context: Context, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View? {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      return null
    }
    val cached = layoutCache.get(layoutId)
    layoutCache.remove(layoutId)
    val view = if (cached != null && cached.context.get() === context && cached.view.parent == null) cached.view else null
    preloadWhenIdle(context, layoutId, parent)
    if (view != null && parent != null && attachToRoot) {
      parent.addView(view)
    }
    return view
  }

  private fun preloadWhenIdle(context: Context, layoutId: Int, parent: ViewGroup?) {
    val owner = context as? LifecycleOwner ?: return
    if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
      return
    }
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
      override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
          source.lifecycle.removeObserver(this)
          if (layoutCache.get(layoutId)?.context?.get() === context) {
            layoutCache.remove(layoutId)
          }
        }
      }
    })
    val contextRef = WeakReference(context)
    Looper.myQueue().addIdleHandler {
      val ctx = contextRef.get()
      if (ctx != null && layoutCache.get(layoutId) == null
          && (ctx as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        try {
          layoutCache.put(layoutId, CachedLayout(ctx, LayoutInflater.from(ctx).inflate(layoutId, parent, false)))
        } catch (e: RuntimeException) {
          // The page inflates the layout itself when no view could be prepared.
        }
      }
      false
    }
  }
}

/*
 * Base binder for one list item of a fixed view type. setViewHolder stores the holder in the
 * public mViewHolder instead of delegating to the interface default, so subclasses can read it
 * later while binding. Layout, event and bind calls go to PatchProxy first and fall back to the
 * IAlbumViewBinder defaults.
 */
package com.velbeno.gifshow.album.viewbinder

import adapter.BaseListAdapter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * viewType is fixed at construction, so one instance serves a single item type.
 */
abstract class AbsAlbumItemViewBinder(val fragment: Fragment, val viewType: Int) : IAlbumViewBinder {
    /**
     * Null until setViewHolder runs; a later call replaces the earlier holder.
     */
    var mViewHolder: RecyclerView.ViewHolder? = null
    var mMaskView: View? = null


    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (PatchProxy.applyVoidOneRefs(viewHolder, this,
                        AbsAlbumItemViewBinder::class.java, "1")) {
            return
        }
        // Stored only when PatchProxy did not handle the call, otherwise mViewHolder keeps its
        // previous value.
        mViewHolder = viewHolder
    }

    override fun onLayoutItem(view: View, position: Int) {
        if (PatchProxy.isSupport(AbsAlbumItemViewBinder::class.java)
                && PatchProxy.applyVoidTwoRefs(view, position, this,
                        AbsAlbumItemViewBinder::class.java, "3")) {
            return
        }
        super.onLayoutItem(view, position)
    }

    override fun onInterceptUserEvent(model: ViewModel?): Boolean {
        var pr = PatchProxy.applyOneRefs(model, this,
                AbsAlbumItemViewBinder::class.java, "2")
        // A value other than the PatchProxyResult class marker is the answer itself and skips the
        // interface default.
        if (pr != PatchProxyResult::class.java) {
            return pr as Boolean
        }
        return super.onInterceptUserEvent(model)
    }

    override fun <T, VH : RecyclerView.ViewHolder?> onBindViewHolder(adapter: BaseListAdapter<T, VH>,
                                                                     position: Int, payloads: List<Any?>, model: ViewModel?) {
        if (PatchProxy.isSupport(AbsAlbumItemViewBinder::class.java)
                && PatchProxy.applyVoidFourRefs(adapter, position, payloads, model, this,
                        AbsAlbumItemViewBinder::class.java, "4")) {
            return
        }
        super.onBindViewHolder(adapter, position, payloads, model)
    }

}

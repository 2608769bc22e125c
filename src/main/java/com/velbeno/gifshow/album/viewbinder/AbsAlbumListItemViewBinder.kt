/*
 * Base binder for one list item of a fixed view type that holds an image view, two text views and
 * a root layout, all nullable. setViewHolder keeps the holder in a private field rather than
 * calling the interface default. Layout, event and bind calls go through PatchProxy first and then
 * to the IAlbumViewBinder defaults.
 */
package com.velbeno.gifshow.album.viewbinder

import adapter.BaseListAdapter
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumListItemViewBinder(val fragment: Fragment, val viewType: Int)
    : IAlbumViewBinder {
    /**
     * Private, so unlike AbsAlbumItemViewBinder the stored holder is not visible to subclasses.
     */
    private var mViewHolder: RecyclerView.ViewHolder? = null
    /**
     * These view references start null and are not assigned in this class.
     */
    var imageView: CompatImageView? = null
    var labelText: TextView? = null
    var photoCount: TextView? = null
    var itemRoot: RelativeLayout? = null


    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (PatchProxy.applyVoidOneRefs(viewHolder, this,
                        AbsAlbumListItemViewBinder::class.java, "1")) {
            return
        }
        // Overwrites any earlier holder; skipped entirely when PatchProxy handles the call.
        mViewHolder = viewHolder
    }

    override fun onLayoutItem(view: View, position: Int) {
        if (PatchProxy.isSupport(AbsAlbumListItemViewBinder::class.java)
                && PatchProxy.applyVoidTwoRefs(view, position, this,
                        AbsAlbumListItemViewBinder::class.java, "3")) {
            return
        }
        super.onLayoutItem(view, position)
    }

    override fun onInterceptUserEvent(model: ViewModel?): Boolean {
        // A result other than the PatchProxyResult class marker is cast to Boolean, so it must be
        // a Boolean or the cast throws.
        var pr = PatchProxy.applyOneRefs(model, this,
                AbsAlbumListItemViewBinder::class.java, "2")
        if (pr != PatchProxyResult::class.java) {
            return pr as Boolean
        }
        return super.onInterceptUserEvent(model)
    }

    override fun <T, VH : RecyclerView.ViewHolder?> onBindViewHolder(adapter: BaseListAdapter<T, VH>,
                                                                     position: Int, payloads: List<Any?>, model: ViewModel?) {
        // applyVoidFourRefs is asked only when isSupport is true; a false from either lets the
        // default bind run with the same arguments.
        if (PatchProxy.isSupport(AbsAlbumListItemViewBinder::class.java)
                && PatchProxy.applyVoidFourRefs(adapter, position, payloads, model, this,
                        AbsAlbumListItemViewBinder::class.java, "4")) {
            return
        }
        super.onBindViewHolder(adapter, position, payloads, model)
    }

}

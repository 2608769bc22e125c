/*
 * Base binder for a fragment that shows a RecyclerView, keeping nullable references to the list
 * and its layout manager. Every override offers the call to PatchProxy and, when it is not
 * handled, defers to the IAlbumViewBinder default. setViewHolder and onInterceptUserEvent call
 * PatchProxy directly, while onLayoutItem and onBindViewHolder first check isSupport.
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

abstract class AbsAlbumListFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {
    /**
     * Both stay null until assigned from outside, and this class does not attach the layout
     * manager to mRecyclerView.
     */
    var mRecyclerView: RecyclerView? = null
    var mLayoutManager: RecyclerView.LayoutManager? = null


    override fun setViewHolder(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.applyVoidOneRefs(holder, this,
                        AbsAlbumListFragmentViewBinder::class.java, "3")) {
            return
        }
        super.setViewHolder(holder)
    }

    override fun onLayoutItem(view: View, position: Int) {
        if (PatchProxy.isSupport(AbsAlbumListFragmentViewBinder::class.java)
                && PatchProxy.applyVoidTwoRefs(view, position, this,
                        AbsAlbumListFragmentViewBinder::class.java, "2")) {
            return
        }
        super.onLayoutItem(view, position)
    }

    override fun onInterceptUserEvent(model: ViewModel?): Boolean {
        var pr = PatchProxy.applyOneRefs(model, this,
                AbsAlbumListFragmentViewBinder::class.java, "1")
        // Any value other than the PatchProxyResult class marker is returned cast to Boolean,
        // which throws if it is not a Boolean.
        if (pr != PatchProxyResult::class.java) {
            return pr as Boolean
        }
        return super.onInterceptUserEvent(model)

    }

    override fun <T, VH : RecyclerView.ViewHolder?> onBindViewHolder(adapter: BaseListAdapter<T, VH>,
                                                                     position: Int, payloads: List<Any?>, model: ViewModel?) {
        // payloads and model are passed through unchanged, so the default bind sees exactly what
        // the adapter supplied.
        if (PatchProxy.isSupport(AbsAlbumListFragmentViewBinder::class.java)
                && PatchProxy.applyVoidFourRefs(adapter, position, payloads, model, this,
                        AbsAlbumListFragmentViewBinder::class.java, "4")) {
            return
        }
        super.onBindViewHolder(adapter, position, payloads, model)
    }

}

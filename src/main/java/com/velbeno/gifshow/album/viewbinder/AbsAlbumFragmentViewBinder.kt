/*
 * Base binder for a fragment screen. It holds nullable view references and an optional
 * selected-container binder, and it forwards bindView, onDestroy and onInterceptUserEvent to that
 * binder when one is set. Each override first offers the call to PatchProxy and returns early when
 * PatchProxy reports that it handled it. Otherwise the call reaches the container or the
 * IAlbumViewBinder default. The container only receives the root view if it is set through
 * setSelectContainerViewBinder before bindView, because bindView forwards only to whichever binder
 * is present at that moment.
 */
package com.velbeno.gifshow.album.viewbinder

import adapter.BaseListAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {
    /**
     * These references start null and no method here reads or assigns them, so they are filled
     * from outside or by subclasses.
     */
    var previewCover: View? = null
    var bottomContainer: View? = null
    var tabStrip: View? = null
    var myViewPager: ViewPager? = null
    var mAlbumListFragmentContainer: View? = null
    var mPhotoPickerTitleBar: ViewGroup? = null
    var mAlbumDivider: View? = null

    /**
     * Private behind the getter and setter. While it is null, bindView, onDestroy and
     * onInterceptUserEvent skip forwarding.
     */
    private var selectedContainerViewBinder: AbsSelectedContainerViewBinder? = null
    var mLeftBtn: ImageView? = null
    var mSubTitle: TextView? = null

    fun getSelectContainerViewBinder(): AbsSelectedContainerViewBinder? {
        return selectedContainerViewBinder
    }

    fun setSelectContainerViewBinder(viewBinder: AbsSelectedContainerViewBinder) {
        // When PatchProxy handles the call, the new binder is not stored and the previous one,
        // possibly null, stays in place.
        if (PatchProxy.applyVoidOneRefs(viewBinder, this,
                        AbsAlbumFragmentViewBinder::class.java, "1")) {
            return
        }
        selectedContainerViewBinder = viewBinder
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, AbsAlbumFragmentViewBinder::class.java, "3")) {
            return
        }
        // With no container binder set, nothing else is released here.
        selectedContainerViewBinder?.onDestroy()
    }

    override fun bindView(v: View) {
        if (PatchProxy.applyVoidOneRefs(v, this,
                        AbsAlbumFragmentViewBinder::class.java, "2")) {
            return
        }
        selectedContainerViewBinder?.bindView(v)
    }

    override fun setViewHolder(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.applyVoidOneRefs(holder, this,
                        AbsAlbumFragmentViewBinder::class.java, "6")) {
            return
        }
        super.setViewHolder(holder)
    }

    override fun onLayoutItem(view: View, position: Int) {
        // Unlike the single-argument overrides, this one checks PatchProxy.isSupport first, so
        // applyVoidTwoRefs runs only when that is true.
        if (PatchProxy.isSupport(AbsAlbumFragmentViewBinder::class.java)
                && PatchProxy.applyVoidTwoRefs(view, position, this,
                        AbsAlbumFragmentViewBinder::class.java, "5")) {
            return
        }
        super.onLayoutItem(view, position)
    }

    override fun onInterceptUserEvent(model: ViewModel?): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(model, this,
                AbsAlbumFragmentViewBinder::class.java, "4")
        // PatchProxyResult::class.java marks an unhandled call. Any other value is cast to Boolean
        // and returned, and the container is then not notified.
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        // The container sees the event first, but its Boolean is dropped; the value returned comes
        // from the IAlbumViewBinder default.
        selectedContainerViewBinder?.onInterceptUserEvent(model)
        return super.onInterceptUserEvent(model)
    }

    override fun <T, VH : RecyclerView.ViewHolder?> onBindViewHolder(adapter: BaseListAdapter<T, VH>,
                                                                     position: Int, payloads: List<Any?>, model: ViewModel?) {
        if (PatchProxy.isSupport(AbsAlbumFragmentViewBinder::class.java)
                && PatchProxy.applyVoidFourRefs(adapter, position, payloads, model, this,
                        AbsAlbumFragmentViewBinder::class.java, "7")) {
            return
        }
        super.onBindViewHolder(adapter, position, payloads, model)
    }

}

/*
 * Base binder for a screen with a custom top area, a tab strip, a view pager and a scrollable
 * layout, all held as nullable references. Its overrides route layout, view-holder, event and bind
 * calls through PatchProxy first and otherwise fall back to the IAlbumViewBinder defaults.
 * onAssetChangedInsert is an open hook whose only work here is the PatchProxy call, so real
 * handling of the data list is left to subclasses.
 */
package com.velbeno.gifshow.album.viewbinder

import adapter.BaseListAdapter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.album.widget.ScrollableLayout
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumHomeFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {
    /**
     * None of these are assigned in this class; they stay null until set from outside.
     */
    var topCustomArea: View? = null
    var mTabs: PagerSlidingTabStrip? = null
    var myViewPager: ViewPager? = null
    var mScrollableLayout: ScrollableLayout? = null

    override fun onLayoutItem(view: View, position: Int) {
        // applyVoidTwoRefs runs only when isSupport is true; a false from either lets the default
        // layout run.
        if (PatchProxy.isSupport(AbsAlbumHomeFragmentViewBinder::class.java)
                && PatchProxy.applyVoidTwoRefs(view, position, this,
                        AbsAlbumHomeFragmentViewBinder::class.java, "3")) {
            return
        }
        super.onLayoutItem(view, position)
    }

    override fun setViewHolder(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.applyVoidOneRefs(holder, this,
                        AbsAlbumHomeFragmentViewBinder::class.java, "4")) {
            return
        }
        super.setViewHolder(holder)
    }

    override fun onInterceptUserEvent(model: ViewModel?): Boolean {
        var pr = PatchProxy.applyOneRefs(model, this,
                AbsAlbumHomeFragmentViewBinder::class.java, "2")
        // Any result other than the PatchProxyResult class marker is cast to Boolean and returned,
        // so it must be a Boolean or the cast throws.
        if (pr != PatchProxyResult::class.java) {
            return pr as Boolean
        }
        return super.onInterceptUserEvent(model)
    }

    /**
     * The return value of applyVoidThreeRefs is ignored. Whether or not PatchProxy handles the
     * call, the method then simply returns, and overriding subclasses decide what index, insert
     * and data mean.
     */
    open fun onAssetChangedInsert(index: Int, insert: Boolean, data: List<ISelectableData>) {
        if (PatchProxy.isSupport(AbsAlbumHomeFragmentViewBinder::class.java)) {
            PatchProxy.applyVoidThreeRefs(index, insert, data,
                    this, AbsAlbumHomeFragmentViewBinder::class.java, "1")
        }
    }

    override fun <T, VH : RecyclerView.ViewHolder?> onBindViewHolder(adapter: BaseListAdapter<T, VH>,
                                                                     position: Int, payloads: List<Any?>, model: ViewModel?) {
        if (PatchProxy.isSupport(AbsAlbumHomeFragmentViewBinder::class.java)
                && PatchProxy.applyVoidFourRefs(adapter, position, payloads, model, this,
                        AbsAlbumHomeFragmentViewBinder::class.java, "5")) {
            return
        }
        super.onBindViewHolder(adapter, position, payloads, model)

    }

}

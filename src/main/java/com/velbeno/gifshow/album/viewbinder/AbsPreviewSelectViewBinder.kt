/*
 * Base binder for the preview screen's selection strip: a container, bottom controls, the pick
 * recycler view, a custom area and a next-step view. AbsPreviewFragmentViewBinder passes bindView,
 * onDestroy and album event interception on to it. Each override here only offers the call to
 * PatchProxy first and otherwise defers to the IPreviewViewBinder default.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder
import adapter.BaseListAdapter

abstract class AbsPreviewSelectViewBinder(val fragment: Fragment) : IPreviewViewBinder {
    var container : ViewGroup? = null
    var bottomControlContainer: ViewGroup? = null
    /**
     * Unlike the nullable fields, reading this before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickRecyclerView: AlbumSelectRecyclerView
    var customArea: ViewGroup? = null
    var nextStep: View? = null

    /**
     * The holder is not stored here, unlike in AbsPreviewItemViewBinder; it goes straight to the
     * interface default.
     */
    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (PatchProxy.applyVoidOneRefs(viewHolder, this, AbsPreviewSelectViewBinder::class.java, "4")) {
            return
        }

        super.setViewHolder(
            viewHolder
        )
    }

    override fun <T, VH : RecyclerView.ViewHolder> onBindViewHolder(
        adapter: BaseListAdapter<T, VH>,
        position: Int,
        payloads: List<Any>,
        model: ViewModel?
    ) {
        if (PatchProxy.isSupport(AbsPreviewSelectViewBinder::class.java) && PatchProxy.applyVoidFourRefs(adapter, position, payloads, model, this, AbsPreviewSelectViewBinder::class.java, "5")) {
            return
        }
        super.onBindViewHolder(
            adapter,
            position,
            payloads,
            model
        )
    }

    override fun onInterceptUserEvent(
        model: ViewModel?
    ): Boolean {
        val binderManager = PatchProxy.applyOneRefs(
            model,
            this,
            AbsPreviewSelectViewBinder::class.java,
            "3"
        )
        // The PatchProxyResult class is the sentinel for a call PatchProxy did not handle. Any
        // other value is cast to Boolean and returned.
        if (binderManager != PatchProxyResult::class.java) {
            return binderManager as Boolean
        }

        return super.onInterceptUserEvent(
            model,
        )
    }
}

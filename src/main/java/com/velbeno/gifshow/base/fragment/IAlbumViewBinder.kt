/*
 * Extends ViewBinder for album lists. The default onInterceptUserEvent narrows the generic
 * ViewModel to AlbumAssetViewModel and hands it to onInterceptUserEventAlbum, which every
 * implementer must supply. The default methods delegate to static helpers in
 * AlbumViewBinderDefaults. Each helper first offers the call to PatchProxy and runs its own body
 * only when the call is not handled. The bind and view-holder helpers simply forward to
 * ViewBinder's own defaults.
 */
package com.velbeno.gifshow.base.fragment

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import listadapter.BaseListAdapter
import viewbinder.ViewBinder

interface IAlbumViewBinder : ViewBinder {

    override fun onInterceptUserEvent(model: ViewModel?): Boolean {
        return AlbumViewBinderDefaults.interceptUserEventForAlbum(this, model)
    }

    /**
     * By default this only offers the call to PatchProxy, because prepareItemView has no body of
     * its own to fall back on.
     */
    fun onLayoutItem(itemView: View, position: Int) {
        AlbumViewBinderDefaults.prepareItemView(this, itemView, position)
    }

    /**
     * Implementers decide whether to intercept; a null model means the event's model was absent or
     * was not an AlbumAssetViewModel.
     */
    fun onInterceptUserEventAlbum(model: AlbumAssetViewModel?): Boolean

    // Default behaviour backing the interface's default methods.
    object AlbumViewBinderDefaults {
        @JvmStatic
        fun <T, VH : RecyclerView.ViewHolder> onBindWithPayloads(
            binder: IAlbumViewBinder,
            adapter: BaseListAdapter<T, VH>,
            position: Int,
            payloads: List<Any>,
            model: ViewModel?
        ) {
            // The && short-circuits, so the argument array is built only when isSupport reports
            // patching support for this class.
            if (PatchProxy.isSupport(AlbumViewBinderDefaults::class.java) && PatchProxy.applyVoid(
                    arrayOf<Any?>(binder, adapter, position, payloads, model),
                    null,
                    AlbumViewBinderDefaults::class.java,
                    "4"
                )
            ) {
                return
            }
            ViewBinder.ViewBinderDefaults.onBindWithPayloads(
                binder,
                adapter,
                position,
                payloads,
                model
            )
        }

        @JvmStatic
        fun onViewHolderCreated(binder: IAlbumViewBinder, holder: RecyclerView.ViewHolder) {
            // If PatchProxy reports the call handled, ViewBinder's default view-holder setup is
            // skipped entirely.
            if (PatchProxy.applyVoidTwoRefs(
                    binder,
                    holder,
                    null,
                    AlbumViewBinderDefaults::class.java,
                    "3"
                )
            ) {
                return
            }
            ViewBinder.ViewBinderDefaults.onViewHolderCreated(binder, holder)
        }

        @JvmStatic
        fun interceptUserEventForAlbum(binder: IAlbumViewBinder, model: ViewModel?): Boolean {
            val interceptUserEventAlbumPatchResult: Any? = PatchProxy.applyTwoRefs(
                binder, model, null, AlbumViewBinderDefaults::class.java, "1"
            )
            // The PatchProxyResult class object serves as the not-handled marker, and any other
            // value is taken as the patched Boolean answer.
            if (interceptUserEventAlbumPatchResult != PatchProxyResult::class.java) {
                return interceptUserEventAlbumPatchResult as Boolean
            }
            // A model of any other type reaches the album hook as null, so implementers must
            // handle null.
            return binder.onInterceptUserEventAlbum(if (model is AlbumAssetViewModel) model else null)
        }

        @JvmStatic
        fun prepareItemView(binder: IAlbumViewBinder, itemView: View, position: Int) {
            // The result of applyVoidThreeRefs is not used, and nothing else runs whether or not
            // the patch handles the call.
            if (PatchProxy.isSupport(AlbumViewBinderDefaults::class.java)) {
                PatchProxy.applyVoidThreeRefs(
                    binder,
                    itemView,
                    position,
                    null,
                    AlbumViewBinderDefaults::class.java,
                    "2"
                )
            }
        }
    }
}

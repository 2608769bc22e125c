/*
 * Preview counterpart of IAlbumViewBinder. The default onInterceptUserEvent passes the model to
 * onInterceptUserEventAlbum only when it is a MediaPreviewViewModel, and passes null otherwise.
 * Helpers in PreviewViewBinderDefaults first offer each call to PatchProxy and run their own body
 * only when the call is not handled. The bind and view-holder helpers forward to ViewBinder's
 * defaults. There is no item-layout hook here.
 */
package com.velbeno.gifshow.base.fragment

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import listadapter.BaseListAdapter
import viewbinder.ViewBinder

interface IPreviewViewBinder : ViewBinder {

    override fun onInterceptUserEvent(model: ViewModel?): Boolean {
        return PreviewViewBinderDefaults.interceptUserEventForPreview(this, model)
    }

    /**
     * Implementers decide interception; a null model means the event's model was null or of
     * another type.
     */
    fun onInterceptUserEventAlbum(model: MediaPreviewViewModel?): Boolean



    // Default behaviour backing the interface's default methods.
    object PreviewViewBinderDefaults {
        @JvmStatic
        fun <T, VH : RecyclerView.ViewHolder> onBindWithPayloads(
            binder: IPreviewViewBinder,
            adapter: BaseListAdapter<T, VH>,
            position: Int,
            payloads: List<Any>,
            model: ViewModel?
        ) {
            // Because of the short-circuit, the argument array is built only when patching is
            // supported, and otherwise binding with payloads is left to ViewBinder's default.
            if (PatchProxy.isSupport(PreviewViewBinderDefaults::class.java) && PatchProxy.applyVoid(
                    arrayOf<Any?>(binder, adapter, position, payloads, model),
                    null,
                    PreviewViewBinderDefaults::class.java,
                    "3"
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
        fun onViewHolderCreated(binder: IPreviewViewBinder, holder: RecyclerView.ViewHolder) {
            // A handled patch replaces ViewBinder's default view-holder setup rather than running
            // before it.
            if (PatchProxy.applyVoidTwoRefs(
                    binder,
                    holder,
                    null,
                    PreviewViewBinderDefaults::class.java,
                    "2"
                )
            ) {
                return
            }
            ViewBinder.ViewBinderDefaults.onViewHolderCreated(binder, holder)
        }


        @JvmStatic
        fun interceptUserEventForPreview(binder: IPreviewViewBinder, model: ViewModel?): Boolean {
            val interceptUserEventAlbumPatchResult: Any? = PatchProxy.applyTwoRefs(
                binder, model, null, PreviewViewBinderDefaults::class.java, "1"
            )
            // Receiving the PatchProxyResult class means nothing handled the call; any other value
            // is cast to Boolean and returned as is.
            if (interceptUserEventAlbumPatchResult != PatchProxyResult::class.java) {
                return interceptUserEventAlbumPatchResult as Boolean
            }
            // For example, a plain ViewModel or a null model both reach the preview hook as null.
            return binder.onInterceptUserEventAlbum(if (model is MediaPreviewViewModel) model else null)
        }
    }
}

/*
 * Extends the default album asset item binder with a test layout that adds a date text view.
 * getBindView takes a preloaded view for that layout when CommonUtil provides one and otherwise
 * inflates it. bindView keeps the base bindings and adds mTestDate.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.util.CommonUtil

class TestAlbumAssetItemViewBinder constructor(fragment: Fragment, viewType: Int) : DefaultAlbumAssetItemViewBinder(fragment, viewType) {
    /**
     * This stays null until bindView runs, and also afterwards if the view has no test_date id.
     */
    var mTestDate: TextView? = null
    override fun bindView(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, TestAlbumAssetItemViewBinder::class.java, "1")) {
            return
        }
        // The base class binds its own views from the same layout first, so the test layout must
        // keep the ids it expects.
        super.bindView(view)
        mTestDate = view.findViewById(R.id.test_date)
    }

    override fun getBindView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, parent, bundle, this, TestAlbumAssetItemViewBinder::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        val layoutResource: Int = R.layout.ksa_test_list_item_album_img_video
        // Unlike the share container binder, this passes parent to the preload lookup. If both
        // calls return null, the !! throws NullPointerException.
        return (CommonUtil.getPreviewLoadView(inflater.context, layoutResource, parent, false)
                ?: CommonUtil.inflate(inflater, layoutResource, parent, false))!!
    }


}

/*
 * Binds a full-screen preview page on which items cannot be chosen. getBindView inflates
 * ksa_media_preview_fragment, and bindView lets the base class bind first. It then caches the
 * choice, navigation, pager and title views, hides the choice circle and its text, and gives the
 * title bar a translucent black background. User events go through the base handling, but the
 * binder then reports them as not intercepted.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel

class PreviewItemNoChoiceViewBinder constructor(fragment: Fragment, viewType: Int) : AbsPreviewFragmentViewBinder(fragment, viewType) {

    override fun bindView(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, PreviewItemNoChoiceViewBinder::class.java, "1")) {
            return
        }
        // The base binding runs first. If it sets any of the fields below, these lookups replace
        // its values.
        super.bindView(view)
        choiceCircle = view.findViewById(R.id.choice_circle)
        choiceCircleLayout = view.findViewById(R.id.choice_circle_layout)
        choiceText = view.findViewById(R.id.choice_text)
        closeBack = view.findViewById(R.id.close_back)
        viewPager = view.findViewById(R.id.view_pager)
        titleBar = view.findViewById(R.id.title_bar)
        // The safe calls make these lines no-ops when the layout lacks an id, because findViewById
        // then returns null.
        choiceCircleLayout?.visibility = View.GONE
        choiceText?.visibility = View.GONE
        titleBar?.setBackgroundColor(view.context.resources.getColor(R.color.ksa_background_black))
        // Alpha applies to the whole bar including its children, so the title content is drawn at
        // 70% opacity as well.
        titleBar?.alpha = 0.7f
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, PreviewItemNoChoiceViewBinder::class.java, "3")) {
            return
        }
        super.onDestroy()
    }

    override fun getBindView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, parent, bundle, this, PreviewItemNoChoiceViewBinder::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        return inflater.inflate(R.layout.ksa_media_preview_fragment, parent, false)
    }

    override fun onInterceptUserEventAlbum(item: MediaPreviewViewModel?): Boolean {
        val result = PatchProxy.applyOneRefs(item, this, PreviewItemNoChoiceViewBinder::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The base result is discarded, and the false below lets the event continue to other
        // handlers.
        super.onInterceptUserEventAlbum(item)
        return false
    }
}

/*
 * Base binder for the preview screen's fragment-level views: the pager, selection circle, title
 * bar and close view. It can own an AbsPreviewSelectViewBinder and passes bindView, onDestroy and
 * album user-event interception on to it. Each override first offers the call to PatchProxy and
 * returns at once if PatchProxy handles it. Otherwise it runs its own body or defers to the
 * IPreviewViewBinder default. Subclasses hook into the preview flow through onPreviewItemChanged
 * and the two animation callbacks, which do nothing here.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.preview.PreviewViewPager
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder
import adapter.BaseListAdapter

abstract class AbsPreviewFragmentViewBinder(val fragment: Fragment, val viewType: Int) :
    IPreviewViewBinder {

    /**
     * JvmName renames the generated getter, which would otherwise have the same JVM signature as
     * the explicit getViewPager() below and clash with it.
     */
    @get:JvmName("viewPagerValue")
    var viewPager: PreviewViewPager? = null
    var choiceCircleLayout: View? = null
    var choiceCircle: TextView? = null
    var choiceText: View? = null
    var closeBack: View? = null
    /**
     * Renamed for the same reason as viewPager, to avoid a clash with getTitleBar().
     */
    @get:JvmName("titleBarValue")
    var titleBar: View? = null

    fun getViewPager(): PreviewViewPager? = viewPager

    fun getTitleBar(): View? = titleBar

    /**
     * JvmField lets Java read and write the field without accessors. While it is null, bindView,
     * onDestroy and onInterceptUserEventAlbum skip forwarding.
     */
    @JvmField
    var selectedContainerViewBinder: AbsPreviewSelectViewBinder? = null

    fun getSelectContainerViewBinder(): AbsPreviewSelectViewBinder? {
        return selectedContainerViewBinder
    }

    /**
     * The parameter is non-null, so this method can replace the select binder but never clear it.
     */
    fun setSelectContainerViewBinder(viewBinder: AbsPreviewSelectViewBinder) {
        if (PatchProxy.applyVoidOneRefs(viewBinder, this, AbsPreviewFragmentViewBinder::class.java, "1")) {
            return
        }
        selectedContainerViewBinder = viewBinder
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, AbsPreviewFragmentViewBinder::class.java, "4")) {
            return
        }

        // Only the select binder is torn down; the view fields here are not cleared.
        selectedContainerViewBinder?.onDestroy()
    }

    override fun <T, VH : RecyclerView.ViewHolder> onBindViewHolder(
        adapter: BaseListAdapter<T, VH>,
        position: Int, payloads: List<Any>,
        model: ViewModel?
    ) {
        if (PatchProxy.isSupport(AbsPreviewFragmentViewBinder::class.java) && PatchProxy.applyVoidFourRefs(
                adapter,
                position,
                payloads,
                model,
                this,
                AbsPreviewFragmentViewBinder::class.java,
                "8"
            )
        ) {
            return
        }

        super.onBindViewHolder(
            adapter,
            position,
            payloads,
            model,
        )
    }

    /**
     * Empty apart from the PatchProxy check, so subclasses decide what happens when the previewed
     * data changes.
     */
    open fun onPreviewItemChanged(data: ISelectableData) {
        if (PatchProxy.applyVoidOneRefs(data, this, AbsPreviewFragmentViewBinder::class.java, "5")) {
            return
        }
    }

    open fun onExitAnimationStart() {

    }

    open fun onEnterAnimationEnd() {
    }

    /**
     * The select binder receives the same root view, so it looks up its own views inside this
     * layout.
     */
    override fun bindView(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, AbsPreviewFragmentViewBinder::class.java, "2")) {
            return
        }
        selectedContainerViewBinder?.bindView(view)
    }

    override fun onInterceptUserEvent(
        model: ViewModel?,
    ): Boolean {
        val binderManager = PatchProxy.applyOneRefs(
            model,
            this,
            AbsPreviewFragmentViewBinder::class.java,
            "6"
        )
        // PatchProxy returns the PatchProxyResult class object as a sentinel when it did not
        // handle the call. Any other value is its result and must be a Boolean.
        if (binderManager != PatchProxyResult::class.java) {
            return binderManager as Boolean
        }

        return super.onInterceptUserEvent(
            model,
        )
    }

    override fun onInterceptUserEventAlbum(mediaPreviewViewModel: MediaPreviewViewModel?): Boolean {
        val binderManager = PatchProxy.applyOneRefs(
            mediaPreviewViewModel,
            this,
            AbsPreviewFragmentViewBinder::class.java,
            "3"
        )
        if (binderManager != PatchProxyResult::class.java) {
            return binderManager as Boolean
        }

        // The select binder sees the event, but its answer is ignored, so this method returns
        // false unless PatchProxy supplies a result.
        selectedContainerViewBinder?.onInterceptUserEventAlbum(mediaPreviewViewModel)
        return false
    }

    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder){
        if (PatchProxy.applyVoidOneRefs(viewHolder, this, AbsPreviewFragmentViewBinder::class.java, "7")) {
            return
        }

        super.setViewHolder(viewHolder)
    }
}

/*
 * Connects the album picker fragment's layout to the base binder's view fields and feeds
 * selection-status changes into upload logging. When the base class passes its view model to
 * onInterceptUserEventAlbum, an observer tied to the fragment's lifecycle maps each status code to
 * a size type. bindView fills the view fields after the layout is obtained, and onDestroy releases
 * most of them.
 */
package com.kuaishou.merchant.message.chat.base.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.config3.LayoutIds
import app.config3.ViewIds
import com.kuaishou.merchant.message.chat.helper.MessageFileUploadLogger
import com.velbeno.gifshow.album.AlbumInitManager
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.SelectItemStatus

class IMAlbumFragmentViewBinder(fragment: Fragment):AbsAlbumFragmentViewBinder(fragment) {

    /**
     * Returns false after registering, so the event is never consumed here; a null view model
     * skips registration. Each call adds another observer.
     */
    override fun onInterceptUserEventAlbum(viewModel: AlbumAssetViewModel?): Boolean {
        viewModel?.apply {
            observeSelectItemStatus(this)
        }
        return false
    }

    /**
     * 埋点：上传数据类型
     */
    fun observeSelectItemStatus(viewModel: AlbumAssetViewModel){
        viewModel.selectItemStatus.observe(fragment){
            logSelectStatus(it)
        }
    }

    companion object{
        /**
         * 埋点：根据选择状态上报上传数据类型
         */
        private fun logSelectStatus(selectStatus: Pair<Int, Any?>){
            // Only the status code in first is read, and codes other than these four log nothing.
            // For example, SELECT_VIDEO_TO_BIG logs storage and SELECT_VIDEO_SINGLE_VIDEO_TO_LONG
            // logs duration.
            when(selectStatus.first){
                SelectItemStatus.SELECT_VIDEO_TO_SMALL,
                SelectItemStatus.SELECT_VIDEO_TO_BIG -> {
                    MessageFileUploadLogger.logSizeType(MessageFileUploadLogger.SizeType.Companion.storage)
                }
                SelectItemStatus.SELECT_VIDEO_SINGLE_VIDEO_TO_SHORT,
                SelectItemStatus.SELECT_VIDEO_SINGLE_VIDEO_TO_LONG -> {
                    MessageFileUploadLogger.logSizeType(MessageFileUploadLogger.SizeType.Companion.duration)
                }
            }
        }
    }

    override fun getBindView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val layoutId = LayoutIds.albumFragment
        // A layout pre-inflated by AlbumInitManager is reused when one is available; otherwise the
        // same layout id is inflated. In both cases the view is not attached to viewGroup.
        return AlbumInitManager.getLayoutCache(context,layoutId, viewGroup, false)
            ?: inflater.inflate(layoutId, viewGroup, false)
    }

    override fun bindView(view: View) {
        // The base binding runs first, then the IDs from ViewIds fill the inherited fields.
        super.bindView(view)

        mLeftBtn = view.findViewById(ViewIds.leftBtn)
        myViewPager = view.findViewById(ViewIds.viewPager)
        mPhotoPickerTitleBar = view.findViewById(ViewIds.photoPickerTitleBar)
        mAlbumListFragmentContainer = view.findViewById(ViewIds.albumListFragmentContainer)
        mAlbumDivider = view.findViewById(ViewIds.albumDivider)
        bottomContainer = view.findViewById(ViewIds.bottomContainer)
        tabStrip = view.findViewById(ViewIds.tabStrip)
        previewCover = view.findViewById(ViewIds.previewCover)
    }

    override fun onDestroy() {
        super.onDestroy()

        mLeftBtn = null
        myViewPager = null
        mPhotoPickerTitleBar = null
        mAlbumDivider = null
        mAlbumListFragmentContainer = null
        previewCover = null
    }
}

/*
 * Carries the settings of an album media preview and moves them across a Bundle. Callers chain
 * Builder setters and call build, then toBundle. toBundle wraps the preview list in
 * MediaPreviewInfo entries, parks that list in ObjectCache and writes only the returned key into
 * the Bundle, along with plain flags and indices. The receiving side calls fromBundle, which
 * starts from Builder defaults and overrides each field whose key is present. The string keys are
 * the link between the two methods, so a key renamed in one must be renamed in the other.
 */
package com.velbeno.gifshow.album.preview

import android.os.Bundle
import androidx.annotation.DrawableRes
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.EmptyQMedia
import util2.ObjectCache

/**
 * Every field is a var so fromBundle can patch a Builder-built instance in place. Parameters with
 * defaults are followed by required ones, so a Kotlin caller who skips a defaulted one must name
 * the arguments after it. selectedIndexList holds positions within previewMediaList, and the order
 * of that list gives each selected item its rank in toBundle.
 */
class AlbumPreviewOptions(
        /*
           预览List
         */
        var previewMediaList: ArrayList<ISelectableData>?,
        //预览初始位置
        var currentIndex: Int,
        //已选择的列表
        var selectedMediaList: ArrayList<ISelectableData>?,
        //已选择的索引
        var selectedIndexList: ArrayList<Int>?,
        //目标选中index
        var targetSelectedIndex: Int,

        var slideDownExit: Boolean,
        var isVideoLoop: Boolean,

        //是否开启动画
        var enablePreviewTransition: Boolean = true,
        //是否允许缩放图片
        var enableZoomImage: Boolean = true,
        //自动播放视频
        var autoPlayVideo: Boolean = true,
        //是否隐藏seekBar
        var hideSeekbar: Boolean = false,
        //右下角选择区域
        var showBottomSelectArea: Boolean,
        //共用右下角选择区域
        var shareSelectContainer: Boolean,
        //使用自定义动画
        var customTransAnimator: Boolean,
        //是否添加到根视图
        var addPreviewAtRoot: Boolean,
        //单选后直接结束
        var singleChoiceThenFinish: Boolean,

        var selectContainerAnimatorY: Float,
        var assetModelOwner: Int,
        @DrawableRes var selectCircleDrawalbe: Int) {

    /**
     * Arguments are positional and many are Boolean, so they must follow the primary constructor's
     * parameter order exactly; swapping two flags would still compile but set the wrong options.
     */
    private constructor(builder: Builder) : this(builder.previewMediaList, builder.currentIndex,
            builder.selectedMediaList, builder.selectedIndexList, builder.targetSelectedIndex,
            builder.slideDownExit, builder.isVideoLoop, builder.enablePreviewTransition, builder.enableZoomImage,
            builder.autoPlayVideo, builder.hideSeekbar, builder.showBottomSelectArea, builder.shareSelectContainer,
            builder.customTransAnimator, builder.addPreviewAtRoot, builder.singleChoiceThenFinish,
            builder.selectContainerAnimatorY, builder.assetModelOwner, builder.selectCircleDrawalbe)



    /**
     * Fills source and returns it. The media list, selected count, selected indices, current index
     * and the slide-down, loop, zoom, transition, autoplay and seekbar keys are always
     * overwritten. The remaining keys are written only when source lacks them, so a value the
     * caller put in source beforehand wins over this object's field.
     */
    fun toBundle(source: Bundle = Bundle()): Bundle {
        val mediaList = mutableListOf<MediaPreviewInfo>()
        // A null previewMediaList yields an empty list. EmptyQMedia entries are skipped, but index
        // still counts them, so indices refer to positions in the unfiltered list, the same
        // positions selectedIndexList uses.
        previewMediaList?.forEachIndexed { index, data ->
            if (data !is EmptyQMedia) {
                if (selectedIndexList?.contains(index) == true) {
                    // The rank is where this position appears in selectedIndexList. Example:
                    // selectedIndexList [2, 0] over four items gives ranks 1, -1, 0, -1 for
                    // positions 0 to 3.
                    mediaList.add(MediaPreviewInfo(data, selectedIndexList?.indexOf(index)
                            ?: -1))
                } else {
                    // -1 marks an unselected item; a null selectedIndexList also lands here for
                    // every item.
                    mediaList.add(MediaPreviewInfo(data, -1))
                }
            }
        }

        // Only the String key returned by ObjectCache.put travels in the Bundle, stored as a fresh
        // ArrayList copy of mediaList. fromBundle must find the entry through
        // ObjectCache.getInstance().peek with that key.
        source.putString("ALBUM_PREVIEW_MEDIA_LIST_KEY", ObjectCache.getInstance().put<Any>(ArrayList(mediaList)))
        // A null selection is counted as 0.
        source.putInt("ALBUM_PREVIEW_SELECTED_COUNT", selectedMediaList?.size ?: 0)
        // A null list becomes an empty one, so this key is always present. A Bundle made here
        // therefore always replaces selectedIndexList in fromBundle.
        source.putIntegerArrayList("ALBUM_PREVIEW_SELECTED_MEDIA_INDEX_LIST", selectedIndexList
                ?: arrayListOf())
        if (!source.containsKey("album_target_select_index")) {
            source.putInt("album_target_select_index", targetSelectedIndex)
        }

        // Stored through Java serialization, so the elements must also be serializable when the
        // Bundle is written out. fromBundle reads this one key into both previewMediaList and
        // selectedMediaList.
        if (!source.containsKey("album_selected_data")) {
            source.putSerializable("album_selected_data", selectedMediaList
                    ?: arrayListOf<ISelectableData>())
        }
        source.putInt("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX", currentIndex)
        source.putBoolean("ALBUM_PREVIEW_SLIDE_DOWN_EXIT", slideDownExit)
        source.putBoolean("ALBUM_PREVIEW_IS_VIDEO_LOOP", isVideoLoop)
        source.putBoolean("ALBUM_PREVIEW_ENABLE_IMAGE_ZOOM", enableZoomImage)
        source.putBoolean("ALBUM_PREVIEW_ENABLE_TRANSITION", enablePreviewTransition)
        source.putBoolean("ALBUM_PREVIEW_AUTO_PLAY_VIDEO", autoPlayVideo)
        source.putBoolean("ALBUM_PREVIEW_HIDE_SEEKBAR", hideSeekbar)
        if (!source.containsKey("ALBUM_PREVIEW_SHOW_BOTTOM_SELECT_AREA")) {
            source.putBoolean("ALBUM_PREVIEW_SHOW_BOTTOM_SELECT_AREA", showBottomSelectArea)
        }
        if (!source.containsKey("ALBUM_PREVIEW_SHARE_SELECT_CONTAINER")) {
            source.putBoolean("ALBUM_PREVIEW_SHARE_SELECT_CONTAINER", shareSelectContainer)
        }
        if (!source.containsKey("ALBUM_PREVIEW_TRANS_ANIMATOR_CUSTOM")) {
            source.putBoolean("ALBUM_PREVIEW_TRANS_ANIMATOR_CUSTOM", customTransAnimator)
        }
        if (!source.containsKey("ALBUM_PREVIEW_ADD_ROOT")) {
            source.putBoolean("ALBUM_PREVIEW_ADD_ROOT", addPreviewAtRoot)
        }
        // Written as a Float; fromBundle reads it with getFloat, so the two types must stay in
        // step.
        if (!source.containsKey("ALBUM_PREVIEW_SELECT_CONTAINER_ANIMATOR_Y")) {
            source.putFloat("ALBUM_PREVIEW_SELECT_CONTAINER_ANIMATOR_Y", selectContainerAnimatorY)
        }
        if (!source.containsKey("ALBUM_PREVIEW_SELECT_CIRCLE_DRAWABLE")) {
            // When no drawable was set, the Builder default of -1 passes through unchanged.
            source.putInt("ALBUM_PREVIEW_SELECT_CIRCLE_DRAWABLE", selectCircleDrawalbe)
        }
        if (!source.containsKey("ALBUM_PREVIEW_SINGLE_CHOOSE_THEN_FINISH")) {
            source.putBoolean("ALBUM_PREVIEW_SINGLE_CHOOSE_THEN_FINISH", singleChoiceThenFinish)
        }
        if (!source.containsKey("ALBUM_PREVIEW_ASSET_OWNER_TYPE")) {
            source.putInt("ALBUM_PREVIEW_ASSET_OWNER_TYPE", assetModelOwner)
        }
        // Returning source lets a caller pass in an existing Bundle and keep using it.
        return source
    }

    companion object {

        fun builder(): Builder {
            return Builder()
        }

        /**
         * Starts from Builder defaults rather than constructor defaults, and reads each key only
         * if containsKey finds it. An absent key therefore leaves, for example, slideDownExit true
         * and selectCircleDrawalbe -1.
         */
        fun fromBundle(bundle: Bundle): AlbumPreviewOptions {
            val options = AlbumPreviewOptions.builder().build()
            // The is check guards the cast; any other value under this key leaves the Builder's
            // null in place.
            if (bundle.containsKey("album_selected_data") && bundle.getSerializable("album_selected_data") is ArrayList<*>) {
                options.previewMediaList = bundle.getSerializable("album_selected_data") as ArrayList<ISelectableData>
            }
            // Runs after the step above, so when both keys exist the cached list replaces the
            // selected data as previewMediaList. The cast allows null, so a null from peek clears
            // previewMediaList even if it was just set. Generics are erased, so the cast checks
            // only for ArrayList and not the element type.
            if (bundle.containsKey("ALBUM_PREVIEW_MEDIA_LIST_KEY")) {
                val key = bundle.getString("ALBUM_PREVIEW_MEDIA_LIST_KEY")
                options.previewMediaList = ObjectCache.getInstance().peek(key, ArrayList::class.java) as ArrayList<ISelectableData>?
            }
            if (bundle.containsKey("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX")) {
                options.currentIndex = bundle.getInt("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX")
            }

            // The same serialized list also fills selectedMediaList.
            if (bundle.containsKey("album_selected_data") && bundle.getSerializable("album_selected_data") is ArrayList<*>) {
                options.selectedMediaList = bundle.getSerializable("album_selected_data") as ArrayList<ISelectableData>
            }

            // Reads back the list toBundle always writes, with the same position meaning as there.
            if (bundle.containsKey("ALBUM_PREVIEW_SELECTED_MEDIA_INDEX_LIST")) {
                options.selectedIndexList = bundle.getIntegerArrayList("ALBUM_PREVIEW_SELECTED_MEDIA_INDEX_LIST")
            }
            if (bundle.containsKey("album_target_select_index")) {
                options.targetSelectedIndex = bundle.getInt("album_target_select_index")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_SLIDE_DOWN_EXIT")) {
                options.slideDownExit = bundle.getBoolean("ALBUM_PREVIEW_SLIDE_DOWN_EXIT")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_IS_VIDEO_LOOP")) {
                options.isVideoLoop = bundle.getBoolean("ALBUM_PREVIEW_IS_VIDEO_LOOP")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_ENABLE_IMAGE_ZOOM")) {
                options.enableZoomImage = bundle.getBoolean("ALBUM_PREVIEW_ENABLE_IMAGE_ZOOM")
            }

            if (bundle.containsKey("ALBUM_PREVIEW_ENABLE_TRANSITION")) {
                options.enablePreviewTransition = bundle.getBoolean("ALBUM_PREVIEW_ENABLE_TRANSITION")
            }

            if (bundle.containsKey("ALBUM_PREVIEW_AUTO_PLAY_VIDEO")) {
                options.autoPlayVideo = bundle.getBoolean("ALBUM_PREVIEW_AUTO_PLAY_VIDEO")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_HIDE_SEEKBAR")) {
                options.hideSeekbar = bundle.getBoolean("ALBUM_PREVIEW_HIDE_SEEKBAR")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_SHOW_BOTTOM_SELECT_AREA")) {
                options.showBottomSelectArea = bundle.getBoolean("ALBUM_PREVIEW_SHOW_BOTTOM_SELECT_AREA")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_SHARE_SELECT_CONTAINER")) {
                options.shareSelectContainer = bundle.getBoolean("ALBUM_PREVIEW_SHARE_SELECT_CONTAINER")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_TRANS_ANIMATOR_CUSTOM")) {
                options.customTransAnimator = bundle.getBoolean("ALBUM_PREVIEW_TRANS_ANIMATOR_CUSTOM")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_ADD_ROOT")) {
                options.addPreviewAtRoot = bundle.getBoolean("ALBUM_PREVIEW_ADD_ROOT")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_SELECT_CONTAINER_ANIMATOR_Y")) {
                options.selectContainerAnimatorY = bundle.getFloat("ALBUM_PREVIEW_SELECT_CONTAINER_ANIMATOR_Y")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_SELECT_CIRCLE_DRAWABLE")) {
                options.selectCircleDrawalbe = bundle.getInt("ALBUM_PREVIEW_SELECT_CIRCLE_DRAWABLE")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_SINGLE_CHOOSE_THEN_FINISH")) {
                // The true fallback is only used when the stored value is not a Boolean; a Boolean
                // written by toBundle is returned as stored.
                options.singleChoiceThenFinish = bundle.getBoolean("ALBUM_PREVIEW_SINGLE_CHOOSE_THEN_FINISH", true)
            }
            if (bundle.containsKey("ALBUM_PREVIEW_ASSET_OWNER_TYPE")) {
                options.assetModelOwner = bundle.getInt("ALBUM_PREVIEW_ASSET_OWNER_TYPE")
            }

            // The returned object is built fresh on each call; later changes to it do not write
            // back into the bundle.
            return options
        }
    }

    /**
     * Fields are internal rather than private so the outer class's private constructor can read
     * them. Kotlin hides a nested class's private members from its outer class. fromBundle relies
     * on these values as fallbacks for absent keys.
     */
    class Builder {
        /**
         * The setters take non-null lists, so the list fields stay null only if never set;
         * toBundle treats null as empty.
         */
        internal var previewMediaList: ArrayList<ISelectableData>? = null
        internal var selectedMediaList: ArrayList<ISelectableData>? = null
        internal var selectedIndexList: ArrayList<Int>? = null
        internal var targetSelectedIndex: Int = 0
        internal var currentIndex: Int = 0
        internal var slideDownExit = true
        internal var isVideoLoop = true
        internal var enableZoomImage = true
        internal var enablePreviewTransition = true
        internal var autoPlayVideo = true
        internal var hideSeekbar: Boolean = false
        internal var showBottomSelectArea = false
        internal var shareSelectContainer = false
        internal var customTransAnimator = false
        internal var addPreviewAtRoot = false
        internal var selectContainerAnimatorY = 0f
        internal var assetModelOwner: Int = 0
        /**
         * Defaults to true here, while the primary constructor gives this parameter no default.
         */
        internal var singleChoiceThenFinish: Boolean = true
        /**
         * -1 is kept as is and written under ALBUM_PREVIEW_SELECT_CIRCLE_DRAWABLE by toBundle.
         */
        internal var selectCircleDrawalbe: Int = -1

        /**
         * Each setter returns this Builder via apply, so calls chain before build.
         */
        fun previewMediaList(previewMediaList: ArrayList<ISelectableData>) = apply {
            this.previewMediaList = previewMediaList
        }

        fun selectedMediaList(selectedMediaList: ArrayList<ISelectableData>) = apply {
            this.selectedMediaList = selectedMediaList
        }

        fun selectedIndexList(selectedIndexList: ArrayList<Int>) = apply {
            this.selectedIndexList = selectedIndexList
        }

        fun targetSelectedIndex(targetSelectedIndex: Int) = apply {
            this.targetSelectedIndex = targetSelectedIndex
        }

        fun currentIndex(currentIndex: Int) = apply {
            this.currentIndex = currentIndex
        }

        fun slideDownExit(slideDownExit: Boolean) = apply {
            this.slideDownExit = slideDownExit
        }

        fun setVideoLoop(videoLoop: Boolean) = apply {
            this.isVideoLoop = videoLoop
        }

        fun enableZoomImage(zoomImage: Boolean) = apply {
            this.enableZoomImage = zoomImage
        }

        /**
         * Sets enablePreviewTransition, which toBundle stores under
         * ALBUM_PREVIEW_ENABLE_TRANSITION.
         */
        fun enableEnterTransition(enterTransition: Boolean) = apply {
            this.enablePreviewTransition = enterTransition
        }

        fun enableAutoPlayVideo(autoPlayVideo: Boolean) = apply {
            this.autoPlayVideo = autoPlayVideo
        }

        fun hideSeekbar(hideSeekbar: Boolean) = apply {
            this.hideSeekbar = hideSeekbar
        }

        fun shareSelectContainer(shareSelectContainer: Boolean) = apply {
            this.shareSelectContainer = shareSelectContainer
        }

        fun setShowBottomSelectArea(showBottomSelectArea: Boolean) = apply {
            this.showBottomSelectArea = showBottomSelectArea
        }

        fun setCustomTransAnimation(customTransAnimation: Boolean) = apply {
            this.customTransAnimator = customTransAnimation
        }

        fun setAddPreviewAtRoot(addPreviewAtRoot: Boolean) = apply {
            this.addPreviewAtRoot = addPreviewAtRoot
        }

        fun setSelectContainerAnimatorY(selectContainerAnimatorY: Float) = apply {
            this.selectContainerAnimatorY = selectContainerAnimatorY
        }

        fun setAssetModelOwner(assetModelOwner: Int) = apply {
            this.assetModelOwner = assetModelOwner
        }

        fun setSingleChoiceThenFinish(singleChoiceThenFinish: Boolean) = apply {
            this.singleChoiceThenFinish = singleChoiceThenFinish
        }

        fun selectCircleDrawalbe(selectCircleDrawalbe: Int) = apply {
            this.selectCircleDrawalbe = selectCircleDrawalbe
        }

        /**
         * Each call builds a new options object, but the list fields hold the same list objects
         * the Builder was given, not copies.
         */
        fun build() = AlbumPreviewOptions(this)
    }


}

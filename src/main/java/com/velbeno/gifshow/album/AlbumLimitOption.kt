/*
 * Holds the selection limits for album media (counts, per-video and total durations, file size,
 * dimensions, image ratio and path patterns) and turns them into filters inside a MediaFilterList.
 * An option is made either by Builder.build(), which feeds every builder field into the primary
 * constructor, or by fromBundle, which starts from builder defaults and overlays each key it
 * finds. toBundle writes the same keys back but never overwrites a key the caller already set.
 * Construction appends a MediaUiLimitFilter built from the limits and a MediaPatternFilter built
 * from the patterns to the list. Afterwards only maxSelectableCount and singleSelect push changes
 * into the UI filter, and fromBundle finishes by stripping both filters and adding them again so
 * they hold the bundle's values.
 */
package com.velbeno.gifshow.album

import android.os.Bundle

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.repo.filter.MediaPatternFilter
import com.velbeno.gifshow.album.repo.filter.MediaPicMinDurationLimitFilter
import com.velbeno.gifshow.album.repo.filter.MediaUiLimitFilter
import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.selected.interact.MediaFilterList
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

import java.util.regex.Pattern

/**
 * The primary constructor takes every limit directly: parameters declared as var are stored as
 * given, and the rest feed the custom-setter properties below. Kotlin runs the property
 * initializers and the init block in declaration order, so mediaUiLimitFilter already exists when
 * init appends it to the list. The initializers assign backing fields directly, so the PatchProxy
 * guards in the setters do not run during construction.
 */
class AlbumLimitOption(maxSelectableCount: Int,
                       var maxCountAlert: String?,
                       var maxDurationPerVideo: Long,
                       var maxDurationPerVideoAlert: String?,
                       var minDurationPerVideo: Int,
                       var minDurationPerVideoAlert: String?,
                       var minDurationPerVideoForShow: Int,
                       var maxTotalVideoDuration: Long,
                       var maxTotalVideoDurationAlert: String?,
                       var minSize: Long,
                       var maxSize: Long,
                       var maxSizeAlert: String?,
                       var minSizeAlert: String?,
                       singleSelect: Boolean,
                       var isMaskUnableItem : Boolean = false,
                       allowPatterns: ArrayList<Pattern>,
                       disallowPatterns: ArrayList<Pattern>,
                       var blackFilePath: String?,
                       var minHeight: Int,
                       var minWidth: Int,
                       var minHeightWidthAlert: String?,
                       var fetchAssetsStartTime: Long?,
                       selectableFilterList: MediaFilterList,
                       badMediaChecker: IBadMediaChecker,
                       albumBizCode: String = "post_asset_picker",
                       albumStatKey: String = "DEFAULT_TEMP_ALBUM_STAT_KEY",
                       var albumScene: String? = null,
                       var permissionAlertScene: String? = null,
                       var minDurationAffectPic: Boolean = false,
                       var minSelectedCount :Int,
                       var minSelectedCountAlert: String?,
                       var sceneTypeMediaType : Int = 2,
                       var enableSingleMultiSelectSwitch: Boolean = false,
                       var isInterceptPreviewClick: Boolean = false,
                       var downgradePreview: Boolean = false,
                       var maxImageRatio: Float = 0.0f,
                       var maxImageRatioTipAlert: String?
) {


    var allowPatterns = allowPatterns
        set(value) {
            // When PatchProxy.applyVoidOneRefs returns true the setter returns early and the old
            // list stays. The same guard, each with its own index string, appears on the setters
            // below. A new list does not reach the MediaPatternFilter that init already put into
            // selectableFilterList, because that filter was built from the constructor argument;
            // only fromBundle rebuilds it after reading every key.
            if (PatchProxy.applyVoidOneRefs(value, this, AlbumLimitOption::class.java, "1")) {
                return
            }
            field = value
        }
    var disallowPatterns = disallowPatterns
        set(value) {
            // Same rule as allowPatterns: a replacement list only takes effect in a
            // MediaPatternFilter built afterwards, as fromBundle does at its end.
            if (PatchProxy.applyVoidOneRefs(value, this, AlbumLimitOption::class.java, "2")) {
                return
            }
            field = value
        }
    var selectableFilterList = selectableFilterList
        set(value) {
            // Assigning a different list drops the UI and pattern filters that init appended to
            // the old one. fromBundle adds them back to the new list after it reads
            // ALBUM_MIN_SELECTABLE_FILTER.
            if (PatchProxy.applyVoidOneRefs(value, this, AlbumLimitOption::class.java, "3")) {
                return
            }
            field = value
        }
    var badMediaChecker = badMediaChecker
        set(value) {
            // Stored and written to the Bundle under ALBUM_BAD_MEDIA_CHECKER; no filter built in
            // this class reads it.
            if (PatchProxy.applyVoidOneRefs(value, this, AlbumLimitOption::class.java, "4")) {
                return
            }
            field = value
        }
    var albumBizCode = albumBizCode
        set(value) {
            // Defaults to "post_asset_picker" both here and in Builder. fromBundle also falls back
            // to that text when the key is present but mapped to null, because getString with a
            // default returns the default for a null mapping.
            if (PatchProxy.applyVoidOneRefs(value, this, AlbumLimitOption::class.java, "5")) {
                return
            }
            field = value
        }
    var albumStatKey = albumStatKey
        set(value) {
            // Defaults to "DEFAULT_TEMP_ALBUM_STAT_KEY" in the constructor, in Builder and in
            // fromBundle's getString fallback, so a null value in the Bundle never reaches this
            // field.
            if (PatchProxy.applyVoidOneRefs(value, this, AlbumLimitOption::class.java, "6")) {
                return
            }
            field = value
        }

    // Built once from the constructor arguments and never replaced; fromBundle mutates this same
    // instance. In single-select mode the count passed in is 1, so maxSelectableCount 9 with
    // singleSelect true gives the filter a maxCount of 1. Later changes to the plain var limits on
    // this class do not propagate here; only the two setters below and fromBundle's apply block
    // update it.
    private val mediaUiLimitFilter =
        MediaUiLimitFilter(singleSelect, if (singleSelect) 1 else maxSelectableCount, maxCountAlert, minDurationPerVideo, minDurationPerVideoAlert, maxDurationPerVideo,
            maxDurationPerVideoAlert, maxTotalVideoDuration, maxTotalVideoDurationAlert, minSize, minSizeAlert, maxSize, maxSizeAlert, minHeight, minWidth, minHeightWidthAlert, maxImageRatio, maxImageRatioTipAlert)
    // Created for every option but appended to the list only by fromBundle, when
    // minDurationAffectPic is true and the list holds no MediaPicMinDurationLimitFilter yet.
    // setMaxDurationUseSdk updates it either way.
    private val mediaPicMinDurationLimitFilter =
        MediaPicMinDurationLimitFilter( minDurationPerVideo, minDurationPerVideoAlert)

    // 默认为最大选择数
    var maxSelectableCount: Int = maxSelectableCount
        set(value) {
            // After the guard, the new count is also copied into mediaUiLimitFilter.maxCount as
            // given, without the reduction to 1 that the initializer applies in single-select
            // mode. getMaxCount applies that reduction when the value is read.
            if (PatchProxy.isSupport(AlbumLimitOption::class.java) && PatchProxy.applyVoidOneRefs(value, this, AlbumLimitOption::class.java, "8")) {
                return
            }
            field = value
            mediaUiLimitFilter.maxCount = value
        }
    // 单选模式
    var singleSelect = singleSelect
        set(value) {
            // Keeps mediaUiLimitFilter.singleSelect in step with this flag. The filter's maxCount
            // is left as it is, so switching modes here does not change the count held there.
            if (PatchProxy.isSupport(AlbumLimitOption::class.java) && PatchProxy.applyVoidOneRefs(value, this, AlbumLimitOption::class.java, "9")) {
                return
            }
            field = value
            mediaUiLimitFilter.singleSelect = value
        }

    // Appends to the list passed to the constructor. For Builder.build() that is the builder's own
    // selectableFilterList when selectableFilter was called, so the builder's list receives these
    // two filters too. The MediaPatternFilter is created here and is reachable only through the
    // list, not through a field.
    init {
        selectableFilterList.add(mediaUiLimitFilter)
        selectableFilterList.add(
            MediaPatternFilter(
                fetchAssetsStartTime, blackFilePath,
                disallowPatterns, allowPatterns
            )
        )
    }

    // Copies every Builder field in constructor order. A null builder.selectableFilterList becomes
    // a new empty MediaFilterList, and Builder.fetchAssetStartTime feeds fetchAssetsStartTime.
    private constructor(builder: AlbumLimitOption.Builder) : this(
        builder.maxCount,
        builder.maxCountAlert,
        builder.maxDurationPerVideo,
        builder.maxDurationPerVideoAlert,
        builder.minDurationPerVideo,
        builder.minDurationPerVideoAlert,
        builder.minDurationPerVideoForShow,
        builder.maxTotalVideoDuration,
        builder.maxTotalVideoDurationAlert,
        builder.minSize,
        builder.maxSize,
        builder.maxSizeAlert,
        builder.minSizeAlert,
        builder.singleSelect,
        builder.isMaskUnableItem,
        builder.allowPatterns,
        builder.disallowPatterns,
        builder.blackFilePath,
        builder.minHeight,
        builder.minWidth,
        builder.minHeightWidthAlert,
        builder.fetchAssetStartTime,
        builder.selectableFilterList ?: MediaFilterList(),
        builder.badMediaChecker,
        builder.albumBizCode,
        builder.albumStatKey,
        builder.albumScene,
        builder.permissionAlertScene,
        builder.minDurationAffectPic,
        builder.minSelectedCount,
        builder.minSelectedCountAlert,
        builder.sceneTypeMediaType,
        builder.enableSingleMultiSelectSwitch,
        builder.isInterceptPreviewClick,
        builder.downgradePreview,
        builder.maxImageRatio,
        builder.maxImageRatioTipAlert
    )

    companion object {

        fun builder(): Builder {
            // A result other than the PatchProxyResult class object is cast and returned instead
            // of a new Builder. Every method below that calls PatchProxy.apply or applyOneRefs
            // uses the same check.
            val patchProxyResult = PatchProxy.apply(null, this, Companion::class.java,"1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            return Builder()
        }

        // Starts from an option with Builder defaults, so each absent key keeps its default and
        // each present key overwrites it, through the setter where there is one. The order of
        // steps matters: the count alert is derived before its explicit override is read, and the
        // filters are rebuilt only after every limit is set.
        fun fromBundle(bundle: Bundle): AlbumLimitOption {
           val patchProxyResult = PatchProxy.applyOneRefs(bundle, this, Companion::class.java,"2")
           if (patchProxyResult != PatchProxyResult::class.java) {
               return patchProxyResult as AlbumLimitOption
           }
            // builder().build() gives a fresh MediaFilterList that already holds this option's
            // mediaUiLimitFilter and a MediaPatternFilter built with empty pattern lists.
            val option = builder().build()
            // The setter also copies the count into mediaUiLimitFilter. For example, max_count 9
            // with no single_select key formats the string resource with "9"; with single_select
            // true it formats it with "1".
            if (bundle.containsKey("max_count")) {
                option.maxSelectableCount = bundle.getInt("max_count")
                // The default alert text already counts single_select from the bundle, although
                // that key is applied further down. An explicit
                // album_reach_max_count_str below replaces this text because it is applied
                // afterwards.
                option.maxCountAlert = CommonUtil.string(R.string.ksalbum_album_max_select_count,
                    (if (bundle.getBoolean("single_select", option.singleSelect)) 1 else option.maxSelectableCount).toString()
                )
            }
            // Read after the formatted alert, so an explicit text wins. A key mapped to null sets
            // the alert to null.
            if (bundle.containsKey("album_reach_max_count_str")) {
                option.maxCountAlert = bundle.getString("album_reach_max_count_str")
            }
            // The Bundle getter must match the type toBundle used (Long here, Int for the minimum
            // durations), since a Bundle getter of another type returns its default instead of the
            // stored value.
            if (bundle.containsKey("ALBUM_MAX_DURATION_PER_VIDEO")) {
                option.maxDurationPerVideo =
                    bundle.getLong("ALBUM_MAX_DURATION_PER_VIDEO")
            }
            if (bundle.containsKey("ALBUM_REACH_MAX_DURATION_PER_VIDEO_STR")) {
                option.maxDurationPerVideoAlert =
                    bundle.getString("ALBUM_REACH_MAX_DURATION_PER_VIDEO_STR")
            }
            if (bundle.containsKey("ALBUM_MIN_DURATION_PER_VIDEO")) {
                option.minDurationPerVideo =
                    bundle.getInt("ALBUM_MIN_DURATION_PER_VIDEO")
            }
            // Only stored; nothing in this class passes it to a filter, and toBundle writes it
            // back.
            if (bundle.containsKey("ALBUM_MIN_DURATION_PER_VIDEO_FOR_SHOW")) {
                option.minDurationPerVideoForShow =
                    bundle.getInt("ALBUM_MIN_DURATION_PER_VIDEO_FOR_SHOW")
            }
            if (bundle.containsKey("ALBUM_NOT_REACH_MIN_DURATION_PER_VIDEO_STR")) {
                option.minDurationPerVideoAlert =
                    bundle.getString("ALBUM_NOT_REACH_MIN_DURATION_PER_VIDEO_STR")
            }
            // Total duration limit for the selection. It reaches mediaUiLimitFilter only in the
            // apply block at the end of this method.
            if (bundle.containsKey("album_max_duration")) {
                option.maxTotalVideoDuration = bundle.getLong("album_max_duration")
            }
            if (bundle.containsKey("album_reach_max_duration_str")) {
                option.maxTotalVideoDurationAlert =
                    bundle.getString("album_reach_max_duration_str")
            }
            // Size bounds are Longs, read and written with getLong and putLong.
            if (bundle.containsKey("album_minimum_size")) {
                option.minSize = bundle.getLong("album_minimum_size")
            }
            if (bundle.containsKey("album_max_size")) {
                option.maxSize = bundle.getLong("album_max_size")
            }

            // Read with getFloat to match toBundle's putFloat; the alert text comes from its own
            // key right after.
            if (bundle.containsKey("album_max_image_ratio")) {
                option.maxImageRatio = bundle.getFloat("album_max_image_ratio")
            }

            if (bundle.containsKey("album_max_image_ratio_tips_alert")) {
                option.maxImageRatioTipAlert = bundle.getString("album_max_image_ratio_tips_alert")
            }

            if (bundle.containsKey("album_reach_max_size_str")) {
                option.maxSizeAlert = bundle.getString("album_reach_max_size_str")
            }
            if (bundle.containsKey("album_reach_min_size_str")) {
                option.minSizeAlert = bundle.getString("album_reach_min_size_str")
            }
            // Replaces the list wholesale instead of merging with the builder's empty default. The
            // cast expects an ArrayList, so any other stored type throws ClassCastException.
            if (bundle.containsKey("album_allow_pattern")) {
                option.allowPatterns =
                    bundle.getSerializable("album_allow_pattern") as ArrayList<Pattern>
            }
            if (bundle.containsKey("album_disallow_pattern")) {
                option.disallowPatterns =
                    bundle.getSerializable("album_disallow_pattern") as ArrayList<Pattern>
            }
            // Used only when the MediaPatternFilter is rebuilt at the end of this method.
            if (bundle.containsKey("album_black_file_path")) {
                option.blackFilePath = bundle.getString("album_black_file_path")
            }
            // Applied after max_count, so the earlier alert had to read this key itself. The
            // setter pushes only the flag into mediaUiLimitFilter.
            if (bundle.containsKey("single_select")) {
                option.singleSelect = bundle.getBoolean("single_select")
            }
            if (bundle.containsKey("ALBUM_MASK_UNABLE_ITEM")) {
                option.isMaskUnableItem = bundle.getBoolean("ALBUM_MASK_UNABLE_ITEM")
            }
            // The minimum dimensions and their alert go into mediaUiLimitFilter in the apply block
            // below.
            if (bundle.containsKey("ALBUM_MIN_HEIGHT")) {
                option.minHeight = bundle.getInt("ALBUM_MIN_HEIGHT")
            }
            if (bundle.containsKey("ALBUM_MIN_WIDTH")) {
                option.minWidth = bundle.getInt("ALBUM_MIN_WIDTH")
            }
            if (bundle.containsKey("ALBUM_MIN_HEIGHT_WIDTH_ALERT")) {
                option.minHeightWidthAlert = bundle.getString("ALBUM_MIN_HEIGHT_WIDTH_ALERT")
            }
            // Feeds the rebuilt MediaPatternFilter; an absent key leaves the builder default null.
            if (bundle.containsKey("ALBUM_FETCH_ASSETS_START_TIME")) {
                option.fetchAssetsStartTime = bundle.getLong("ALBUM_FETCH_ASSETS_START_TIME")
            }
            // A list written by toBundle already holds the MediaUiLimitFilter and
            // MediaPatternFilter appended at construction, and these are stripped below. Any other
            // filters in it stay.
            if (bundle.containsKey("ALBUM_MIN_SELECTABLE_FILTER")) {
                option.selectableFilterList =
                    bundle.getSerializable("ALBUM_MIN_SELECTABLE_FILTER") as MediaFilterList
            }
            // The cast requires the stored object to implement IBadMediaChecker; anything else
            // throws ClassCastException.
            if (bundle.containsKey("ALBUM_BAD_MEDIA_CHECKER")) {
                option.badMediaChecker =
                    bundle.getSerializable("ALBUM_BAD_MEDIA_CHECKER") as IBadMediaChecker
            }
            // Stored as given with no range check; the default stays 2 when absent.
            if (bundle.containsKey("ALBUM_SCENE_TYPE_MEDIA_TYPE")) {
                option.sceneTypeMediaType = bundle.getInt("ALBUM_SCENE_TYPE_MEDIA_TYPE")
            }
            if (bundle.containsKey("ALBUM_BIZ_CODE")) {
                option.albumBizCode = bundle.getString("ALBUM_BIZ_CODE", "post_asset_picker")
            }
            // Read before the filter rebuild below, which checks it to decide whether the picture
            // duration filter is added.
            if (bundle.containsKey("ALBUM_MIN_DURATION_AFFECT_PIC")) {
                option.minDurationAffectPic = bundle.getBoolean("ALBUM_MIN_DURATION_AFFECT_PIC")
            }

            // Not clamped here, unlike Builder.minSelectedCount, so a Bundle value of 0 stays 0.
            if (bundle.containsKey("ALBUM_MIN_SELECTED_COUNT")) {
                option.minSelectedCount = bundle.getInt("ALBUM_MIN_SELECTED_COUNT")
            }
            if (bundle.containsKey("ALBUM_MIN_SELECTED_COUNT_ALERT")) {
                option.minSelectedCountAlert = bundle.getString("ALBUM_MIN_SELECTED_COUNT_ALERT")
            }
            // The three preview and selection-mode flags are plain fields and affect no filter
            // built in this class.
            if (bundle.containsKey("ALBUM_SINGLE_MULTI_SELECT")) {
                option.enableSingleMultiSelectSwitch = bundle.getBoolean("ALBUM_SINGLE_MULTI_SELECT")
            }
            if (bundle.containsKey("ALBUM_INTERCEPT_PREVIEW")) {
                option.isInterceptPreviewClick = bundle.getBoolean("ALBUM_INTERCEPT_PREVIEW")
            }
            if (bundle.containsKey("ALBUM_DOWN_GRADE_PREVIEW")) {
                option.downgradePreview = bundle.getBoolean("ALBUM_DOWN_GRADE_PREVIEW")
            }
            // Both scene strings can end up null when the key maps to null, since these reads have
            // no default.
            if (bundle.containsKey("album_scene")) {
                option.albumScene = bundle.getString("album_scene")
            }

            if (bundle.containsKey("album_permission_alert_scene")) {
                option.permissionAlertScene = bundle.getString("album_permission_alert_scene")
            }
            if (bundle.containsKey("album_stat_key")) {
                option.albumStatKey =
                    bundle.getString("album_stat_key", "DEFAULT_TEMP_ALBUM_STAT_KEY")
            }
            // 删除 mediaUiLimitFilter 和 MediaPatternFilter 后重新添加
            option.selectableFilterList.filters?.forEach{
                // Matches by type, so every MediaUiLimitFilter or MediaPatternFilter is dropped,
                // whether it was added by the build above or restored from the Bundle. The apply
                // block and the add calls below rebuild them from the values read above.
                if (it is MediaUiLimitFilter || it is MediaPatternFilter) {
                    option.selectableFilterList.filters?.remove(it)
                }
            }

            // Copies every limit read above into the option's own filter. singleSelect is absent
            // because its setter already pushed it; maxCount receives maxSelectableCount as it is,
            // and getMaxCount applies the single-select reduction.
            option.mediaUiLimitFilter.apply {
                maxCount = option.maxSelectableCount
                maxCountAlert = option.maxCountAlert
                minDurationPerVideo = option.minDurationPerVideo
                minDurationPerVideoAlert = option.minDurationPerVideoAlert
                maxDurationPerVideo = option.maxDurationPerVideo
                maxDurationPerVideoAlert = option.maxDurationPerVideoAlert
                maxTotalVideoDuration = option.maxTotalVideoDuration
                maxTotalVideoDurationAlert = option.maxTotalVideoDurationAlert
                minSize = option.minSize
                minSizeAlert = option.minSizeAlert
                maxSize = option.maxSize
                maxSizeAlert = option.maxSizeAlert
                minHeight = option.minHeight
                minWidth = option.minWidth
                minHeightWidthAlert = option.minHeightWidthAlert
                maxImageRatio = option.maxImageRatio
                maxImageTipAlert = option.maxImageRatioTipAlert
            }
            // After the removal above, the list ends with this option's UI filter and a new
            // pattern filter built from the final patterns, black file path and start time.
            option.selectableFilterList.add(option.mediaUiLimitFilter)
            option.selectableFilterList.add(
                MediaPatternFilter(
                    option.fetchAssetsStartTime, option.blackFilePath,
                    option.disallowPatterns, option.allowPatterns
                )
            )
            // Added only when enabled and when the list, possibly restored from the Bundle, has no
            // such filter yet. A restored instance is kept as it is and does not receive this
            // option's duration values.
            if (option.minDurationAffectPic
                && option.selectableFilterList
                    .filters?.find { it is MediaPicMinDurationLimitFilter } == null) {
                // Copies the final minimum duration and its alert, since this filter was built
                // from the constructor values.
                option.mediaPicMinDurationLimitFilter.apply {
                    minDurationPerVideo = option.minDurationPerVideo
                    minDurationPerVideoAlert = option.minDurationPerVideoAlert
                }
                option.selectableFilterList.add(option.mediaPicMinDurationLimitFilter)
            }


            return option
        }
    }

    fun getMaxCount(): Int {
        // Single-select caps the count at 1: maxSelectableCount 9 gives 1 when singleSelect is
        // true and 9 when it is false.
        return if (singleSelect) 1 else maxSelectableCount
    }

    fun setMaxDurationUseSdk(maxDurationUseSdk: Boolean) {
        // Sets the flag on both of this option's filters, including mediaPicMinDurationLimitFilter
        // when it is not in selectableFilterList. A MediaPicMinDurationLimitFilter kept from a
        // restored list is a different instance and is not updated here.
        if (PatchProxy.isSupport(AlbumLimitOption::class.java) && PatchProxy.applyVoidOneRefs(maxDurationUseSdk, this, AlbumLimitOption::class.java, "7")) {
            return
        }
        mediaUiLimitFilter.maxDurationUseSdk = maxDurationUseSdk
        mediaPicMinDurationLimitFilter.maxDurationUseSdk = maxDurationUseSdk
    }

    fun toBundle(bundle: Bundle) {
        // Writes each limit under the key fromBundle reads, but only when the Bundle lacks that
        // key, so values the caller put in earlier win and a second call adds nothing. Some
        // nullable strings are skipped when null, while album_max_image_ratio_tips_alert,
        // album_black_file_path, ALBUM_MIN_HEIGHT_WIDTH_ALERT and ALBUM_MIN_SELECTED_COUNT_ALERT
        // are written even as null, and fromBundle then reads them back as null.
        if (PatchProxy.applyVoidOneRefs(bundle, this, AlbumLimitOption::class.java, "10")) {
            return
        }
        // Writes the raw maxSelectableCount, not getMaxCount(). single_select travels separately,
        // so fromBundle can derive both the effective count and the alert text.
        if (!bundle.containsKey("max_count")) {
            bundle.putInt("max_count", maxSelectableCount)
        }
        // Skipped when null, so fromBundle keeps the alert it formats from max_count.
        if (!bundle.containsKey("album_reach_max_count_str") && maxCountAlert != null) {
            bundle.putString("album_reach_max_count_str", maxCountAlert)
        }
        if (!bundle.containsKey("ALBUM_MAX_DURATION_PER_VIDEO")) {
            bundle.putLong("ALBUM_MAX_DURATION_PER_VIDEO", maxDurationPerVideo)
        }
        if (!bundle.containsKey("ALBUM_REACH_MAX_DURATION_PER_VIDEO_STR") && maxDurationPerVideoAlert != null) {
            bundle.putString(
                "ALBUM_REACH_MAX_DURATION_PER_VIDEO_STR",
                maxDurationPerVideoAlert
            )
        }
        // putInt here matches getInt in fromBundle; the per-video maximum above uses putLong for
        // the same reason.
        if (!bundle.containsKey("ALBUM_MIN_DURATION_PER_VIDEO")) {
            bundle.putInt("ALBUM_MIN_DURATION_PER_VIDEO", minDurationPerVideo)
        }
        if (!bundle.containsKey("ALBUM_MIN_DURATION_PER_VIDEO_FOR_SHOW")) {
            bundle.putInt("ALBUM_MIN_DURATION_PER_VIDEO_FOR_SHOW", minDurationPerVideoForShow)
        }

        if (!bundle.containsKey("ALBUM_NOT_REACH_MIN_DURATION_PER_VIDEO_STR") && minDurationPerVideoAlert != null) {
            bundle.putString(
                "ALBUM_NOT_REACH_MIN_DURATION_PER_VIDEO_STR",
                minDurationPerVideoAlert
            )
        }
        // Long.MAX_VALUE from the builder default is written as is and read back unchanged.
        if (!bundle.containsKey("album_max_duration")) {
            bundle.putLong("album_max_duration", maxTotalVideoDuration)
        }
        if (!bundle.containsKey("album_reach_max_duration_str") && maxTotalVideoDurationAlert != null) {
            bundle.putString(
                "album_reach_max_duration_str",
                maxTotalVideoDurationAlert
            )
        }
        if (!bundle.containsKey("album_minimum_size")) {
            bundle.putLong("album_minimum_size", minSize)
        }
        if (!bundle.containsKey("album_max_size")) {
            bundle.putLong("album_max_size", maxSize)
        }
        // putFloat matches the getFloat read in fromBundle.
        if (!bundle.containsKey("album_max_image_ratio")) {
            bundle.putFloat("album_max_image_ratio", maxImageRatio)
        }
        if (!bundle.containsKey("album_max_image_ratio_tips_alert")) {
            bundle.putString("album_max_image_ratio_tips_alert", maxImageRatioTipAlert)
        }
        if (!bundle.containsKey("album_reach_max_size_str") && maxSizeAlert != null) {
            bundle.putString("album_reach_max_size_str", maxSizeAlert)
        }
        if (!bundle.containsKey("album_reach_min_size_str") && minSizeAlert != null) {
            bundle.putString("album_reach_min_size_str", minSizeAlert)
        }
        // Needed by fromBundle both for the setter and for formatting the default count alert.
        if (!bundle.containsKey("single_select")) {
            bundle.putBoolean("single_select", singleSelect)
        }
        // Both pattern lists are written even when empty, so fromBundle always replaces the
        // builder's defaults with them.
        if (!bundle.containsKey("album_allow_pattern")) {
            bundle.putSerializable("album_allow_pattern", allowPatterns)
        }
        if (!bundle.containsKey("album_disallow_pattern")) {
            bundle.putSerializable("album_disallow_pattern", disallowPatterns)
        }
        if (!bundle.containsKey("album_black_file_path")) {
            bundle.putString("album_black_file_path", blackFilePath)
        }

        // Plain flag, copied back through the var without touching any filter.
        if (!bundle.containsKey("ALBUM_MASK_UNABLE_ITEM")) {
            bundle.putBoolean("ALBUM_MASK_UNABLE_ITEM", isMaskUnableItem)
        }
        if (!bundle.containsKey("ALBUM_MIN_HEIGHT")) {
            bundle.putInt("ALBUM_MIN_HEIGHT", minHeight)
        }
        if (!bundle.containsKey("ALBUM_MIN_WIDTH")) {
            bundle.putInt("ALBUM_MIN_WIDTH", minWidth)
        }
        if (!bundle.containsKey("ALBUM_MIN_HEIGHT_WIDTH_ALERT")) {
            bundle.putString("ALBUM_MIN_HEIGHT_WIDTH_ALERT", minHeightWidthAlert)
        }
        // Left out when null, so fromBundle keeps the builder default null; the non-null check
        // makes the !! safe.
        if (!bundle.containsKey("ALBUM_FETCH_ASSETS_START_TIME") && fetchAssetsStartTime != null) {
            bundle.putLong("ALBUM_FETCH_ASSETS_START_TIME", fetchAssetsStartTime!!)
        }
        // The serialized list includes the UI and pattern filters appended at construction, which
        // is why fromBundle removes and rebuilds them.
        if (!bundle.containsKey("ALBUM_MIN_SELECTABLE_FILTER") && selectableFilterList != null) {
            bundle.putSerializable(
                "ALBUM_MIN_SELECTABLE_FILTER",
                selectableFilterList!!
            )
        }
        if (!bundle.containsKey("ALBUM_BAD_MEDIA_CHECKER") && badMediaChecker != null) {
            bundle.putSerializable(
                "ALBUM_BAD_MEDIA_CHECKER",
                badMediaChecker!!
            )
        }
        // Written as an Int, matching getInt in fromBundle.
        if (!bundle.containsKey("ALBUM_SCENE_TYPE_MEDIA_TYPE")) {
            bundle.putInt("ALBUM_SCENE_TYPE_MEDIA_TYPE", sceneTypeMediaType)
        }
        if (!bundle.containsKey("ALBUM_BIZ_CODE")) {
            bundle.putString("ALBUM_BIZ_CODE", albumBizCode)
        }
        // Carries the flag that lets fromBundle decide whether to add the picture duration filter.
        if (!bundle.containsKey("ALBUM_MIN_DURATION_AFFECT_PIC")) {
            bundle.putBoolean("ALBUM_MIN_DURATION_AFFECT_PIC", minDurationAffectPic)
        }
        // Written as stored; after Builder's clamp this is at least 1 unless the var was set lower
        // later.
        if (!bundle.containsKey("ALBUM_MIN_SELECTED_COUNT")) {
            bundle.putInt("ALBUM_MIN_SELECTED_COUNT", minSelectedCount)
        }
        if (!bundle.containsKey("ALBUM_MIN_SELECTED_COUNT_ALERT")) {
            bundle.putString("ALBUM_MIN_SELECTED_COUNT_ALERT", minSelectedCountAlert)
        }

        if (!bundle.containsKey("ALBUM_SINGLE_MULTI_SELECT")) {
            bundle.putBoolean("ALBUM_SINGLE_MULTI_SELECT", enableSingleMultiSelectSwitch)
        }
        // These two flags go in through putSerializable as boxed Booleans, and fromBundle reads
        // them with getBoolean.
        if (!bundle.containsKey("ALBUM_INTERCEPT_PREVIEW")) {
            bundle.putSerializable("ALBUM_INTERCEPT_PREVIEW", isInterceptPreviewClick)
        }
        if (!bundle.containsKey("ALBUM_DOWN_GRADE_PREVIEW")) {
            bundle.putSerializable("ALBUM_DOWN_GRADE_PREVIEW", downgradePreview)
        }
        // Scene strings are written only when non-null, so a missing key means null after the
        // round trip.
        if(!bundle.containsKey("album_scene")){
            albumScene?.let {
                bundle.putString("album_scene", albumScene)
            }
        }
        if(!bundle.containsKey("album_permission_alert_scene")){
            permissionAlertScene?.let {
                bundle.putString("album_permission_alert_scene", permissionAlertScene)
            }
        }
        // Never null, since the property is non-null and the setter guard cannot store null.
        if(!bundle.containsKey("album_stat_key")) {
            bundle.putString("album_stat_key", albumStatKey)
        }
    }

    // Collects limits with defaults that leave most of them open, and build() hands the whole
    // builder to the private constructor. Defaults are: maxCount 31; Long.MAX_VALUE for per-video
    // duration, total duration and maximum size; 0 for minimum size, height and width;
    // minSelectedCount 1. Methods return the builder for chaining, and several go through
    // PatchProxy before storing.
    class Builder {
        /**
         * Ignored by getMaxCount when singleSelect is true; maxCount(1) also sets that flag.
         */
        internal var maxCount = 31
        internal var maxCountAlert: String? = null
        /**
         * Long.MAX_VALUE leaves no practical upper bound on a single video's duration.
         */
        internal var maxDurationPerVideo: Long = Long.MAX_VALUE
        internal var maxDurationPerVideoAlert: String? = null
        // 视频最小时长
        internal var minDurationPerVideo: Int = 1000
        /**
         * Not used by any filter here; it is only carried to the option and its Bundle.
         */
        internal var minDurationPerVideoForShow: Int = 0
        internal var minDurationPerVideoAlert: String? = null
        internal var maxTotalVideoDuration: Long = Long.MAX_VALUE
        internal var maxTotalVideoDurationAlert: String? = null
        /**
         * A minimum of 0 and a maximum of Long.MAX_VALUE accept every size.
         */
        internal var minSize: Long = 0
        internal var maxSize: Long = Long.MAX_VALUE

        // 图片最大长宽比
        internal var maxImageRatio: Float = 0.0f
        internal var maxImageRatioTipAlert: String? = null

        internal var minSizeAlert: String? = null
        internal var maxSizeAlert: String? = null
        internal var singleSelect = false
        internal var isMaskUnableItem = false
        /**
         * allowPatterns() appends to this list rather than replacing it, and build() passes this
         * same list object to the option.
         */
        internal var allowPatterns: ArrayList<Pattern> = arrayListOf()
            set(value) {
                if (PatchProxy.applyVoidOneRefs(
                        value,
                        this,
                        Builder::class.java,
                        "1"
                    )
                ) {
                    return
                }
                field = value
            }
        /**
         * Same as allowPatterns: disallowPatterns() appends, and the list object is shared with
         * every option built from this builder.
         */
        internal var disallowPatterns: ArrayList<Pattern> = arrayListOf()
            set(value) {
                if (PatchProxy.applyVoidOneRefs(
                        value,
                        this,
                        Builder::class.java,
                        "2"
                    )
                ) {
                    return
                }
                field = value
            }
        internal var blackFilePath: String? = null

        /**
         * Zero minimums put no lower bound on dimensions.
         */
        internal var minHeight: Int = 0
        internal var minWidth: Int = 0
        internal var minHeightWidthAlert: String? = null
        internal var fetchAssetStartTime: Long? = null
        internal var minDurationAffectPic: Boolean = false
        /**
         * minSelectedCount() keeps this at 1 or more, but direct assignment from inside the module
         * bypasses that clamp.
         */
        internal var minSelectedCount :Int = 1
        internal var minSelectedCountAlert: String? = null

        internal var enableSingleMultiSelectSwitch: Boolean = false
        internal var isInterceptPreviewClick: Boolean = false
        internal var downgradePreview: Boolean = false

        /**
         * Stays null until selectableFilter is first called; build() then substitutes a new empty
         * MediaFilterList.
         */
        internal var selectableFilterList: MediaFilterList? = null
        /**
         * The default checker defers to Util.isBadMediaInfo unless PatchProxy.applyOneRefs
         * supplies a result, which is then cast to Boolean.
         */
        internal var badMediaChecker: IBadMediaChecker = object : IBadMediaChecker{
            override fun isBadMediaInfo(data: ISelectableData): Boolean {
                val patchProxyResult = PatchProxy.applyOneRefs(data, this, javaClass, "1")
                return if (patchProxyResult != PatchProxyResult::class.java) {
                    patchProxyResult as Boolean
                } else Util.isBadMediaInfo(data)
            }
        }
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, Builder::class.java, "5")) {
                    return
                }
                field = value
            }
        /**
         * Default 2, matching the constructor default.
         */
        internal var sceneTypeMediaType = 2
        internal var albumBizCode: String = "post_asset_picker"
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, Builder::class.java, "3")) {
                    return
                }

                field = value
            }
        /**
         * Setters of albumBizCode and albumStatKey guard with PatchProxy like the builder methods
         * that call them.
         */
        internal var albumStatKey: String = "DEFAULT_TEMP_ALBUM_STAT_KEY"
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, Builder::class.java, "4")) {
                    return
                }

                field = value
            }

        internal var albumScene: String? = null

        internal var permissionAlertScene: String? = null


        /**
         * Appends, so two calls with [a] and then [b] leave [a, b]; there is no way to clear the
         * list through the builder.
         */
        fun allowPatterns(patterns: ArrayList<Pattern>): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(patterns, this, Builder::class.java, "6")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            allowPatterns.addAll(patterns)
            return this
        }

        fun disallowPatterns(patterns: ArrayList<Pattern>): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(patterns, this, Builder::class.java, "7")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            disallowPatterns.addAll(patterns)
            return this
        }

        /**
         * A count of 1 turns singleSelect on, but any other count leaves the flag as it was, so
         * maxCount(1) followed by maxCount(5) stays single-select and getMaxCount returns 1.
         */
        fun maxCount(maxCount: Int): Builder {
            this.maxCount = maxCount
            if (maxCount == 1) {
                singleSelect = true
            }
            return this
        }

        /**
         * A null argument is ignored and keeps any earlier alert.
         */
        fun maxCountAlert(maxCountAlert: String?): Builder {
            if (maxCountAlert != null) {
                this.maxCountAlert = maxCountAlert
            }
            return this
        }

        /**
         * The alert methods below take a non-null String, unlike maxCountAlert, which accepts and
         * ignores null.
         */
        fun maxImageRatioTipAlert(maxImageRatioTipAlert: String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    maxImageRatioTipAlert,
                    this,
                    Builder::class.java,
                    "8"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.maxImageRatioTipAlert = maxImageRatioTipAlert
            return this
        }

        fun maxImageRatio(maxImageRatio: Float): Builder {
            this.maxImageRatio = maxImageRatio
            return this
        }

        fun maxDurationPerVideo(maxDurationPerVideo: Long): Builder {
            this.maxDurationPerVideo = maxDurationPerVideo
            return this
        }

        fun maxDurationPerVideoAlert(maxDurationPerVideoAlert: String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    maxDurationPerVideoAlert,
                    this,
                    Builder::class.java,
                    "9"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.maxDurationPerVideoAlert = maxDurationPerVideoAlert
            return this
        }

        fun minDurationPerVideo(minDurationPerVideo: Int): Builder {
            this.minDurationPerVideo = minDurationPerVideo
            return this
        }

        fun minDurationPerVideoForShow(minDurationPerVideoForShow: Int): Builder {
            this.minDurationPerVideoForShow = minDurationPerVideoForShow
            return this
        }

        fun minDurationPerVideoAlert(minDurationPerVideoAlert: String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    minDurationPerVideoAlert,
                    this,
                    Builder::class.java,
                    "10"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.minDurationPerVideoAlert = minDurationPerVideoAlert
            return this
        }

        fun maxTotalVideoDuration(maxTotalVideoDuration: Long): Builder {
            this.maxTotalVideoDuration = maxTotalVideoDuration
            return this
        }

        fun maxTotalVideoDurationAlert(maxTotalVideoDurationAlert: String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    maxTotalVideoDurationAlert,
                    this,
                    Builder::class.java,
                    "11"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.maxTotalVideoDurationAlert = maxTotalVideoDurationAlert
            return this
        }

        fun maxSizeAlert(maxSizeAlert: String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    maxSizeAlert,
                    this,
                    Builder::class.java,
                    "12"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.maxSizeAlert = maxSizeAlert
            return this
        }

        fun maxSize(maxSize: Long): Builder {
            this.maxSize = maxSize
            return this
        }

        fun minSize(minSize: Long): Builder {
            this.minSize = minSize
            return this
        }

        fun minSizeAlert(minSizeAlert: String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    minSizeAlert,
                    this,
                    Builder::class.java,
                    "13"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.minSizeAlert = minSizeAlert
            return this
        }

        fun minHeightWidthAlert(minHeightWidthAlert: String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    minHeightWidthAlert,
                    this,
                    Builder::class.java,
                    "14"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.minHeightWidthAlert = minHeightWidthAlert
            return this
        }

        /**
         * Stores the value as given, so singleSelect(false) clears the flag that maxCount(1) set.
         */
        fun singleSelect(singleSelect: Boolean): Builder {
            this.singleSelect = singleSelect
            return this
        }

        fun isMaskUnableItem(isMaskUnableItem: Boolean): Builder {
            this.isMaskUnableItem = isMaskUnableItem
            return this
        }

        /**
         * A null argument is ignored and keeps any earlier path.
         */
        fun blackFilePath(blackFilePath: String?): Builder {
            if (blackFilePath != null) {
                this.blackFilePath = blackFilePath
            }
            return this
        }

        fun minHeight(minHeight: Int): Builder {
            this.minHeight = minHeight
            return this
        }

        fun minWidth(minWidth: Int): Builder {
            this.minWidth = minWidth
            return this
        }

        fun fetchAssetsStartTime(time: Long): Builder {
            // Checks PatchProxy.isSupport before applyOneRefs, unlike most builder methods. The
            // value lands in fetchAssetStartTime.
            if (PatchProxy.isSupport(Builder::class.java)) {
                val patchProxyResult = PatchProxy.applyOneRefs(
                    time,
                    this,
                    Builder::class.java,
                    "15"
                )
                if (patchProxyResult != PatchProxyResult::class.java) {
                    return patchProxyResult as Builder
                }
            }
            this.fetchAssetStartTime = time
            return this
        }

        /**
         * Creates the list on first use and appends each filter in call order. build() passes this
         * list to the option, whose init appends the UI and pattern filters to it as well.
         */
        fun selectableFilter(filter: IMediaSelectableFilter): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(filter, this, Builder::class.java, "16")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            if (selectableFilterList == null) {
                selectableFilterList = MediaFilterList()
            }
            selectableFilterList?.add(filter)
            return this
        }

        fun badMediaChecker(badMediaChecker: IBadMediaChecker): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    badMediaChecker,
                    this,
                    Builder::class.java,
                    "17"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.badMediaChecker = badMediaChecker
            return this
        }

        fun albumBizCode(albumBizCode: String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    albumBizCode,
                    this,
                    Builder::class.java,
                    "18"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.albumBizCode = albumBizCode
            return this
        }

        /**
         * Only fromBundle acts on this flag by adding the picture duration filter; build() alone
         * never adds it.
         */
        fun minDurationAffectPic(minDurationAffectPic: Boolean): Builder {
            this.minDurationAffectPic = minDurationAffectPic
            return this
        }

        fun minSelectedCountAlert(minSelectedCountAlert: String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    minSelectedCountAlert,
                    this,
                    Builder::class.java,
                    "19"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.minSelectedCountAlert = minSelectedCountAlert
            return this
        }

        /**
         * Values below 1 are clamped: 0 or -3 become 1, and 4 stays 4.
         */
        fun minSelectedCount(minSelectedCount:Int): Builder {
            this.minSelectedCount = minSelectedCount
            if(minSelectedCount < 1){
                this.minSelectedCount = 1
            }
            return this
        }

        fun setAlbumScene(albumScene:String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    albumScene,
                    this,
                    Builder::class.java,
                    "20"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.albumScene = albumScene
            return this
        }

        fun setPermissionAlertScene(permissionAlertScene:String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    permissionAlertScene,
                    this,
                    Builder::class.java,
                    "21"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.permissionAlertScene = permissionAlertScene
            return this
        }

        fun setAlbumStatKey(albumStatKey:String): Builder {
            val patchProxyResult =
                PatchProxy.applyOneRefs(
                    albumStatKey,
                    this,
                    Builder::class.java,
                    "22"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Builder
            }
            this.albumStatKey = albumStatKey
            return this
        }

        /**
         * Each call builds a new option from the current fields, but the pattern lists and any
         * filter list are passed as the same objects, so options built from one builder share
         * them.
         */
        fun build(): AlbumLimitOption {
            val patchProxyResult =
                PatchProxy.apply(null, this, Builder::class.java, "23")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as AlbumLimitOption
            }
            return AlbumLimitOption(this)
        }

        /**
         * Stored as given with no range check.
         */
        fun sceneTypeMediaType(sceneTypeMediaType: Int): Builder {
            this.sceneTypeMediaType = sceneTypeMediaType
            return this
        }

        /** 是否开启单选兼多选模式 */
        fun enableSingleMultiSelectSwitch(enableSingleMultiSelectSwitch: Boolean): Builder {
            // Only stored and round-tripped through the Bundle; nothing in this class reads it.
            this.enableSingleMultiSelectSwitch = enableSingleMultiSelectSwitch
            return this
        }

        // 是否拦截预览点击
        fun isInterceptPreviewClick(isInterceptPreviewClick: Boolean): Builder {
            // Only stored and round-tripped through the Bundle as ALBUM_INTERCEPT_PREVIEW.
            this.isInterceptPreviewClick = isInterceptPreviewClick
            return this
        }

        // 是否降级预览
        fun downgradePreview(downgradePreview: Boolean): Builder {
            // Only stored and round-tripped through the Bundle as ALBUM_DOWN_GRADE_PREVIEW.
            this.downgradePreview = downgradePreview
            return this
        }
    }
}

/*
 * Carries the album screen's UI settings (texts, flags, colours, drawable ids, sizes and tab
 * names) as one mutable object that is built through a fluent Builder and moved through an Android
 * Bundle. A caller chains Builder setters and calls build(), which may adjust one size and then
 * copies every builder field into the object. toBundle writes each field under a fixed string key
 * unless the key is already present, and fromBundle starts from a default-built object and
 * overwrites only the fields whose keys exist. The keys, the field order of both constructors and
 * the builder defaults must all stay in step for a round trip to return the same values.
 */
package com.velbeno.gifshow.album

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.util.AlbumExperimentUtils
import com.velbeno.gifshow.album.util.CommonUtil
import util.DensityUtils2

/**
 * Every setting is a public var, so an instance can be changed after build(), and fromBundle
 * depends on this when it assigns fields one at a time. The primary constructor takes its
 * arguments by position. Its only default, scrollToSelectedMedia = true, can only be used through
 * named arguments, because none of the parameters after it have defaults.
 */
class AlbumUiOption(
        var enterToast: String?,
        var enterToastButton: String?,
        var titleEnable: Boolean,
        var customTitle: String?,
        var useDefaultTitle: Boolean,
        var customSubTitle: String?,
        var subTitleShow: Boolean,
        var customNoFileDesc: String?,
        var customNoFileSubDesc: String?,
        var noFileSubDescShow: Boolean,
        var showNoFileIcon: Boolean,
        var imageScaleType: Int,
        @ColorInt var backgroundColor: Int,
        var removeCloseButton: Boolean,
        var needMaskFadeEffect: Boolean,
        var titleBarRoundCorner: Boolean,
        var titleBarCornerRadius: Float,
        var selectDescription: String?,
        var showDefaultSelectDescription: Boolean,
        var noSelectMediasDescription: String?,
        var hideDefDesWhenVideoShow: Boolean,
        var nextStepButtonText: String?,
        var nextStepButtonEmptyToast: String?,
        var nextStepWithNumber: Boolean,
        @DrawableRes var nextStepDrawable: Int,
        @DrawableRes var leftBtnDrawable: Int,
        var showSelectedCount: Boolean,
        var showSelectedDurationIcon: Boolean,
        var showMixDuration: Boolean,
        var recommendMaxDuration: Long,
        var recommendDurationText: String?,
        @AlbumConstants.ERROR_TIP_STYLE var errorTipStyle: Int,
        var scrollToPath: String?,
        var scrollToSelectedMedia: Boolean = true,
        var selectedDataScrollToCenter: Boolean,
        var listColumnCount: Int,
        var mediaAspectRatio: Float,
        var nextStepWithTotal: Boolean,
        var selectContainerShow: Boolean,
        var showStickySelectBar: Boolean,
        var selectContainerRemainSize: Int,
        var assetContentPaddingBottom: Int,//预留的底部空间
        var albumListMarginBottom: Int,
        @AlbumConstants.SliderType var sliderType: Int?,
        var allTabName: String?,
        var videoTabName: String?,
        var imageTabName: String?,
        var livephotoTabName: String?,
        var screenshotTabName: String?,
        var selectedVideoDuration: Long,
        var assetsFooterText: String?,
        var assetHeaderText: String?,
        var bannerScaleEnable: Boolean,
        @ColorRes var tabColor: Int,
        @DrawableRes var selectCircleDrawalbe: Int,
        var assetHeaderContainer: Boolean,
        var selectContainerOpt: Boolean,
        var multiMode: Int,
        var divideByMonth: Boolean,
        var interceptClickWhenNotClickable: Boolean,
        var previewAreaClearModeStayButton: Boolean,
        var bubbleLocationOpt: Boolean,
        var multiSelectIntercept: Boolean,
        var selectContainerButton: Boolean,
        var kuaishanAlbumOptEnabled: Boolean,
        var forbidAniWhenSelectContainerOpt: Boolean,
        var albumRatioChange: Boolean,
        var keepPickLayoutWhenNotSelected: Boolean,
        var commentSectionMultiPictureTips: String?,
        var multiSelectedBottomAlwaysShow: Boolean,
) {
    // Passes the builder fields to the primary constructor by position, so this list must follow
    // the parameter order exactly. Many neighbouring parameters share a type (Boolean, String?,
    // Int), so a swapped pair would still compile and silently exchange settings. Three names
    // differ between the two sides: showSelectContainer feeds selectContainerShow,
    // assetsHeaderText feeds assetHeaderText, and selectCircleDrawable feeds selectCircleDrawalbe.
    private constructor(builder: Builder) : this(
            builder.enterToast,
            builder.enterToastButton,
            builder.titleEnable,
            builder.customTitle,
            builder.useDefaultTitle,
            builder.customSubTitle,
            builder.subTitleShow,
            builder.customNoFileDesc,
            builder.customNoFileSubDesc,
            builder.noFileSubDescShow,
            builder.showNoFileIcon,
            builder.imageScaleType,
            builder.backgroundColor,
            builder.removeCloseButton,
            builder.needMaskFadeEffect,
            builder.titleBarRoundCorner,
            builder.titleBarCornerRadius,
            builder.selectDescription,
            builder.showDefaultSelectDescription,
            builder.noSelectMediasDescription,
            builder.hideDefDesWhenVideoShow,
            builder.nextStepButtonText,
            builder.nextStepButtonEmptyToast,
            builder.nextStepWithNumber,
            builder.nextStepDrawable,
            builder.leftBtnDrawable,
            builder.showSelectedCount,
            builder.showSelectedDurationIcon,
            builder.showMixDuration,
            builder.recommendMaxDuration,
            builder.recommendDurationText,
            builder.errorTipStyle,
            builder.scrollToPath,
            builder.scrollToSelectedMedia,
            builder.selectedDataScrollToCenter,
            builder.listColumnCount,
            builder.mediaAspectRatio,
            builder.nextStepWithTotal,
            builder.showSelectContainer,
            builder.showStickySelectBar,
            builder.selectContainerRemainSize,
            builder.assetContentPaddingBottom,
            builder.albumListMarginBottom,
            builder.sliderType,
            builder.allTabName,
            builder.videoTabName,
            builder.imageTabName,
            builder.livephotoTabName,
            builder.screenshotTabName,
            builder.selectedVideoDuration,
            builder.assetsFooterText,
            builder.assetsHeaderText,
            builder.bannerScaleEnable,
            builder.tabColor,
            builder.selectCircleDrawable,
            builder.assetHeaderContainer,
            builder.selectContainerOpt,
            builder.multiMode,
            builder.divideByMonth,
            builder.interceptClickWhenNotClickable,
            builder.previewAreaClearModeStayButton,
            builder.bubbleLocationOpt,
            builder.multiSelectIntercept,
            builder.selectContainerButton,
            builder.kuaishanAlbumOptEnabled,
            builder.forbidAniWhenSelectContainerOpt,
            builder.albumRatioChange,
            builder.keepPickLayoutWhenNotSelected,
            builder.commentSectionMultiPictureTips,
            builder.multiSelectedBottomAlwaysShow
    )

    // Merges into a bundle the caller supplies instead of creating a new one. Each key is checked
    // first, so any value the caller already put under that key is kept and this object's value is
    // dropped for it. Every key written here has a matching read in fromBundle with the same
    // literal, and a key renamed on only one side stops that setting from surviving a round trip.
    fun toBundle(bundle: Bundle) {
        //如果有该key，就不覆盖了
        if (!bundle.containsKey("album_enter_toast_str")) {
            // Example: if the bundle already maps "album_enter_toast_str" to "A" and enterToast is
            // "B", "A" is kept. If enterToast is null, the key is still written with a null value,
            // so containsKey is true for later toBundle calls and for fromBundle.
            bundle.putString("album_enter_toast_str", enterToast)
        }
        if (!bundle.containsKey("album_enter_toast_button_str")) {
            bundle.putString("album_enter_toast_button_str", enterToastButton)
        }
        if (!bundle.containsKey("album_enable_select_directory")) {
            bundle.putBoolean("album_enable_select_directory", titleEnable)
        }
        if (!bundle.containsKey("album_title_text")) {
            bundle.putString("album_title_text", customTitle)
        }
        if (!bundle.containsKey("album_use_default_title")) {
            bundle.putBoolean("album_use_default_title", useDefaultTitle)
        }
        if (!bundle.containsKey("album_sub_title_text")) {
            bundle.putString("album_sub_title_text", customSubTitle)
        }
        if (!bundle.containsKey("album_sub_title_show")) {
            bundle.putBoolean("album_sub_title_show", subTitleShow)
        }
        if (!bundle.containsKey("album_no_file_desc")) {
            bundle.putString("album_no_file_desc", customNoFileDesc)
        }
        if (!bundle.containsKey("album_no_file_sub_desc")) {
            bundle.putString("album_no_file_sub_desc", customNoFileSubDesc)
        }
        if (!bundle.containsKey("album_no_file_sub_desc_show")) {
            bundle.putBoolean("album_no_file_sub_desc_show", noFileSubDescShow)
        }
        if (!bundle.containsKey("album_no_file_icon_show")) {
            bundle.putBoolean("album_no_file_icon_show", showNoFileIcon)
        }
        if (!bundle.containsKey("album_scale_type")) {
            bundle.putInt("album_scale_type", imageScaleType)
        }

        // This is the only key besides the slider type that can be left unwritten: white, the
        // builder default, is skipped. A white background therefore produces no key, fromBundle
        // keeps its default white, and the round trip still gives white. A background key the
        // caller already put is never replaced, whatever its colour.
        if (!bundle.containsKey("content_view_background_color") && backgroundColor != Color.WHITE) {
            bundle.putInt("content_view_background_color", backgroundColor)
        }
        if (!bundle.containsKey("album_title_bar_remove_close_icon")) {
            bundle.putBoolean("album_title_bar_remove_close_icon", removeCloseButton)
        }
        if (!bundle.containsKey("album_mask_fadeinout")) {
            bundle.putBoolean("album_mask_fadeinout", needMaskFadeEffect)
        }
        if (!bundle.containsKey("album_title_bar_round_corner")) {
            bundle.putBoolean("album_title_bar_round_corner", titleBarRoundCorner)
        }
        if (!bundle.containsKey("album_title_bar_corner_radius")) {
            // The radius is stored as the pixel float held by the builder, which starts as a
            // converted 20 dp, so anything that reads this key gets pixels and not dp.
            bundle.putFloat("album_title_bar_corner_radius", titleBarCornerRadius)
        }

        if (!bundle.containsKey("album_des_str")) {
            bundle.putString("album_des_str", selectDescription)
        }
        if (!bundle.containsKey("ALBUM_SHOW_DEFAULT_DES_STR")) {
            bundle.putBoolean("ALBUM_SHOW_DEFAULT_DES_STR", showDefaultSelectDescription)
        }
        if (!bundle.containsKey("ALBUM_SHOW_NO_SELECT_MEDIA_STR")) {
            bundle.putString("ALBUM_SHOW_NO_SELECT_MEDIA_STR", noSelectMediasDescription)
        }

        if (!bundle.containsKey("album_next_des_str")) {
            // nextStepButtonText is null unless a caller set it. It is then stored as a null
            // value, which fromBundle replaces with its fallback string, so the text does not come
            // back as null.
            bundle.putString("album_next_des_str", nextStepButtonText)

        }

        if (!bundle.containsKey("kuaishan_selected_area_new_style")) {
            // Where this block sits among the next-step keys has no effect, because each key is
            // checked and written on its own. Only the literal has to match the one read in
            // fromBundle.
            bundle.putBoolean("kuaishan_selected_area_new_style", kuaishanAlbumOptEnabled)

        }
        if (!bundle.containsKey("album_next_empty_toast_str")) {
            bundle.putString("album_next_empty_toast_str", nextStepButtonEmptyToast)
        }
        if (!bundle.containsKey("album_next_text_with_number")) {
            bundle.putBoolean("album_next_text_with_number", nextStepWithNumber)
        }
        if (!bundle.containsKey("album_next_step_drawable")) {
            bundle.putInt("album_next_step_drawable", nextStepDrawable)
        }
        if (!bundle.containsKey("album_left_btn_drawable")) {
            bundle.putInt("album_left_btn_drawable", leftBtnDrawable)
        }
        if (!bundle.containsKey("album_show_selected_count")) {
            bundle.putBoolean("album_show_selected_count", showSelectedCount)
        }
        if (!bundle.containsKey("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON")) {
            bundle.putBoolean("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON", showSelectedDurationIcon)
        }

        if (!bundle.containsKey("ALBUM_SHOW_PICTURE_DURATION")) {
            bundle.putBoolean("ALBUM_SHOW_PICTURE_DURATION", showMixDuration)
        }
        if (!bundle.containsKey("ALBUM_RECOMMEND_MAX_DURATION")) {
            // The builder default -1L is written unchanged, so a reader sees -1 whenever no
            // duration was set.
            bundle.putLong("ALBUM_RECOMMEND_MAX_DURATION", recommendMaxDuration)
        }
        if (!bundle.containsKey("ALBUM_RECOMMEND_DURATION_STR")) {
            bundle.putString("ALBUM_RECOMMEND_DURATION_STR", recommendDurationText)
        }
        if (!bundle.containsKey("ALBUM_ERROR_TIP_STYLE")) {
            bundle.putInt("ALBUM_ERROR_TIP_STYLE", errorTipStyle)
        }
        if (!bundle.containsKey("album_scroll_to_path")) {
            // A null path is stored as a null value. fromBundle reads it back with getString
            // without a default and gets null again.
            bundle.putString("album_scroll_to_path", scrollToPath)
        }
        if (!bundle.containsKey("album_scroll_to_selected_media")) {
            // The builder default is true, so unless autoScrollToSelectedMedia(false) was called,
            // this key carries true.
            bundle.putBoolean("album_scroll_to_selected_media", scrollToSelectedMedia)
        }
        if (!bundle.containsKey("album_selected_data_scroll_to_center")) {
            bundle.putBoolean("album_selected_data_scroll_to_center", selectedDataScrollToCenter)
        }
        if (!bundle.containsKey("album_list_column_count")) {
            // The column count is written with no range check. A value of 0 or a negative number
            // reaches readers unchanged.
            bundle.putInt("album_list_column_count", listColumnCount)
        }
        if (!bundle.containsKey("media_aspect_ratio")) {
            bundle.putFloat("media_aspect_ratio", mediaAspectRatio)
        }
        if (!bundle.containsKey("album_next_step_with_total")) {
            bundle.putBoolean("album_next_step_with_total", nextStepWithTotal)
        }
        if (!bundle.containsKey("ALBUM_SELECT_CONTAINER_SHOW")) {
            // The key name follows the option field selectContainerShow, which the builder fills
            // from its differently named showSelectContainer.
            bundle.putBoolean("ALBUM_SELECT_CONTAINER_SHOW", selectContainerShow)
        }
        if (!bundle.containsKey("ALBUM_STICKY_SELECT_BAR")) {
            bundle.putBoolean("ALBUM_STICKY_SELECT_BAR", showStickySelectBar)
        }
        if (!bundle.containsKey("ALBUM_SELECT_CONTAINER_REMAIN_SIZE")) {
            // This holds the pixel value left after build(). With selectContainerOpt on and no
            // explicit size, that is the 56 dp conversion and not the 60 dp default.
            bundle.putInt("ALBUM_SELECT_CONTAINER_REMAIN_SIZE", selectContainerRemainSize)
        }
        if (!bundle.containsKey("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW")) {
            bundle.putBoolean("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW", hideDefDesWhenVideoShow)
        }
        if (!bundle.containsKey("ALBUM_SELECTED_VIDEO_DURATION")) {
            bundle.putLong("ALBUM_SELECTED_VIDEO_DURATION", selectedVideoDuration)
        }
        if (!bundle.containsKey("ALBUM_CONTENT_PADDING_BOTTOM")) {
            bundle.putInt("ALBUM_CONTENT_PADDING_BOTTOM", assetContentPaddingBottom)
        }
        if (!bundle.containsKey("ALBUM_LIST_MARGIN_BOTTOM")) {
            bundle.putInt("ALBUM_LIST_MARGIN_BOTTOM", albumListMarginBottom)
        }
        if (!bundle.containsKey("ALBUM_SLIDER_TYPE_KEY")) {
            // sliderType is the only nullable number. A null writes nothing, so the key stays
            // absent and fromBundle leaves the field null. A present key therefore always means a
            // real slider type.
            sliderType?.let {
                bundle.putInt("ALBUM_SLIDER_TYPE_KEY", it)
            }
        }

        if (!bundle.containsKey("ALBUM_ALL_TAB_NAME")) {
            // Tab names that were never set, or that a later customTabNames call cleared, are
            // stored as null values and read back as null.
            bundle.putString("ALBUM_ALL_TAB_NAME", allTabName)
        }
        if (!bundle.containsKey("ALBUM_VIDEO_TAB_NAME")) {
            bundle.putString("ALBUM_VIDEO_TAB_NAME", videoTabName)
        }
        if (!bundle.containsKey("ALBUM_IMAGE_TAB_NAME")) {
            bundle.putString("ALBUM_IMAGE_TAB_NAME", imageTabName)
        }
        if (!bundle.containsKey("ALBUM_LIVE_PHOTO_TAB_NAME")) {
            bundle.putString("ALBUM_LIVE_PHOTO_TAB_NAME", livephotoTabName)
        }
        if (!bundle.containsKey("ALBUM_SCREENSHOT_TAB_NAME")) {
            bundle.putString("ALBUM_SCREENSHOT_TAB_NAME", screenshotTabName)
        }
        if (!bundle.containsKey("ALBUM_SHOW_ASSET_FOOTER")) {
            // The footer text key and the header text key below both use the "ALBUM_SHOW_ASSET_"
            // prefix even though they carry strings, not flags.
            bundle.putString("ALBUM_SHOW_ASSET_FOOTER", assetsFooterText)
        }
        if (!bundle.containsKey("ALBUM_SHOW_ASSET_HEADER")) {
            bundle.putString("ALBUM_SHOW_ASSET_HEADER", assetHeaderText)
        }

        if (!bundle.containsKey("ALBUM_BANNER_SCALE_ENABLE")) {
            bundle.putBoolean("ALBUM_BANNER_SCALE_ENABLE", bannerScaleEnable)
        }

        if (!bundle.containsKey("ALBUM_TAB_COLOR")) {
            // tabColor is passed through unchanged, including its builder default of -1. No colour
            // conversion happens here.
            bundle.putInt("ALBUM_TAB_COLOR", tabColor)
        }

        if (!bundle.containsKey("ALBUM_SELECT_CIRCLE_DRAWABLE")) {
            // selectCircleDrawalbe is the option-side name of the builder's selectCircleDrawable.
            // The bundle key uses neither spelling.
            bundle.putInt("ALBUM_SELECT_CIRCLE_DRAWABLE", selectCircleDrawalbe)
        }

        if (!bundle.containsKey("ALBUM_SELECT_CONTAINER_BUTTON")) {
            bundle.putBoolean("ALBUM_SELECT_CONTAINER_BUTTON", selectContainerButton)
        }

        if (!bundle.containsKey("ALBUM_ASSET_HEADER_CONTAINER")) {
            bundle.putBoolean("ALBUM_ASSET_HEADER_CONTAINER", assetHeaderContainer)
        }

        if (!bundle.containsKey("ALBUM_SELECT_CONTAINER_OPT")) {
            bundle.putBoolean("ALBUM_SELECT_CONTAINER_OPT", selectContainerOpt)
        }

        if (!bundle.containsKey("ALBUM_MULTI_MODE")) {
            // multiMode is written as a raw int with no validation of its range.
            bundle.putInt("ALBUM_MULTI_MODE", multiMode)
        }

        if (!bundle.containsKey("ALBUM_ASSET_DIVIDE_BY_MONTH")) {
            bundle.putBoolean("ALBUM_ASSET_DIVIDE_BY_MONTH", divideByMonth)
        }

        if (!bundle.containsKey("ALBUM_ASSET_INTERCEPT_CLICK_WHEN_NOT_CLICKABLE")) {
            bundle.putBoolean(
                    "ALBUM_ASSET_INTERCEPT_CLICK_WHEN_NOT_CLICKABLE",
                    interceptClickWhenNotClickable
            )
        }
        if (!bundle.containsKey("ALBUM_PREVIEW_AREA_CLEAR_MODE_STAY_BUTTON")) {
            bundle.putBoolean(
                    "ALBUM_PREVIEW_AREA_CLEAR_MODE_STAY_BUTTON",
                    previewAreaClearModeStayButton
            )
        }
        if (!bundle.containsKey("ALBUM_BUBBLE_LOCATION_OPTI")) {
            bundle.putBoolean(
                    "ALBUM_BUBBLE_LOCATION_OPTI",
                    bubbleLocationOpt
            )
        }
        if (!bundle.containsKey("ALBUM_MULTI_SELECT_INTERCEPT")) {
            bundle.putBoolean(
                    "ALBUM_MULTI_SELECT_INTERCEPT",
                    multiSelectIntercept
            )
        }
        if (!bundle.containsKey("FORBID_ANI_WHEN_SELECT_CONTAINER_OPT")) {
            bundle.putBoolean("FORBID_ANI_WHEN_SELECT_CONTAINER_OPT", forbidAniWhenSelectContainerOpt)
        }
        if (!bundle.containsKey("ALBUM_RATIO_CHANGE")) {
            bundle.putBoolean("ALBUM_RATIO_CHANGE", albumRatioChange)
        }
        if (!bundle.containsKey("KEEP_PICK_LAYOUT_WHEN_NOT_SELECTED")) {
            bundle.putBoolean("KEEP_PICK_LAYOUT_WHEN_NOT_SELECTED", keepPickLayoutWhenNotSelected)
        }
        if (!bundle.containsKey("COMMENT_SECTION_MULTI_PICTURE_TIPS")) {
            bundle.putString("COMMENT_SECTION_MULTI_PICTURE_TIPS", commentSectionMultiPictureTips)
        }
        if (!bundle.containsKey("MULTI_SELECTED_BOTTOM_ALWAYS_SHOW")) {
            // Last key written. Adding a setting means adding a block here, a matching read in
            // fromBundle, a builder field with a default and a setter, a primary constructor
            // parameter, and an argument in the same position in the private constructor.
            bundle.putBoolean("MULTI_SELECTED_BOTTOM_ALWAYS_SHOW", multiSelectedBottomAlwaysShow)
        }
    }

    companion object {
        /**
         * Each call returns a fresh Builder, so its defaults, including the ones computed at
         * runtime, are worked out again every time.
         */
        fun builder(): Builder {
            return Builder()
        }

        /**
         * Starts from builder().build(), so every key missing from the bundle keeps the builder
         * default, including the values computed at runtime: corner radius, sticky-bar flag and
         * the 60 dp remain size. That base is built with selectContainerOpt false, so build()
         * never swaps in 56 dp here. Even when the bundle turns ALBUM_SELECT_CONTAINER_OPT on, the
         * remain size comes only from its own key or the 60 dp default.
         */
        fun fromBundle(bundle: Bundle): AlbumUiOption {
            val albumUiOption = builder().build()
            if (bundle.containsKey("album_enter_toast_str")) {
                // getString with a default returns that default when the stored value is null. So
                // an enterToast that toBundle wrote as null comes back as "", not null. The toast
                // button text below behaves the same way.
                albumUiOption.enterToast = bundle.getString("album_enter_toast_str", "")
            }
            if (bundle.containsKey("album_enter_toast_button_str")) {
                albumUiOption.enterToastButton = bundle.getString("album_enter_toast_button_str", "")
            }
            if (bundle.containsKey("album_enable_select_directory")) {
                // containsKey is checked first, so the default true only takes effect if the key
                // holds a value that is not a boolean. In that case Bundle returns the supplied
                // default.
                albumUiOption.titleEnable = bundle.getBoolean("album_enable_select_directory", true)
            }
            if (bundle.containsKey("album_title_text")) {
                // The value is assigned directly to the field, so the customTitle setter's side
                // effect of disabling the title selector does not run again here. titleEnable
                // comes only from its own key or its default.
                albumUiOption.customTitle = bundle.getString("album_title_text")
            }
            if (bundle.containsKey("album_use_default_title")) {
                // getBoolean without a default returns false when the stored value is not a
                // boolean. The same applies to every later read that has no explicit default.
                albumUiOption.useDefaultTitle = bundle.getBoolean("album_use_default_title")
            }
            if (bundle.containsKey("album_sub_title_text")) {
                albumUiOption.customSubTitle = bundle.getString("album_sub_title_text")
            }
            if (bundle.containsKey("album_sub_title_show")) {
                albumUiOption.subTitleShow = bundle.getBoolean("album_sub_title_show")
            }
            if (bundle.containsKey("album_no_file_desc")) {
                albumUiOption.customNoFileDesc = bundle.getString("album_no_file_desc")
            }
            if (bundle.containsKey("album_no_file_sub_desc")) {
                albumUiOption.customNoFileSubDesc = bundle.getString("album_no_file_sub_desc")
            }
            if (bundle.containsKey("album_no_file_sub_desc_show")) {
                albumUiOption.noFileSubDescShow = bundle.getBoolean("album_no_file_sub_desc_show")
            }
            if (bundle.containsKey("album_no_file_icon_show")) {
                albumUiOption.showNoFileIcon = bundle.getBoolean("album_no_file_icon_show")
            }
            if (bundle.containsKey("album_scale_type")) {
                // Reads the scale type as a plain int. 0 is used only if the stored value is not
                // an int.
                albumUiOption.imageScaleType = bundle.getInt("album_scale_type", 0)
            }
            if (bundle.containsKey("content_view_background_color")) {
                // This key exists only when toBundle saw a colour other than white or the caller
                // put it in itself. Otherwise the default-built white stays.
                albumUiOption.backgroundColor = bundle.getInt("content_view_background_color", Color.WHITE)
            }
            if (bundle.containsKey("album_title_bar_remove_close_icon")) {
                albumUiOption.removeCloseButton = bundle.getBoolean("album_title_bar_remove_close_icon")
            }
            if (bundle.containsKey("album_mask_fadeinout")) {
                albumUiOption.needMaskFadeEffect = bundle.getBoolean("album_mask_fadeinout")
            }
            if (bundle.containsKey("album_title_bar_round_corner")) {
                albumUiOption.titleBarRoundCorner = bundle.getBoolean("album_title_bar_round_corner", true)
            }
            if (bundle.containsKey("album_title_bar_corner_radius")) {
                // The value is taken as pixels, the same unit toBundle stored, with no dp
                // conversion in either direction.
                albumUiOption.titleBarCornerRadius = bundle.getFloat("album_title_bar_corner_radius", 0F)
            }
            if (bundle.containsKey("album_des_str")) {
                albumUiOption.selectDescription = bundle.getString("album_des_str")
            }
            if (bundle.containsKey("ALBUM_SHOW_DEFAULT_DES_STR")) {
                albumUiOption.showDefaultSelectDescription = bundle.getBoolean("ALBUM_SHOW_DEFAULT_DES_STR", true)
            }
            if (bundle.containsKey("ALBUM_SHOW_NO_SELECT_MEDIA_STR")) {
                albumUiOption.noSelectMediasDescription = bundle.getString("ALBUM_SHOW_NO_SELECT_MEDIA_STR")
            }
            if (bundle.containsKey("album_next_des_str")) {
                // A null stored for this key returns the string that CommonUtil.string gives for
                // ksalbum_next instead of null. An explicit string is used as is.
                albumUiOption.nextStepButtonText = bundle.getString("album_next_des_str", CommonUtil.string(R.string.ksalbum_next))
            }
            if (bundle.containsKey("kuaishan_selected_area_new_style")) {
                albumUiOption.kuaishanAlbumOptEnabled = bundle.getBoolean("kuaishan_selected_area_new_style", false)
            }
            if (bundle.containsKey("album_next_empty_toast_str")) {
                // Read without a default, so a stored null stays null here, unlike the next-step
                // text just above.
                albumUiOption.nextStepButtonEmptyToast = bundle.getString("album_next_empty_toast_str")
            }
            if (bundle.containsKey("album_next_text_with_number")) {
                albumUiOption.nextStepWithNumber = bundle.getBoolean("album_next_text_with_number", true)
            }
            if (bundle.containsKey("album_next_step_drawable")) {
                // A missing key keeps the builder's -1. A present key that holds a non-int value
                // returns 0.
                albumUiOption.nextStepDrawable = bundle.getInt("album_next_step_drawable")
            }
            if (bundle.containsKey("album_left_btn_drawable")) {
                albumUiOption.leftBtnDrawable = bundle.getInt("album_left_btn_drawable")
            }
            if (bundle.containsKey("album_show_selected_count")) {
                albumUiOption.showSelectedCount = bundle.getBoolean("album_show_selected_count")
            }
            if (bundle.containsKey("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON")) {
                albumUiOption.showSelectedDurationIcon = bundle.getBoolean("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON", true)
            }
            if (bundle.containsKey("ALBUM_SHOW_PICTURE_DURATION")) {
                albumUiOption.showMixDuration = bundle.getBoolean("ALBUM_SHOW_PICTURE_DURATION", true)
            }
            if (bundle.containsKey("ALBUM_RECOMMEND_MAX_DURATION")) {
                // A duration stored as a non-long value reads as 0L, not the builder's -1L.
                albumUiOption.recommendMaxDuration = bundle.getLong("ALBUM_RECOMMEND_MAX_DURATION")
            }
            if (bundle.containsKey("ALBUM_RECOMMEND_DURATION_STR")) {
                albumUiOption.recommendDurationText = bundle.getString("ALBUM_RECOMMEND_DURATION_STR")
            }
            if (bundle.containsKey("ALBUM_ERROR_TIP_STYLE")) {
                albumUiOption.errorTipStyle = bundle.getInt("ALBUM_ERROR_TIP_STYLE", 0)
            }
            if (bundle.containsKey("album_scroll_to_path")) {
                albumUiOption.scrollToPath = bundle.getString("album_scroll_to_path")
            }
            if (bundle.containsKey("album_scroll_to_selected_media")) {
                albumUiOption.scrollToSelectedMedia = bundle.getBoolean("album_scroll_to_selected_media")
            }
            if (bundle.containsKey("album_selected_data_scroll_to_center")) {
                albumUiOption.selectedDataScrollToCenter = bundle.getBoolean("album_selected_data_scroll_to_center")
            }
            if (bundle.containsKey("album_list_column_count")) {
                // The stored count is taken as given. Zero or negative values are not replaced
                // with the default of 4.
                albumUiOption.listColumnCount = bundle.getInt("album_list_column_count")
            }
            if (bundle.containsKey("media_aspect_ratio")) {
                // The stored ratio is used unchanged. A non-float value under this key reads as
                // 0.0f.
                albumUiOption.mediaAspectRatio = bundle.getFloat("media_aspect_ratio")
            }
            if (bundle.containsKey("album_next_step_with_total")) {
                albumUiOption.nextStepWithTotal = bundle.getBoolean("album_next_step_with_total")
            }
            if (bundle.containsKey("ALBUM_SELECT_CONTAINER_SHOW")) {
                albumUiOption.selectContainerShow = bundle.getBoolean("ALBUM_SELECT_CONTAINER_SHOW")
            }
            if (bundle.containsKey("ALBUM_STICKY_SELECT_BAR")) {
                albumUiOption.showStickySelectBar = bundle.getBoolean("ALBUM_STICKY_SELECT_BAR")
            }
            if (bundle.containsKey("ALBUM_SELECT_CONTAINER_REMAIN_SIZE")) {
                // Setting this directly bypasses the 60-to-56 dp adjustment, which only build()
                // performs.
                albumUiOption.selectContainerRemainSize = bundle.getInt("ALBUM_SELECT_CONTAINER_REMAIN_SIZE")
            }
            if (bundle.containsKey("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW")) {
                albumUiOption.hideDefDesWhenVideoShow = bundle.getBoolean("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW")
            }
            if (bundle.containsKey("ALBUM_SELECTED_VIDEO_DURATION")) {
                albumUiOption.selectedVideoDuration = bundle.getLong("ALBUM_SELECTED_VIDEO_DURATION")
            }

            if (bundle.containsKey("ALBUM_CONTENT_PADDING_BOTTOM")) {
                albumUiOption.assetContentPaddingBottom = bundle.getInt("ALBUM_CONTENT_PADDING_BOTTOM")
            }
            if (bundle.containsKey("ALBUM_LIST_MARGIN_BOTTOM")) {
                albumUiOption.albumListMarginBottom = bundle.getInt("ALBUM_LIST_MARGIN_BOTTOM")
            }
            if (bundle.containsKey("ALBUM_SLIDER_TYPE_KEY")) {
                // The field is assigned a non-null int only when the key exists, which matches
                // toBundle writing the key only for a non-null slider type.
                albumUiOption.sliderType = bundle.getInt("ALBUM_SLIDER_TYPE_KEY")
            }

            if (bundle.containsKey("ALBUM_ALL_TAB_NAME")) {
                albumUiOption.allTabName = bundle.getString("ALBUM_ALL_TAB_NAME")
            }
            if (bundle.containsKey("ALBUM_VIDEO_TAB_NAME")) {
                albumUiOption.videoTabName = bundle.getString("ALBUM_VIDEO_TAB_NAME")
            }
            if (bundle.containsKey("ALBUM_IMAGE_TAB_NAME")) {
                albumUiOption.imageTabName = bundle.getString("ALBUM_IMAGE_TAB_NAME")
            }
            if (bundle.containsKey("ALBUM_LIVE_PHOTO_TAB_NAME")) {
                albumUiOption.livephotoTabName = bundle.getString("ALBUM_LIVE_PHOTO_TAB_NAME")
            }
            if (bundle.containsKey("ALBUM_SCREENSHOT_TAB_NAME")) {
                albumUiOption.screenshotTabName = bundle.getString("ALBUM_SCREENSHOT_TAB_NAME")
            }
            if (bundle.containsKey("ALBUM_SHOW_ASSET_FOOTER")) {
                // The footer and header texts are read without defaults, so a stored null stays
                // null.
                albumUiOption.assetsFooterText = bundle.getString("ALBUM_SHOW_ASSET_FOOTER")
            }
            if (bundle.containsKey("ALBUM_SHOW_ASSET_HEADER")) {
                albumUiOption.assetHeaderText = bundle.getString("ALBUM_SHOW_ASSET_HEADER")
            }

            if (bundle.containsKey("ALBUM_TAB_COLOR")) {
                albumUiOption.tabColor = bundle.getInt("ALBUM_TAB_COLOR")
            }

            if (bundle.containsKey("ALBUM_BANNER_SCALE_ENABLE")) {
                albumUiOption.bannerScaleEnable = bundle.getBoolean("ALBUM_BANNER_SCALE_ENABLE")
            }

            if (bundle.containsKey("ALBUM_SELECT_CIRCLE_DRAWABLE")) {
                // Goes into the option-side field selectCircleDrawalbe. The builder spelling is
                // not used on this path.
                albumUiOption.selectCircleDrawalbe = bundle.getInt("ALBUM_SELECT_CIRCLE_DRAWABLE")
            }

            if (bundle.containsKey("ALBUM_SELECT_CONTAINER_BUTTON")) {
                albumUiOption.selectContainerButton = bundle.getBoolean("ALBUM_SELECT_CONTAINER_BUTTON")
            }
            if (bundle.containsKey("ALBUM_ASSET_HEADER_CONTAINER")) {
                albumUiOption.assetHeaderContainer = bundle.getBoolean("ALBUM_ASSET_HEADER_CONTAINER")
            }

            if (bundle.containsKey("ALBUM_SELECT_CONTAINER_OPT")) {
                albumUiOption.selectContainerOpt = bundle.getBoolean("ALBUM_SELECT_CONTAINER_OPT")
            }

            if (bundle.containsKey("ALBUM_MULTI_MODE")) {
                albumUiOption.multiMode = bundle.getInt("ALBUM_MULTI_MODE")
            }

            if (bundle.containsKey("ALBUM_ASSET_DIVIDE_BY_MONTH")) {
                albumUiOption.divideByMonth = bundle.getBoolean("ALBUM_ASSET_DIVIDE_BY_MONTH")
            }
            if (bundle.containsKey("ALBUM_ASSET_INTERCEPT_CLICK_WHEN_NOT_CLICKABLE")) {
                albumUiOption.interceptClickWhenNotClickable = bundle.getBoolean("ALBUM_ASSET_INTERCEPT_CLICK_WHEN_NOT_CLICKABLE")
            }
            if (bundle.containsKey("ALBUM_PREVIEW_AREA_CLEAR_MODE_STAY_BUTTON")) {
                albumUiOption.previewAreaClearModeStayButton = bundle.getBoolean("ALBUM_PREVIEW_AREA_CLEAR_MODE_STAY_BUTTON")
            }
            if (bundle.containsKey("ALBUM_BUBBLE_LOCATION_OPTI")) {
                albumUiOption.bubbleLocationOpt = bundle.getBoolean("ALBUM_BUBBLE_LOCATION_OPTI")
            }
            if (bundle.containsKey("ALBUM_MULTI_SELECT_INTERCEPT")) {
                albumUiOption.multiSelectIntercept = bundle.getBoolean("ALBUM_MULTI_SELECT_INTERCEPT")
            }
            if (bundle.containsKey("FORBID_ANI_WHEN_SELECT_CONTAINER_OPT")) {
                albumUiOption.forbidAniWhenSelectContainerOpt = bundle.getBoolean("FORBID_ANI_WHEN_SELECT_CONTAINER_OPT")
            }
            if (bundle.containsKey("ALBUM_RATIO_CHANGE")) {
                albumUiOption.albumRatioChange = bundle.getBoolean("ALBUM_RATIO_CHANGE")
            }
            if (bundle.containsKey("KEEP_PICK_LAYOUT_WHEN_NOT_SELECTED")) {
                albumUiOption.keepPickLayoutWhenNotSelected = bundle.getBoolean("KEEP_PICK_LAYOUT_WHEN_NOT_SELECTED")
            }
            if (bundle.containsKey("COMMENT_SECTION_MULTI_PICTURE_TIPS")) {
                albumUiOption.commentSectionMultiPictureTips = bundle.getString("COMMENT_SECTION_MULTI_PICTURE_TIPS")
            }
            if (bundle.containsKey("MULTI_SELECTED_BOTTOM_ALWAYS_SHOW")) {
                albumUiOption.multiSelectedBottomAlwaysShow = bundle.getBoolean("MULTI_SELECTED_BOTTOM_ALWAYS_SHOW")
            }
            // The returned object is a new instance and does not share state with the bundle.
            // Later changes to either one do not affect the other.
            return albumUiOption
        }
    }
    // The fields are internal, so only code in the same module, including the private constructor
    // of AlbumUiOption, reads them directly. Defaults are evaluated when the Builder is
    // instantiated. Creating one therefore calls AlbumSdkInner.getAppContext(),
    // AlbumExperimentUtils and CommonUtil.dip2px, and those must be usable at that moment.
    class Builder {
        internal var enterToast: String? = null
        internal var enterToastButton: String? = null
        /**
         * Starts enabled. A non-empty customTitle call switches it off as a side effect.
         */
        internal var titleEnable: Boolean = true
        internal var customTitle: String? = null
        internal var useDefaultTitle: Boolean = false
        internal var customSubTitle: String? = null
        internal var subTitleShow: Boolean = false
        internal var customNoFileDesc: String? = null
        internal var customNoFileSubDesc: String? = null
        internal var noFileSubDescShow: Boolean = false
        internal var showNoFileIcon: Boolean = true
        internal var imageScaleType = 0
        @ColorInt
        internal var backgroundColor = Color.WHITE
        internal var removeCloseButton: Boolean = false
        internal var needMaskFadeEffect: Boolean = false
        internal var titleBarRoundCorner: Boolean = true
        /**
         * Converted from 20 dp with the app context at Builder creation. For example, if dpToPx
         * gives 60 for a given screen, the radius starts at 60.0f, and that pixel value is what
         * toBundle stores.
         */
        internal var titleBarCornerRadius: Float = DensityUtils2.dpToPx(AlbumSdkInner.getAppContext(), 20f).toFloat()
        internal var selectDescription: String? = null
        internal var showDefaultSelectDescription = true
        internal var noSelectMediasDescription: String? = null
        internal var hideDefDesWhenVideoShow: Boolean = true
        internal var nextStepButtonText: String? = null
        internal var nextStepButtonEmptyToast: String? = null
        internal var nextStepWithNumber: Boolean = true
        /**
         * Both drawable ids default to -1 and are passed on unchanged by every path in this class.
         */
        internal var nextStepDrawable = -1
        internal var leftBtnDrawable = -1
        internal var showSelectedCount = false
        internal var showSelectedDurationIcon = true
        internal var showMixDuration = true
        /**
         * -1L is the default for a maximum duration that was not set, and it is written to the
         * bundle as is.
         */
        internal var recommendMaxDuration = -1L
        internal var recommendDurationText: String? = null
        @AlbumConstants.ERROR_TIP_STYLE
        internal var errorTipStyle = 0
        internal var scrollToPath: String? = null
        internal var scrollToSelectedMedia: Boolean = true
        internal var selectedDataScrollToCenter: Boolean = false
        /**
         * The grid starts with four columns and a 1:1 media aspect ratio.
         */
        internal var listColumnCount = 4
        internal var mediaAspectRatio = 1F
        internal var nextStepWithTotal = false
        internal var showSelectContainer = true
        /**
         * Read from the experiment when the Builder is created, not at build(). A value that
         * changes later has no effect on a Builder that already exists.
         */
        internal var showStickySelectBar = AlbumExperimentUtils.isNextButtonAlwaysShow()
        /**
         * Stored in pixels. build() compares against this same dip2px(60F) expression to tell
         * whether a caller changed it.
         */
        internal var selectContainerRemainSize = CommonUtil.dip2px(60F)
        internal var keepPickLayoutWhenNotSelected = false
        internal var assetContentPaddingBottom = 0 //预留的底部空间
        internal var albumListMarginBottom = 0
        @AlbumConstants.SliderType
        internal var sliderType: Int? = null
        internal var allTabName: String? = null
        internal var videoTabName: String? = null
        internal var imageTabName: String? = null
        internal var livephotoTabName: String? = null
        internal var screenshotTabName: String? = null
        /**
         * The selected video duration starts at 0L.
         */
        internal var selectedVideoDuration: Long = 0
        internal var assetsFooterText: String? = null
        internal var assetsHeaderText: String? = null
        //外部是否使能banner视频缩放效果
        internal var bannerScaleEnable: Boolean = false

        /**
         * -1 is used as the default value for the tab colour. Like the drawable ids, it is stored
         * and passed on unchanged.
         */
        internal var tabColor = -1
        internal var selectCircleDrawable = -1
        internal var assetHeaderContainer = false
        internal var selectContainerOpt = false
        /**
         * The multi-select mode starts at 0 and is passed on as a raw int.
         */
        internal var multiMode: Int = 0

        internal var divideByMonth: Boolean = false
        internal var interceptClickWhenNotClickable: Boolean = false
        internal var previewAreaClearModeStayButton: Boolean = false
        internal var bubbleLocationOpt: Boolean = false
        internal var multiSelectIntercept: Boolean = false
        internal var selectContainerButton = false
        internal var kuaishanAlbumOptEnabled: Boolean = false
        internal var forbidAniWhenSelectContainerOpt: Boolean = false
        internal var albumRatioChange: Boolean = false
        internal var commentSectionMultiPictureTips: String? = null
        internal var multiSelectedBottomAlwaysShow: Boolean = false

        /**
         * Every setter assigns and returns this for chaining. When the same setter is called
         * twice, the last call wins.
         */
        fun enterToast(toast: String?): Builder {
            this.enterToast = toast
            return this
        }
        fun enterToastButton(toastButton: String?): Builder {
            this.enterToastButton = toastButton
            return this
        }

        fun titleEnable(enable: Boolean): Builder {
            this.titleEnable = enable
            return this
        }

        /**
         * A non-empty title also turns titleEnable off. Order matters: customTitle("X") followed
         * by titleEnable(true) leaves the selector enabled. A later customTitle(null) or
         * customTitle("") clears the text but does not turn the selector back on.
         */
        fun customTitle(title: String?): Builder {
            this.customTitle = title
            if (!TextUtils.isEmpty(title)) {
                //如果自定义了title text，则禁用title选择框
                titleEnable(false)

            }
            return this
        }

        fun useDefaultTitle(defaultTitle: Boolean): Builder {
            this.useDefaultTitle = defaultTitle
            return this
        }

        /**
         * A non-empty subtitle also turns subTitleShow on. An empty or null subtitle leaves the
         * flag as it was. Calling subTitleShow(false) afterwards hides the subtitle even though
         * its text is set.
         */
        fun customSubTitle(subTitle: String?): Builder {
            this.customSubTitle = subTitle
            if (!TextUtils.isEmpty(subTitle)) {
                subTitleShow(true)
            }
            return this
        }

        fun subTitleShow(subTitleShow: Boolean): Builder {
            this.subTitleShow = subTitleShow
            return this
        }

        fun customNoFileDesc(noFileDesc: String?): Builder {
            this.customNoFileDesc = noFileDesc
            return this
        }

        /**
         * Same pattern as the subtitle: a non-empty text forces noFileSubDescShow on, and an empty
         * text leaves the flag untouched.
         */
        fun customNoFileSubDesc(noFileSubDesc: String?): Builder {
            this.customNoFileSubDesc = noFileSubDesc
            if (!TextUtils.isEmpty(noFileSubDesc)) {
                noFileSubDescShow(true)
            }
            return this
        }

        fun noFileSubDescShow(noFileSubDescShow: Boolean): Builder {
            this.noFileSubDescShow = noFileSubDescShow
            return this
        }

        fun noFileIconShow(show: Boolean): Builder {
            this.showNoFileIcon = show
            return this
        }

        fun imageScaleType(scaleType: Int): Builder {
            this.imageScaleType = scaleType
            return this
        }

        /**
         * The int is used as a colour value, not a resource id. toBundle compares it directly with
         * Color.WHITE.
         */
        fun backgroundColor(backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }



        fun removeCloseButton(removeCloseButton: Boolean): Builder {
            this.removeCloseButton = removeCloseButton
            return this
        }

        fun needMaskFadeEffect(need: Boolean): Builder {
            this.needMaskFadeEffect = need
            return this
        }

        fun titleBarRoundCorner(roundCorner: Boolean): Builder {
            this.titleBarRoundCorner = roundCorner
            return this
        }

        /**
         * Expects pixels and replaces the 20 dp default that was converted at Builder creation. No
         * conversion is applied here.
         */
        fun titleBarCornerRadius(radius: Float): Builder {
            this.titleBarCornerRadius = radius
            return this
        }

        fun selectDescription(selectDescription: String?): Builder {
            this.selectDescription = selectDescription
            return this
        }

        fun showDefaultSelectDescription(showDefaultSelectDescription: Boolean): Builder {
            this.showDefaultSelectDescription = showDefaultSelectDescription
            return this
        }

        /**
         * Takes a non-null String, so a description set here cannot be cleared back to null
         * through this setter.
         */
        fun noSelectMediasDescription(description: String): Builder {
            this.noSelectMediasDescription = description
            return this
        }

        fun hideDefDesWhenVideoShow(hideDefDesWhenVideoShow: Boolean): Builder {
            this.hideDefDesWhenVideoShow = hideDefDesWhenVideoShow
            return this
        }

        /**
         * A null argument is ignored and the previous text is kept. Once set, the text can only be
         * replaced, not cleared.
         */
        fun nextStepButtonText(buttonText: String?): Builder {
            if (buttonText != null) {
                nextStepButtonText = buttonText
            }
            return this
        }

        fun kuaishanAlbumOptEnabled(enabled: Boolean): Builder {
            this.kuaishanAlbumOptEnabled = enabled
            return this
        }

        /**
         * Null is ignored in the same way as in nextStepButtonText, so an empty-selection toast
         * that was set cannot be cleared through the builder.
         */
        fun nextStepButtonEmptyToast(toast: String?): Builder {
            if (toast != null) {
                nextStepButtonEmptyToast = toast
            }
            return this
        }


        fun nextStepWithNumber(nextStepWithNumber: Boolean): Builder {
            this.nextStepWithNumber = nextStepWithNumber
            return this
        }

        fun nextStepDrawable(drawableId: Int): Builder {
            this.nextStepDrawable = drawableId
            return this
        }

        fun leftBtnDrawable(drawableId: Int): Builder {
            this.leftBtnDrawable = drawableId
            return this
        }

        fun showSelectedCount(enable: Boolean): Builder {
            this.showSelectedCount = enable
            return this
        }

        fun showSelectedDurationIcon(enable: Boolean): Builder {
            this.showSelectedDurationIcon = enable
            return this
        }

        fun showMixDuration(enable: Boolean): Builder {
            this.showMixDuration = enable
            return this
        }

        fun recommendMaxDuration(duration: Long): Builder {
            this.recommendMaxDuration = duration
            return this
        }

        fun recommendDurationText(text: String?): Builder {
            this.recommendDurationText = text
            return this
        }

        fun errorTipStyle(style: Int): Builder {
            this.errorTipStyle = style
            return this
        }

        fun scrollToPath(path: String?): Builder {
            this.scrollToPath = path
            return this
        }

        /**
         * The setter name differs from the field it fills, scrollToSelectedMedia, which defaults
         * to true.
         */
        fun autoScrollToSelectedMedia(scrollToSelectedMedia: Boolean): Builder {
            this.scrollToSelectedMedia = scrollToSelectedMedia
            return this
        }

        fun selectedDataScrollToCenter(selectedDataScrollToCenter: Boolean): Builder {
            this.selectedDataScrollToCenter = selectedDataScrollToCenter
            return this
        }

        /**
         * No range check is made here. The count reaches the option and the bundle as given.
         */
        fun listColumnCount(count: Int): Builder {
            this.listColumnCount = count
            return this
        }

        fun mediaAspectRatio(aspectRatio: Float): Builder {
            this.mediaAspectRatio = aspectRatio
            return this
        }

        fun nextStepWithTotal(withTotal: Boolean): Builder {
            this.nextStepWithTotal = withTotal
            return this
        }

        /**
         * Fills the builder field showSelectContainer, which becomes selectContainerShow on the
         * built option and is written under ALBUM_SELECT_CONTAINER_SHOW.
         */
        fun showSelectContainer(showSelectContainer: Boolean): Builder {
            this.showSelectContainer = showSelectContainer
            return this
        }

        fun showStickySelectBar(showStickySelectBar: Boolean): Builder {
            this.showStickySelectBar = showStickySelectBar
            return this
        }

        /**
         * Expects pixels. An explicit value equal to dip2px(60F) cannot be told apart from the
         * default, so with selectContainerOpt on, build() still replaces it with the 56 dp
         * conversion.
         */
        fun selectContainerRemainSize(remainSize: Int): Builder {
            this.selectContainerRemainSize = remainSize
            return this
        }

        fun assetContentPaddingBottom(padding: Int): Builder {//预留的底部空间
            this.assetContentPaddingBottom = padding
            return this
        }

        /**
         * Takes a non-null Int, so once a slider type is set, the builder cannot go back to the
         * null state that keeps the key out of the bundle.
         */
        fun sliderType(@AlbumConstants.SliderType sliderType: Int): Builder {
            this.sliderType = sliderType
            return this
        }

        fun albumListMarginBottom(length: Int): Builder {
            this.albumListMarginBottom = length
            return this
        }

        /**
         * All five names are assigned on every call, and any argument left out resets its name to
         * null. Example: customTabNames(allTabName = "A") followed by customTabNames(videoTabName
         * = "V") leaves allTabName null.
         */
        fun customTabNames(allTabName: String? = null,
            videoTabName: String? = null,
            imageTabName: String? = null,
            livephotoTabName: String? = null,
            screenshotTabName: String? = null): Builder {
            this.allTabName = allTabName
            this.videoTabName = videoTabName
            this.imageTabName = imageTabName
            this.livephotoTabName = livephotoTabName
            this.screenshotTabName = screenshotTabName
            return this
        }

        /**
         * The duration is stored as given with no unit conversion, and it is written to the bundle
         * as a long.
         */
        fun selectedVideoDuration(duration: Long): Builder {
            this.selectedVideoDuration = duration
            return this
        }

         /**
          * Takes non-null text, so through the builder the footer text can only be replaced, not
          * cleared.
          */
         fun assetsFooterText(text: String): Builder {
            this.assetsFooterText  = text
             return this
        }

        /**
         * Fills assetsHeaderText, which becomes assetHeaderText on the built option and is written
         * under ALBUM_SHOW_ASSET_HEADER.
         */
        fun assetsHeaderText(text: String): Builder {
            this.assetsHeaderText  = text
            return this
        }

        fun bannerScaleEnable(bannerScaleEnable: Boolean): Builder {
            this.bannerScaleEnable  = bannerScaleEnable
            return this
        }

        /**
         * Takes non-null text, so once set, the tips text cannot be reset to null through the
         * builder.
         */
        fun commentSectionMultiPictureTips(text: String): Builder {
            this.commentSectionMultiPictureTips  = text
            return this
        }

        fun tabColor(color: Int): Builder {
            this.tabColor = color
            return this
        }

        fun selectCircleDrawable(drawableId: Int): Builder {
            this.selectCircleDrawable = drawableId
            return this
        }

        /**
         * The setter name differs from the field it fills, assetHeaderContainer, which is written
         * under ALBUM_ASSET_HEADER_CONTAINER.
         */
        fun showAssetHeaderContainer(showHeader: Boolean): Builder {//是否显示container,默认false
            this.assetHeaderContainer = showHeader
            return this
        }

        /**
         * Turning this on also affects build(): if the remain size is still the 60 dp default, it
         * is swapped for the 56 dp conversion.
         */
        fun selectContainerOpt(opt: Boolean): Builder {
            this.selectContainerOpt = opt
            return this
        }

        fun multiMode(mode: Int): Builder {
            this.multiMode = mode
            return this
        }

        fun divideByMonth(divideByMonth: Boolean): Builder {
            this.divideByMonth = divideByMonth
            return this
        }

        fun interceptClickWhenNotClickable(interceptClickWhenNotClickable: Boolean): Builder {
            this.interceptClickWhenNotClickable = interceptClickWhenNotClickable
            return this
        }
        fun previewAreaClearModeStayButton(previewAreaClearModeStayButton: Boolean): Builder {
            this.previewAreaClearModeStayButton = previewAreaClearModeStayButton
            return this
        }
        fun bubbleLocationOpt(bubbleLocationOpt: Boolean): Builder {
            this.bubbleLocationOpt = bubbleLocationOpt
            return this
        }

        fun multiSelectIntercept(multiSelectIntercept: Boolean): Builder {
            this.multiSelectIntercept = multiSelectIntercept
            return this
        }

        fun selectContainerButton(selectContainerButton: Boolean): Builder {
            this.selectContainerButton = selectContainerButton
            return this
        }

        fun forbidAniWhenSelectContainerOpt(opt: Boolean): Builder {
            this.forbidAniWhenSelectContainerOpt = opt
            return this
        }

        fun albumRatioChange(opt: Boolean): Builder {
            this.albumRatioChange = opt
            return this
        }

        fun keepPickLayoutWhenNotSelected(keep: Boolean): Builder {
            this.keepPickLayoutWhenNotSelected = keep
            return this
        }

        fun multiSelectedBottomAlwaysShow(multiSelectedBottomAlwaysShow: Boolean): Builder {
            this.multiSelectedBottomAlwaysShow = multiSelectedBottomAlwaysShow
            return this
        }

        /**
         * build() can change the builder itself before copying it into a new option. Calling it
         * again yields the same values, because after the first call the remain size no longer
         * equals the 60 dp default.
         */
        fun build(): AlbumUiOption {
            // Example: on a screen where dip2px(60F) is 180 and dip2px(56F) is 168, an untouched
            // remain size of 180 becomes 168 when selectContainerOpt is on. A size of 200 set by
            // the caller is kept.
            if (selectContainerOpt && this.selectContainerRemainSize == CommonUtil.dip2px(60F)/*如果没单独设置selectContainerRemainSize，则使用默认值*/) {
                this.selectContainerRemainSize = CommonUtil.dip2px(56F)
            }
            // Every builder field is copied into a new instance. Changing the builder afterwards
            // does not alter an option that has already been built.
            return AlbumUiOption(this)
        }
    }
}

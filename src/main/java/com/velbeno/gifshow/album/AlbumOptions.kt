/*
 * Groups the seven option objects that configure the album screen and turns them into one Bundle.
 * Builder starts every option except the view binder option from that option's own builder
 * defaults. build supplies a default view binder option and adjusts the limit and UI options so
 * they agree. toBundle lets the activity option create the Bundle, and each other option then
 * writes its own keys into it.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import com.velbeno.gifshow.album.preview.AlbumPreviewOptions
import viewbinder.AlbumViewBinderOption

class AlbumOptions(
    val uiOption: AlbumUiOption,
    val limitOption: AlbumLimitOption,
    val fragmentOption: AlbumFragmentOption,
    val activityOption: AlbumActivityOption,
    val customOption: AlbumCustomOption,
    val viewBinderOption: AlbumViewBinderOption,
    val previewOption: AlbumPreviewOptions
) {

    companion object {
        fun builder(): Builder = Builder()
    }

    class Builder {
        var uiOption: AlbumUiOption = AlbumUiOption.builder().build()

        var limitOption: AlbumLimitOption = AlbumLimitOption.builder().build()

        var fragmentOption: AlbumFragmentOption = AlbumFragmentOption.builder().build()

        var activityOption: AlbumActivityOption = AlbumActivityOption.builder().build()

        var customOption: AlbumCustomOption = AlbumCustomOption.builder().build()

        /**
         * lateinit because a default AlbumViewBinderOption is made only in build, and only when
         * the caller never set one.
         */
        lateinit var viewBinderOption: AlbumViewBinderOption

        var previewOption:AlbumPreviewOptions=AlbumPreviewOptions.builder().build()

        fun ui(uiOption: AlbumUiOption) = apply { this.uiOption = uiOption }

        fun limit(limitOption: AlbumLimitOption) = apply { this.limitOption = limitOption }

        fun fragment(fragmentOption: AlbumFragmentOption) = apply {
            this.fragmentOption = fragmentOption
        }

        fun activity(activityOption: AlbumActivityOption) = apply {
            this.activityOption = activityOption
        }

        fun custom(customOption: AlbumCustomOption) = apply { this.customOption = customOption }

        fun viewbinder(option: AlbumViewBinderOption): Builder = apply {
            viewBinderOption = option
        }

        fun preview(option: AlbumPreviewOptions) = apply {
            previewOption = option
        }


        fun build(): AlbumOptions {
            if (!this::viewBinderOption.isInitialized) {
                viewBinderOption = AlbumViewBinderOption()
            }

            // With single-select and no switch to multi-select, the sticky select bar is turned
            // off. This changes the uiOption object itself, so a caller holding that object sees
            // the change.
            if (limitOption.singleSelect && !limitOption.enableSingleMultiSelectSwitch) {
                uiOption.showStickySelectBar = false
            }

            // This check runs after the sticky bar check. For example, with singleSelect true, the
            // switch off and one preselected item, the bar is hidden first and then singleSelect
            // is set to false anyway.
            fragmentOption.selectedList?.let {
                if (it.isNotEmpty()) {
                    limitOption.singleSelect = false
                }
            }

            return AlbumOptions(this)
        }


    }

    private constructor(builder: Builder) : this(
        builder.uiOption,
        builder.limitOption,
        builder.fragmentOption,
        builder.activityOption,
        builder.customOption,
        builder.viewBinderOption,
        builder.previewOption
    )

    /**
     * customOption writes near the end, so its logger is skipped if an earlier writer already put
     * ALBUM_EXTERNAL_LOGGER into this same Bundle.
     */
    fun toBundle(): Bundle {
        return activityOption.toBundle().also {
            uiOption.toBundle(it)
            limitOption.toBundle(it)
            fragmentOption.toBundle(it)
            viewBinderOption.toBundle(it)
            customOption.toBundle(it)
            previewOption.toBundle(it)
        }
    }
}

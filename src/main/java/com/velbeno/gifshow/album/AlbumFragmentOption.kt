/*
 * Carries the settings for an album fragment and moves them between a chained Builder, this
 * object's public mutable properties and an Android Bundle. A Builder starts from fixed defaults,
 * its setters overwrite them, and build() hands it to a private constructor that copies every
 * Builder field in order into the primary constructor. fromBundle starts from those same defaults
 * and overrides only the fields whose keys the bundle holds. toBundle writes each field under that
 * same key, but only when the bundle lacks the key. A new field has to be added to the primary
 * constructor, the Builder, the private constructor and both bundle methods, using one key string.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.models.QMedia

/**
 * All properties are public vars, so any holder of an option can change them after it is built or
 * read. The list properties hold the list object they were given, so the caller's later changes to
 * that list show through the option. tabList, sceneTypeList and selectedList are never null after
 * Builder.build(), because the Builder ignores null for them, but fromBundle can set sceneTypeList
 * and selectedList to null.
 */
class AlbumFragmentOption(
    @AlbumConstants.AlbumMediaType
    var defaultTab: Int,
    var tabList: IntArray?,
    var sceneTypeList: ArrayList<String>?,
    var selectedList: ArrayList<QMedia>?,
    @Deprecated("Do not get it directly! Use AlbumOptionHolder.enableTakePhoto() instead!")
    var takePhoto: Boolean,
    var taskId: String?,
    var entranceType: String?,
    var preloadFragmnet: Boolean,
    var maxDurationUseSdk: Boolean,
    var nestFragment: Boolean,
    var hideSingleTab: Boolean,
    var enableMultiSelect: Boolean,
    var showPermissionDialog: Boolean,
    var permissionDialogContent: Int,
    var stayCurPositionAfterReload: Boolean,
    var delaySmartAlbum: Boolean,
    var cameraType: String?,
    /* 自动选中最新并预览的图片
     */
    var autoSelectAndPreview: Boolean = false,
    /* 单选时通知拍照成功
    */
    var notifyWhenSingleSelect: Boolean = false,
    /* 智能场景分类
      */
    var enableSceneClassify: Boolean = false,
    var mainTabDefaultTab: Int,
    /*是否需要请求权限*/
    var requestPermission: Boolean = true,
    var enableSwap: Boolean = true,
    /*图库可见性变化监听*/
    var mediaChangeObserverFont: Boolean = false,

    var enableLivePhoto: Boolean = false,
    var enableVideoToLivePhoto: Boolean = false,

    var notifyTakePhotoInMultiSelect: Boolean = false,
    var enableLivePConvertToStatic: Boolean = false,
    var showRequestPermissionFloatTip: Boolean = false,

    ) {

    /**
     * Passes the Builder's fields by position, so their order here must match the primary
     * constructor's parameter order exactly. Many neighbouring parameters are Boolean, so swapping
     * two of them still compiles and moves one flag's value into the other. Every parameter is
     * passed, so the primary constructor's default values never apply on this path; they matter
     * only when that constructor is called directly.
     */
    private constructor(builder: Builder) : this(
        builder.defaultTab, builder.tabList, builder.sceneTypeList,
        builder.selectedList, builder.takePhoto, builder.taskId,
        builder.entranceType, builder.preloadFragmnet, builder.maxDurationUseSdk, builder.nestFragment,
        builder.hideSingleTab, builder.enableMultiSelect, builder.showPermissionDialog,
        builder.permissionDialogContent,
        builder.stayCurPositionAfterReload, builder.delaySmartAlbum, builder.cameraType,builder.autoSelectAndPreview,
        builder.notifyWhenSingleSelect, builder.enableSceneClassify, builder.mainTabDefaultTab, builder.requestPermission,builder.enableSwap,
        builder.mediaChangeObserverFont,
        builder.enableLivePhoto,
        builder.enableVideoToLivePhoto,
        builder.notifyTakePhotoInMultiSelect,
        builder.enableLivePConvertToStatic,
        builder.showRequestPermissionFloatTip
    )

    companion object {

        // Each call returns a new Builder, and each Builder creates its own empty lists, so
        // separate builders do not share default list objects.
        fun builder() = Builder()

        // Starts from the Builder defaults rather than from nulls, so a missing key leaves that
        // field at its Builder default. For example, an empty bundle gives defaultTab 2,
        // hideSingleTab true, requestPermission true and enableSwap true. Each key that is present
        // overrides its field.
        fun fromBundle(bundle: Bundle): AlbumFragmentOption {
            val option =  builder().build()
            if(bundle.containsKey("default_select_tab")) {
                // Bundle.getInt returns 0, and getBoolean returns false, when the key holds a
                // value of another type. A key that is present but has the wrong type therefore
                // sets the field to 0 or false instead of keeping the default.
                option.defaultTab = bundle.getInt("default_select_tab")
            }
            if(bundle.containsKey("default_main_select_tab")) {
                option.mainTabDefaultTab = bundle.getInt("default_main_select_tab")
            }
            if(bundle.containsKey("album_tab_list")) {
                // A key that is present but maps to null falls back to IMAGE_AND_VIDEO_TABS rather
                // than keeping the Builder default ALL_TABS, so tabList never ends up null on this
                // path.
                option.tabList = bundle.getIntArray("album_tab_list") ?: AlbumConstants.IMAGE_AND_VIDEO_TABS
            }
            if(bundle.containsKey("album_scene_type_list")) {
                // The as? cast gives null when the stored value is null or is not an ArrayList,
                // and that null replaces the Builder's empty list. Only the ArrayList type is
                // checked at runtime; the element type is erased.
                option.sceneTypeList = bundle.getSerializable("album_scene_type_list") as? ArrayList<String>
            }
            if(bundle.containsKey("album_selected_data")) {
                // This follows the same rule as sceneTypeList: a null or non-ArrayList value
                // leaves selectedList null.
                option.selectedList = bundle.getSerializable("album_selected_data") as? ArrayList<QMedia>
            }
            if(bundle.containsKey("album_enable_take_photo")) {
                option.takePhoto = bundle.getBoolean("album_enable_take_photo")
            }
            if(bundle.containsKey("photo_task_id")) {
                // getString returns null for a key stored with a null value, so a null taskId
                // written by toBundle is read back as null.
                option.taskId = bundle.getString("photo_task_id")
            }
            if(bundle.containsKey("album_entrance_type")) {
                option.entranceType = bundle.getString("album_entrance_type")
            }
            if(bundle.containsKey("album_load_data_from_outside")) {
                option.preloadFragmnet = bundle.getBoolean("album_load_data_from_outside")
            }
            if(bundle.containsKey("album_max_duration_sdk_way")) {
                option.maxDurationUseSdk = bundle.getBoolean("album_max_duration_sdk_way")
            }
            if(bundle.containsKey("album_nest_fragment")) {
                option.nestFragment = bundle.getBoolean("album_nest_fragment")
            }
            if(bundle.containsKey("album_hide_single_tab")) {
                option.hideSingleTab = bundle.getBoolean("album_hide_single_tab")
            }
            if(bundle.containsKey("album_enable_multi_select")) {
                option.enableMultiSelect = bundle.getBoolean("album_enable_multi_select")
            }
            if(bundle.containsKey("album_show_permission_dialog")) {
                option.showPermissionDialog = bundle.getBoolean("album_show_permission_dialog")
            }
            if(bundle.containsKey("album_permission_dialog_content")) {
                option.permissionDialogContent = bundle.getInt("album_permission_dialog_content")
            }
            // Keys are matched exactly, including case, so these upper-case keys must stay
            // identical to the strings toBundle writes.
            if(bundle.containsKey("ALBUM_STAY_CUR_POSITION_AFTER_RELOAD")) {
                option.stayCurPositionAfterReload = bundle.getBoolean("ALBUM_STAY_CUR_POSITION_AFTER_RELOAD")
            }
            if(bundle.containsKey("DELAY_SMART_ALBUM_KEY")) {
                option.delaySmartAlbum = bundle.getBoolean("DELAY_SMART_ALBUM_KEY")
            }
            if(bundle.containsKey("ALBUM_CAMERA_TYPE")) {
                option.cameraType = bundle.getString("ALBUM_CAMERA_TYPE")
            }
            if(bundle.containsKey("ALBUM_AUTO_SELECT_AND_PREVIEW")) {
                option.autoSelectAndPreview = bundle.getBoolean("ALBUM_AUTO_SELECT_AND_PREVIEW")
            }
            if(bundle.containsKey("ALBUM_ENABLE_SCENE_CLASSIFY")) {
                option.enableSceneClassify = bundle.getBoolean("ALBUM_ENABLE_SCENE_CLASSIFY")
            }
            if(bundle.containsKey("ALBUM_REQUEST_PERMISSION")) {
                option.requestPermission = bundle.getBoolean("ALBUM_REQUEST_PERMISSION")
            }
            if(bundle.containsKey("ALBUM_ENABLE_SWAP")) {
                option.enableSwap = bundle.getBoolean("ALBUM_ENABLE_SWAP")
            }
            if(bundle.containsKey("ALBUM_MEDIA_OBSERVER_FONT")) {
                option.mediaChangeObserverFont = bundle.getBoolean("ALBUM_MEDIA_OBSERVER_FONT")
            }
            if(bundle.containsKey("ALBUM_ENABLE_LIVE_PHOTO")) {
                option.enableLivePhoto = bundle.getBoolean("ALBUM_ENABLE_LIVE_PHOTO")
            }
            if(bundle.containsKey("ALBUM_ENABLE_VIDEO_TO_LIVE_PHOTO")) {
                option.enableVideoToLivePhoto = bundle.getBoolean("ALBUM_ENABLE_VIDEO_TO_LIVE_PHOTO")
            }
            if(bundle.containsKey("ALBUM_NOTIFY_WHEN_SINGLE_SELECT")) {
                option.notifyWhenSingleSelect = bundle.getBoolean("ALBUM_NOTIFY_WHEN_SINGLE_SELECT")
            }
            if(bundle.containsKey("ALBUM_NOTIFY_TAKEPHOTO_IN_MULTI_SELECT")) {
                option.notifyTakePhotoInMultiSelect = bundle.getBoolean("ALBUM_NOTIFY_TAKEPHOTO_IN_MULTI_SELECT")
            }
            if(bundle.containsKey("ENABLE_LIVEP_CONVERT_TO_STATIC")) {
                option.enableLivePConvertToStatic = bundle.getBoolean("ENABLE_LIVEP_CONVERT_TO_STATIC")
            }
            if(bundle.containsKey("album_show_request_permission_float_tip")) {
                option.showRequestPermissionFloatTip = bundle.getBoolean("album_show_request_permission_float_tip")
            }
            return option
        }
    }

    /**
     * Fills the given bundle instead of returning a new one, and writes a key only when the bundle
     * does not already contain it, so values the caller put there first take priority over this
     * option's fields. Example: a bundle already holding default_select_tab 1 keeps 1 even when
     * defaultTab is 3, while each missing key is added from the option.
     */
    fun toBundle(bundle: Bundle) {
        if(!bundle.containsKey("default_select_tab")) {
            bundle.putInt("default_select_tab", defaultTab)
        }
        if(!bundle.containsKey("default_main_select_tab")) {
            bundle.putInt("default_main_select_tab", mainTabDefaultTab)
        }
        if(!bundle.containsKey("album_tab_list")) {
            // A null tabList is still written as a null entry. A later fromBundle therefore finds
            // the key and maps the null to IMAGE_AND_VIDEO_TABS.
            bundle.putIntArray("album_tab_list", tabList)
        }
        if(!bundle.containsKey("album_scene_type_list")) {
            // A null list is written as a null entry, and fromBundle reads that back as null
            // instead of as the Builder's empty list.
            bundle.putSerializable("album_scene_type_list", sceneTypeList)
        }
        if(!bundle.containsKey("album_selected_data")) {
            bundle.putSerializable("album_selected_data", selectedList)
        }
        if(!bundle.containsKey("album_enable_take_photo")) {
            bundle.putBoolean("album_enable_take_photo", takePhoto)
        }
        if(!bundle.containsKey("photo_task_id")) {
            // A null taskId, entranceType or cameraType is written as a null entry too, so the key
            // counts as present on any later toBundle call with the same bundle.
            bundle.putString("photo_task_id", taskId)
        }
        if(!bundle.containsKey("album_entrance_type")) {
            bundle.putString("album_entrance_type", entranceType)
        }
        if(!bundle.containsKey("album_load_data_from_outside")) {
            bundle.putBoolean("album_load_data_from_outside", preloadFragmnet)
        }
        if(!bundle.containsKey("album_max_duration_sdk_way")) {
            bundle.putBoolean("album_max_duration_sdk_way", maxDurationUseSdk)
        }
        if(!bundle.containsKey("album_nest_fragment")) {
            bundle.putBoolean("album_nest_fragment", nestFragment)
        }
        if(!bundle.containsKey("album_hide_single_tab")) {
            bundle.putBoolean("album_hide_single_tab", hideSingleTab)
        }
        if(!bundle.containsKey("album_enable_multi_select")) {
            bundle.putBoolean("album_enable_multi_select", enableMultiSelect)
        }
        if(!bundle.containsKey("album_show_permission_dialog")) {
            bundle.putBoolean("album_show_permission_dialog", showPermissionDialog)
        }
        if(!bundle.containsKey("album_permission_dialog_content")) {
            bundle.putInt("album_permission_dialog_content", permissionDialogContent)
        }
        if(!bundle.containsKey("ALBUM_STAY_CUR_POSITION_AFTER_RELOAD")) {
            bundle.putBoolean("ALBUM_STAY_CUR_POSITION_AFTER_RELOAD", stayCurPositionAfterReload)
        }
        if(!bundle.containsKey("DELAY_SMART_ALBUM_KEY")) {
            bundle.putBoolean("DELAY_SMART_ALBUM_KEY", delaySmartAlbum)
        }
        if(!bundle.containsKey("ALBUM_CAMERA_TYPE")) {
            bundle.putString("ALBUM_CAMERA_TYPE", cameraType)
        }
        if(!bundle.containsKey("ALBUM_AUTO_SELECT_AND_PREVIEW")) {
            bundle.putBoolean("ALBUM_AUTO_SELECT_AND_PREVIEW", autoSelectAndPreview)
        }
        if(!bundle.containsKey("ALBUM_ENABLE_SCENE_CLASSIFY")) {
            bundle.putBoolean("ALBUM_ENABLE_SCENE_CLASSIFY", enableSceneClassify)
        }
        if(!bundle.containsKey("ALBUM_REQUEST_PERMISSION")) {
            bundle.putBoolean("ALBUM_REQUEST_PERMISSION", requestPermission)
        }
        if(!bundle.containsKey("ALBUM_ENABLE_SWAP")) {
            bundle.putBoolean("ALBUM_ENABLE_SWAP", enableSwap)
        }
        if(!bundle.containsKey("ALBUM_MEDIA_OBSERVER_FONT")) {
            bundle.putBoolean("ALBUM_MEDIA_OBSERVER_FONT", mediaChangeObserverFont)
        }
        if(!bundle.containsKey("ALBUM_ENABLE_LIVE_PHOTO")) {
            bundle.putBoolean("ALBUM_ENABLE_LIVE_PHOTO", enableLivePhoto)
        }
        if(!bundle.containsKey("ALBUM_ENABLE_VIDEO_TO_LIVE_PHOTO")) {
            bundle.putBoolean("ALBUM_ENABLE_VIDEO_TO_LIVE_PHOTO", enableVideoToLivePhoto)
        }
        if(!bundle.containsKey("ALBUM_NOTIFY_WHEN_SINGLE_SELECT")) {
            bundle.putBoolean("ALBUM_NOTIFY_WHEN_SINGLE_SELECT", notifyWhenSingleSelect)
        }
        if(!bundle.containsKey("ALBUM_NOTIFY_TAKEPHOTO_IN_MULTI_SELECT")) {
            bundle.putBoolean("ALBUM_NOTIFY_TAKEPHOTO_IN_MULTI_SELECT", notifyTakePhotoInMultiSelect)
        }
        if(!bundle.containsKey("ENABLE_LIVEP_CONVERT_TO_STATIC")) {
            bundle.putBoolean("ENABLE_LIVEP_CONVERT_TO_STATIC", enableLivePConvertToStatic)
        }
        if(!bundle.containsKey("album_show_request_permission_float_tip")) {
            bundle.putBoolean("album_show_request_permission_float_tip", showRequestPermissionFloatTip)
        }
    }


    /**
     * Collects settings through setters that each return this same Builder, so calls can be
     * chained before build(). Its fields are internal rather than private because Kotlin does not
     * let the outer class read a nested class's private members. Their starting values are also
     * the defaults that fromBundle begins with.
     */
    class Builder {

        /**
         * The annotation marks the constants meant for defaultTab. The value 2 applies when
         * defaultTab() is never called and the bundle has no default_select_tab key.
         */
        @AlbumConstants.AlbumMediaType
        internal var defaultTab = 2
        /**
         * This holds AlbumConstants.ALL_TABS as given, with no copy made here.
         */
        internal var tabList = AlbumConstants.ALL_TABS
        /**
         * The list setters keep the caller's list object itself instead of adding to these, so
         * later changes the caller makes to that list show up in the built option.
         */
        internal var sceneTypeList = ArrayList<String>()
        internal var selectedList = ArrayList<QMedia>()
        internal var takePhoto: Boolean = false

        internal var taskId: String? = null

        internal var entranceType: String? = null
        internal var preloadFragmnet: Boolean = false
        internal var maxDurationUseSdk: Boolean = false
        internal var nestFragment: Boolean = false
        /**
         * hideSingleTab, requestPermission and enableSwap default to true, unlike the other flags.
         */
        internal var hideSingleTab: Boolean = true
        internal var enableMultiSelect: Boolean = false
        internal var showPermissionDialog: Boolean = false
        /**
         * Holds a string resource id, not text, and is stored and restored as an Int.
         */
        internal var permissionDialogContent: Int = R.string.album_default_permission_des_content_new
        internal var stayCurPositionAfterReload: Boolean = false
        internal var delaySmartAlbum: Boolean = false
        internal var cameraType: String? = null
        internal var autoSelectAndPreview = false
        internal var notifyWhenSingleSelect = false
        internal var enableSceneClassify = false
        /**
         * Defaults to 0 here, while the primary constructor gives mainTabDefaultTab no default, so
         * direct callers of that constructor must pass it.
         */
        internal var mainTabDefaultTab: Int = 0
        internal var requestPermission = true
        internal var enableSwap = true
        internal var mediaChangeObserverFont = false
        internal var enableLivePhoto = false
        internal var enableVideoToLivePhoto = false
        internal var notifyTakePhotoInMultiSelect =false
        internal var enableLivePConvertToStatic = false
        internal var showRequestPermissionFloatTip = false

        fun defaultTab(defaultTab: Int): Builder {
            this.defaultTab = defaultTab
            return this
        }

        fun tabList(tabList: IntArray?): Builder {
            // A null argument is ignored and the current value kept, so null cannot be set through
            // the Builder. sceneTypeList and selectedList behave the same way.
            if (tabList != null) {
                this.tabList = tabList
            }
            return this
        }

        /**
         * Unlike the list setters, this one stores null as given, so passing null clears an
         * earlier cameraType.
         */
        fun cameraType(cameraType:String?): Builder {
            this.cameraType = cameraType
            return this
        }

        /**
         *  多请求一些类型的资源
         *  支持不同的场景
         * */
        fun sceneTypeList(sceneTypeList: ArrayList<String>?): Builder {
            // A null argument keeps the current list, which starts as the Builder's own empty
            // list.
            if (sceneTypeList != null) {
                this.sceneTypeList = sceneTypeList
            }
            return this
        }

        fun selectedList(selectedList: ArrayList<QMedia>?): Builder {
            // A non-null list is kept by reference, so the option and the caller end up holding
            // the same list object.
            if (selectedList != null) {
                this.selectedList = selectedList
            }
            return this
        }

        fun takePhoto(takePhoto: Boolean): Builder {
            this.takePhoto = takePhoto
            return this
        }

        @Deprecated("兼容主站的", ReplaceWith("其他地方不建议再调"))
        fun taskId(taskId: String?): Builder {
            this.taskId = taskId
            return this
        }

        fun entranceType(entranceType: String?): Builder {
            this.entranceType = entranceType
            return this
        }

        /**
         * Sets the preloadFragmnet field, which the bundle carries under
         * album_load_data_from_outside.
         */
        fun preloadFragment(preloadFragmnet: Boolean): Builder {
            this.preloadFragmnet = preloadFragmnet
            return this
        }

        fun maxDurationUseSdk(maxDurationUseSdk: Boolean): Builder {
            this.maxDurationUseSdk = maxDurationUseSdk
            return this
        }

        /**
         * Sets nestFragment, which the bundle carries under album_nest_fragment.
         */
        fun nestFragent(nestFragment: Boolean): Builder {
            this.nestFragment = nestFragment
            return this
        }

        fun hideSingleTab(hideSingleTab: Boolean): Builder {
            this.hideSingleTab = hideSingleTab
            return this
        }

        fun enableMultiSelect(enableMultiSelect: Boolean): Builder {
            this.enableMultiSelect = enableMultiSelect
            return this
        }

        fun showPermissionDialog(showPermissionDialog: Boolean): Builder {
            this.showPermissionDialog = showPermissionDialog
            return this
        }

        fun permissionDialogContent(permissionDialogContent: Int): Builder {
            this.permissionDialogContent = permissionDialogContent
            return this
        }

        /**
         * Sets stayCurPositionAfterReload, which the bundle carries under
         * ALBUM_STAY_CUR_POSITION_AFTER_RELOAD.
         */
        fun stayCurPosAfterReload(stayCurPositionAfterReload: Boolean): Builder {
            this.stayCurPositionAfterReload = stayCurPositionAfterReload
            return this
        }

        fun delaySmartAlbum(delaySmartAlbum: Boolean): Builder {
            this.delaySmartAlbum = delaySmartAlbum
            return this
        }

        fun autoSelectAndPreview(autoSelectAndPreview: Boolean): Builder {
            this.autoSelectAndPreview = autoSelectAndPreview
            return this
        }

        fun notifyWhenSingleSelect(notifyWhenSingleSelect: Boolean): Builder {
            this.notifyWhenSingleSelect = notifyWhenSingleSelect
            return this
        }

        fun enableSceneClassify(enableSceneClassify: Boolean): Builder {
            this.enableSceneClassify = enableSceneClassify
            return this
        }

        fun mainTabDefaultTab(mainTabDefaultTab: Int): Builder {
            this.mainTabDefaultTab = mainTabDefaultTab
            return this
        }

        fun requestPermission(requestPermission: Boolean): Builder {
            this.requestPermission = requestPermission
            return this
        }
        fun enableSwap(enableSwap: Boolean): Builder {
            this.enableSwap = enableSwap
            return this
        }

        fun mediaChangeObserverFont(mediaChangeObserverFont: Boolean): Builder {
            this.mediaChangeObserverFont = mediaChangeObserverFont
            return this
        }

        fun enableLivePhoto(enableLivePhoto: Boolean): Builder {
            this.enableLivePhoto = enableLivePhoto
            return this
        }
        fun enableVideoToLivePhoto(enableVideoToLivePhoto: Boolean): Builder {
            this.enableVideoToLivePhoto = enableVideoToLivePhoto
            return this
        }
        /**
         * Sets notifyTakePhotoInMultiSelect, which the bundle carries under
         * ALBUM_NOTIFY_TAKEPHOTO_IN_MULTI_SELECT.
         */
        fun notifyTakePhotoInMultiSelect(notifyTakePhotoInMultiSelect:Boolean): Builder {
            this.notifyTakePhotoInMultiSelect = notifyTakePhotoInMultiSelect
            return this
        }

        fun enableLivePConvertToStatic(enableLivePConvertToStatic:Boolean): Builder {
            this.enableLivePConvertToStatic = enableLivePConvertToStatic
            return this
        }

        /**
         * Sets showRequestPermissionFloatTip, which the bundle carries under
         * album_show_request_permission_float_tip.
         */
        fun enableShowRequestPermissionFloatTip(showRequestPermissionFloatTip:Boolean): Builder {
            this.showRequestPermissionFloatTip = showRequestPermissionFloatTip
            return this
        }

        /**
         * Can be called more than once, and each call makes a new option. Options built from one
         * Builder still share its list and array objects, because the constructor passes
         * references.
         */
        fun build(): AlbumFragmentOption {
            return AlbumFragmentOption(this)
        }
    }
}

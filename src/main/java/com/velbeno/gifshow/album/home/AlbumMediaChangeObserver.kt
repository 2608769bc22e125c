/*
 * Watches MediaStore external image and video content and keeps a flag telling callers whether the
 * album should reload. Either startObserve variant registers this observer for both URIs, and
 * mHasRegistered makes repeated calls register only once until stopObserve clears it. Each change
 * sets needUpdate and forwards the event to the listener on the handler's thread, the main looper
 * by default. destroy only drops the listener and does not unregister, so stopObserve is still
 * needed.
 */
package com.velbeno.gifshow.album.home

import android.database.ContentObserver
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import app.galvito.MediaStoreStatControl

import com.velbeno.gifshow.accesscontrol.AccessControl
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.utility.KLogger
import com.velbeno.utility.RomUtils

class AlbumMediaChangeObserver(
    var listener: IMediaChangeListener?,
    handler: Handler = Handler(Looper.getMainLooper())
) : ContentObserver(handler) {

    private var mHasRegistered = false

    var needUpdate: Boolean = false
        get() {
            if (field) {
                field = false
                return true
            }
            if (isRedmi() || isAndroidQ()) {
                return true
            }
            // The flag was false on reaching here, so this returns false.
            return field
        }

    fun destroy() {
        listener = null
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        KLogger.f(TAG, "onChange: ")
        // The flag is set before the listener runs, so a listener that reads needUpdate sees true
        // and consumes it.
        needUpdate = true
        listener?.onMediaChange(selfChange)
    }

    @Deprecated(
        "please use startObserve(bizType: String?, scene: String?) instead"
    )
    fun startObserve() {
        if (mHasRegistered) return
        KLogger.f(TAG, "startObserve: album sync")
        mHasRegistered = true
        // Descendant URIs notify this observer only on Android Q and up, as isAndroidQ is passed
        // as notifyForDescendants.
        CommonUtil.context()
            .contentResolver
            .registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, isAndroidQ(), this
            )
        CommonUtil.context()
            .contentResolver
            .registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, isAndroidQ(), this
            )
    }

    fun stopObserve() {
        if (!mHasRegistered) return
        KLogger.f(TAG, "stopObserve: album sync")
        mHasRegistered = false
        // Goes through the setter, so any pending change is discarded.
        needUpdate = false
        CommonUtil.context().contentResolver.unregisterContentObserver(this)
    }

    fun startObserve(bizType: String, statKey: String, scene: String?) {
        if (mHasRegistered) return
        KLogger.f(TAG, "startObserve: album sync")
        mHasRegistered = true
        // When MediaStore access is gated, registration goes through MediaStoreStatControl with
        // the business type, stat key and scene.
        if (AccessControl.Companion.useMediaStore()) {
            if (!MediaStoreStatControl
                    .registerObserver(
                        bizType, statKey, scene,
                        CommonUtil.context()
                            .contentResolver,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, isAndroidQ(),
                        this
                    )
                    .isAccessible
            ) {
                // A denial is only logged; mHasRegistered stays true, so later calls do not retry
                // until stopObserve runs.
                KLogger.m(
                    TAG,
                    "startObserve, AlbumControl denied registerContentObserver" +
                            ", bizType: $bizType, scene: $scene",
                )
            }
            // Video registration is tried whatever the image result was.
            if (!MediaStoreStatControl
                    .registerObserver(
                        bizType, statKey, scene,
                        CommonUtil.context()
                            .contentResolver,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, isAndroidQ(),
                        this
                    )
                    .isAccessible
            ) {
                KLogger.m(
                    TAG,
                    "startObserve, AlbumControl denied registerContentObserver" +
                            ", bizType: $bizType, scene: $scene"
                )
            }
        } else {
            // Without gating, both URIs are registered directly, as in the deprecated overload.
            CommonUtil.context()
                .contentResolver
                .registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, isAndroidQ(),
                    this
                )
            CommonUtil.context()
                .contentResolver
                .registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, isAndroidQ(),
                    this
                )
        }
    }

    companion object {
        const val TAG = "AlbumMediaChangeObserver"

        fun isRedmi(): Boolean = RomUtils.isRedmi()

        /**
         * Build.VERSION_CODES.Q is API level 29.
         */
        fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}

/*
 * Describes how the album gets an Intent that opens the camera, both directly and wrapped in a
 * Single.
 */
package com.velbeno.gifshow.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import io.reactivex.Single

interface ICameraConfig {
    /**
     * 当前时刻(下一帧)是否能直接跳转相机
     */
    fun availableNow(): Boolean

    fun getCameraIntent(
        activity: Activity,
        cameraType: String,
        secondTabType: String?,
        bundle: Bundle?,
        bizType: String,
        statKey: String,
        scene: String?
    ): Intent?

    fun asyncGetCameraIntent(
        activity: Activity,
        cameraType: String,
        secondTabType: String?,
        bundle: Bundle?,
        bizType: String,
        statKey: String,
        scene: String?
    ): Single<Intent> {
        // getCameraIntent runs at once on the calling thread when this method is invoked, not
        // later when the Single is subscribed.
        val intent = getCameraIntent(
            activity,
            cameraType,
            secondTabType,
            bundle,
            bizType,
            statKey,
            scene
        )
        return if (intent != null) {
            Single.just(intent)
        } else {
            // A null intent becomes an error Single, since a Single cannot emit null.
            Single.error(NullPointerException("getCameraIntent returned null"))
        }
    }
}

package com.velbeno.gifshow.album.util

import android.content.res.Resources
import com.velbeno.gifshow.album.impl.AlbumSdkInner

/** Facts about the device the album runs on. */
object AppEnvUtils {

    /** Status bars taller than this (dp) only occur on screens with a notch or punch hole. */
    private const val PLAIN_STATUS_BAR_DP = 24

    /**
     * True when the screen has a cutout (notch or punch hole). Read from the status bar height,
     * which the system raises to cover the cutout.
     */
    @JvmStatic
    fun hasHole(): Boolean {
        val resources: Resources = if (AlbumSdkInner.isInit()) AlbumSdkInner.getAppContext().resources else Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id <= 0) {
            return false
        }
        val height = resources.getDimensionPixelSize(id)
        return height > PLAIN_STATUS_BAR_DP * resources.displayMetrics.density + 0.5f
    }
}

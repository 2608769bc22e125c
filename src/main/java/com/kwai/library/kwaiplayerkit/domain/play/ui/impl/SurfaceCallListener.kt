package com.kwai.library.kwaiplayerkit.domain.play.ui.impl

/**
 * Told around every call that hands the player a new surface, so the frame module can tell the
 * surface changes it made itself from others.
 */
interface SurfaceCallListener {
    fun beforeSurfaceCall()

    fun afterSurfaceCall()
}

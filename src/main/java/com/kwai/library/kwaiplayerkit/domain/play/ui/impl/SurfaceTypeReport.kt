package com.kwai.library.kwaiplayerkit.domain.play.ui.impl

/**
 * The render view type a content frame uses, as written to the frame module's debug report (by
 * name); one per PlayerKitContentFrame.SurfaceType value.
 */
enum class SurfaceTypeReport {
    DEFAULT,
    TEXTURE_VIEW,
    SURFACE_VIEW
}

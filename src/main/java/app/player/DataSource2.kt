package app.player

/**
 * What a player session plays and how it renders: [isSurfaceMode] renders to a Surface instead of
 * a TextureView; [keepLastFrame] keeps the last frame on screen after the player is released.
 */
open class DataSource2(
    open val url: String? = null,
    open val isSurfaceMode: Boolean = false,
    open val keepLastFrame: Boolean = false,
)

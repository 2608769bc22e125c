/*
 * Wraps a lazily created Wayne player for one video message and sends its picture to an optional
 * texture view. The first startPlayback builds the player through MessagePlayerBuilder, attaches a
 * Surface made from the current SurfaceTexture, registers listeners and prepares asynchronously;
 * preparation then sizes the view and starts playback. The texture listener and attachSurface
 * share the surfaceTexture and surface fields, so a texture that arrives before or after the
 * player is created still gets attached. Error and info listeners must be set before the first
 * startPlayback, because they are registered only there, and release clears them.
 */
package message.player

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import app.logging.ErrorLogger
import com.kuaishou.merchant.message.sdk.message.KVideoMsg
import com.kuaishou.merchant.message.widget.MsgSafeTextureView
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.wayne.player.main.IWaynePlayer

class MessageMediaPlayer(
    private val textureView: MsgSafeTextureView?,
    private val mKVideoMsg: KVideoMsg
) {
    /**
     * Null until the first startPlayback and again after release; while null, the seek, pause,
     * volume and step calls do nothing, and the queries read 0 or false.
     */
    private var player: IWaynePlayer? = null

    /**
     * Built from surfaceTexture by attachSurface and freed by releaseSurface; at most one is held
     * at a time.
     */
    private var surface: Surface? = null

    /**
     * Last known frame size; a 0 in either dimension skips sizing the view.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    // sample aspect ratio numerator
    private var sarNum: Int = 0

    // sample aspect ratio denominator
    private var sarDen: Int = 0
    private var errorListener: IMediaPlayer.OnErrorListener? = null
    private var infoListener: IMediaPlayer.OnInfoListener? = null
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Set in onPrepared and cleared by release or by a fresh startPlayback.
     */
    private var prepared = false

    /**
     * Builds and prepares the player on the first call and only resumes it on later calls;
     * playback first begins in onPrepared, not here.
     */
    fun startPlayback() {
        if (player == null) {
            prepared = false
            player = MessagePlayerBuilder.createPlayer(mKVideoMsg)
            // A failed creation returns silently with the player still null, so a later call tries
            // again.
            if (player == null) {
                return
            }
            // Binds the texture if one is already known; otherwise the texture listener attaches
            // it when it arrives.
            attachSurface()
            player?.setLooping(false)
            infoListener?.let {
                player?.addOnInfoListener(it)
            }
            player?.addOnPreparedListener(preparedListener)
            errorListener?.let {
                player?.addOnErrorListener(it)
            }
            player?.addOnVideoSizeChangedListener(videoSizeChangedListener)
            // Preparation is asynchronous, and onPrepared calls play, so no second startPlayback
            // is needed.
            player?.prepareAsync()
            player?.setScreenOnWhilePlaying(true)
        } else {
            player?.start()
        }
    }

    fun stepFrame() {
        player?.stepFrame()
    }

    fun stopPlayback() {
        player?.stop()
    }

    /**
     * If no size change has arrived before preparation, sarNum and sarDen are still 0 when they
     * are passed to the view.
     */
    private val preparedListener = object : IMediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: IMediaPlayer?) {
            prepared = true
            videoWidth = player?.videoWidth ?: 0
            videoHeight = player?.videoHeight ?: 0
            if (videoWidth != 0 && videoHeight != 0 && textureView != null) {
                textureView.setDisplaySize(videoWidth, videoHeight)
                textureView.setVideoSize(sarNum, sarDen)
            }
            play()
        }
    }

    /**
     * Stores the size and sample aspect ratio, then lays the view out again; for a 1280 x 720
     * frame with SAR 1:1, the view gets display size 1280 x 720 and video size 1, 1.
     */
    private val videoSizeChangedListener = object : IMediaPlayer.OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(
            mp: IMediaPlayer?,
            width: Int,
            height: Int,
            sar_num: Int,
            sar_den: Int
        ) {
            "onVideoSizeChanged:$width x $height"
            videoWidth = width
            videoHeight = height
            sarNum = sar_num
            sarDen = sar_den
            if (videoWidth != 0 && videoHeight != 0 && textureView != null) {
                textureView.setDisplaySize(videoWidth, videoHeight)
                textureView.setVideoSize(sarNum, sarDen)
                textureView.requestLayout()
            }
        }
    }

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // A re-delivered texture is ignored, and a new one is adopted.
            if (surfaceTexture == surface) {
                return
            }
            surfaceTexture = surface
            attachSurface()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // The held texture is dropped and its Surface released, and TextureView releases the
            // texture itself.
            if (surfaceTexture == surface) {
                releaseSurface()
                surfaceTexture = null
            }
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    /**
     * A texture that exists before the listener is set does not trigger onSurfaceTextureAvailable,
     * so it is picked up here.
     */
    init {
        if (textureView?.isAvailable == true) {
            surfaceTexture = textureView.surfaceTexture
        }
        textureView?.setSurfaceTextureListener(surfaceTextureListener)
    }

    /**
     * Needs both a player and a texture, so it runs from startPlayback and from the texture
     * callback, whichever comes second; it releases the old Surface first.
     */
    private fun attachSurface() {
        if (player != null && surfaceTexture != null) {
            releaseSurface()
            surface = Surface(surfaceTexture)
            player?.setSurface(surface)
        }
    }

    val currentPosition: Int
        get() = player?.currentPosition?.toInt() ?: 0

    val duration: Int
        get() = player?.duration?.toInt() ?: 0

    fun isPrepared(): Boolean {
        return prepared
    }

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    fun pausePlayback() {
        player?.pause()
    }

    /**
     * Frees the Surface first, then stops the player, removes its listeners and releases it
     * asynchronously; a later startPlayback builds a new player, but the error and info listeners
     * must be set again.
     */
    fun release() {
        releaseSurface()
        if (player != null) {
            prepared = false
            player?.stop()
            player?.removeOnPreparedListener(preparedListener)
            player?.removeOnInfoListener(infoListener)
            infoListener = null
            player?.removeOnErrorListener(errorListener)
            errorListener = null
            player?.removeOnVideoSizeChangedListener(videoSizeChangedListener)
            player?.releaseAsync()
            player = null
        }
    }

    /**
     * Detaches the player from the Surface before releasing it; a failed release is logged, and
     * the field is cleared anyway.
     */
    private fun releaseSurface() {
        player?.setSurface(null)
        if (surface != null) {
            try {
                surface?.release()
            } catch (e: Exception) {
                ErrorLogger.e(TAG, e.message)
            }
            surface = null
        }
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    /**
     * Takes effect only for a player created later, because listeners are registered only in
     * startPlayback.
     */
    fun setErrorListener(onErrorListener: IMediaPlayer.OnErrorListener?) {
        errorListener = onErrorListener
    }

    fun setInfoListener(onInfoListener: IMediaPlayer.OnInfoListener?) {
        infoListener = onInfoListener
    }

    fun setVolume(left: Float, right: Float) {
        player?.setVolume(left, right)
    }

    /**
     * Also called from onPrepared; does nothing while the player is null.
     */
    fun play() {
        player?.start()
    }

    companion object {
        const val TAG = "MessageMediaPlayer"
    }
}

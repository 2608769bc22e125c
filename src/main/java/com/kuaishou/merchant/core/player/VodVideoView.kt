/*
 * Plays an on-demand video through a Wayne player, draws it into a replaceable render view, and
 * serves as the MediaPlayerControl for an attached AndroidMediaController. setVideoUri creates the
 * player through openVideo and binds it to the current surface holder. If no surface exists yet,
 * mSHCallback later binds the player, or opens the stored URI when there is no player.
 * preparedListener starts playback and wires up the controller, and videoSizeListener passes video
 * dimensions to the render view. The player, holder, sizes and pausedByUser flag are shared across
 * these callbacks, and the player is released on detach or before a new one is opened.
 */
package com.kuaishou.merchant.core.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import app.log3.ShopErrorLog
import com.kwai.video.kwaiplayer_debug_tools.KwaiPlayerDebugInfoView
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.wayne.player.builder.WayneBuildData
import com.kwai.video.wayne.player.datasource.CDNListDatasource
import com.kwai.video.wayne.player.main.IMediaPlayerApi
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.kwai.video.wayne.player.main.WaynePlayerFactory
import java.util.ArrayList

class VodVideoView : FrameLayout, MediaController.MediaPlayerControl {
    /**
     * Null before setVideoUri, after a failed creation and after releasePlayer, so every use
     * checks it first.
     */
    private var player: IWaynePlayer? = null;
    private var mediaController: AndroidMediaController? = null

    private var renderView: RenderView? = null

    /**
     * Set only by onSurfaceCreated for the current render view and cleared on destroy or render
     * swap; while it is null, bindDisplay gives the player a null display.
     */
    private var surfaceHolder: RenderView.RenderHolder? = null
    /**
     * Kept so onSurfaceCreated can open the video when a surface appears after the player was
     * released or was never created.
     */
    private var videoUri: String? = null
    private var appContext: Context? = null
    private var videoWidth = 0
    private var videoHeight = 0
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    /**
     * Sample aspect ratio comes only from size-change events, so preparedListener passes 0/0 if no
     * such event has arrived yet.
     */
    private var videoSarNum = 0
    private var videoSarDen = 0
    /**
     * Set by pause and cleared by start, so a surface resize resumes playback only if the user did
     * not pause.
     */
    private var pausedByUser = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun createRenderView() {
        this.setRenderView(SurfaceRenderView(this.context))
    }

    /**
     * The render view is created while the video sizes are still 0, so setRenderView skips
     * setVideoSize; focus is requested so key events reach onKeyDown.
     */
    private fun init(context: Context) {
        this.appContext = context.getApplicationContext()
        this.createRenderView()
        this.videoWidth = 0
        this.videoHeight = 0
        this.setFocusable(true)
        this.setFocusableInTouchMode(true)
        this.requestFocus()
    }

    /**
     * The previous controller is hidden before it is replaced; attachController wires the new one
     * only when a player exists, otherwise preparedListener does it later.
     */
    fun setMediaController(controller: AndroidMediaController?) {
        if (this.mediaController != null) {
            this.mediaController!!.hide()
        }

        this.mediaController = controller
        this.attachController()
    }

    /**
     * The old display is detached before its view is removed, so the player does not keep drawing
     * into a surface that is going away. The new view gets any known video size, and its callback
     * is registered last so its surface events arrive after setup.
     */
    fun setRenderView(render: RenderView?) {
        if (this.renderView != null) {
            if (this.player != null) {
                this.player!!.setDisplay(null)
            }
            val renderUIView = this.renderView?.view
            this.renderView?.removeRenderCallback(this.mSHCallback)
            this.renderView = null
            this.surfaceHolder = null
            this.removeView(renderUIView)
        }

        if (render != null) {
            this.renderView = render
            if (this.videoWidth > 0 && this.videoHeight > 0) {
                render.setVideoSize(this.videoWidth, this.videoHeight)
            }
            val renderUIView: View? = this.renderView?.view
            // -2 is WRAP_CONTENT, so the render view is sized by its own measuring and centred in
            // this layout.
            val layoutParams = FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)
            if (renderUIView != null) {
                renderUIView.setLayoutParams(layoutParams)
            }
            this.addView(renderUIView)
            this.renderView?.addRenderCallback(this.mSHCallback)
        }
    }

    /**
     * Reopens the player, which releases any previous one, and binds it to the current holder or
     * to a null display. A null uri opens nothing and just rebinds the existing player.
     */
    fun setVideoUri(uri: String?) {
        this.videoUri = uri
        this.openVideo(uri)
        this.bindDisplay(this.player, this.surfaceHolder)
        if (this.player != null) {
            (this.player as IMediaPlayerApi?)!!.setScreenOnWhilePlaying(true)
        }
    }

    private fun attachController() {
        if (this.player != null && this.mediaController != null) {
            this.mediaController!!.setMediaPlayer(this as MediaController.MediaPlayerControl?)
            // Anchors to the parent when it is a View; otherwise it falls back to this view.
            val anchorView = if (this.getParent() is View) this.getParent() as View else this
            this.mediaController!!.setAnchorView(anchorView)
            this.mediaController!!.setEnabled(true)
        }
    }

    /**
     * The holder decides how the player is attached; a null player is a no-op.
     */
    private fun bindDisplay(player: IWaynePlayer?, holder: RenderView.RenderHolder?) {
        if (player != null) {
            if (holder == null) {
                player.setDisplay(null)
            } else {
                holder.bindPlayer(player)
            }
        }
    }

    var mSHCallback: RenderView.RenderCallback = object : RenderView.RenderCallback {

        override fun onSurfaceCreated(
            holder: RenderView.RenderHolder,
            width: Int,
            height: Int
        ) {
            // Events from a render view that setRenderView has since replaced are ignored.
            if (holder.owner !== renderView) {
                return
            }
            this@VodVideoView.surfaceHolder = holder
            if (this@VodVideoView.player != null) {
                this@VodVideoView.bindDisplay(this@VodVideoView.player, holder)
                // An existing player is rebound to the new surface and stepFrame is called on it
                // instead of reopening the video.
                player?.stepFrame()
            } else {
                // No player means it was released (for example on detach); reopening the stored
                // URI binds this holder, because surfaceHolder is already set.
                this@VodVideoView.setVideoUri(this@VodVideoView.videoUri)
            }
        }

        override fun onSurfaceChanged(
            holder: RenderView.RenderHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            if (holder.owner !== renderView) {
                return
            }
            surfaceWidth = width
            surfaceHeight = height
            if (this@VodVideoView.player != null && !this@VodVideoView.pausedByUser) {
                // A surface size change calls start again while a player exists and was not paused.
                this@VodVideoView.start()
            }
        }

        override fun onSurfaceDestroyed(holder: RenderView.RenderHolder) {
            if (holder.owner !== renderView) {
                return
            }
            // Clearing the holder makes a later setVideoUri bind a null display until a new
            // surface is created.
            surfaceHolder = null
            if (player != null) player!!.setDisplay(null)
        }
    }

    /**
     * Runs once prepareAsync finishes. It reads the player's size, applies it and the stored
     * aspect ratio to the render view, then calls start, which clears pausedByUser.
     */
    private val preparedListener: IMediaPlayer.OnPreparedListener = object : IMediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: IMediaPlayer?) {
            if (mediaController != null) {
                mediaController!!.setEnabled(true)
            }
            videoWidth = if (player != null) player!!.videoWidth else 0
            videoHeight = if (player != null) player!!.videoHeight else 0
            if (videoWidth != 0 && videoHeight != 0 && renderView != null) {
                renderView!!.setVideoSize(videoWidth, videoHeight)
                renderView!!.setVideoSampleAspectRatio(videoSarNum, videoSarDen)
            }
            start()
            attachController()
        }
    }
    private val videoSizeListener: IMediaPlayer.OnVideoSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sarNum, sarDen ->
            StringBuilder().append("onVideoSizeChanged:").append(width).append(" x ").append(height)
            videoWidth = width
            videoHeight = height
            videoSarNum = sarNum
            videoSarDen = sarDen
            // A zero dimension is stored but does not resize or relayout the view.
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView!!.setVideoSize(videoWidth, videoHeight)
                    renderView!!.setVideoSampleAspectRatio(videoSarNum, videoSarDen)
                }
                this@VodVideoView.requestLayout()

            }
        }

    /**
     * Builds a two-URL data source, the given URI plus a copy with its host swapped, and replaces
     * any current player. Listeners are added before prepareAsync so the prepared callback cannot
     * be missed; looping is turned on.
     */
    private fun openVideo(videoUri: String?) {
        if (videoUri != null) {
            val videoUrls: MutableList<String> = ArrayList<String>()
            videoUrls.add(videoUri)
            // same resource on an alternate CDN host
            videoUrls.add(videoUri.replace("origin.video.example", "mirror.video.example"))
            val buildData = WayneBuildData("VodVideoView")
            buildData.setDatasourceModule(CDNListDatasource(videoUrls, 1))
            // Release happens after the data source is built but before the new player is created.
            releasePlayer()
            try {
                // If creation throws, the error is logged and no listeners are added or prepare
                // started; player stays null.
                player = WaynePlayerFactory.createPlayer(buildData)
            } catch (e: java.lang.Exception) {
                ShopErrorLog.logException(TAG, e)
                return;
            }
            player?.setLooping(true)
            player?.addOnPreparedListener(preparedListener)
            player?.addOnVideoSizeChangedListener(videoSizeListener)
            player?.prepareAsync()
        }
    }


    /**
     * Listeners are removed before the asynchronous release, so late callbacks do not update this
     * view. The field is nulled so later calls become no-ops.
     */
    private fun releasePlayer() {
        if (this.player != null) {
            this.player!!.removeOnPreparedListener(this.preparedListener)
            player!!.removeOnVideoSizeChangedListener(videoSizeListener)
            this.player!!.releaseAsync()
            this.player = null
        }
    }

    /**
     * Stops playback but keeps the instance and its listeners; only releasePlayer drops the
     * player.
     */
    fun stopPlayer() {
        if (this.player != null) {
            this.player!!.stop()
        }
    }

    /**
     * After reattaching, a new surface triggers onSurfaceCreated with a null player, which reopens
     * videoUri.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    fun getKSVodPlayer(): IWaynePlayer? {
        return player
    }

    fun setKwaiPlayerDebugView(debugView: KwaiPlayerDebugInfoView?) {
        player?.setVodDebugView(debugView)
    }

    /**
     * Each touch with both a player and a controller toggles the controller's visibility.
     * Returning false means the touch is not consumed.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (this.player != null) {
            if (mediaController != null) {
                if (mediaController!!.isShowing()) {
                    mediaController!!.hide()
                } else {
                    mediaController!!.show()
                }
            }

        }
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back, volume, menu and call keys are never handled here, so they go to default handling.
        val handled =
            keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL
        if (player != null && handled && mediaController != null) {
            // Headset hook and play/pause toggle playback; the play and stop/pause keys only act
            // when playback is not already in that state.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (player!!.isPlaying()) {
                    pause()
                } else {
                    start()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!player!!.isPlaying()) {
                    start()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (player!!.isPlaying()) {
                    pause()
                }
                return true
            } else {
                if (!mediaController!!.isShowing()) {
                    mediaController!!.show()
                } else {
                    mediaController!!.hide()
                }
                return super.onKeyDown(keyCode, event)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }


    /**
     * The flag is updated even when no player exists, so it records the last user intent.
     */
    override fun start() {
        pausedByUser = false
        if (player != null) {
            player?.start()
        }
    }

    override fun pause() {
        pausedByUser = true
        if (player != null) {
            player?.pause()
        }
    }

    /**
     * The player's duration is truncated to Int; without a player it returns 0.
     */
    override fun getDuration(): Int {
        return if (player != null) player!!.duration.toInt() else 0
    }

    override fun getCurrentPosition(): Int {
        return if (player != null) player!!.getCurrentPosition().toInt() else 0
    }

    override fun seekTo(pos: Int) {
        if (player != null) {
            StringBuilder().append("seekTo :").append(pos)
            player?.seekTo(pos.toLong())
        }
    }

    override fun isPlaying(): Boolean {
        return if (player != null) player?.isPlaying() ?: false else false
    }

    /**
     * Always 0; no buffering progress is reported to the controller.
     */
    override fun getBufferPercentage(): Int {
        return 0
    }

    /**
     * Pausing is allowed only while a player exists, but both seek directions are always reported
     * as available.
     */
    override fun canPause(): Boolean {
        return this.player != null
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    /**
     * Always 0; this view does not expose an audio session ID.
     */
    override fun getAudioSessionId(): Int {
        return 0
    }

    /**
     * Tag for exceptions logged when player creation fails.
     */
    companion object {
        private val TAG = "VodVideoView"
    }
}

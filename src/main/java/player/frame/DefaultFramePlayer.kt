/*
 * Adapts an IWaynePlayer to the PlayerForUiInterface used by UI code and passes nearly every call
 * on to the wrapped player. Each method first asks PatchProxy whether it handles the call and
 * returns that result if so; only otherwise does it delegate. Surface changes are bracketed by
 * SurfaceCallListener callbacks. A single internal state listener relays player state changes to
 * the optional user-trigger listener, and a few queries answer from ExtraInfo2 fields rather than
 * from the player.
 */
package player.frame

import android.graphics.SurfaceTexture
import android.view.Surface
import com.kwai.framework.player.ui.PlayerForUiInterface
import com.kwai.library.kwaiplayerkit.domain.play.ui.impl.SurfaceCallListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.wayne.player.listeners.OnPlayerStateChangedListener
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.kwai.video.wayne.player.main.PlayerState

/**
 * Neither mPlayer nor extraInfo is reassigned anywhere in this class, though both are declared
 * var.
 */
class DefaultFramePlayer(
    private var mPlayer: IWaynePlayer,
    private var extraInfo: ExtraInfo2,
    private val surfaceCallListener: SurfaceCallListener) : PlayerForUiInterface {
    companion object {
        private const val TAG = "DefaultFramePlayerInter"
    }

    /**
     * Holds at most one listener; whether it is null also decides whether playerStateListener
     * stays registered with the player.
     */
    private var userTriggerListener: PlayerForUiInterface.OnUserTriggerStateChangeListener? = null

    override fun setSurface(surface: Surface?) {
        if (PatchProxy.applyVoidOneRefs(surface, this, DefaultFramePlayer::class.java, "2")) {
            return
        }
        // beforeSurfaceCall and afterSurfaceCall bracket the player call in this order; no
        // try/finally surrounds it, so an exception from setSurface skips afterSurfaceCall.
        surfaceCallListener.beforeSurfaceCall()
        mPlayer.setSurface(surface)
        surfaceCallListener.afterSurfaceCall()
    }

    override fun setSurfaceTexture(surfaceTexture: SurfaceTexture?) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, DefaultFramePlayer::class.java, "3")) {
            return
        }
        // Same bracketing as setSurface, applied to texture-based output.
        surfaceCallListener.beforeSurfaceCall()
        mPlayer.setSurfaceTexture(surfaceTexture)
        surfaceCallListener.afterSurfaceCall()
    }

    override fun getSurface(): Surface? {
        val apply = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "1")
        // A returned value other than the PatchProxyResult class is used as the result; that class
        // marks that no result was supplied.
        if (apply != PatchProxyResult::class.java) {
            return apply as Surface?
        }
        return mPlayer.getSurface()
    }

    override fun stepFrame() {
        // Passes straight to the player with no state check of its own.
        if (PatchProxy.applyVoid(null, this, DefaultFramePlayer::class.java, "13")) {
            return
        }
        mPlayer.stepFrame()
    }

    override fun addOnInfoListener(listener: IMediaPlayer.OnInfoListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, DefaultFramePlayer::class.java, "14")) {
            return
        }
        // The listener is stored only by the wrapped player, so removal must pass the same
        // instance.
        mPlayer.addOnInfoListener(listener)
    }

    override fun removeOnInfoListener(listener: IMediaPlayer.OnInfoListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, DefaultFramePlayer::class.java, "15")) {
            return
        }
        mPlayer.removeOnInfoListener(listener)
    }

    override fun enableMediacodecDummy(enable: Boolean) {
        // isSupport is checked first, so the applyVoidOneRefs call, and the boxing of enable,
        // happen only when dispatch is possible.
        if (PatchProxy.isSupport(DefaultFramePlayer::class.java)) {
            val applyVoidOneRefs = PatchProxy.applyVoidOneRefs(enable, this, DefaultFramePlayer::class.java, "16")
            if (applyVoidOneRefs) {
                return
            }
        }
        mPlayer.useDumySurface(enable)
    }

    override fun setUserTriggerStateChangeListener(listener: PlayerForUiInterface.OnUserTriggerStateChangeListener?) {
        if (PatchProxy.applyVoidOneRefs(listener, this, DefaultFramePlayer::class.java, "17")) {
            return
        }
        // The listener is stored before registration, so the first relayed state change already
        // finds it.
        userTriggerListener = listener
        // A null listener detaches the shared state listener from the player, and a non-null one
        // registers that same object.
        if (listener == null) {
            mPlayer.unregisterPlayerStateChangedListener(playerStateListener)
        } else {
            mPlayer.registerPlayerStateChangedListener(playerStateListener)
        }
    }

    override fun isReady(): Boolean {
        val apply = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "18")
        if (apply != PatchProxyResult::class.java) {
            return (apply as Boolean)
        }
        return extraInfo.mediacodecDummy
    }

    /**
     * One instance exists per player and is created with it, so register and unregister always
     * refer to the same listener.
     */
    private val playerStateListener = object : OnPlayerStateChangedListener {
        override fun onStateChanged(state: PlayerState) {
            if (PatchProxy.applyVoidOneRefs(state, this, javaClass, "1")) {
                return
            }
            // The PlayerState is not forwarded, so the listener has to query the player itself; a
            // cleared listener makes this a no-op.
            userTriggerListener?.onStateChanged();
        }
    }

    override fun isCompleted(): Boolean {
        val apply = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "8")
        if (apply != PatchProxyResult::class.java) {
            return (apply as Boolean)
        }
        return mPlayer.getState() == PlayerState.Released
    }

    override fun setViewSize(width: Int, height: Int) {
        if (PatchProxy.isSupport(DefaultFramePlayer::class.java)) {
            // Width and height are boxed with Integer.valueOf only after isSupport, because
            // PatchProxy takes object arguments.
            val applyVoidTwoRefs = PatchProxy.applyVoidTwoRefs(Integer.valueOf(width), Integer.valueOf(height), this, DefaultFramePlayer::class.java, "19")
            if (applyVoidTwoRefs) {
                return
            }
        }
        mPlayer.setViewSize(width, height)
    }

    override fun isPlaying(): Boolean {
        val apply = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "9")
        if (apply != PatchProxyResult::class.java) {
            return (apply as Boolean)
        }
        return mPlayer.isPlaying()
    }

    override fun isPaused(): Boolean {
        val apply = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "10")
        if (apply != PatchProxyResult::class.java) {
            return (apply as Boolean)
        }
        return mPlayer.isPaused()
    }

    override fun isVideoRenderingStart(): Boolean {
        val applyVoid = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "11")
        if (applyVoid != PatchProxyResult::class.java) {
            return (applyVoid as Boolean)
        }
        return mPlayer.isVideoRenderingStart
    }

    override fun isBuffering(): Boolean {
        val applyVoid = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "12")
        if (applyVoid != PatchProxyResult::class.java) {
            return (applyVoid as Boolean)
        }
        return mPlayer.isBuffering
    }

    override fun putExtra(key: String, value: Any?) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, DefaultFramePlayer::class.java, "5")) {
            return
        }
        // A null value removes the key from the player instead of storing null.
        if (value == null) {
            mPlayer.removeExtra(key)
        } else {
            mPlayer.putExtra(key, value)
        }
    }

    override fun getExtra(key: String): Any? {
        val apply = PatchProxy.applyOneRefs(key, this, DefaultFramePlayer::class.java, "7")
        if (apply != PatchProxyResult::class.java) {
            return apply
        }
        return mPlayer.getExtra(key)
    }

    override fun addTraceKV(key: String?, value: String?) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, DefaultFramePlayer::class.java, "4")) {
            return
        }
        // A pair with a null key or value is dropped without notice.
        if (key != null && value != null) {
            mPlayer.addTraceKV(key, value)
        }
    }

    override fun setKwaivppExtJson(type: Int, json: String?){
        if (PatchProxy.isSupport(DefaultFramePlayer::class.java)) {
            val applyVoidTwoRefs = PatchProxy.applyVoidTwoRefs(Integer.valueOf(type), json, this, DefaultFramePlayer::class.java, "6")
            if (applyVoidTwoRefs) {
                return
            }
        }
        mPlayer.setKwaivppExtJson(type, json)
    }

    override fun isPrepared(): Boolean {
        val apply = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "22")
        if (apply != PatchProxyResult::class.java) {
            return (apply as Boolean)
        }
        return extraInfo.dummySurface
    }

    override fun getCurrentUrl(): String {
        val apply = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "21")
        if (apply != PatchProxyResult::class.java) {
            return (apply as String)
        }
        return extraInfo.kitName
    }


    override fun toString(): String {
        val apply = PatchProxy.apply(null, this, DefaultFramePlayer::class.java, "20")
        if (apply != PatchProxyResult::class.java) {
            return (apply as String)
        }
        // Appends the wrapped player's own string, in brackets, after this object's default
        // identity text.
        return super.toString() + " [" + this.mPlayer + "]"
    }

    /**
     * Mutable settings object passed in by the creator; the player reads its fields at each call,
     * so changes made after construction take effect.
     */
    class ExtraInfo2 {
        var mediacodecDummy = false
        var dummySurface = false
        /**
         * Keeps a placeholder name until it is set; the setter runs PatchProxy before storing.
         */
        var kitName: String = "unknown_playerkit"
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, ExtraInfo2::class.java, "1")) {
                    return
                }
                field = value
            }
    }
}

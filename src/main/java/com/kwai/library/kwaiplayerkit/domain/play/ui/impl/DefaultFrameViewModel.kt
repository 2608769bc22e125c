package com.kwai.library.kwaiplayerkit.domain.play.ui.impl

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import com.kwai.framework.player.ui.PlayerForUiInterface
import com.kwai.library.kwaiplayerkit.framework.schedulers.PerfWorkScheduleManager
import com.kwai.library.kwaiplayerkit.framework.schedulers.TaskScheduleType
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.wayne.player.main.IWaynePlayer
import app.player.DataSource2
import player.frame.DefaultFramePlayer
import player.view.PlayerLayout
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import kitcontext.ChatParams
import playerkit.context.PlayerKitContextAccess
import kitlog.PlayerLogger
import app.player.ui.SurfaceTypeAndReason

class DefaultFrameViewModel(private val mContext: PlayerKitContextAccess) : PlayerLayout,
        View.OnLayoutChangeListener {

    companion object {
        const val TAG = "DefaultFrameViewModel"
        /**
         * No-op player that releasePlayer publishes in place of a real one, so subscribers still
         * receive a non-null player; every state query returns false, getters return null and
         * setters do nothing.
         */
        val dummyPlayer: PlayerForUiInterface = object : PlayerForUiInterface {
            override fun isBuffering(): Boolean = false

            override fun isVideoRenderingStart(): Boolean = false

            override fun isPrepared(): Boolean = false

            override fun isPlaying(): Boolean = false

            override fun stepFrame() = Unit

            override fun isPaused(): Boolean = false

            override fun setSurface(surface: Surface) {
            }

            override fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
            }

            override fun getSurface(): Surface? = null

            override fun putExtra(key: String, obj: Any?) {
            }

            override fun getExtra(key: String): Any? =
                    null

            override fun setKwaivppExtJson(keyType: Int, extJson: String?) {

            }

            override fun addTraceKV(key: String?, value: String?) {

            }

            override fun setUserTriggerStateChangeListener(listener: PlayerForUiInterface.OnUserTriggerStateChangeListener) {

            }

            override fun addOnInfoListener(listener: IMediaPlayer.OnInfoListener) {
            }

            override fun removeOnInfoListener(listener: IMediaPlayer.OnInfoListener) {
            }

            override fun enableMediacodecDummy(enable: Boolean) {
            }

            override fun isReady(): Boolean = false

            override fun isCompleted(): Boolean = false

            override fun setViewSize(width: Int, height: Int) {
            }

            override fun getCurrentUrl(): String? = null
        }
    }

    /**
     * Kept as a separate Lazy so onLayoutChange can check isInitialized without creating the set.
     * CopyOnWriteArraySet lets listeners be added or removed while a notification loop runs, and
     * it ignores duplicate adds.
     */
    private val layoutListenersLazy = lazy { CopyOnWriteArraySet<View.OnLayoutChangeListener>() }

    private val layoutListeners by layoutListenersLazy

    /**
     * Passed to every DefaultFramePlayer built in attachPlayer, so one shared instance brackets
     * surface calls with a schedule/finish pair of Surface tasks.
     */
    private val surfaceCallListener by lazy {
        object : SurfaceCallListener {
            override fun beforeSurfaceCall() {
                // surfaceId is read at call time, not at attach time; while it is null, neither
                // the schedule nor the finish call is made.
                subjects.surfaceId?.let {
                    PerfWorkScheduleManager.instance
                            .scheduleTask(TaskScheduleType.Surface, it)
                }
            }

            override fun afterSurfaceCall() {
                subjects.surfaceId?.let {
                    PerfWorkScheduleManager.instance
                            .finishTask(TaskScheduleType.Surface, it)
                }
            }
        }
    }

    private val subjects = SubjectHolder()

    private var keepLastFrame = false
    private var useSurface = false

    override fun addOnLayoutChangeListener(listener: View.OnLayoutChangeListener) {
        layoutListeners.add(listener)
    }

    override fun removeOnLayoutChangeListener(listener: View.OnLayoutChangeListener) {
        layoutListeners.remove(listener)
    }

    override fun setCoverBitmap(bitmap: Bitmap) {
        // The bitmap is wrapped in a WeakReference, so the subject does not keep it alive and
        // subscribers may find it already cleared.
        subjects.frameBitmapSubject2.onNext(WeakReference(bitmap))
    }

    /**
     * Surface mode maps to type 2 and anything else to 0, tagged with reason 1; setDisplayMode
     * uses reason 2, which separates data-source changes from manual ones.
     */
    fun applyDataSource(dataSource: DataSource2) {
        val surfaceType = if (dataSource.isSurfaceMode) 2 else 0
        keepLastFrame = dataSource.keepLastFrame
        useSurface = dataSource.isSurfaceMode
        subjects.surfaceTypeSubject.onNext(SurfaceTypeAndReason(surfaceType, 1))
    }

    override fun getSubjectHolder(): SubjectHolder {
        return subjects
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // no listener was ever added, so there is nobody to notify
        if (!layoutListenersLazy.isInitialized()) return
        for (listener in layoutListeners) {
            listener.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    override fun setDisplayMode(kind: Int) {
        logDebug("changeSurfaceType manual")
        // kind is forwarded unchanged, with no range check.
        subjects.surfaceTypeSubject.onNext(SurfaceTypeAndReason(kind, 2))
    }

    /**
     * The flag travels as isReleaseCall so subscribers can tell a real release from a plain
     * detach; it defaults to false.
     */
    fun releasePlayer(releasePlayer: Boolean = false) {
        subjects.frameBitmapSubject.onNext(PlayerDataHolder(dummyPlayer, releasePlayer))
    }

    fun attachPlayer(player: IWaynePlayer) {
        // kitName is set only when both the player info and its uuid are non-null; otherwise
        // ExtraInfo2 keeps its own default.
        val extraInfo = DefaultFramePlayer.ExtraInfo2().apply {
            mediacodecDummy = keepLastFrame
            dummySurface = useSurface
            mContext.getPlayerInfo()?.let {
                it.getUuid()?.let { uuid -> kitName = uuid }
            }
        }
        val playerAdapter = DefaultFramePlayer(player, extraInfo, surfaceCallListener)
        // BehaviorSubject replays this adapter to views that subscribe later.
        subjects.frameBitmapSubject.onNext(PlayerDataHolder(playerAdapter))
    }

    override fun setSize(width: Int, height: Int) {
        // Reuses the last published params and mutates that same object, so holders of the earlier
        // value see the new size too. On the first call it starts from MATCH_PARENT and centered;
        // for example, setSize(720, 1280) then emits 720x1280 with gravity CENTER.
        val layoutParams = subjects.layoutParamsSubject.value ?: createDefaultLayoutParams()
        layoutParams.width = width
        layoutParams.height = height
        subjects.layoutParamsSubject.onNext(layoutParams)
    }

    override fun setLayoutParams(params: FrameLayout.LayoutParams) {
        // Replaces the params wholesale, and later setSize calls mutate this object.
        subjects.layoutParamsSubject.onNext(params)
    }

    private fun createDefaultLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
    }

    private fun logDebug(msg: String) {
        // Each line is prefixed with the scene id so logs from several players can be told apart.
        PlayerLogger.getInstance().i(TAG, "${mContext.getSceneId()}, $msg")
    }

    /**
     * Every subject is a BehaviorSubject, so a view bound after the state was set still receives
     * the latest value of each.
     */
    class SubjectHolder : ChatParams {
        var surfaceId: Int? = null
        val frameBitmapSubject: BehaviorSubject<PlayerDataHolder> = BehaviorSubject.create()
        val frameBitmapSubject2: BehaviorSubject<WeakReference<Bitmap>> = BehaviorSubject.create()
        val layoutParamsSubject: BehaviorSubject<FrameLayout.LayoutParams> = BehaviorSubject.create()
        val surfaceTypeSubject: BehaviorSubject<SurfaceTypeAndReason> = BehaviorSubject.create()
    }

    /**
     * Being a data class, two holders with the same player and flag compare equal.
     */
    data class PlayerDataHolder(val player: PlayerForUiInterface, val isReleaseCall: Boolean = false)
}

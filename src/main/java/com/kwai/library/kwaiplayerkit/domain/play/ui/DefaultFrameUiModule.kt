/*
 * Builds the content-frame player view and connects it to a DefaultFrameViewModel.
 * createPlayerView adds a full-size, centred PlayerKitContentFrame to the parent, and
 * createController creates the model. The view controller's bind subscribes the view to the
 * model's subjects, and unbind disposes those subscriptions. Player and session callbacks pass the
 * player to the model or release it. On a detach that is not a release call, a captured frame is
 * stored in session data under "CURRENT_FRAME_BITMAP", and the next session attach gives it back
 * to the model. createExecutorPair exposes the frame as a PlayerView adapter whose methods each
 * delegate to the content frame.
 */
package com.kwai.library.kwaiplayerkit.domain.play.ui

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import bundleconfig.BundleConfig
import com.kwai.framework.player.ui.impl.ContentFrameScaler
import com.kwai.framework.player.ui.impl.PlayerKitContentFrame
import com.kwai.library.kwaiplayerkit.domain.play.ui.impl.DefaultFrameViewModel
import com.kwai.library.kwaiplayerkit.framework.module.ui.UiModule
import com.kwai.video.wayne.player.main.IWaynePlayer
import lorrirel.DimenRes2
import lorrirel.GothamModuleData
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import mainthread.MainThread
import player.frame.FrameModuleState
import playerkit.PictureController
import playerkit.context.PlayerKitContextAccess
import playerkit.ViewController
import playerlog.PlayerLogger
import playerprovider.PlayerProvider
import player.session.SessionExtra
import player.session.SurfaceSize
import app.playersurface.SurfaceCallback
import player.view.PlayerView
import scheduler.holder.Schedulers2

internal class DefaultFrameUiModule : UiModule() {

    companion object {

        /**
         * Label for the logger trace that createExecutorPair creates for each executor it builds.
         */
        private const val TRACE_NAME = "ContentFrameExecutor"
    }

    override fun createPlayerView(parent: ViewGroup): View {
        return PlayerKitContentFrame(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
            // Index 0 makes the frame the parent's first child, so it is drawn beneath any views
            // already in the parent.
            parent.addView(this, 0)
        }
    }

    override fun createController(context: PlayerKitContextAccess): PictureController {
        return DefaultFrameViewModel(context)
    }

    override fun createViewController(
        view: View,
        viewModel: PictureController,
    ): ViewController {
        return object : ViewController {

            /**
             * Handles for the four subscriptions made in bind; unbind disposes each one before
             * removing the layout listener.
             */
            private var stateDisposable: Disposable? = null
            private var bitmapDisposable: Disposable? = null
            private var layoutDisposable: Disposable? = null
            private var eventDisposable: Disposable? = null
            override fun bind() {
                val model = controller as DefaultFrameViewModel
                view as PlayerKitContentFrame
                model.subjects.let { subjects ->
                    subjects.surfaceId = context?.id
                    // Null emissions are ignored. The BLACK_SURFACE sentinel is passed to the view
                    // as a null player, so the view drops its player but still receives the
                    // release callback.
                    stateDisposable = subjects.frameBitmapSubject
                        .subscribe {
                            if (it != null) {
                                if (it.player == DefaultFrameViewModel.BLACK_SURFACE) {
                                    view.updatePlayer(null, it.releaseCall)
                                } else {
                                    view.updatePlayer(it.player, it.releaseCall)
                                }
                            }
                        }
                    // The subject carries weak references, so a bitmap that has already been
                    // collected is skipped and the current cover is left as it is.
                    bitmapDisposable = subjects.frameBitmapSubject2.subscribe { bitmapWeakReference ->
                        val bitmap = bitmapWeakReference.get()
                        if (bitmap != null) {
                            view.updateCover(bitmap)
                        }
                    }
                    // When the subject is seeded from the view here, skip that first replayed value.
                    val skip = if (subjects.layoutParamsSubject.value == null) {
                        subjects.layoutParamsSubject.onNext(view.layoutParams as FrameLayout.LayoutParams)
                        1L
                    } else {
                        0L
                    }
                    // Example: on a first bind the subject is empty, so it is seeded with the
                    // view's own params and skip(1) stops them from being reapplied. On a later
                    // bind the subject already holds params, so skip(0) applies the held params to
                    // this view.
                    layoutDisposable = subjects.layoutParamsSubject.skip(skip).subscribe {
                        // Emissions can arrive on any thread, so the assignment is posted to the
                        // UI thread before it touches the view.
                        MainThread.runOnUiThread {
                            view.layoutParams = it
                        }
                    }
                    // Surface-type changes are switched onto Schedulers2.scheduler before the view
                    // is notified.
                    eventDisposable = subjects.surfaceTypeSubject
                        .observeOn(Schedulers2.scheduler)
                        .subscribe {
                            view.onSurfaceReasonChanged(it)
                        }
                }
                // The model itself is the layout-change listener, and unbind removes this same
                // instance.
                view.addOnLayoutChangeListener(model)
            }

            override fun unbind() {
                stateDisposable?.dispose()
                bitmapDisposable?.dispose()
                layoutDisposable?.dispose()
                eventDisposable?.dispose()

                val model = controller as DefaultFrameViewModel
                view as PlayerKitContentFrame
                view.removeOnLayoutChangeListener(model)
                // Clearing surfaceId undoes the assignment made in bind, so the model no longer
                // carries this context's id.
                model.subjects.surfaceId = null
            }
        }
    }

    override fun createExecutorPair(): Pair<Class<*>, Any?>? {
        // The view must already exist when this is called; the !! throws if it is null.
        val contentFrame = (view as PlayerKitContentFrame?)!!
        val trace = PlayerLogger.createTrace(context, TRACE_NAME)
        // The executor is keyed by the PlayerView interface class, so lookups of that type receive
        // this adapter.
        return PlayerView::class.java to ExecutorImpl(contentFrame, trace)
    }

    override fun onPlayerAttach(player: IWaynePlayer) {
        super.onPlayerAttach(player)
        val model = controller as DefaultFrameViewModel
        // Same hand-off as in onSessionAttached; either path can supply the player to the model.
        model.attachPlayer(player)
    }

    override fun onPlayerDetach(player: IWaynePlayer) {
        super.onPlayerDetach(player)
        val model = controller as DefaultFrameViewModel
        // Calls releasePlayer with no flag, unlike onSessionDetach(extra), which passes the
        // release-call flag.
        model.releasePlayer()
    }

    override fun onSessionAttached() {
        super.onSessionAttached()
        val model = controller as DefaultFrameViewModel
        // context!! throws if no session context is present; the data source is applied only when
        // one is set.
        context!!.dataSource?.let {
            model.applyDataSource(it)
        }
        // The bitmap is removed from session data, so it is restored once at most. A weak
        // reference that has already been cleared restores nothing.
        context?.let { sessionContext ->
            (sessionContext.sessionData!!.remove("CURRENT_FRAME_BITMAP") as WeakReference<Bitmap>?)
                ?.get()?.let { model.setFrameBitmap(it) }
        }

        // If the PlayerProvider service already holds a player, it is attached now instead of
        // waiting for onPlayerAttach.
        context?.getService(PlayerProvider::class.java)?.player?.let {
            model.attachPlayer(it)
        }
    }

    override fun onSessionDetach() {
        super.onSessionDetach()
    }

    /**
     * On a release call no frame is captured. In every case the model is released afterwards with
     * the release flag.
     */
    override fun onSessionDetach(extra: SessionExtra) {
        val contentFrame = view as PlayerKitContentFrame
        if (!extra.isReleaseCall) {
            // Keep the last frame so it can be restored when a session attaches again.
            contentFrame.captureFrameBitmap()?.let { bitmap ->
                context?.let { it.sessionData!!.put("CURRENT_FRAME_BITMAP", WeakReference(bitmap)) }
                // The captured frame is also shown as the cover straight away, so the last picture
                // stays visible while the player is released.
                contentFrame.updateCover(bitmap)
            }
        }
        val model = controller as DefaultFrameViewModel
        model.releasePlayer(extra.isReleaseCall)
    }

    /**
     * Returns null when the view is not a PlayerKitContentFrame; otherwise it builds a snapshot of
     * the cover, surface and geometry state.
     */
    override fun getRequiredModule(): GothamModuleData? {
        return (view as? PlayerKitContentFrame)?.let {
            FrameModuleState(
                DimenRes2.toUiVisibility(it.cover.visibility),
                it.hasValidSurfaceTexture(),
                it.isSurfaceReadyFlag(),
                DimenRes2.toSurfaceTypeReport(it.surfaceType),
                it.top,
                it.left,
                it.width,
                it.height,
                it.isShown,
                it.coverFlags
            )
        }
    }

    /**
     * Reads the frame's width and height on every call, so the values follow later layouts rather
     * than being fixed when it is built.
     */
    private class ContentFrameSize(private val contentFrame: PlayerKitContentFrame) :
        SurfaceSize {

        override fun getWidth(): Int {
            return contentFrame.width
        }

        override fun getHeight(): Int {
            return contentFrame.height
        }
    }

    private class ExecutorImpl(
        private val contentFrame: PlayerKitContentFrame,
        private val trace: BundleConfig,
    ) : PlayerView {

        /**
         * A single array, created on first use and reused by every getSize call.
         */
        private val viewPosArray: IntArray by lazy {
            IntArray(4)
        }

        private val infoProvider: ContentFrameSize by lazy {
            ContentFrameSize(contentFrame)
        }

        override fun getController(): SurfaceSize {
            return infoProvider
        }

        override fun setFullScreen(isFullScreen: Boolean) {
            contentFrame.setEnableUseCoverWhenPause(isFullScreen)
        }

        override fun setAutoPlay(autoPlay: Boolean) {
            contentFrame.setEnableCover(autoPlay)
        }

        override fun setBitmap(bitmap: Bitmap) {
            contentFrame.updateCover(bitmap)
        }

        override fun setAllowRotate(allow: Boolean) {
            contentFrame.setEnableAlphaFrame(allow)
        }

        override fun resume() {
            contentFrame.resumeFrame()
        }

        override fun setPlaying(playing: Boolean) {
            contentFrame.setSnapshotBitmapOrigin(playing)
        }

        override fun setScaleEnabled(enable: Boolean) {
            contentFrame.setDisableFrame(enable)
        }

        override fun setMirrored(enable: Boolean) {
            contentFrame.setEnableReuseSurfaceBeforeRender(enable)
        }

        override fun setLoading(loading: Boolean) {
            contentFrame.setLoading(loading)
        }

        override fun setVisibleToUser(visibleToUser: Boolean) {
            contentFrame.setVisibleToUser(visibleToUser)
        }

        override fun reset() {
            contentFrame.resetFrame()
        }

        override fun show() {
            trace.d("updateFrameAndTryShowCover")
            contentFrame.updateFrameAndTryShowCover()
            trace.e()
        }

        override fun hide() {
            contentFrame.hideFrame()
        }

        /**
         * Fills the array with [screenX, screenY, width, height]. For example, a 1080x1920 frame
         * at screen position (0, 120) gives [0, 120, 1080, 1920]. The same array is returned on
         * each call, so callers must copy it to keep the values.
         */
        override fun getSize(): IntArray {
            contentFrame.getLocationOnScreen(viewPosArray)
            viewPosArray[2] = contentFrame.getWidth()
            viewPosArray[3] = contentFrame.getHeight()
            return viewPosArray
        }

        override fun getImageView(): ImageView {
            return contentFrame.cover
        }

        override fun getFrame(linearize: Boolean): Bitmap? {
            // Each frame grab is placed between trace calls labelled with the content-frame method
            // it delegates to, in the same way as show and the other grabs.
            trace.d("tryGetFrameBitmap")
            val result = contentFrame.tryGetFrameBitmap(linearize)
            trace.e()
            return result
        }

        override fun getOriginFrame(clear: Boolean): Bitmap? {
            trace.d("tryGetVisibleFrameShot")
            val result = contentFrame.tryGetVisibleFrameShot(clear)
            trace.e()
            return result
        }

        override fun captureSnapshot(rect: Rect?, nextFrame: Boolean): Bitmap? {
            trace.d("tryGetVisibleFrameShotWithRect")
            val result = contentFrame.tryGetVisibleFrameShotWithRect(rect, nextFrame)
            trace.e()
            return result
        }

        /**
         * Reports the content frame's raw surfaceType value as the state.
         */
        override fun getState(): Int {
            return contentFrame.surfaceType
        }

        /**
         * Delegates to setSurfaceCallback, whereas setFrameCallback below goes through
         * addListener.
         */
        override fun setFrameListener(listener: SurfaceCallback?) {
            contentFrame.setSurfaceCallback(listener)
        }

        override fun setFrameCallback(callback: SurfaceCallback?) {
            contentFrame.addListener(callback)
        }

        /**
         * The scaler is stored on the content frame itself, so getFrameScaler returns whatever the
         * frame currently holds, which may be null.
         */
        override fun setFrameScaler(scaler: ContentFrameScaler) {
            contentFrame.scaler = scaler
        }

        override fun getFrameScaler(): ContentFrameScaler? {
            return contentFrame.scaler
        }
    }
}

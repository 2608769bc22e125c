/*
 * Shows a share bottom sheet whose poster image is built by scaling a source poster and drawing a
 * QR code onto it. Once the view has been laid out, the long-poster container's size is passed to
 * an observable that composes the bitmap on a background scheduler. The result is delivered on the
 * main thread, where either the long or the short layout is shown depending on the bitmap height
 * and the configured show type. jsParam must be assigned through newInstance before the view is
 * created, and the poster subscription lives in posterDisposable until onDestroyView disposes it.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.ForwardBottomSheetBehavior
import com.kwai.sharelib.jsshare.StartShareParam
import com.kwai.sharelib.model.ShareInitResponse

import threading.MainThreadExecutor

import schedulers.SchedulerHolder

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.math.roundToInt

import merchant.webview.R

import binding.ViewBindUtils.bindWidget

import app.resource2.ResourceUtils

import inflater.ViewInflater

import poster.PosterGenerator

class ForwordPosterFragment: ForwardGridSectionFragment(), PosterGenerator {

    /**
     * Anti-aliasing, bitmap filtering and dithering smooth out the poster and QR code when they
     * are stretched into their target rectangles.
     */
    private val posterPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG
            or Paint.LINEAR_TEXT_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
    /**
     * Set only by newInstance; reading it before that throws, and generatePoster and the subscribe
     * callback read it on every load.
     */
    private lateinit var jsParam: StartShareParam.JsShareParam
    /**
     * Kept so onDestroyView can cancel a poster build that is still running.
     */
    private var posterDisposable: Disposable? = null

    companion object {
        const val GRID_SPAN_COUNT = 7

        /**
         * Assigns jsParam before handing the instance to the inherited show helper, so the
         * parameter is already set when onCreateView runs.
         */
        fun newInstance(activity: FragmentActivity,
                        jsParam: StartShareParam.JsShareParam
        ): ForwordPosterFragment {
            val modalSheet = ForwordPosterFragment()
            modalSheet.jsParam = jsParam

            ForwardGridSectionFragment.show(activity) { modalSheet }
            return modalSheet
        }
    }

    private lateinit var posterLongPictureView: ImageView
    private lateinit var posterShortPictureView: ImageView
    private lateinit var allPosterLayout: View
    private lateinit var longPosterLayout: View
    private lateinit var shortPosterLayout: View

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = ViewInflater.inflate(layoutInflater, R.layout.forword_poster, container, false)

        posterLongPictureView = bindWidget(view, R.id.long_poster_picture)
        posterShortPictureView = bindWidget(view, R.id.short_poster_picture)
        allPosterLayout = bindWidget(view, R.id.all_poster_layout)
        longPosterLayout = bindWidget(view, R.id.long_poster_layout)
        shortPosterLayout = bindWidget(view, R.id.short_poster_layout)

        setShowSlideView(false)

        // Waits for the first pre-draw so the poster layouts have measured sizes; with a size of
        // zero, generatePoster would skip scaling and keep the source size.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    // Posting defers the load until the current frame has been handled; the
                    // listener is removed first so the poster is built only once.
                    longPosterLayout.post { loadPoster(this@ForwordPosterFragment) }
                }
                // Returning true lets this frame draw normally.
                return true
            }

            private fun loadPoster(friciFragment: ForwordPosterFragment) {
                posterDisposable = createPosterObservable(longPosterLayout.width, longPosterLayout.height)
                    .subscribe({
                        val newHeight = it.height
                        // Example: a 1000x800 container and a 500x1200 source with show type 0
                        // give a 1000x2400 bitmap, which is taller than 800, so the long layout is
                        // used.
                        if (newHeight > longPosterLayout.height
                            && friciFragment.jsParam.mPosterConfig.mPosterShowType == 0) {
                            longPosterLayout.visibility = View.VISIBLE
                            shortPosterLayout.visibility = View.GONE
                            posterLongPictureView.setImageBitmap(it)
                        } else {
                            longPosterLayout.visibility = View.GONE
                            shortPosterLayout.visibility = View.VISIBLE

                            // The short layout is resized to exactly match the bitmap's pixel
                            // size.
                            val layoutParams = shortPosterLayout.layoutParams
                            layoutParams.width = it.width
                            layoutParams.height = it.height
                            shortPosterLayout.layoutParams = layoutParams

                            posterShortPictureView.setImageBitmap(it)
                        }
                    }, {
                        // Any failure while building the poster hides the whole poster area.
                        hideAllPosterLayout()
                    })
            }
        })
        return view
    }

    private fun createPosterObservable(targetWidth: Int, targetHeight: Int): Observable<Bitmap> {
        // generatePoster runs only once subscribed; its work happens on the background scheduler
        // and its result arrives on the main thread.
        return Observable.create<Bitmap> { e -> generatePoster(targetWidth, targetHeight, e) }
            .subscribeOn(SchedulerHolder.background)
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Scales the poster to the target size and draws the QR code onto it at the configured position.
    private fun generatePoster(targetWidth: Int, targetHeight: Int, e: ObservableEmitter<Bitmap>) {
        val posterConfig = jsParam.mPosterConfig
        var posterBitmap = createPosterBitmap(posterConfig)
        if (posterBitmap == null) {
            e.onError(Throwable("no posterBitmap"))
            return
        }
        var quickBitmapWidth = posterBitmap.width
        var quickBitmapHeight = posterBitmap.height
        // If either target dimension is zero or negative, the poster keeps its source size.
        if (targetWidth > 0 && targetHeight > 0) {
            if (jsParam!!.mPosterConfig.mPosterShowType == 0) {
                // Show type 0 fits the poster to the target width, and the height follows. It may
                // end up taller than the target.
                val ratio = 1f * targetWidth / posterBitmap.width
                quickBitmapWidth = (posterBitmap.width * ratio).roundToInt()
                quickBitmapHeight = (posterBitmap.height * ratio).roundToInt()
            } else {
                val scaleRatioWidth = 1f * targetWidth / posterBitmap.width
                val scaleRatioHeight = 1f * targetHeight / posterBitmap.height
                // Other show types fit inside the target using the smaller ratio. For example, a
                // 1000x800 target and a 500x1200 source give ratios 2 and about 0.667, which
                // yields 333x800.
                val ratio = if (scaleRatioWidth >= scaleRatioHeight) scaleRatioHeight else scaleRatioWidth
                quickBitmapWidth = (posterBitmap.width * ratio).roundToInt()
                quickBitmapHeight = (posterBitmap.height * ratio).roundToInt()
            }
        }
        // The default QR width comes from a dimension resource. It is replaced only by a relative
        // width strictly between 0 and 1; for example, 0.25 on a 1000-pixel poster gives 250.
        var realWidth = ResourceUtils.getDimensionPixelSize(R.dimen.share_panel_qr_code_width)
        if (jsParam!!.mPosterConfig.mQrImageRelativeWidth > 0 && (jsParam.mPosterConfig.mQrImageRelativeWidth < 1)) {
            realWidth = (quickBitmapWidth * jsParam.mPosterConfig.mQrImageRelativeWidth).roundToInt()
        }
        val qrCode = getPanelPoster()
        var qrCodeBitmap: Bitmap? = if (qrCode != null) {
            createQrCodeBitmap(qrCode, realWidth)
        } else null
        if (qrCodeBitmap == null) {
            e.onError(Throwable("no qrCodeBitmap"))
            return
        }
        // Despite its name, this holds the QR draw height in pixels. It is the QR bitmap's own
        // height unless an aspect ratio is set; for example, width 250 with ratio 1.25 gives a
        // height of 200.
        var realAspectRatio = qrCodeBitmap.height
        if (jsParam.mPosterConfig.mQrImageAspectRatio > 0) {
            realAspectRatio = (1f * realWidth / jsParam.mPosterConfig.mQrImageAspectRatio).roundToInt()
        }
        val quickBitmap = Bitmap.createBitmap(quickBitmapWidth, quickBitmapHeight, qrCodeBitmap.config!!)
        var canvas = Canvas(quickBitmap)
        val sourceRect = Rect(0, 0, quickBitmapWidth, quickBitmapHeight)
        // The relative X and Y are fractions of the scaled poster size; for example, 0.7 on a
        // width of 1000 puts the QR code's left edge at 700.
        val targetLeft = (quickBitmapWidth * jsParam.mPosterConfig.mQrImageRelativeX).roundToInt()
        val targetTop = (quickBitmapHeight * jsParam.mPosterConfig.mQrImageRelativeY).roundToInt()
        val targetRight = targetLeft + realWidth
        val targetBottom = targetTop + realAspectRatio
        val targetRect = Rect(targetLeft, targetTop, targetRight, targetBottom)

        // The source poster is stretched over the whole canvas first, so the QR code drawn next
        // lands on top of it.
        canvas.drawBitmap(posterBitmap, null, sourceRect, posterPaint)
        canvas.drawBitmap(qrCodeBitmap, null, targetRect, posterPaint)
        if (quickBitmap != null) {
            e.onNext(quickBitmap)
        }
        // Exactly one bitmap is emitted before the stream completes.
        e.onComplete()
    }

    /**
     * Delegates to the inherited implementation.
     */
    override fun createPosterBitmap(jsPosterConfig: StartShareParam.PosterConfig): Bitmap? {
        return super.createPosterBitmap(jsPosterConfig)
    }

    /**
     * Delegates to the inherited implementation.
     */
    override fun createQrCodeBitmap(qrCode: ShareInitResponse.PanelPoster, width: Int): Bitmap? {
        return super.createQrCodeBitmap(qrCode, width)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The sheet may be missing, for example when there is no dialog or window, in which case
        // its state is left unchanged.
        val bottomSheet = dialog?.window?.findViewById<View>(
            R.id.bottom_sheet)
        if (bottomSheet == null) {
            return
        }
        (BottomSheetBehavior.from<View>(bottomSheet) as ForwardBottomSheetBehavior<View>).setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onDestroyView() {
        // Disposing stops the main-thread callback from touching views after they are destroyed.
        posterDisposable?.dispose()
        posterDisposable = null
        super.onDestroyView()
    }

    private fun hideAllPosterLayout() {
        // The error callback may arrive off the main thread; in that case the method re-posts
        // itself so the view is changed only on the main thread.
        if (!MainThreadExecutor.isMainThread()) {
            MainThreadExecutor.runOnMainThread { hideAllPosterLayout() }
            return
        }
        allPosterLayout.visibility = View.GONE
    }
}

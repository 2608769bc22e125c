/*
 * Lays a full-size mask view over the host fragment's content, 50dp below its top, and sets the
 * mask's transparency from a stream of alpha values. bind inflates the mask, adds it to the
 * content container (cast to FrameLayout) and subscribes to the publisher, so each emitted alpha
 * reaches setSnapshotAlpha. unBind disposes that subscription. Callers must bind before pushing
 * values.
 */
package com.velbeno.gifshow.album.home

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.widget.IViewStub
import com.velbeno.utility.KLogger

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import util2.LogHelper

class AlbumListSnapshotStub(host: AlbumFragment) : IViewStub<AlbumFragment>(host) {
    private var mMaskAlbumContainer: LinearLayout? = null

    /**
     * A PublishSubject does not replay, so values emitted before bind subscribes are lost.
     */
    val mListSnapshotAlphaPublisher: PublishSubject<Float> = PublishSubject.create<Float>()
    private var mListSnapshotAlphaDisposable: Disposable? = null

    override fun getContainerView(): View? = mHost.contentView

    override fun bind(model: ViewModel?) {
        super.bind(model)
        mMaskAlbumContainer =
            CommonUtil.inflate(
                mHost.context,
                R.layout.ksa_mask_view_layout,
                null
            ) as LinearLayout
        val paramsMask = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The 50dp margin is converted to pixels, so the mask leaves a strip at the top uncovered.
        paramsMask.topMargin = CommonUtil.dip2px(50F)
        (containerView as FrameLayout).addView(mMaskAlbumContainer, paramsMask)

        // An error is only logged, and it ends this subscription, so later alphas are no longer
        // applied.
        mListSnapshotAlphaDisposable =
            mListSnapshotAlphaPublisher.subscribe(
                { alpha ->
                    setSnapshotAlpha(alpha)
                }
            ) { throwable ->
                LogHelper.logThrowable(throwable)
            }
    }

    fun setSnapshotAlpha(alpha: Float) {
        KLogger.b(TAG, "setSnapshotAlpha: $alpha")
        mMaskAlbumContainer?.alpha = alpha
        // The mask is hidden only at exactly 0, for example 0.01 keeps it visible; the non-null
        // assertion means this must not run before bind.
        mMaskAlbumContainer!!.visibility = if (alpha == 0f) View.GONE else View.VISIBLE
    }

    override fun unBind() {
        super.unBind()
        // This stops alpha updates but leaves the mask view in the container.
        mListSnapshotAlphaDisposable?.dispose()
    }

    companion object {
        const val TAG = "AlbumListSnapshotStub"
    }
}

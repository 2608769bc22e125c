/*
 * Animates the album title bar as it collapses. Callers push progress values into two behavior
 * subjects, and once bind has subscribed, each value resizes the title bar or fades the title
 * wrapper. Views are read lazily from the host's view binder on first access and cached
 * afterwards, so the binder must be populated by then. unBind disposes the subscriptions.
 */
package com.velbeno.gifshow.album.home

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.widget.IViewStub
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import util2.LogHelper

class AlbumTitleBarAnimationViewStub(host: AlbumFragment) : IViewStub<AlbumFragment>(host) {
    /**
     * Each lazy view is resolved once; a view swapped into the binder later is not picked up.
     */
    private val mLeftBtnLazy by lazy {
        host.viewBinder.mLeftBtn
    }

    private val mPhotoPickerTitleBarLazy by lazy {
        host.viewBinder.mPhotoPickerTitleBar
    }
    private val mTabStripLazy by lazy {
        host.viewBinder.tabStrip
    }
    private val mTitleTvWrapperLazy by lazy {
        val selectContainerViewBinder = host.viewBinder.selectContainerViewBinder
        selectContainerViewBinder?.mTitleTvWrapper
    }

    private var mTitleBarHeightProgressDisposable: Disposable? = null
    private var mTitleBarAlphaProgressDisposable: Disposable? = null
    private var mListScrollTopDisposable: Disposable? = null

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so progress pushed before
     * bind is applied as soon as bind subscribes.
     */
    val mTitleBarHeightProgressPublisher: BehaviorSubject<Float> = BehaviorSubject.create<Float>()
    val mTitleBarAlphaProgressPublisher: BehaviorSubject<Float> = BehaviorSubject.create<Float>()

    override fun getContainerView(): View? {
        return mHost.getContentView()
    }

    override fun bind(model: ViewModel?) {
        super.bind(model)
        mTitleBarHeightProgressPublisher.subscribe({ progress ->
            setTitleBarHeightProgress(progress)
        }, { throwable ->
            LogHelper.logThrowable(throwable)
        }).also {
            mTitleBarHeightProgressDisposable = it
        }

        mTitleBarAlphaProgressPublisher.subscribe({ alpha ->
            setTitleBarAlpha(alpha)
        }, { throwable ->
            LogHelper.logThrowable(throwable)
        }).also {
            mTitleBarAlphaProgressDisposable = it
        }
    }

    fun getMLeftBtn(): View? = mLeftBtnLazy

    fun getMPhotoPickerTitleBar(): ViewGroup? = mPhotoPickerTitleBarLazy

    fun getMTabStrip(): View? = mTabStripLazy

    fun getMTitleTvWrapper(): View? = mTitleTvWrapperLazy

    fun setTitleBarHeightProgress(progress: Float) {
        // Layout params that are not MarginLayoutParams give null here.
        val titleBarLP = getMPhotoPickerTitleBar()?.layoutParams as? ViewGroup.MarginLayoutParams
        val originHeight = CommonUtil.dimen(R.dimen.ksa_title_bar_height)
        // The height scales linearly from the dimen, and toInt truncates: with a 48px dimen,
        // progress 0.5 gives 24px and 0 collapses it fully.
        titleBarLP?.height = (originHeight * progress).toInt()
        // Reassigning layoutParams requests a new layout so the changed height takes effect.
        getMPhotoPickerTitleBar()?.layoutParams = titleBarLP
    }

    fun setTitleBarAlpha(alpha: Float) {
        getMTitleTvWrapper()?.alpha = alpha
    }

    fun scrollToTop(itemClick: Boolean) {
        // Only item clicks trigger the scroll.
        if(!itemClick) return
        val fragment = mHost.getAliveFragments()
        // Only the first alive fragment is scrolled, and it is cast to AlbumAssetFragment.
        if (fragment.size > 0) {
            (fragment[0] as AlbumAssetFragment).scrollToPosition(0)
        }
    }

    /**
     * Disposing stops further emissions from touching the views; binding again resubscribes and
     * replays the latest values.
     */
    override fun unBind() {
        super.unBind()
        mTitleBarHeightProgressDisposable?.dispose()
        mTitleBarAlphaProgressDisposable?.dispose()
        mListScrollTopDisposable?.dispose()
    }
}

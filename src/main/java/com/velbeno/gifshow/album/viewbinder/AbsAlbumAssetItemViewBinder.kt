/*
 * Base binder for one album grid cell showing a media asset, with views and bindItem supplied by
 * subclasses. It toggles the live-photo badge, control and duration label, the top-left tip, the
 * duration text and the cell's layout size. showPreview maps the cell's adapter position back to
 * an index in the view model's media list, skipping non-media rows. It then asks the view model to
 * open a preview with shared-view transition info. Every method here except notifyAllData and
 * setupVideoRatio first offers the call to PatchProxy and returns early if it was handled.
 */
package com.velbeno.gifshow.album.viewbinder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resource2.ResourceUtils
import app.album.ui.AlbumAssetView
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.transition.TransitionHelper
import com.velbeno.gifshow.album.util.UIUtils
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.album.util.albumanim.SimpleAnimatorListener
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.album.widget.SizeAdjustableTextView
import com.velbeno.gifshow.models.QMedia
import durationutil.DurationFormatter

abstract class AbsAlbumAssetItemViewBinder(fragment: Fragment, viewType: Int) : AbsAlbumItemViewBinder(fragment, viewType) {
  var mPreview: CompatImageView? = null
  var mDuration: TextView? = null
  var mPickNum: SizeAdjustableTextView? = null
  var mPickNumArea: View? = null
  var mTopLeftDes: TextView? = null
  var mBottomRightTag: ImageView? = null
  var mLivePControlContainer: LinearLayout? = null
  var mLivePControlIcon: ImageView? = null
  var mLivePControlDesc: TextView? = null
  var mSelectedMaskView: View? = null

  /**
   * With showLiveP true, the bottom-right badge takes the live icon and the duration hides. With
   * useAnim the badge fades in and the control container fades out over
   * LIVE_CONVERT_ANIM_DURATION; without it both change at once. With showLiveP false, badge and
   * control hide and the duration shows.
   */
  open fun setupBottomRightTag(showLiveP: Boolean, useAnim: Boolean) {
    if (PatchProxy.isSupport(AbsAlbumAssetItemViewBinder::class.java) && PatchProxy.applyVoidTwoRefs(showLiveP, useAnim, this, AbsAlbumAssetItemViewBinder::class.java, "2")) return
    if (showLiveP) {
      mBottomRightTag?.run {
        setImageResource(R.drawable.post_ceation_others_live_24)
        if (!useAnim) this.visibility = View.VISIBLE
        else {
          this.visibility = View.VISIBLE
          val alphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat (this, "alpha", 0.0f, 1.0f).setDuration (LIVE_CONVERT_ANIM_DURATION);
          alphaAnimator.start()
        }
      }
      // bigAniamtor is null when useAnim is false or the container is null, so the start call
      // below does nothing in those cases.
      val bigAniamtor = if (useAnim) {
        mLivePControlContainer?.run {
          val bigAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
              .setDuration(LIVE_CONVERT_ANIM_DURATION)
          bigAnimator.addListener(object : SimpleAnimatorListener() {
            // The container is set GONE on both end and cancel, so an interrupted fade still
            // leaves it hidden rather than at partial alpha in the layout.
            override fun onAnimationEnd(animation: Animator) {
              if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "2")) return
              super.onAnimationEnd(animation)
              this@run.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
              if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "1")) return
              super.onAnimationCancel(animation)
              this@run.visibility = View.GONE
            }
          })
          bigAnimator
        }
      } else {
        mLivePControlContainer?.run {
          this.visibility = View.GONE
          return@run null
        }
      }
      bigAniamtor?.start()
      mDuration?.run {
        this.visibility = View.GONE
      }
    } else {
      mBottomRightTag?.run {
        this.visibility = View.GONE
      }
      mLivePControlContainer?.run {
        this.visibility = View.GONE
      }
      mDuration?.run {
        this.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Shows the live-album string in the top-left label when showTips is true and hides it
   * otherwise; the text is set again on every show.
   */
  open fun setupTopLeftDes(showTips: Boolean) {
    if (PatchProxy.isSupport(AbsAlbumAssetItemViewBinder::class.java) && PatchProxy.applyVoidOneRefs(showTips, this, AbsAlbumAssetItemViewBinder::class.java, "3")) return
    if (showTips) {
      mTopLeftDes?.run {
        text = ResourceUtils.getString(R.string.live_album)
      }
      mTopLeftDes?.run {
        this.visibility = View.VISIBLE
      }
    } else {
      mTopLeftDes?.run {
        this.visibility = View.GONE
      }
    }
  }

  /**
   * Does nothing beyond the PatchProxy check; subclasses override it to fill the cell from item.
   */
  open fun bindItem(item: ISelectableData) {
    if (PatchProxy.applyVoidOneRefs(item, this, AbsAlbumAssetItemViewBinder::class.java, "5")) return
  }

  open fun setupVideoDuration(duration: Long) {
    if (PatchProxy.isSupport(AbsAlbumAssetItemViewBinder::class.java) && PatchProxy.applyVoidOneRefs(duration, this, AbsAlbumAssetItemViewBinder::class.java, "4")) return
    mDuration?.run {
      // A negative duration clears the label instead of being formatted; zero and above go to
      // DurationFormatter.format.
      this.text = if (duration < 0) "" else DurationFormatter.format(duration)
    }
    // Setting 13sp first makes textSize hold that size in pixels, which UIUtils rescales and
    // applies back as PX, so the two calls must stay in this order.
    mDuration?.run {
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
      setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.resetToPostSpecialScaleSize(textSize))
    }
  }

  fun changeLivePCovertStatus(isOpenSound: Boolean) {
    if (PatchProxy.isSupport(AbsAlbumAssetItemViewBinder::class.java) && PatchProxy.applyVoidOneRefs(isOpenSound, this, AbsAlbumAssetItemViewBinder::class.java, "1")) return
    // isOpenSound true shows the live-off icon and play-off text; false shows the live-on pair.
    if (isOpenSound) {
      mLivePControlIcon?.run {
        setImageResource(R.drawable.post_ceation_others_live_off)
      }
      mLivePControlDesc?.run {
        setText(R.string.ksa_livephoto_play_off)
      }
    } else {
      mLivePControlIcon?.run {
        setImageResource(R.drawable.post_ceation_others_live_on)
      }
      mLivePControlDesc?.run {
        setText(R.string.ksa_livephoto_play_on)
      }
    }
  }

  /**
   * Requires the fragment's grandparent to be an AlbumFragment; a null or other grandparent makes
   * the cast throw.
   */
  fun notifyAllData() {
    (fragment.parentFragment?.parentFragment as AlbumFragment).notifyAllData()
  }

  open fun setupVideoRatio(width: Int, height: Int) {
  }

  /**
   * 点击预览响应
   */
  @JvmOverloads
  fun showPreview(vm: AlbumAssetViewModel, mediaType: Int = 2, albumId: String? = null) {
    if (PatchProxy.isSupport(AbsAlbumAssetItemViewBinder::class.java) && PatchProxy.applyVoidThreeRefs(vm, mediaType, albumId, this, AbsAlbumAssetItemViewBinder::class.java, "7")) return
    // mediaType defaults to 2 and picks which list vm.getQMediaList returns.
    val albumFragment = fragment.parentFragment?.parentFragment as? AlbumFragment
    val albumAssetFragment = fragment as? AlbumAssetView
    // A null list leaves qMedias empty, so the bounds check below returns early.
    val qMedias = ArrayList<QMedia>()
    vm.getQMediaList(mediaType)?.run {
      forEach {
        qMedias.add(it)
      }
    }
    // offset counts the non-media rows before the first asset: one for the take-photo cell and one
    // for the assets header, so 0, 1 or 2.
    val offset = (if (vm.albumOptionHolder.enableTakePhoto()) 1 else 0) + (if (vm.albumOptionHolder.showAssetsHeader()) 1 else 0)
    // Adapter position 5 with both extra rows enabled gives index 3; with no view holder the index
    // is 0, and a position of -1 gives a negative index that the check below rejects.
    val index = mViewHolder?.adapterPosition.let {
      if (it == null) offset - offset else it - offset
    }
    if (index < 0 || index >= qMedias.size) return
    val appClickMedia = qMedias[index]
    val transitionHelper = TransitionHelper()
    // The recycler is given index + offset, the adapter position again, while the view model gets
    // the index into qMedias.
    val shareViewInfo = transitionHelper.getShareViewInfo(albumAssetFragment?.viewBinder?.mQMediaRecycler, index + offset, appClickMedia.ratio)
    // If the grandparent is not an AlbumFragment, no preview is opened.
    albumFragment?.let {
      vm.showPreview(it.fragment, index, qMedias, mediaType, shareViewInfo)
    }
  }

  /**
   * Sizes the cell to full width and itemHeight, creating LayoutParams when none exist. The
   * preview image gets the same size only if it already has LayoutParams.
   */
  override fun onLayoutItem(itemView: View, itemHeight: Int) {
    if (PatchProxy.isSupport(AbsAlbumAssetItemViewBinder::class.java) && PatchProxy.applyVoidTwoRefs(itemView, itemHeight, this, AbsAlbumAssetItemViewBinder::class.java, "8")) return
    if (itemView.layoutParams == null) {
      itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
    } else {
      itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
      itemView.layoutParams.height = itemHeight
    }
    mPreview?.run {
      this.layoutParams?.run {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        this
      }
      this.layoutParams?.run {
        height = itemHeight
        this
      }
    }
    // The pick-number label gets the font from Util.getAlteDinFont and is made text-size
    // adjustable.
    mPickNum?.run {
      typeface = Util.getAlteDinFont()
    }
    mPickNum?.run {
      isTextSizeAdjustable = true
    }
  }

  companion object {
    /**
     * Fade duration in milliseconds for the live-photo badge and control container.
     */
    const val LIVE_CONVERT_ANIM_DURATION = 100L
  }
}

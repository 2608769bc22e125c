/*
 * Shows a looping banner strip in which each bound page loads a rounded image, logs an exposure
 * event and forwards clicks to onBannerClick. Auto-scroll runs as a loop of delayed handler
 * messages. pauseAutoScroll sets autoScrollPaused and posts the first message. Each handled
 * message advances one page and posts the next. resumeAutoScroll clears the flag and removes the
 * pending message, which ends the loop. View and window visibility drive these two calls: visible
 * starts the loop and anything else stops it. setBanner restarts the timer while the loop is
 * running.
 */
package com.kuaishou.biz_home.homepage.view.banner

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.account.LoginPlugin
import app.homepage.utils.ImageBindHelper
import app.service2.ServiceRegistry
import app.util.EvroZaCacheUtil
import app.util.StatLogger2

import com.facebook.drawee.generic.RoundingParams
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.widget.SafeClickListener
import com.velbeno.gifshow.widget.density.KwaiFixedSimpleDraweeView

import display.ScreenUtils

import java.util.concurrent.TimeUnit

class EvroZaBannerView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LoopBannerView(context, attrs, defStyleAttr) {

    /**
     * Pending messages are removed before the next one is posted, so at most one scroll message is
     * queued. The next message is posted even when what is a different value, so the loop
     * continues until cancelScrollMessages runs.
     */
    private inner class AutoScrollHandler: Handler() {
        override fun handleMessage(msg: Message){
            super.handleMessage(msg)
            autoScrollHandler.removeMessages(SCROLL_MESSAGE)
            if(msg.what == SCROLL_MESSAGE){
                scrollToNextPage()
            }
            sendScrollMessage()
        }
    }
    companion object{
        const val SCROLL_MESSAGE = 12321
    }
    /**
     * Set when pauseAutoScroll starts the loop and cleared when resumeAutoScroll stops it, so it
     * is true while scroll messages are being posted.
     */
    private var autoScrollPaused = false
    var mDisableAutoScroll = false
    /**
     * 3000 ms between page advances.
     */
    private val scrollIntervalMs = TimeUnit.SECONDS.toMillis(3)
    private val logTag = "TubeBannerView"
    private val autoScrollHandler = AutoScrollHandler()
    private val visibilityListeners =
        mutableListOf<WindowVisibilityChangedListener>()
    var useAutoStart: Boolean = true
    override fun createAdapter(): RecyclerView.Adapter<*>{
        return BannerAdapter()
    }

    class ViewHolder(item : View) : RecyclerView.ViewHolder(item){
        val imageView: KwaiImageView
                by lazy {
                    itemView as KwaiImageView
                }
    }

    inner class BannerAdapter() : RecyclerView.Adapter<ViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
            return ViewHolder(KwaiFixedSimpleDraweeView(parent.context).apply {
                // Corners are rounded by 8 dp. Each page is 60 dp tall, while the image itself is
                // requested at 376 by 66 dp in onBindViewHolder.
                hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils.dpToPx(parent.context, 8f).toFloat()))
                setDoAntiAliasing(true)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(parent.context, 60f),
                )
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            })

        }

        override fun getItemCount(): Int = this@EvroZaBannerView.count

        override  fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            // Adapter positions run past the banner count for looping, so the modulo picks the
            // real banner. With 3 banners, position 7 gives index 1 and a logged banner_pos of 2.
            // mBannerCount must be nonzero here.
            val bannerIndex = position % this@EvroZaBannerView.mBannerCount
            val banner = this@EvroZaBannerView.mBanners[bannerIndex]
            val args = HashMap<String, Any?>()
            args["banner_id"] = banner.bannerId
            args["banner_pos"] = bannerIndex + 1
            // the account plugin, looked up by its plugin id
            args["identity_type"] = EvroZaCacheUtil.getIsStarCacheData((ServiceRegistry.getService(1005742908) as LoginPlugin).getUserId())
            // An exposure event is logged on every bind, so rebound or recycled pages log again.
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE","BANNER",args)
            ImageBindHelper.bindCdnUrl(
                holder.imageView,
                banner.imageUrl,
                ScreenUtils.dpToPx(this@EvroZaBannerView.context, 376f),
                ScreenUtils.dpToPx(this@EvroZaBannerView.context, 66f),
            )
            holder.itemView.setOnClickListener(object : SafeClickListener(){
                override fun doClick(view: View?) {
                    // The raw adapter position, not bannerIndex, is passed along with the banner.
                    onBannerClick(position, banner)
                }
            })
        }


    }


    override fun setCurrentItem(position: Int, smoothScroll: Boolean){
        mViewPager.setCurrentItem(position, smoothScroll)
        if(!smoothScroll){
            mViewPager.scrollBy(0,0)
        }
    }

    private fun sendScrollMessage() {
        autoScrollHandler.sendEmptyMessageDelayed(SCROLL_MESSAGE, scrollIntervalMs)
    }



    fun pauseAutoScroll() {
        if(mDisableAutoScroll){
            return
        }
        // The flag guard means repeated visible events post only one message instead of stacking
        // several loops.
        if (!autoScrollPaused) {
            autoScrollPaused = true
            startAutoScroll()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if(visible){
            pauseAutoScroll()
        }else{
            resumeAutoScroll()
        }
    }

    /**
     * 可见状态::View.GONE,View.VISIBLE, View.INVISIBLE
    * */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // With useAutoStart false, window visibility leaves the loop alone, but the listeners
        // below are still notified.
        if (useAutoStart) {
            if (visibility == View.VISIBLE) {
                pauseAutoScroll()
            } else {
                resumeAutoScroll()
            }
        }
        for(listener in visibilityListeners)
            listener.onWindowVisibilityChanged(visibility)

    }


    private fun startAutoScroll() {
        sendScrollMessage()
    }

    private fun resumeAutoScroll() {
        if (autoScrollPaused) {
            autoScrollPaused = false
            // Only the pending message is removed. A new one is posted only from handleMessage or
            // the start calls, so this ends the loop.
            cancelScrollMessages()
        }
    }

    private fun cancelScrollMessages() {
        autoScrollHandler.removeMessages(SCROLL_MESSAGE)
    }


    private fun scrollToNextPage() {
        val currentPos = mViewPager.currentItem
        // There is no wrap-around. With count 5 and current item 4 nothing moves, though the loop
        // keeps posting messages.
        if(currentPos < (count - 1)){
            setCurrentItem(currentPos + 1, true)
        }
    }

    override fun setBanner(banners: List<KwaiBannerView.BannerItem>) {
        // Pending messages are dropped before the new data is applied. The loop restarts only if
        // it was running, so the 3 s interval starts over after each update.
        autoScrollHandler.removeMessages(SCROLL_MESSAGE)
        super.setBanner(banners)
        if (!mDisableAutoScroll && autoScrollPaused) {
            sendScrollMessage()
        }
    }

    interface WindowVisibilityChangedListener {
        fun onWindowVisibilityChanged(visibility: Int)
    }
}

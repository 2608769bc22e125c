/*
 * Shows a full-screen, swipeable gallery of image URLs passed in by Intent, with a title of the
 * form position/total. intentTo packs the URL list and start index into extras, and onCreate reads
 * them into photoList and currentIndex before inflating the layout and setting the first title.
 * onResume attaches a PhotoAdapter over the same photoList to the ViewPager2, swaps in a fresh
 * page callback and jumps to currentIndex. Each later page change writes currentIndex back and
 * refreshes the title. Each method first asks PatchProxy and returns early, or returns its result,
 * when that call reports it handled the method.
 */
package com.kuaishou.biz_profile.feedback.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.widget.KwaiActionBar
import app.resource.ids.LayoutIds
import ids.StringRes
import app.resource.ids.ViewIds
import scaling.ScaleTypeHolder
import app.resource2.ResourceUtils

class FeedBackDetailPhotoActivity : BaseFragmentActivity() {

    /**
     * Filled once from the intent and handed by reference to each PhotoAdapter, so the pages and
     * the title count read the same list.
     */
    private val photoList = ArrayList<String>()
    private var actionBar: KwaiActionBar? = null
    /**
     * Zero-based page shown: it starts from EXTRA_INDEX, is updated by onPageSelected, and is
     * reapplied on every onResume so the pager returns to the same photo.
     */
    private var currentIndex = 0
    /**
     * Kept so the previous callback can be unregistered when onResume builds a new one; without
     * that, each resume would add another listener.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private fun readIntentExtras() {
        if (PatchProxy.applyVoid(null, this, FeedBackDetailPhotoActivity::class.java, "4")) {
            return
        }
        val list = intent.getStringArrayListExtra(EXTRA_PHOTO_LIST)
        // A missing or empty list shows a toast and finishes the activity, leaving photoList empty
        // and currentIndex at 0.
        if (list.isNullOrEmpty()) {
            ToastUtils.show(ResourceUtils.getString(StringRes.purchase_deposit_number_null))
            finish()
            return
        }
        photoList.addAll(list)
        // Defaults to 0 when the extra is absent.
        currentIndex = intent.getIntExtra(EXTRA_INDEX, 0)
    }

    private fun updateTitle() {
        if (PatchProxy.applyVoid(null, this, FeedBackDetailPhotoActivity::class.java, "3")) {
            return
        }
        // Shows a one-based position: currentIndex 2 with five photos gives "3/5".
        actionBar?.setTitleText("${currentIndex + 1}/${photoList.size}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, FeedBackDetailPhotoActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        // Extras are read before the title is set so updateTitle sees the real index and count.
        readIntentExtras()
        setContentView(LayoutIds.feedback_activity_detail_photo)
        actionBar = findViewById<KwaiActionBar>(ViewIds.action_bar)
        actionBar?.leftButton?.setOnClickListener {
            finish()
        }
        updateTitle()
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, FeedBackDetailPhotoActivity::class.java, "2")) {
            return
        }
        super.onResume()
        val viewPager = findViewById<ViewPager2>(ViewIds.feedback_detail_photo_view_pager)!!
        // A new adapter is built on each resume, over the same photoList.
        viewPager.adapter = PhotoAdapter(photoList)
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (PatchProxy.isSupport(this.javaClass) && PatchProxy.applyVoidOneRefs(position, this,
                        this.javaClass, "1")) {
                    return
                }
                currentIndex = position
                updateTitle()
            }
        }
        pageChangeCallback = callback
        viewPager.registerOnPageChangeCallback(callback)
        // Jumps without animation to the saved page, so coming back to the activity restores the
        // photo last viewed; on the first resume this is the requested start index.
        viewPager.setCurrentItem(currentIndex, false)
    }

    override fun getPageName(): String {
        return "FeedBackDetailPhotoActivity"
    }


    /**
     * Holds one full-page image view and loads a URL into it through bindUrl.
     */
    class PhotoViewHolder(val view: KwaiImageView) : RecyclerView.ViewHolder(view) {
        fun bindImage(url: String) {
            if (PatchProxy.applyVoidOneRefs(url, this, PhotoViewHolder::class.java, "1")) {
                return
            }
            view.bindUrl(url)
        }
    }

    class PhotoAdapter(val photoList: List<String>) : RecyclerView.Adapter<PhotoViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            if (PatchProxy.isSupport(this::class.java)) {
                val ret = PatchProxy.applyTwoRefs(parent, viewType, this, this::class.java, "1")
                if (ret != PatchProxyResult::class.java) {
                    return ret as PhotoViewHolder
                }
            }
            // Each page is a bare image view that fills the pager (ViewPager2 requires pages to
            // match its size), scaled with PHOTO_FIT.
            val imageView = KwaiImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                hierarchy.setActualImageScaleType(ScaleTypeHolder.ScaleType.PHOTO_FIT)
            }
            return PhotoViewHolder(imageView)
        }

        override fun getItemCount(): Int {
            // Unlike the other methods here, this calls PatchProxy.apply without an isSupport
            // check; any result other than the PatchProxyResult class is taken as the count.
            val ret = PatchProxy.apply(null, this, this::class.java, "3")
            if (ret != PatchProxyResult::class.java) {
                return (ret as Number).toInt()
            }
            return photoList.size
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidTwoRefs(holder, position, this, this::class.java, "2")) {
                return
            }
            holder.bindImage(photoList[position])
        }

    }

    companion object {
        const val EXTRA_PHOTO_LIST = "data"
        const val EXTRA_INDEX = "index"

        /**
         * Starts the gallery with the URLs under EXTRA_PHOTO_LIST and the start index under
         * EXTRA_INDEX; an empty list makes the activity toast and close, as in readIntentExtras.
         */
        @JvmStatic
        fun intentTo(photoList: ArrayList<String>, index: Int, context: Context) {
            if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidThreeRefs(photoList, index, context, this, this::class.java, "1")) {
                return
            }
            Intent(context, FeedBackDetailPhotoActivity::class.java).apply {
                putStringArrayListExtra(EXTRA_PHOTO_LIST, photoList)
                putExtra(EXTRA_INDEX, index)
                context.startActivity(this)
            }
        }
    }
}

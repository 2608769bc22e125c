/*
 * Drives a pull-down "second floor" sheet on a page. It supplies the sheet's hint texts and
 * trigger distance, listens to the sheet container's states, and moves, rounds and fades views
 * while the sheet is dragged. onCreateView subscribes to page events: on expand it opens a deep
 * link, and on a hide request it dispatches a hide event. createListContainer builds the
 * SheetListContainer that onBindView later reads back through rootView. onBindView finds the
 * header, background and list views, then wires one of two listener sets depending on
 * EvroZaState.isShowFloor. In the floor-showing path, slide callbacks feed updateSlideOffset,
 * updateHeaderMargin and handleDragPosition, which share fields such as currentSlideOffset,
 * slideThreshold, baseTopMargin, maxSlideHeight and headerLayout, while container state changes
 * call resetSecondFloor to put everything back.
 */
package com.kuaishou.biz_home.evroza

import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.PageDyComponentApi
import com.kuaishou.pagedy.container.component.ContainerStateListener
import com.kuaishou.pagedy.container.component.DynamicRootListComponent
import com.kuaishou.pagedy.container.component.SheetListContainer
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer
import com.kuaishou.render.engine.communication.SPB
import com.kuaishou.render.engine.communication.interfaces.IListener
import com.velbeno.gifshow.image.KwaiImageView
import app.log3.ShopCodebaseLog
import guide.ActivityHolder
import guide.R
import app.util.StatLogger2
import app.util.UrlRouter
import mainthread.MainThreadHandler
import listener.ListenerRegistry
import tabs.SheetCallback
import tabs.SheetListConfig
import app.resource2.ResourceUtils
import app.config2.SwitchConfigManagerImpl
import app.evroza.ContextHolder
import app.evroza.EvroZaState
import evroza.ScalerWorker
import kotlin.math.abs

class MerchantSheetListNewComponent : ScalerWorker() {
    companion object {
        /**
         * Read once per process on first access and shared by all instances, with a default of
         * false; when true, onBindView attaches scrollListener to the list.
         */
        private val enableDragFollow by lazy {
            SwitchConfigManagerImpl.getInstance().getBooleanValue("enableDragSecondFloorBackgroundFollow", false)
        }
    }

    /**
     * Created in onBindView from the fragment's context and reset in onDestroy.
     */
    private var helper: ContextHolder? = null
    private val logTag = "MerchantSheetListNewComponent"

    /**
     * Each call returns a new config object; createListContainer passes it straight into the
     * SheetListContainer.
     */
    override fun createSlideParams(): SheetListConfig {
        return object : SheetListConfig {
            override fun getPullHint(): String {
                return "下拉探索二楼更多数据"
            }

            override fun getIdleHint(): String {
                return "下拉探索二楼更多数据"
            }

            override fun getPullVisitHint(): String {
                return "下拉访问"
            }

            override fun getReleaseHint(): String {
                return "松开进入二楼"
            }

            override fun getExpandHint(): String = "下拉探索二楼更多数据"
            /**
             * Read on every call, so a later change to EvroZaState.isShowFloor changes the
             * distance: 100 when the floor is shown, otherwise 1500.
             */
            override fun getTriggerDistance(): Float = if (EvroZaState.isShowFloor) 100f else 1500f
            override fun getAnimationDuration(): Int = 500
        }
    }

    /**
     * The component named "seller_list_component"; its root view holds imageBg, and setFloorAlpha
     * fades its children.
     */
    private var firstContainer: Component? = null
    private var backgroundImage: KwaiImageView? = null
    private var headerImage: ImageView? = null
    private var headerLayout: FrameLayout? = null
    private var floorLayout: FrameLayout? = null
    private var sheetView: View? = null
    private var recyclerView: DynamicSheetRecyclerView? = null
    private var backgroundBitmap: Bitmap? = null
    /**
     * Loaded from ActivityHolder under sheetGuidingKey at bind time and set to false by the expand
     * event. When false, updateHeaderVisibility collapses the header and updateHeaderMargin does
     * nothing.
     */
    private var dragFollowEnabled = true
    private val sheetGuidingKey = "SHEET_GUIDING_KEY"
    /**
     * Header top margin recorded in initHeaderLayout; updateHeaderVisibility restores the header
     * to it.
     */
    private var initialTopMargin = 0
    /**
     * Background image margin captured at bind time, before any slide changes it;
     * updateSlideOffset interpolates from here toward the header's bottom edge.
     */
    private var baseTopMargin = 0
    /**
     * Last slide offset seen, kept so the next call can tell whether the sheet is collapsing.
     */
    private var currentSlideOffset = 0f
    /**
     * Stays 0 until onSlideStart sets it to 65; while it is 0, every offset of 0 or more takes the
     * full-snap branch of updateSlideOffset.
     */
    private var slideThreshold = 0f
    private val cornerRadius = 12f
    /**
     * Offset at the last fade step in handleDragPosition, used to skip changes of 10 px or less.
     */
    private var lastDragY = 0f
    private var expandedNotified = false
    private var collapseDragY = 0f
    /**
     * Stays 0 until the header is collapsed, then holds a scaled header extent that widens the
     * fade range in updateFragmentAlpha; the expanded-header path resets it to 0.
     */
    private var maxSlideHeight = 0f
    private var dragStartY = 0f

    /**
     * Makes the background follow the list. With a downward scroll of dy = 30, translationY drops
     * by 30, so the image moves with the content.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Once the list settles at its very top, the accumulated offset is cleared so rounding
            // drift cannot leave the image displaced.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                backgroundImage?.translationY = 0f
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            backgroundImage?.translationY = (backgroundImage?.translationY ?: 0f) - dy
        }
    }

    @Suppress("NewApi")
    override fun onBindView(component: Component, view: View, containerWidth: Int) {
        super.onBindView(component, view, containerWidth)

        // Searches the current fragment's components by componentName; stays null if none match,
        // which leaves backgroundImage and setFloorAlpha without a target.
        firstContainer = PageDyComponentApi.findComponent(component.curFragment) { it?.componentName == "seller_list_component" }

        val headerImage = curFragment?.view?.findViewById<ImageView>(R.id.header_image)
        this.headerImage = headerImage

        // The image is always made visible, but the bitmap is captured and alpha set to 1 only
        // when its drawable is a BitmapDrawable.
        curFragment?.view?.findViewById<ImageView>(R.id.background_image)?.let { imageView ->
            imageView.visibility = View.VISIBLE
            (imageView.drawable as? BitmapDrawable)?.let { bitmapDrawable ->
                backgroundBitmap = bitmapDrawable.bitmap
                imageView.alpha = 1f
            }
        }

        dragFollowEnabled = ActivityHolder.getBoolean(sheetGuidingKey)

        val container = rootView as? SheetListContainer

        floorLayout = container?.findViewById(R.id.secondfloor_content_container)

        // The lookup goes through firstContainer's root view, so nothing below runs if the seller
        // list component was not found.
        backgroundImage = firstContainer?.rootView?.findViewById(R.id.imageBg)
        backgroundImage?.let { image ->
            runCatching {
                val componentData = component.componentData
                componentData
                    .commonData
                    .asJsonObject
                    ?.get("atmosphereMap")
                    ?.asJsonObject
                    ?.get("backgroundIconUrl")
                    ?.asString
            }.onFailure { e ->
                ShopCodebaseLog.error(logTag, "Failed to parse backgroundIconUrl", e)
            }.getOrNull()?.let { imageUrl ->
                image.bindUrl(imageUrl)
            }
        }

        // The container for the sheet's own list; onSlideStart reads its screen location.
        sheetView = (rootView as? SheetListContainer)?.findViewById(R.id.secondfloor_recycler_view_container)
        recyclerView = rootView?.findViewById(R.id.recycler_view)
        if (enableDragFollow) {
            recyclerView?.addOnScrollListener(scrollListener)
        }

        // Posted so that the header lookup runs after floorLayout has been attached, when its
        // child header exists.
        floorLayout?.post {
            initHeaderLayout()
        }

        helper = ContextHolder(curFragment?.context)

        backgroundImage?.let { image ->
            baseTopMargin = (image.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }

        // Without the floor, only the behavior listener runs. With it, container state listeners,
        // behavior listeners and the slide callback all drive the animations.
        if (!EvroZaState.isShowFloor) {
            bindBehaviorListeners()
        } else {
            bindContainerListeners()
            setSlideCallback(object : SheetCallback {
                override fun onSlideEnd() {
                    ShopCodebaseLog.info("onSlideEnd", "onSlideEnd")
                }

                override fun onSlideOffsetChanged(slideOffset: Float) {
                    val root = rootView
                    // Offset updates are ignored while the container reports it is expanding, so
                    // the expand animation is not overridden by margin changes.
                    if (root is SheetListContainer && !root.isExpanding()) {
                        updateSlideOffset(slideOffset)
                        updateHeaderMargin(slideOffset)
                    }
                }

                override fun onScrollYChanged(scrollYOffset: Float) {
                    // Fades the first floor by raw scroll distance, separately from the slide
                    // offset handled above.
                    handleDragPosition(scrollYOffset)
                }

                override fun onSlideStart() {
                    val location = IntArray(2)
                    sheetView?.getLocationOnScreen(location)
                    // Fixes the point at which updateSlideOffset switches from interpolating to
                    // snapping.
                    slideThreshold = 65f

                    ShopCodebaseLog.info("onSlideStart", "onSlideStart")
                }
        })}
    }

    /**
     * Used when the floor is not shown. Any drag forces the refresh view to full progress and full
     * opacity and shows the expand tips; the other states are forwarded unchanged to the
     * container.
     */
    private fun bindBehaviorListeners() {
        (rootView as? SheetListContainer)?.bottomSheetListBehavior?.setSheetListener(object : com.kuaishou.pagedy.container.component.SheetListListener {
            override fun onStateDragging(progress: Float) {
                (rootView as? SheetListContainer)?.let { container ->
                    container.refreshView?.let {
                        it.pullProgress(1f, 1f)
                        it.visibility = View.VISIBLE
                        it.alpha = 1f
                    }
                }

                (rootView as? SheetListContainer)?.expandTips?.visibility = View.VISIBLE
            }

            override fun onStateExpand() {
                (rootView as? SheetListContainer)?.onStateExpand()
            }

            override fun onBehaviorStateExpanded() {
                (rootView as? SheetListContainer)?.onBehaviorStateExpanded()
            }

            override fun onStateIdle() {
                (rootView as? SheetListContainer)?.onStateIdle()
            }

            override fun onStateLoading() {
                (rootView as? SheetListContainer)?.onStateLoading()
            }
        })
    }

    /**
     * The expand, end-of-loading and idle states all restore the layout through resetSecondFloor;
     * start of loading only defers to the interface's default.
     */
    private fun bindContainerListeners() {
        (rootView as? SheetListContainer)?.setContainerStateListener(object : ContainerStateListener {
            override fun onStateExpand() {
                ShopCodebaseLog.info(logTag, "onStateExpand")
                resetSecondFloor()
            }

            override fun onStartLoading() {
                super.onStartLoading()
            }

            override fun onEndLoading() {
                ShopCodebaseLog.info(logTag, "onEndLoading")
                resetSecondFloor()
            }

            override fun onStateIdle() {
                ShopCodebaseLog.info(logTag, "onStateIdle")
                resetSecondFloor()
            }
        })

        (rootView as? SheetListContainer)?.bottomSheetListBehavior?.setSheetListener(object : com.kuaishou.pagedy.container.component.SheetListListener {
            override fun onStateDragging(progress: Float) {
                (rootView as? SheetListContainer)?.onStateDragging(progress)

                // Drag distance relative to the refresh view height
                val refreshViewHeight = (rootView as? SheetListContainer)?.refreshViewHeight!!
                // Example with refreshViewHeight = 100: progress 170 gives 1.7 and calls
                // onDragFollowTick; progress 90 gives 0.9 and records collapseDragY; progress
                // between 100 and 160 does neither.
                val dragRatio = progress / refreshViewHeight
                if (dragRatio > 1.6f) {
                    onDragFollowTick(progress)
                } else if (dragRatio < 1.0f) {
                    collapseDragY = progress
                }
            }

            override fun onStateExpand() {
                ShopCodebaseLog.info(logTag, "onStateExpand")

                (rootView as? SheetListContainer)?.onStateExpand()
            }

            override fun onBehaviorStateExpanded() {
                (rootView as? SheetListContainer)?.onBehaviorStateExpanded()
            }

            override fun onStateIdle() {
                (rootView as? SheetListContainer)?.onStateIdle()
            }

            override fun onStateLoading() {
                ShopCodebaseLog.info(logTag, "onStateLoading")

                (rootView as? SheetListContainer)?.onStateLoading()
            }
        })
    }

    private fun onDragFollowTick(totalDistance: Float) {}

    /**
     * Sets alpha on each child's root view in order. The return inside forEach leaves the whole
     * method at the first DynamicRootListComponent, so children after it keep their alpha.
     */
    private fun setFloorAlpha(alpha: Float) {
        firstContainer?.let {
            // With no children there is nothing to fade.
            if (it.children.size <= 0) {
                return
            }

            it.children.forEach { componentItem ->
                if (componentItem is DynamicRootListComponent) {
                    return
                } else {
                    componentItem.rootView?.alpha = alpha
                }
            }
        }
    }

    // Moves the background image below the header and rounds its corners while the sheet slides.
    private fun updateSlideOffset(slideOffset: Float) {
        backgroundImage?.let { image ->
            val density = image.context.resources.displayMetrics.density
            // 50 dp in pixels; at density 3 this is 150 px, the distance the refresh view and tips
            // sit above the image top.
            val refreshViewOffset = (50 * density).toInt()
            // Computed before currentSlideOffset is overwritten, so it compares against the
            // previous call.
            val isCollapsing = slideOffset < currentSlideOffset

            currentSlideOffset = slideOffset
            updateFragmentAlpha(slideOffset, isCollapsing)

            // The header's bottom edge in screen coordinates is used as the target margin; it is 0
            // until initHeaderLayout has found the header.
            val targetTop = headerLayout?.let { header ->
                val headerLocation = IntArray(2)
                header.getLocationOnScreen(headerLocation)
                headerLocation[1] + header.height
            } ?: 0

            val backgroundLocation = IntArray(2)
            image.getLocationOnScreen(backgroundLocation)
            // At or past the threshold, the image snaps to the header's bottom with the full
            // corner radius; below it, margin and radius are scaled.
            if (slideOffset >= slideThreshold) {
                (image.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                    params.topMargin = targetTop
                    image.layoutParams = params
                }

                (rootView as? SheetListContainer)?.let { container ->
                    container.refreshView.let { refreshView ->
                        val refreshParams = refreshView.layoutParams as ViewGroup.MarginLayoutParams
                        refreshParams.let { params ->
                            params.topMargin = image.top - refreshViewOffset
                            refreshView.layoutParams = params
                        }
                    }

                    container.expandTips.let { expandTips ->
                        val tipsParams = expandTips.layoutParams as ViewGroup.MarginLayoutParams
                        tipsParams.let { params ->
                            params.topMargin = image.top - refreshViewOffset
                            expandTips.layoutParams = params
                        }

                    }
                }

                image.clipToOutline = true
                image.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius * density)
                    }
                }
            } else {
                // Example: threshold 65 and offset 26 give 0.4. With baseTopMargin 0 and targetTop
                // 200 the margin becomes 80, and the radius becomes 0.4 of 12 dp.
                val interpolation = (slideOffset / slideThreshold).coerceIn(0f, 1f)

                (rootView as? SheetListContainer)?.let { container ->
                    container.refreshView?.let {
                        // The refresh view stays hidden until the offset reaches the threshold.
                        it.alpha = 0f
                    }
                }

                val newTopMargin = baseTopMargin + ((targetTop - baseTopMargin) * interpolation).toInt()

                (image.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                    params.topMargin = newTopMargin
                    image.layoutParams = params
                }

                (rootView as? SheetListContainer)?.let { container ->
                    container.refreshView.let { refreshView ->
                        val refreshParams = refreshView.layoutParams as ViewGroup.MarginLayoutParams
                        refreshParams.let { params ->
                            params.topMargin = image.top - refreshViewOffset
                            refreshView.layoutParams = params
                        }
                    }

                    container.expandTips.let { expandTips ->
                        val tipsParams = expandTips.layoutParams as ViewGroup.MarginLayoutParams
                        tipsParams.let { params ->
                            params.topMargin = image.top - refreshViewOffset
                            expandTips.layoutParams = params
                        }
                    }
                }

                // Captured per call, so each slide step installs a new outline provider with its
                // own radius.
                val cornerRadiusInPx = cornerRadius * density * interpolation
                image.clipToOutline = true
                image.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, cornerRadiusInPx)
                    }
                }
            }
        }
    }

    /**
     * Returns the background image to margin 0 with square corners and restores the header and the
     * fragment background. It does nothing when no background image was found.
     */
    private fun resetSecondFloor() {
        backgroundImage?.let { image ->
            (image.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                params.topMargin = 0
                image.layoutParams = params
            }

            updateHeaderVisibility()
            headerLayout?.alpha = 1f

            image.clipToOutline = true
            image.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, 0f)
                }
            }

            curFragment?.view?.findViewById<ImageView>(R.id.background_image)?.alpha = 1f
        }
    }

    /**
     * Has two modes. With drag-follow on, the header is shown at its initial margin and a tip
     * exposure is reported. With it off, the guiding flag is stored as false and the header is
     * squashed to 1 px height.
     */
    private fun updateHeaderVisibility() {
        val headerLayout = headerLayout

        if (dragFollowEnabled) {
            headerLayout?.visibility = View.VISIBLE

            headerLayout?.let { header ->
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = initialTopMargin
                header.layoutParams = params
            }

            maxSlideHeight = 0f

            reportFirstPullDownTip()
        } else {
            ActivityHolder.putBoolean(sheetGuidingKey, false)
            headerLayout?.let { header ->
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                if (maxSlideHeight == 0f) {
                    // Computed only while maxSlideHeight is still 0 and before the height is set
                    // to 1, so it comes from the header's real extent: (topMargin + height) × 4,
                    // passed through ResourceUtils.convertDimension.
                    maxSlideHeight = ResourceUtils.convertDimension((params.topMargin + params.height).toFloat() * 4)
                }

                params.topMargin = initialTopMargin
                params.height = 1

                header.layoutParams = params
            }
        }
    }

    /**
     * Example: with maxSlideHeight 0 and offset 940, progress is 940 / 1880 = 0.5, so the fragment
     * background drops to alpha 0.5; the result is clamped to the range 0 to 1.
     */
    private fun updateFragmentAlpha(slideOffset: Float, isCollapsing: Boolean) {
        val slideRange = slideOffset / (maxSlideHeight + 1880f)
        val progress = slideRange.coerceIn(0f, 1f)

        curFragment?.view?.findViewById<ImageView>(R.id.background_image)?.let { imageView ->
            imageView.alpha = 1f - progress
        }
    }

    /**
     * Below 50 the header's margin tracks the progress and its alpha falls linearly; for example,
     * 20 gives margin 20 and alpha 0.6. At 50 or more it is fully transparent and keeps its last
     * margin.
     */
    private fun updateHeaderMargin(slideProgress: Float) {
        if (!dragFollowEnabled) {
            return
        }

        if (slideProgress < 50f) {
            (headerLayout)?.let { headerView ->
                val params = headerView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = slideProgress.toInt()
                headerView.layoutParams = params
            }

            headerLayout?.alpha = 1 - (slideProgress / 50f).coerceIn(0f, 1f)
        }

        if (slideProgress >= 50f) {
            headerLayout?.alpha = 0f
        }
    }

    /**
     * Runs from the post in onBindView; if floorLayout or its header is missing, headerLayout and
     * initialTopMargin keep their defaults.
     */
    private fun initHeaderLayout() {
        floorLayout?.let { it ->
            it.findViewById<FrameLayout>(R.id.header)?.let { header ->
                headerLayout = header

                val layoutParams = header.layoutParams

                initialTopMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

                updateHeaderVisibility()
            }
       }
    }

    // Fades the first floor out between 100 and 400 px of drag and restores it at 0.
    private fun handleDragPosition(scrollYOffset: Float) {
        // Steps only on moves larger than 10 px since the last step; for example, 250 gives (400 −
        // 250) / 300 = 0.5.
        if (abs(lastDragY - scrollYOffset) > 10 && scrollYOffset > 100f && scrollYOffset <= 400f) {
            val alpha = (400f - scrollYOffset) / 300f

            setFloorAlpha(alpha)

            lastDragY = scrollYOffset
        }
        // expandedNotified makes the full fade happen once per drag until the offset returns to
        // exactly 0.
        if (scrollYOffset >= 400f && !expandedNotified) {
            setFloorAlpha(0f)
            expandedNotified = true
        }
        // Only an exact 0 resets the state, so a drag that stops just above 0 leaves the floor at
        // its last alpha.
        if (scrollYOffset == 0f) {
            lastDragY = 0f
            expandedNotified = false
            setFloorAlpha(1f)
        }
    }

    /**
     * Sends the pull-down state under the business page event name; the expand event passes "1".
     */
    private fun reportPulldownState(pulldownState: String) {
        StatLogger2.logEventWithMap("NEWAPP_BUSINESS_PAGE", "BAPP_HOMEPAGE_PULLDOWN", hashMapOf<String, Any>().apply {
            put("pulldown_state", pulldownState)
        })
    }

    private fun reportFirstPullDownTip() {
        StatLogger2.logEventWithParams("NEWAPP_BUSINESS_PAGE", "FIRST_PULLDOWN_TIP", hashMapOf())
    }

    override fun onCreateView(activity: FragmentActivity, parentView: ViewGroup?): View {
        // Subscribed before the base view is created, so events that arrive once the view exists
        // already reach this component.
        SPB.Event.addPageSubscriber(curFragment, "ACTION_SHEET_LIST_EXPAND_START", object : IListener {
            override fun call(data: String?) {
                // Turned off first so that updateHeaderVisibility takes its collapse branch.
                dragFollowEnabled = false
                updateHeaderVisibility()
                ShopCodebaseLog.info(logTag, "will expand second floor")

                // Waits 250 ms on the main thread before opening EvroZaState.deepLink and
                // reporting the pull-down.
                MainThreadHandler.getHandler().postDelayed({
                    UrlRouter.openDeepLink(EvroZaState.deepLink)
                    reportPulldownState("1")
                }, 250L)
            }

            override fun destroy() {
                ListenerRegistry.destroy(this)
            }
        })

        SPB.Event.addSubscriber(curFragment, "ACTION_SHEET_LIST_HIDE_VIEW_DES", object : IListener {
            override fun call(data: String?) {
                ShopCodebaseLog.info(logTag, "will hide second floor")
                // When the request comes with "bridgeSpb", the hide event is delayed by 100 ms;
                // any other data dispatches it immediately.
                if (data == "bridgeSpb") {
                    MainThreadHandler.getHandler().postDelayed({
                        SPB.Event.dispatchPageEvent(curFragment, "ACTION_SHEET_LIST_DO_HIDE", null)
                    }, 100L);

                } else {
                    SPB.Event.dispatchPageEvent(curFragment, "ACTION_SHEET_LIST_DO_HIDE", null)
                }
            }

            override fun destroy() {
                ListenerRegistry.destroy(this)
            }
        })

        return super.onCreateView(activity, parentView)
    }

    /**
     * Releases the page listeners registered for the activity, resets the helper, and detaches the
     * scroll listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        SPB.Event.releasePageListeners(curActivity)
        helper?.reset()
        recyclerView?.removeOnScrollListener(scrollListener)
    }

    override fun onUnbind() {
        super.onUnbind()
        // Also runs when enableDragFollow was off; removing a listener that was never added leaves
        // the RecyclerView unchanged.
        recyclerView?.removeOnScrollListener(scrollListener)
    }

    /**
     * The container receives a fresh slide config, whose trigger distance follows
     * EvroZaState.isShowFloor.
     */
    override fun createListContainer(parentView: ViewGroup?, activity: FragmentActivity): DynamicRootListContainer {
        return SheetListContainer(activity, curFragment, createSlideParams())
    }
}

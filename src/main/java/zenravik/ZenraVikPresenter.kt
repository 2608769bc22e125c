/*
 * Decides whether to show a floating bubble tied to a live or video entrance, and builds that
 * bubble. A public show method subscribes to fetchZenraVik. That method requests data off the main
 * thread, and on the main thread buildZenraVik publishes entrance data to LiveData, keeps the
 * server flag and replaces the show flag with a local decision. That decision is gated by per-day
 * counters kept in HomeStatusPrefs as "timestamp_count" strings read through parseShowRecord. When
 * the result says show, a bubble is configured and handed to PopupManager, and the controller's
 * dismissAction stores the built view and status; the shared bubbleShowing flag makes fetches and
 * show calls return early until dismissBubble clears it.
 */
package zenravik

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.MutableLiveData

import api.config.CustomerServiceApi
import api.config.NetworkUtils2

import app.prefs.user.HomeStatusPrefs
import app.switchmap.PopupNotifyController

import com.kuaishou.merchant.core.bubbleview.BubbleLinearLayout
import com.kuaishou.merchant.core.liveplan.VelvaLiaView
import com.kuaishou.merchant.core.model.ZenraVikBean
import com.kuaishou.merchant.core.network.model.BaseDataBean
import com.kuaishou.merchant.core.notify.OnVisibilityListener
import com.kuaishou.merchant.core.notify.PopupManager
import com.kuaishou.merchant.core.notify.PopupNotifyOption
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import util.ScreenUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Date

import presenter.BasePresenter

/**
 * FloatLayer逻辑
 */
class ZenraVikPresenter : BasePresenter() {

    /**
     * Set only by a popup's dismissAction when it builds the bubble; dismissBubble detaches it and
     * resets it to null.
     */
    private var bubbleView: BubbleLinearLayout? = null

    companion object {
        /**
         * Compared with ZenraVikBean.liveStatus in buildZenraVik and showVideoBubble;
         * STATUS_DEFAULT and any unlisted value leave show false.
         */
        const val STATUS_DEFAULT = 0
        // 无直播计划
        const val STATUS_NO_PLAN = 1
        // 2直播计划
        const val STATUS_GO_LIVE = 2
        // 直播中
        const val STATUS_ON_LIVING = 3
        // 5轮播中
        const val STATUS_REPLAY_FIVE = 5
        // 6轮播中
        const val STATUS_REPLAY_SIX = 6

        /**
         * Matched against each entrance id in buildZenraVik; entrances with any other id are
         * ignored.
         */
        const val ENTRANCE_LIVE = 1
        const val ENTRANCE_VIDEO = 2

        // 浮层单日最多展示5次
        const val MAX_DAILY_SHOWS = 5

        // 无浮层展示记录
        const val RECORD_NONE = 0
        // 浮层展示记录，第一次展示
        const val RECORD_FIRST = 1

        /**
         * Per-day caps matching the limits applied in checkNoPlanShow (1) and in checkGoLiveShow
         * and checkOnLivingShow (2).
         */
        const val MAX_NO_PLAN_SHOWS = 1
        const val MAX_LIVE_SHOWS = 2
    }

    /**
     * Raw show flag from the last server response, captured before buildZenraVik overwrites the
     * bean's flag with the locally gated decision.
     */
    val isServerShow: Boolean
        get() = serverShow

    /**
     * While true, showLiveBubble, showVideoBubble and fetchZenraVik return early and
     * getDisplayOffset reports the stored status; dismissBubble sets it back to false when it
     * removes an attached bubble.
     */
    var bubbleShowing = false
    private var serverShow = false
    /**
     * Status of the bubble most recently built by a dismissAction; read by getDisplayOffset.
     */
    var liveStatus = 0
    /**
     * Updated from buildZenraVik whenever a response carries an entrance with the matching id; a
     * response without one leaves the previous value in place.
     */
    val liveEntrance = MutableLiveData<ZenraVikBean.Entrance>()
    val videoEntrance = MutableLiveData<ZenraVikBean.Entrance>()

    /**
     * Returns a fresh bean with show false when the response or its data is null; otherwise it
     * returns the response's own data object after changing its show flag.
     */
    private fun buildZenraVik(response: BaseDataBean<ZenraVikBean>?): ZenraVikBean {
        // When PatchProxy yields anything other than the PatchProxyResult class marker, that value
        // is returned instead of running the body; the same early-return pattern recurs in every
        // method here.
        val proxyResult = PatchProxy.applyOneRefs(response, this, ZenraVikPresenter::class.java, "7")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as ZenraVikBean
        }
        var result = ZenraVikBean()
        result.show = false
        // If several entrances share an id, the last one wins. This runs inside map after
        // observeOn(mainThread), so setting the LiveData value directly happens on the main
        // thread.
        response?.data?.entrance?.forEach { entrance ->
            if (entrance.id == ENTRANCE_LIVE) {
                liveEntrance.value = entrance
            } else if (entrance.id == ENTRANCE_VIDEO) {
                videoEntrance.value = entrance
            }
        }

        // serverShow must be read before result.show is cleared, because result and data are the
        // same object.
        response?.data?.let { data ->
            serverShow = data.show
            result = data
            result.show = false
            // Example: status 2, GoLive record today with count 1, daily total 3, so
            // checkGoLiveShow returns true and rewrites the counts to 2 and 4. Replay statuses
            // skip every counter and limit.
            when (data.liveStatus) {
                STATUS_NO_PLAN -> {
                    result.show = checkNoPlanShow()
                }
                STATUS_GO_LIVE -> {
                    result.show = checkGoLiveShow()
                }
                STATUS_ON_LIVING -> {
                    result.show = checkOnLivingShow()
                }
                STATUS_REPLAY_FIVE, STATUS_REPLAY_SIX -> {
                    result.show = true
                }
            }
        }
        return result
    }

    /**
     * Fetches fresh data and, when show is true, queues a bubble above anchor with a 45dp bottom
     * margin. The per-day counters have already been advanced inside the fetch, before this
     * callback runs.
     */
    fun showLiveBubble(activity: Activity?, root: FrameLayout, anchor: View?) {
        if (PatchProxy.applyVoidThreeRefs(activity, root, anchor, this, ZenraVikPresenter::class.java, "4")) {
            return
        }
        // fetchZenraVik checks this flag again.
        if (bubbleShowing) return

        addDisposable(fetchZenraVik().subscribe(object : Consumer<ZenraVikBean> {
            override fun accept(result: ZenraVikBean) {
                if (PatchProxy.applyVoidOneRefs(result, this, this::class.java, "1")) {
                    return
                }
                if (result.show) {
                    showAboveBubbleInstance(
                        activity,
                        root,
                        anchor,
                        ScreenUtils.dpToPx(activity, 45f),
                        result,
                        object : OnVisibilityListener {
                            // While bubbleShowing is true, both show methods and fetchZenraVik
                            // return early. onDismiss clears it.
                            override fun onShow() {
                                if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                                    return
                                }
                                bubbleShowing = true
                            }

                            override fun onDismiss() {
                                if (PatchProxy.applyVoid(null, this, this::class.java, "2")) {
                                    return
                                }
                                bubbleShowing = false
                            }

                            override fun onPending() {
                                if (PatchProxy.applyVoid(null, this, this::class.java, "3")) {
                                    return
                                }
                                super.onPending()
                            }
                        })
                }
            }
        }))
    }

    /**
     * Uses the same fetch but also needs a non-empty liveStatusText. The three live statuses place
     * the bubble above liveAnchorView and the replay statuses beside videoAnchorView, both with a
     * 60dp margin. Counters advanced during the fetch stay advanced even when the text is empty
     * and nothing is shown.
     */
    fun showVideoBubble(activity: Activity?, root: FrameLayout, liveAnchorView: View, videoAnchorView: View) {
        if (PatchProxy.applyVoidFourRefs(
                activity, root, liveAnchorView, videoAnchorView, this, ZenraVikPresenter::class.java, "5"
            )
        ) {
            return
        }
        if (bubbleShowing) return

        addDisposable(fetchZenraVik().subscribe(object : Consumer<ZenraVikBean> {
            override fun accept(result: ZenraVikBean) {
                if (PatchProxy.applyVoidOneRefs(result, this, this::class.java, "1")) {
                    return
                }
                if (result.show && !TextUtils.isEmpty(result.liveStatusText)) {
                    when (result.liveStatus) {
                        STATUS_NO_PLAN, STATUS_GO_LIVE, STATUS_ON_LIVING -> {
                            showAboveBubbleInstance(
                                activity,
                                root,
                                liveAnchorView,
                                ScreenUtils.dpToPx(activity, 60f),
                                result,
                                object : OnVisibilityListener {
                                    override fun onShow() {
                                        if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                                            return
                                        }
                                        bubbleShowing = true
                                    }

                                    override fun onDismiss() {
                                        if (PatchProxy.applyVoid(null, this, this::class.java, "2")) {
                                            return
                                        }
                                        bubbleShowing = false
                                    }

                                    override fun onPending() {
                                        if (PatchProxy.applyVoid(null, this, this::class.java, "3")) {
                                            return
                                        }
                                        super.onPending()
                                    }
                                })
                        }
                        STATUS_REPLAY_FIVE, STATUS_REPLAY_SIX -> {
                            showBesideBubbleInstance(
                                activity,
                                root,
                                videoAnchorView,
                                ScreenUtils.dpToPx(activity, 60f),
                                result,
                                object : OnVisibilityListener {
                                    override fun onShow() {
                                        if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                                            return
                                        }
                                        bubbleShowing = true
                                    }

                                    override fun onDismiss() {
                                        if (PatchProxy.applyVoid(null, this, this::class.java, "2")) {
                                            return
                                        }
                                        bubbleShowing = false
                                    }

                                    override fun onPending() {
                                        if (PatchProxy.applyVoid(null, this, this::class.java, "3")) {
                                            return
                                        }
                                        super.onPending()
                                    }
                                })
                        }
                    }
                }
            }
        }))
    }

    /**
     * Reads the shared daily total; a record that is missing, malformed or from an earlier day
     * counts as 0. Example: a total of 4 today gives 4 < 5, so true; a total of 5 gives false.
     */
    fun isWithinDailyLimit(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, ZenraVikPresenter::class.java, "8")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        val result = HomeStatusPrefs.getTotalCount()
        val recordParts = parseShowRecord(result)
        val showCount = if (recordParts[0] as Boolean) recordParts[1] as Int else RECORD_NONE

        return showCount < MAX_DAILY_SHOWS
    }

    /**
     * Increments today's total, or restarts at 1 when the stored record is not from today. The
     * timestamp is rewritten with the current time on each call, so the record stays dated today.
     * It is called only by the check methods, after they decide to show.
     */
    fun saveShowRecord() {
        if (PatchProxy.applyVoid(null, this, ZenraVikPresenter::class.java, "9")) {
            return
        }
        val result = HomeStatusPrefs.getTotalCount()
        val recordParts = parseShowRecord(result)
        if (recordParts[0] as Boolean) {
            HomeStatusPrefs.setTotalCount("${Date().time}_${recordParts[1] as Int + 1}")
        } else {
            HomeStatusPrefs.setTotalCount("${Date().time}_${RECORD_FIRST}")
        }
    }

    /**
     * The daily limit is tested first, so a rejected call writes nothing. For the on-living
     * record: not from today means write 1 and show; today with count below 2 means increment and
     * show; count 2 means false with no write. Example: today's count 1 becomes 2 and the call
     * returns true, and the next call the same day returns false.
     */
    fun checkOnLivingShow(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, ZenraVikPresenter::class.java, "10")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (!isWithinDailyLimit()) {
            return false
        }

        val result = HomeStatusPrefs.getStatusOnLiving()
        val recordParts = parseShowRecord(result)
        var shouldShow = true
        if (recordParts[0] as Boolean) {
            shouldShow = (recordParts[1] as Int) < 2
            if (shouldShow) {
                HomeStatusPrefs.setStatusOnLiving("${Date().time}_${recordParts[1] as Int + 1}")
            }
        } else {
            HomeStatusPrefs.setStatusOnLiving("${Date().time}_${RECORD_FIRST}")
        }

        if (shouldShow) {
            saveShowRecord()
        }

        return shouldShow
    }

    /**
     * Same steps as checkOnLivingShow, applied to the GoLive record with a per-day cap of 2.
     */
    fun checkGoLiveShow(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, ZenraVikPresenter::class.java, "11")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (!isWithinDailyLimit()) {
            return false
        }

        val result = HomeStatusPrefs.getStatusGoLive()
        val recordParts = parseShowRecord(result)
        var shouldShow = true
        if (recordParts[0] as Boolean) {
            shouldShow = (recordParts[1] as Int) < 2
            if (shouldShow) {
                HomeStatusPrefs.setStatusGoLive("${Date().time}_${recordParts[1] as Int + 1}")
            }
        } else {
            HomeStatusPrefs.setStatusGoLive("${Date().time}_${RECORD_FIRST}")
        }

        if (shouldShow) {
            saveShowRecord()
        }

        return shouldShow
    }

    /**
     * Same steps with a cap of 1. The first call of a day writes 1 and shows, and any later call
     * that day sees 1 < 1, which is false.
     */
    fun checkNoPlanShow(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, ZenraVikPresenter::class.java, "12")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (!isWithinDailyLimit()) {
            return false
        }

        val result = HomeStatusPrefs.getStatusNoPlan()
        val recordParts = parseShowRecord(result)
        var shouldShow = true
        if (recordParts[0] as Boolean) {
            shouldShow = (recordParts[1] as Int) < 1
            if (shouldShow) {
                HomeStatusPrefs.setStatusNoPlan("${Date().time}_${recordParts[1] as Int + 1}")
            }
        } else {
            HomeStatusPrefs.setStatusNoPlan("${Date().time}_${RECORD_FIRST}")
        }

        if (shouldShow) {
            saveShowRecord()
        }

        return shouldShow
    }

    /**
     * Configures a bubble whose arrow is centred on the anchor and whose content is a VelvaLiaView
     * filled with data. The bubble view itself is built only later, when the popup controller runs
     * dismissAction.
     */
    private fun showAboveBubbleInstance(
        activity: Activity?,
        parent: FrameLayout,
        anchor: View?,
        bottom: Int,
        data: ZenraVikBean,
        listener: OnVisibilityListener
    ) {
        if (PatchProxy.isSupport(ZenraVikPresenter::class.java) && PatchProxy.applyVoid(
                arrayOf<Any?>(activity, parent, anchor, bottom, data, listener),
                this,
                ZenraVikPresenter::class.java,
                "13"
            )
        ) {
            return
        }
        val builder = BubbleLinearLayout.BubbleBuilder(activity)
        VelvaLiaView(activity).run {
            setData(data)

            builder.setBubbleColor(Color.parseColor("#326AFA"))
                .setParent(parent)
                .setBottomMargin(bottom)
                .setAnchor(anchor)
                .setDelay(8000L)
                .setAngle(ScreenUtils.dpToPx(activity, 4f).toFloat())
                .setArrowHeight(ScreenUtils.dpToPx(activity, 4f).toFloat())
                .setArrowWidth(ScreenUtils.dpToPx(activity, 9f).toFloat())
                .setArrowCenter(true)
                .setContent(this)

            // Without an activity, nothing is queued, no bubble appears and bubbleView stays
            // unchanged.
            if (activity != null) {
                PopupNotifyController(WeakReference(activity)).apply {
                    builder.setListener(this)
                    option = PopupNotifyOption(
                        Int.MAX_VALUE,
                        PopupNotifyOption.ViewType.NATIVE,
                        PopupNotifyOption.ShowType.LIVE_BUBBLE
                    )
                    // Stores the built view so dismissBubble can remove it, and records the status
                    // for getDisplayOffset.
                    dismissAction = object : Runnable {
                        override fun run() {
                            if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                                return
                            }
                            bubbleView = builder.build()
                            this@ZenraVikPresenter.liveStatus = data.liveStatus
                        }
                    }
                    PopupManager.getInstance().showNotify(activity, this)
                }
            }
        }
    }

    /**
     * Same flow as showAboveBubbleInstance, except the bubble is left-aligned and the arrow sits
     * at a fixed offset instead of the centre. anchor must be non-null here, because the !! below
     * throws otherwise.
     */
    private fun showBesideBubbleInstance(
        activity: Activity?,
        parent: FrameLayout,
        anchor: View?,
        bottom: Int,
        data: ZenraVikBean,
        listener: OnVisibilityListener
    ) {
        if (PatchProxy.isSupport(ZenraVikPresenter::class.java) && PatchProxy.applyVoid(
                arrayOf<Any?>(activity, parent, anchor, bottom, data, listener),
                this,
                ZenraVikPresenter::class.java,
                "14"
            )
        ) {
            return
        }
        val builder = BubbleLinearLayout.BubbleBuilder(activity)
        VelvaLiaView(activity).run {
            // A view that has not been laid out yet reports a width of 0, which puts the arrow at
            // a negative offset.
            val anchorWidth = anchor!!.width
            setData(data)

            // Example: anchor width 100px at a density where 4dp is 8px gives an arrow position of
            // 50 - 8 = 42px.
            builder.setBubbleColor(Color.parseColor("#326AFA"))
                .setParent(parent)
                .setBottomMargin(bottom)
                .setAnchor(anchor)
                .setDelay(8000L)
                .setAngle(ScreenUtils.dpToPx(activity, 4f).toFloat())
                .setArrowHeight(ScreenUtils.dpToPx(activity, 4f).toFloat())
                .setArrowWidth(ScreenUtils.dpToPx(activity, 9f).toFloat())
                .setArrowCenter(false)
                .setArrowPosition(anchorWidth / 2f - ScreenUtils.dpToPx(activity, 4f))
                .setAlignLeft(true)
                .setContent(this)

            if (activity != null) {
                PopupNotifyController(WeakReference(activity)).apply {
                    builder.setListener(this)
                    option = PopupNotifyOption(
                        Int.MAX_VALUE,
                        PopupNotifyOption.ViewType.NATIVE,
                        PopupNotifyOption.ShowType.LIVE_BUBBLE
                    )
                    dismissAction = object : Runnable {
                        override fun run() {
                            if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                                return
                            }
                            bubbleView = builder.build()
                            this@ZenraVikPresenter.liveStatus = data.liveStatus
                        }
                    }
                    PopupManager.getInstance().showNotify(activity, this)
                }
            }
        }
    }

    /**
     * Acts only when the stored bubble is attached to a parent: it removes the bubble, drops its
     * pending handler messages and clears bubbleShowing. The reference is nulled in every case, so
     * a detached bubble is forgotten without the flag being touched.
     */
    fun dismissBubble() {
        if (PatchProxy.applyVoid(null, this, ZenraVikPresenter::class.java, "3")) {
            return
        }
        bubbleView?.run {
            parent?.let {
                (it as ViewGroup).removeView(this)
                handler.removeCallbacksAndMessages(null)
                bubbleShowing = false
            }
        }
        bubbleView = null
    }

    /**
     * Returns 0 while no bubble is showing; otherwise returns the status of the last built bubble,
     * for example 3 when on living.
     */
    fun getDisplayOffset(): Int {
        if (!bubbleShowing) return 0
        return liveStatus
    }

    /**
     * While a bubble is showing, emits one bean with show false and makes no request, so
     * subscribers do nothing. Otherwise the request runs on the io scheduler and the mapping runs
     * on the main thread.
     */
    fun fetchZenraVik(): Observable<ZenraVikBean> {
        val proxyResult = PatchProxy.apply(null, this, ZenraVikPresenter::class.java, "6")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Observable<ZenraVikBean>
        }
        if (bubbleShowing) return Observable.just(ZenraVikBean().apply {
            show = false
        })

        return NetworkUtils2.getService(CustomerServiceApi::class.java)
            .getZenraVik()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(object : Function<BaseDataBean<ZenraVikBean>, ZenraVikBean> {
                // Because this mapping runs on the main thread, the pref writes and LiveData
                // updates inside buildZenraVik happen there as well.
                override fun apply(response: BaseDataBean<ZenraVikBean>): ZenraVikBean {
                    val proxyResult = PatchProxy.applyOneRefs(response, this, this::class.java, "1")
                    if (proxyResult != PatchProxyResult::class.java) {
                        return proxyResult as ZenraVikBean
                    }
                    return buildZenraVik(response)
                }
            })
    }

    // 记录格式为"时间戳_次数"，返回[是否为今天的记录, 次数]
    fun parseShowRecord(record: String): Array<Any> {
        val proxyResult = PatchProxy.applyOneRefs(record, this, ZenraVikPresenter::class.java, "15")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Array<Any>
        }

        // Callers cast index 0 to Boolean and index 1 to Int, so this shape must stay. An empty
        // record or any parse exception yields this default. Examples: "<today millis>_3" gives
        // [true, 3], "<earlier-day millis>_3" gives [false, 3], and "abc" gives [false, 0].
        val default = arrayOf<Any>(false, RECORD_NONE)
        return try {
            if (TextUtils.isEmpty(record)) return default
            val dataArr = record.split("_")
            // True only when the split gives exactly two parts; the date itself is tested by
            // DateUtils.isToday below.
            val isToday = dataArr.size == 2

            arrayOf<Any>(
                if (isToday) DateUtils.isToday(dataArr[0].toLong()) else false,
                if (isToday) dataArr[1].toInt() else RECORD_NONE
            )
        } catch (e: Exception) {
            default
        }
    }
}

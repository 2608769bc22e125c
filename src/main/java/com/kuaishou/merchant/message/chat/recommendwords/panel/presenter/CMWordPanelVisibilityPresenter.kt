/*
 * Hides a recommendation panel automatically after a countdown. A shared visibility subject drives
 * it: true starts a per-second countdown shown in a text view, and false cancels it. The latest
 * model from a shared model subject sets the countdown length and the logging params. The close
 * button and the expired countdown both emit false on that subject, so one subscription handles
 * stopping, and onUnbind cancels any timer still running.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel.presenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config3.ViewIds
import util.StatLogger
import app.util.ViewBinder
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordModel
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.widget.SafeClickListener
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CMWordPanelVisibilityPresenter : PresenterV2() {

    private var currentModel: CMWordModel? = null

    private var panelShowSubject: PublishSubject<Boolean>? = null

    private var cmModelSubject: PublishSubject<CMWordModel>? = null

    private var countDownView: TextView? = null

    private var closeButton: ImageView? = null

    private var countDownJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        // Both subjects may be null, and every use is null-safe, so a missing object just turns
        // off that behaviour.
        panelShowSubject = getContextObject("PANEL_SHOW") as PublishSubject<Boolean>?
        cmModelSubject = getSharedObject("RECOMMEND_CM_MODEL") as PublishSubject<CMWordModel>?
    }

    override fun onCreateView(view: View?) {
        super.onCreateView(view)
        countDownView = ViewBinder.findView(view, ViewIds.countDownText) as TextView?
        closeButton = ViewBinder.findView(view, ViewIds.closeButton) as ImageView?
    }

    override fun onBind() {
        super.onBind()
        // Emitting false instead of hiding the view directly sends the close through the
        // subscription below, which also cancels the countdown.
        closeButton?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                panelShowSubject?.onNext(false)
                currentModel?.let {
                    StatLogger.logEventWithMap("CONVERSATION_DETAIL", "RECOMMENDATION_CLOSE", it.logParam)
                }
            }
        })

        cmModelSubject?.subscribe {
            // Only the model emitted most recently before a true event decides that countdown's
            // length.
            currentModel = it
        }?.let { autoDispose(it) }

        panelShowSubject?.subscribe {
            if (it) {
                startCountDownTask()
            } else {
                cancelCountDownJob()
            }
        }?.let { autoDispose(it) }
    }

    override fun onUnbind() {
        super.onUnbind()
        cancelCountDownJob()
    }

    private fun cancelCountDownJob() {
        countDownJob?.cancel()
        // Clearing the reference makes a later cancel a no-op.
        countDownJob = null
    }

    private fun startCountDownTask() {
        // For example, a countDown of null, 0 or -3 gives 15, while 5 shows 5s down to 1s and then
        // hides the panel after about five seconds.
        var countDownTime = currentModel?.countDown?.takeIf { it > 0 } ?: 15
        // Cancelling first makes a repeated true restart the timer instead of running two at once.
        cancelCountDownJob()
        // Updates the remaining seconds once per second on the main thread, then hides the panel
        countDownJob = GlobalScope.launch {
            while (countDownTime > 0) {
                withContext(Dispatchers.Main) {
                    countDownView?.text = "${countDownTime}s后自动收起"
                }
                countDownTime -= 1
                delay(1000)
            }
            withContext(Dispatchers.Main) {
                // This emission reaches the onBind subscription, which clears countDownJob.
                panelShowSubject?.onNext(false)
            }
        }
        currentModel?.let {
            StatLogger.logEventWithParams("CONVERSATION_DETAIL", "RECOMMENDATION_CLOSE", it.logParam)
        }
    }
}

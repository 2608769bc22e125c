/*
 * Plays repeated reminder sounds for one message that has not been replied to. Construction
 * subscribes at once and starts one timer per interval together. Each timer fires on the main
 * thread and calls the listener's playSound. After the last one fires, the reminder disposes
 * itself and asks the listener to remove the message target. Callers can stop it early with
 * cancelTimer or cancelAndRemove.
 */
package com.kuaishou.merchant.message.remind

import app.log3.ShopCodebaseLog
import com.kwai.imsdk.msg.KwaiMsg
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import merchant2.MerchantUdri

/**
 * 未回复提醒定时器
 *
 * @param intervals 提醒间隔
 */
class UnReplyReminder(
    private val msg: KwaiMsg,
    private val listener: ReplyReminderListener,
    intervals: Array<Int>?
) {
    /**
     * Counted in seconds from creation, not as gaps between ticks: the default fires at 1, 2, 3,
     * 10 and 60 minutes.
     */
    private var intervals: Array<Int> = intervals ?: arrayOf(60, 120, 180, 10 * 60, 60 * 60)
    private var disposable: Disposable? = null
    /**
     * Position of the next tick in intervals; ticks read the value by position, so it matches the
     * firing timer only when intervals ascend.
     */
    private var index = 0

    fun cancelAndRemove() {
        cancelTimer()
        listener.remove(msg.target)
    }

    /**
     * Clears the field after disposing, so later calls do nothing.
     */
    fun cancelTimer() {
        disposable?.run {
            if (!isDisposed) dispose()
            disposable = null
        }
    }

    /**
     * Runs after the fields above are set, so intervals already holds the default when none was
     * given; an empty array completes at once and removes the target.
     */
    init {
        disposable = Observable.fromArray(*this.intervals)
            .flatMap { timer(it!!) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onTick(this@UnReplyReminder, it) }
            .doOnComplete { onComplete(this@UnReplyReminder) }
            .doOnError { error -> ShopCodebaseLog.error(TAG, "case error", error) }
            .subscribe()
    }

    interface ReplyReminderListener {
        fun playSound(msg: KwaiMsg, soundName: String, i: Int)
        fun remove(target: String)
    }


    companion object {
        const val TAG = "UnReplyReminder"

        private fun timer(
            integer: Int
        ): Observable<Long> {
            return Observable.timer(integer.toLong(), TimeUnit.SECONDS)
        }

        private fun onTick(unReplyReminder: UnReplyReminder, l: Long?) {
            ShopCodebaseLog.info(
                TAG,
                "doOnNext " + unReplyReminder.intervals[unReplyReminder.index] + " "
            )
            if (MerchantUdri.isMerchantCsNoReplyReminderVoiceSwitch()) {
                unReplyReminder.listener.playSound(
                    unReplyReminder.msg,
                    "unread.m4a",
                    unReplyReminder.intervals[unReplyReminder.index]
                )
            } else {
                unReplyReminder.listener.playSound(
                    unReplyReminder.msg,
                    "100",
                    unReplyReminder.intervals[unReplyReminder.index]
                )
            }
            unReplyReminder.index++
        }

        private fun onComplete(unReplyReminder: UnReplyReminder) {
            ShopCodebaseLog.info(TAG, "doOnComplete")
            unReplyReminder.cancelAndRemove()
        }
    }
}

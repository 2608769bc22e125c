/*
 * Times the steps of media message handling (downloads, voice-to-text, and send-side compression
 * and upload) and turns each step into an Event. Start methods store an Event in eventsBySeq under
 * the message seq, with the start time held in costTime. Downloads also map their URL to that seq
 * in urlSeqMap. Finish methods look the event up, remove it, turn costTime into elapsed
 * milliseconds, fill in status, error and size, and report it only when the size is positive.
 * monitorSendMessage instead derives each step's duration from consecutive send-state events, and
 * reportEvent proceeds only when isEnabled returns true.
 */
package com.kuaishou.merchant.message.util

import android.annotation.SuppressLint
import im.chat.ChatMessageManager
import im.chat.MessageTracer
import com.kuaishou.merchant.message.sdk.message.KAudioMsg
import com.kuaishou.merchant.message.sdk.message.KImageMsg
import com.kuaishou.merchant.message.sdk.message.KVideoMsg
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.imsdk.msg.state.CanceledEvent
import com.kwai.imsdk.msg.state.FailedEvent
import com.kwai.imsdk.msg.state.PreprocessEvent
import com.kwai.imsdk.msg.state.PreprocessedEvent
import com.kwai.imsdk.msg.state.UploadStartEvent
import com.kwai.imsdk.msg.state.UploadedEvent
import executor.BackgroundExecutor
import executor.SchedulerHolder
import io.reactivex.functions.Consumer
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmOverloads
import reactive.GsonHolder
import sendstate.BundleConfig
import tuple.Tuples

@Suppress("NestedLambdaShadowedImplicitParameter")
object MediaMsgAPMMonitor {

    /**
     * The six send-state event types monitorSendMessage keeps; every other emission is dropped
     * before pairing.
     */
    val statusEventClasses = setOf(
        PreprocessEvent::class.java,
        PreprocessedEvent::class.java,
        UploadStartEvent::class.java,
        UploadedEvent::class.java,
        FailedEvent::class.java,
        CanceledEvent::class.java
    )

    private const val eventReportName = "im_chat_apm_event_report"
    /**
     * Each URL maps to the seq of the message whose download is open; a second start with the same
     * URL overwrites the earlier mapping.
     */
    private val urlSeqMap = ConcurrentHashMap<String, Long>()
    /**
     * One open event per message seq; starting again for the same seq replaces the earlier event,
     * so its start time is lost.
     */
    private val eventsBySeq = ConcurrentHashMap<Long, Event>()

    /**
     * While open, costTime holds the start timestamp; after finishEvent it holds the elapsed ms.
     * Status is 1 for the default and normal finish, 2 after FailedEvent and 4 after
     * CanceledEvent.
     */
    data class Event(
        var eventId: Long,
        var scene: String,
        var action: String,
        var subbiz: String,
        var messageType: Int,
        var conversationType: Int,
        var costTime: Long,
        var status: Int,
        var fileSize: Long,
        var originFileSize: Long,
        var error: String
    )

    @JvmOverloads
    fun reportAudioSuccess(msg: KAudioMsg) {
        finishAudio(msg)
    }

    @JvmOverloads
    fun finishUrlStatus(
        url: String,
        status: Int,
        error: String? = ""
    ) {
        // fileSize stays 0, so the event is closed but finishEvent's size check skips the report.
        finishByUrl(url, status, error)
    }

    @JvmOverloads
    fun finishByUrl(
        url: String, status: Int = 1,
        error: String? = "",
        fileSize: Long = 0L
    ) {
        // A URL never started, or already finished, returns here, so repeated finishes do nothing.
        val eventId = urlSeqMap[url] ?: return
        urlSeqMap.remove(url)
        // The URL entry is removed even when the seq's event is already gone; in that case nothing
        // else happens.
        eventsBySeq[eventId]?.also { event ->
            finishEvent(event, status, error, fileSize)
        }
    }

    fun startDownload(
        scene: String, msg: KwaiMsg, url: String
    ) {
        // KImageMsg gives image_download and any other message gives resource_download. fileSize
        // stays 0 until finishDownload supplies it.
        eventsBySeq[msg.seq] = createEvent(
            msg,
            scene,
            if (msg is KImageMsg) "image_download" else "resource_download",
            costTime = System.currentTimeMillis()
        )
        urlSeqMap[url] = msg.seq
    }

    fun finishDownload(
        url: String,
        fileSize: Long
    ) {
        // A fileSize of 0 closes the event without reporting it.
        finishByUrl(url, 1, "", fileSize)
    }

    fun startVoiceToText(
        scene: String,
        msg: KAudioMsg
    ) {
        // The size recorded here is overwritten by finishAudio with the same contentLength.
        eventsBySeq[msg.seq] = createEvent(
            msg, scene, "voice_to_text", costTime = System.currentTimeMillis(), fileSize = msg.contentLength
        )
    }

    @JvmOverloads
    fun finishAudio(msg: KAudioMsg, status: Int = 1, error: String? = "") {
        // Does nothing when no event is open for this seq, for example without a prior
        // startVoiceToText.
        eventsBySeq[msg.seq]?.also { event ->
            finishEvent(event, status, error, msg.contentLength)
        }
    }

    fun createEvent(
        msg: KwaiMsg, scene: String = "", action: String = "",
        status: Int = 0, costTime: Long = 0L,
        fileSize: Long = 0L, originFileSize: Long = 0L, error: String = ""
    ): Event {
        // subbiz falls back to "MERCHANT" when the message has none, and eventId is the seq used
        // as the key in eventsBySeq.
        return Event(
            eventId = msg.seq, scene = scene, action = action, subbiz = msg.subBiz ?: "MERCHANT",
            messageType = msg.msgType, conversationType = msg.targetType, costTime = costTime,
            status = status, fileSize = fileSize, originFileSize = originFileSize, error = error
        )
    }

    fun reportEvent(event: Event) {
        if (!isEnabled()) {
            return
        }
        BackgroundExecutor.execute {
            GsonHolder.gson.toJson(event)
        }
    }

    private fun finishEvent(
        event: Event,
        status: Int,
        error: String?,
        fileSize: Long
    ) {
        // Removal comes first, so a later finish for the same seq finds nothing and cannot report
        // twice.
        eventsBySeq.remove(event.eventId)
        // Example: an event started at 1000 and finished at 1350 ends with costTime 350.
        event.apply {
            // costTime holds the start timestamp until the event finishes
            this.costTime = System.currentTimeMillis() - this.costTime
            this.status = status
            // A null error is stored as "".
            this.error = error.orEmpty()
            this.fileSize = fileSize
        }
        // Events with a zero or negative size, such as those closed by finishUrlStatus, are not
        // reported.
        if (event.fileSize > 0L) {
            reportEvent(event)
        }
    }

    fun isEnabled() = false

    @SuppressLint("CheckResult")
    fun monitorSendMessage(
        subbiz: String,
        scene: String,
        msg: KwaiMsg
    ) {
        // Only video, audio and image sends are traced.
        if (msg !is KVideoMsg && msg !is KAudioMsg && msg !is KImageMsg) {
            return
        }
        // Seed for scan, so the first kept event is paired with (null, 0).
        val defaultPair: Pair<Pair<BundleConfig?, Long>, Pair<BundleConfig?, Long>> =
            (null to 0L) to (null to 0L)

        // The stream is observed on the background scheduler, and every emission is cast to
        // BundleConfig. Both handlers are empty, so a stream error ends monitoring silently.
        ChatMessageManager.getInstance(subbiz).prepareMessage(msg)
            .observeOn(SchedulerHolder.background)
            .map { it as BundleConfig }
            .filter { result ->
                statusEventClasses.any {
                    it.isInstance(result.event)
                }
            }
            .map { result -> result to System.currentTimeMillis() }
            .scan(defaultPair) { acc, curr ->
                acc.second to curr
            }
            .filter { pair ->
                val result = pair.second.first ?: return@filter false
                val event = result.event ?: return@filter false
                // Start events only open a step, so pairs ending in one are dropped, but they
                // remain in scan as the previous item. Example: UploadStartEvent at t=100 then
                // UploadedEvent at t=400 gives an upload action costing 300.
                if (event is PreprocessEvent || event is UploadStartEvent) {
                    return@filter false
                }
                true
            }
            .map { (preItem, curItem) ->
                val (preResult, preTime) = preItem
                val (result, curTime) = curItem
                // Failed and Canceled events name the step that was running, taken from the
                // previous event. A failure right after UploadStartEvent gives the upload action
                // with status 2.
                val (action, status) = when (result?.event) {
                    is FailedEvent -> {
                        getOperationName(preResult) to 2
                    }
                    is CanceledEvent -> {
                        getOperationName(preResult) to 4
                    }
                    else -> {
                        getOperationName(result) to 1
                    }
                }
                Tuples.create(result, action, status, curTime - preTime)
            }
            .filter {
                // Drops results with no event data or an empty action, such as audio preprocessing
                // or a failure with no prior step.
                it.first != null && it.second.isNotEmpty()
            }
            .map {
                val (result, action, status, costTime) = it
                // A result without a message yields a null event, so nothing is reported.
                val resultMsg = result?.msg
                    ?: return@map null to null
                // Without a trace record for the message, no event is built.
                val trackInfo = MessageTracer.getRecord(msg) ?: return@map resultMsg to null
                resultMsg to createEvent(
                    resultMsg, scene, action,
                    status, costTime, trackInfo.sendFinishTime, trackInfo.insertFinishTime
                )
            }
            .doOnNext { (_, event) ->
                event?.takeIf {
                    it.action.isNotEmpty()
                }?.also(::reportEvent)
            }.subscribe(
                Consumer { },
                Consumer { })
    }

    fun getOperationName(result: BundleConfig?): String {
        // Preprocess events give video_compress_camera or video_compress_album for video, an empty
        // action for audio and compress otherwise. Upload events give image_upload for images and
        // resource_upload otherwise. Any other event gives "".
        return when (result?.event) {
            is PreprocessEvent, is PreprocessedEvent -> {
                val msg = result?.msg
                if (msg is KVideoMsg) {
                    if (msg.mIsFromCamera) {
                        "video_compress_camera"
                    } else {
                        "video_compress_album"
                    }
                } else if (msg is KAudioMsg) "" else "compress"
            }
            is UploadStartEvent, is UploadedEvent -> {
                if (result?.msg is KImageMsg) "image_upload" else "resource_upload"
            }
            else -> ""
        }
    }
}

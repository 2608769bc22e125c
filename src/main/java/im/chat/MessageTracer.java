/*
 * Times each outgoing message through its send pipeline, keyed by the message's client sequence
 * number. startTrace logs a before-insert line, subscribes to the message-preparation stream on
 * the IO scheduler and keeps that subscription in disposables. Each emitted BundleConfig goes to
 * dispatchEvent, which picks a trace method by the status event's class. Those methods find or
 * create the shared TraceRecord, stamp the current time into one stage field and append a line to
 * its log. A SentEvent or FailedEvent calls stopTrace, which disposes the subscription while the
 * record stays in records.
 */
package im.chat;

import androidx.annotation.NonNull;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.VideoMsg;
import com.kwai.imsdk.msg.state.FailedEvent;
import com.kwai.imsdk.msg.state.InsertEvent;
import com.kwai.imsdk.msg.state.PreprocessEvent;
import com.kwai.imsdk.msg.state.PreprocessedEvent;
import com.kwai.imsdk.msg.state.SendEvent;
import com.kwai.imsdk.msg.state.SentEvent;
import com.kwai.imsdk.msg.state.StatusEvent;
import com.kwai.imsdk.msg.state.UploadStartEvent;
import com.kwai.imsdk.msg.state.UploadedEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import scheduler.SchedulerHolder;
import msgstatus.BundleConfig;

public class MessageTracer {
    /**
     * Written both from the IO-scheduler subscription and from direct calls on the caller's
     * thread, hence the concurrent map; messages with the same client seq share one record.
     */
    public static Map<Long, TraceRecord> records = new ConcurrentHashMap<>();

    /**
     * Stage fields hold System.currentTimeMillis values, except insertFinishTime and
     * sendFinishTime, which take the caller's timestamp, and duration, which copies
     * VideoMsg.getDuration(). A field left at 0 means the stage was never reported, so
     * uploadEndTime - uploadStartTime is meaningful only when both are non-zero.
     */
    public static class TraceRecord {
        public int msgType;
        //各阶段的时间戳
        public long insertStartTime;
        public long compressStartTime;
        public long compressEndTime;
        public long uploadStartTime;
        public long uploadEndTime;
        public long sendStartTime;
        public long sendFinishTime;
        public long insertFinishTime;
        public long duration;
        /**
         * StringBuilder is not thread-safe, so every append in this class holds the builder's own
         * monitor; any other appender must do the same.
         */
        public StringBuilder log = new StringBuilder();
        public int lastState;

        public TraceRecord(int msgType) {
            this.msgType = msgType;
        }

        /**
         * Returns the live builder, not a copy, which is why it also serves as the lock for
         * appends.
         */
        public static StringBuilder getLog(TraceRecord record) {
            return record.log;
        }

        /**
         * Each static setter writes one field without locking and returns what it wrote, e.g.
         * setInsertFinishTime(r, 1500) stores 1500 and returns 1500.
         */
        public static long setInsertFinishTime(TraceRecord record, long insertFinishTime) {
            record.insertFinishTime = insertFinishTime;
            return insertFinishTime;
        }

        public static long setInsertStartTime(TraceRecord record, long insertStartTime) {
            record.insertStartTime = insertStartTime;
            return insertStartTime;
        }

        public static long setCompressStartTime(TraceRecord record, long compressStartTime) {
            record.compressStartTime = compressStartTime;
            return compressStartTime;
        }

        public static long setCompressEndTime(TraceRecord record, long compressEndTime) {
            record.compressEndTime = compressEndTime;
            return compressEndTime;
        }

        public static long setUploadStartTime(TraceRecord record, long uploadStartTime) {
            record.uploadStartTime = uploadStartTime;
            return uploadStartTime;
        }

        public static long setUploadEndTime(TraceRecord record, long uploadEndTime) {
            record.uploadEndTime = uploadEndTime;
            return uploadEndTime;
        }

        public static long setSendStartTime(TraceRecord record, long sendStartTime) {
            record.sendStartTime = sendStartTime;
            return sendStartTime;
        }

        public static long setDuration(TraceRecord record, long duration) {
            record.duration = duration;
            return duration;
        }

        public static long setSendFinishTime(TraceRecord record, long sendFinishTime) {
            record.sendFinishTime = sendFinishTime;
            return sendFinishTime;
        }

        public long getInsertFinishTime() {
            return insertFinishTime;
        }

        public long getSendFinishTime() {
            return sendFinishTime;
        }
    }

    public static Map<Long, Disposable> disposables = new ConcurrentHashMap<>();

    /**
     * Looks up without creating, so it returns null when the client seq has no record. If
     * PatchProxy.applyOneRefs returns anything but PatchProxyResult.class, that object is returned
     * as the record instead.
     */
    public static TraceRecord getRecord(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, MessageTracer.class, "3");
        if (result != PatchProxyResult.class) {
            return (TraceRecord) result;
        }
        return records.get(msg.getClientSeq());
    }

    /**
     * The first call for a client seq creates a record tagged with the message's type; later
     * calls, even with another KwaiMsg having that client seq, return the same record.
     */
    public static TraceRecord getOrCreateRecord(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, MessageTracer.class, "18");
        if (result != PatchProxyResult.class) {
            return (TraceRecord) result;
        }
        if (!records.containsKey(msg.getClientSeq())) {
            TraceRecord traceRecord = new TraceRecord(msg.getMsgType());
            records.put(msg.getClientSeq(), traceRecord);
            return traceRecord;
        } else {
            return records.get(msg.getClientSeq());
        }
    }

    /**
     * PreprocessEvent also records the video duration when the message is a VideoMsg. SentEvent
     * and FailedEvent both end the subscription through stopTrace, and other event types are
     * ignored. A true result from applyVoidOneRefs skips everything.
     */
    public static void dispatchEvent(BundleConfig bundleConfig) {
        if (PatchProxy.applyVoidOneRefs(bundleConfig, null, MessageTracer.class, "5")) return;
        StatusEvent event = bundleConfig.getStatusEvent();
        KwaiMsg msg = bundleConfig.getMessage();
        if (event instanceof InsertEvent) {
            traceInsertStart(msg);
        } else if (event instanceof PreprocessEvent) {
            traceCompressStart(msg);
            if (msg instanceof VideoMsg) {
                traceVideoDuration((VideoMsg) msg);
            }
        } else if (event instanceof PreprocessedEvent) {
            traceCompressEnd(msg);
        } else if (event instanceof UploadStartEvent) {
            traceUploadStart(msg);
        } else if (event instanceof UploadedEvent) {
            traceUploadEnd(msg);
        } else if (event instanceof SendEvent) {
            traceSendStart(msg);
        } else if (event instanceof SentEvent) {
            stopTrace(msg);
        } else if (event instanceof FailedEvent) {
            stopTrace(msg);
        }
    }

    /**
     * Declared throws Exception so it fits an RxJava Consumer; a payload that is not a
     * BundleConfig throws ClassCastException, which ends the subscription through its error
     * consumer.
     */
    public static void dispatchEventObject(Object bundleConfig) throws Exception {
        dispatchEvent((BundleConfig) bundleConfig);
    }

    /**
     * Only logs the step; insertStartTime stays 0 until an InsertEvent arrives.
     */
    public static void traceBeforeInsert(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "6")) return;
        TraceRecord record = getOrCreateRecord(msg);
        synchronized (TraceRecord.getLog(record)) {
            TraceRecord.getLog(record).append("\nBEFORE_INSERT type=" + msg.getMsgType());
        }
    }

    public static void traceInsertStart(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "7")) return;
        long now = System.currentTimeMillis();
        TraceRecord record = getOrCreateRecord(msg);
        TraceRecord.setInsertStartTime(record, now);
        synchronized (TraceRecord.getLog(record)) {
            TraceRecord.getLog(record).append("\nSTART_INSERT type=" + msg.getMsgType());
        }
    }

    public static void traceCompressStart(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "8")) return;
        long now = System.currentTimeMillis();
        TraceRecord record = getOrCreateRecord(msg);
        TraceRecord.setCompressStartTime(record, now);
        synchronized (TraceRecord.getLog(record)) {
            TraceRecord.getLog(record).append("\nSTART_COMPRESS type=" + msg.getMsgType());
        }
    }

    public static void traceCompressEnd(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "9")) return;
        long now = System.currentTimeMillis();
        TraceRecord record = getOrCreateRecord(msg);
        TraceRecord.setCompressEndTime(record, now);
        synchronized (TraceRecord.getLog(record)) {
            TraceRecord.getLog(record).append("\nEND_COMPRESS type=" + msg.getMsgType());
        }
    }

    public static void traceUploadStart(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "10")) return;
        long now = System.currentTimeMillis();
        TraceRecord record = getOrCreateRecord(msg);
        TraceRecord.setUploadStartTime(record, now);
        synchronized (TraceRecord.getLog(record)) {
            TraceRecord.getLog(record).append("\nSTART_UPLOAD type=" + msg.getMsgType());
        }
    }

    public static void traceUploadEnd(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "11")) return;
        long now = System.currentTimeMillis();
        TraceRecord record = getOrCreateRecord(msg);
        TraceRecord.setUploadEndTime(record, now);
        synchronized (TraceRecord.getLog(record)) {
            TraceRecord.getLog(record).append("\nEND_UPLOAD type=" + msg.getMsgType());
        }
    }

    public static void traceSendStart(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "12")) return;
        long now = System.currentTimeMillis();
        TraceRecord record = getOrCreateRecord(msg);
        TraceRecord.setSendStartTime(record, now);
        synchronized (TraceRecord.getLog(record)) {
            TraceRecord.getLog(record).append("\nSTART_SEND type=" + msg.getMsgType());
        }
    }

    /**
     * Stores the duration as VideoMsg reports it, with no unit conversion; dispatchEvent calls it
     * on a PreprocessEvent.
     */
    public static void traceVideoDuration(@NonNull VideoMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "13")) return;
        TraceRecord record = getOrCreateRecord(msg);
        TraceRecord.setDuration(record, msg.getDuration());
    }

    /**
     * Uses the caller's timestamp rather than the clock. Unlike the one-argument tracers, it
     * checks PatchProxy.isSupport before the two-argument proxy call.
     */
    public static void onSendFinished(@NonNull KwaiMsg msg, long timestamp) {
        if (PatchProxy.isSupport(MessageTracer.class)) {
            if (PatchProxy.applyVoidTwoRefs(msg, timestamp, null, MessageTracer.class, "15"))
                return;
        }
        TraceRecord record = getOrCreateRecord(msg);
        TraceRecord.setSendFinishTime(record, timestamp);
    }

    /**
     * Mirrors onSendFinished for the insert step; given epoch-millisecond timestamps, an
     * insertStartTime of 1000 and a finish of 1200 give insertFinishTime - insertStartTime = 200
     * ms.
     */
    public static void onInsertFinished(@NonNull KwaiMsg msg, long timeStamp) {
        if (PatchProxy.isSupport(MessageTracer.class)) {
            if (PatchProxy.applyVoidTwoRefs(msg, timeStamp, null, MessageTracer.class, "16"))
                return;
        }
        TraceRecord record = getOrCreateRecord(msg);
        TraceRecord.setInsertFinishTime(record, timeStamp);
    }

    /**
     * Only appends a log line; it neither stamps a time nor calls stopTrace, so the subscription
     * runs on until a Sent or Failed event.
     */
    public static void traceCancel(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "17")) return;
        TraceRecord record = getOrCreateRecord(msg);
        synchronized (TraceRecord.getLog(record)) {
            TraceRecord.getLog(record).append("\nUSER_CALLED_CANCEL");
        }
    }

    /**
     * Order matters: the before-insert line is logged first, then the preparation stream is
     * subscribed and handled on SchedulerHolder.IO_SCHEDULER. Errors go to
     * Functions.emptyConsumer() and are dropped.
     */
    public static void startTrace(KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "1")) return;
        traceBeforeInsert(msg);
        Disposable disposable = ChatMessageManager.getInstance(msg.getSubBiz())
                .prepareMessage(msg)
                .observeOn(SchedulerHolder.IO_SCHEDULER)
                .subscribe(bundleConfig ->
                                dispatchEventObject(bundleConfig)
                        , Functions.emptyConsumer());
        // Stored under the client seq so stopTrace can find and dispose it.
        disposables.put(msg.getClientSeq(), disposable);
    }


    /**
     * Only ends the subscription; the TraceRecord stays in records, so its timings remain readable
     * afterwards.
     */
    public static void stopTrace(KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, MessageTracer.class, "4")) return;
        // remove returns null when no trace was started or it was already stopped, so repeated
        // calls do nothing.
        Disposable disposable = disposables.remove(msg.getClientSeq());
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

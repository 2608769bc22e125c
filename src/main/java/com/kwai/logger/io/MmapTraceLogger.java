/*
 * Collects log records in a trace buffer and appends the filled chunks to a log file from a
 * dedicated HandlerThread. In synchronous mode, log() writes straight into the buffer on the
 * caller's thread. Otherwise records gather in a lock-guarded pending list, which is handed in
 * batches of up to 100 through a blocking queue to LogWriteThread, and that thread writes them
 * into the buffer. When the buffer fills, onFull posts the chunk to the worker handler, which
 * appends it to the file and returns it to the chunk pool. A self-rescheduling 15-second check
 * drains a partial chunk whenever no dump has happened in that time. Most methods first offer the
 * call to PatchProxy and return early if it was handled.
 */
package com.kwai.logger.io;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.diagnostics.InnerLogger;
import app.diagnostics.IoUtils;
import app.log4.LogInfo;

import com.kwai.logger.reporter.ReportManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import writer.FlushCallback;
import writer.ListPool;
import writer.LogWriterConfig;
import writer.TraceStats;
import writer.TraceWriterBase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registers as the buffer's listener so the TraceBuffer reports full chunks and long logs here,
 * and as the Handler.Callback so every worker-thread message arrives in handleMessage.
 */
public class MmapTraceLogger extends TraceWriterBase implements TraceBuffer.BufferListener, Handler.Callback {
    // region KEY

    public static final String KEY_START = "start";
    /**
     * Bundle keys that carry TraceStats from dispatchFullBuffer to reportFlushStats on the same
     * message.
     */
    public static final String KEY_DURATION = "duration";
    public static final String KEY_COUNT = "count";

    // endregion KEY

    // region config

    public static final int MSG_DUMP_BUFFER = 10;
    /**
     * Message codes dispatched in handleMessage; the opt thread forwards copies of its messages to
     * the worker unchanged.
     */
    public static final int MSG_CHECK_TIMEOUT = 11;
    public static final int MSG_WRITE_LONG_LOG = 12;
    public static final int MSG_FLUSH = 13;
    public static final int MSG_ASYNC_LOG = 14;

    /**
     * Number of records the pending list holds before enqueueLog hands it to pendingQueue as one
     * batch.
     */
    public static final int MAX_PENDING_SIZE = 100;
    /**
     * Serves both as the delay between timeout checks and as the age of lastFlushTime at which a
     * partial chunk is drained.
     */
    public static final long TIMEOUT_MS = 15 * 1000;
    public static final String THREAD_NAME = "ObiwanMMAPTracer";
    public static final String OPT_THREAD_NAME = "ObiwanMMAPTracerOptThread";

    // endregion config

    // region data member

    /**
     * worker thread
     */
    public HandlerThread workThread;
    /**
     * optional thread that forwards main-thread logs to the worker thread
     */
    public HandlerThread optThread;

    /**
     * worker thread handler
     */
    @VisibleForTesting
    public Handler workHandler;
    /**
     * opt thread handler
     */
    public Handler optHandler;

    /**
     * Supplies the target file through prepareLogFile on every append, and flushes it on
     * MSG_FLUSH.
     */
    public LogFileWriter logFile;

    public TraceBuffer traceBuffer = null;
    /**
     * Elapsed-realtime timestamp, set at construction and on each MSG_DUMP_BUFFER, that
     * isFlushTimeout compares against.
     */
    public long lastFlushTime;

    public LogWriteThread writeThread;
    /**
     * Guards pendingLogs and its replacement; pendingQueue carries full or handed-off lists to
     * writeThread.
     */
    public final ReentrantLock queueLock = new ReentrantLock();
    public final BlockingQueue<LinkedList<LogInfo>> pendingQueue = new LinkedBlockingQueue<>();

    /**
     * Stays null in synchronous mode, because it is only obtained when the writer thread is
     * created.
     */
    public LinkedList<LogInfo> pendingLogs;
    public boolean stopped = false;

    public LogWriterConfig config;
    public boolean firstWrite = true;
    /**
     * Set under queueLock by requestFlush, but read and cleared by the writer thread after it
     * writes a batch.
     */
    public boolean flushRequested = false;

    public FlushCallback flushCallback;

    // endregion data member

    public MmapTraceLogger(LogWriterConfig config) {
        // Only passes the context up; config, buffer, threads and handlers keep their default
        // values.
        super(config.context);
    }

    /**
     * Constructor.
     * <p>
     * 1. prepare log info
     * 2. prepare handler
     * 3. prepare run thread
     */
    public MmapTraceLogger(LogWriterConfig config, LogFileWriter logFile, String processName, int bufferSize) {
        super(config.context);

        this.config = config;
        this.logFile = logFile;
        // The buffer calls back into this object, through onFull and onLongLog, when a chunk fills
        // or a record is too long.
        traceBuffer = new TraceBuffer(bufferSize, processName, this, this.config);

        workThread = new HandlerThread(THREAD_NAME);
        workThread.start();
        // workHandler stays null if the looper thread is not alive, and every method that sends to
        // it checks for null first.
        if (workThread.isAlive()) {
            workHandler = new Handler(workThread.getLooper(), this);
        }

        if (config.hasOptThread) {
            optThread = new HandlerThread(OPT_THREAD_NAME);
            optThread.start();
            if (optThread.isAlive()) {
                // The opt handler does no work itself; forwardMessage copies each of its messages
                // onto the worker handler.
                optHandler = new Handler(optThread.getLooper(), this::forwardMessage);
            }
        }

        // Starts the timeout clock; the first check posted here reschedules itself from
        // handleMessage.
        lastFlushTime = SystemClock.elapsedRealtime();
        scheduleTimeoutCheck();

        // The writer thread and its first pending list exist only in asynchronous mode, and the
        // list is obtained before the thread starts polling.
        if (!this.config.synchronous) {
            writeThread = new LogWriteThread();
            pendingLogs = ListPool.getInstance().obtain();
            writeThread.start();
        }
    }

    public void setFlushCallback(FlushCallback callback) {
        this.flushCallback = callback;
    }

    /**
     * Match {@link Handler.Callback}.
     *
     * @param msg with what msg
     */
    @Override
    public boolean handleMessage(final Message msg) {
        // PatchProxy returns the PatchProxyResult.class sentinel when no patch handled the call;
        // any other value is the patched result.
        Object result = PatchProxy.applyOneRefs(msg, this, MmapTraceLogger.class, "6");
        if (result != PatchProxyResult.class) return (Boolean) result;

        switch (msg.what) {
            case MSG_DUMP_BUFFER: {
                // Resetting the timestamp here means the next timeout check will not drain the
                // buffer unless another 15 seconds pass without a dump.
                lastFlushTime = SystemClock.elapsedRealtime();
                writeBuffer((FrameStore.LogChunk) (msg.obj));
                reportFlushStats(msg);
                break;
            }
            case MSG_CHECK_TIMEOUT: {
                // The check always reschedules itself, so it repeats every TIMEOUT_MS for as long
                // as the worker looper runs.
                if (isFlushTimeout()) {
                    writeBuffer(traceBuffer.takeChunk());
                }
                scheduleTimeoutCheck();
                break;
            }
            case MSG_WRITE_LONG_LOG: {
                Object obj = msg.obj;
                if (obj instanceof byte[]) {
                    writeBytes((byte[]) obj);
                }
                break;
            }
            case MSG_FLUSH: {
                // Writes the chunk that was taken when flush() was called, then flushes the file
                // and notifies the callback on the worker thread.
                writeBuffer((FrameStore.LogChunk) (msg.obj));
                logFile.flushLogFile();
                if (flushCallback != null) {
                    flushCallback.onFlushed();
                }
                break;
            }
            case MSG_ASYNC_LOG: {
                Object obj = msg.obj;
                if (obj instanceof LogInfo) {
                    // Records posted from log() still pass through the pending list; they are just
                    // added from the worker thread instead of the caller's.
                    enqueueLog((LogInfo) obj);
                }
                break;
            }
            default:
                break;
        }

        return true;
    }

    private boolean forwardMessage(final Message msg) {
        if (workHandler != null) {
            // Message.obtain(msg) copies what, obj and data, because the original message belongs
            // to the opt looper, which recycles it after this returns.
            Message forward = Message.obtain(msg);
            workHandler.sendMessage(forward);
        }
        return true;
    }

    /**
     * Match {@link TraceBuffer.BufferListener}.
     *
     * @param buffer log buffer ref
     */
    @Override
    public void onFull(TraceStats stats, FrameStore.LogChunk buffer) {
        if (PatchProxy.applyVoidTwoRefs(stats, buffer, this, MmapTraceLogger.class, "4")) {
            return;
        }
        // Null or empty chunks are not posted, so the worker never receives a dump with nothing to
        // write.
        if (buffer == null || buffer.length == 0) {
            return;
        }
        dispatchFullBuffer(stats, buffer);
    }

    /**
     * Match {@link TraceBuffer.BufferListener}.
     *
     * @param log long log
     */
    @Override
    public void onLongLog(byte[] log) {
        if (PatchProxy.applyVoidOneRefs(log, this, MmapTraceLogger.class, "5")) {
            return;
        }
        if (log == null || log.length == 0) {
            return;
        }
        if (workHandler == null) {
            return;
        }
        // Long records skip the chunk buffer and reach the file as raw bytes, in order with the
        // other worker messages.
        Message message = Message.obtain(workHandler, MSG_WRITE_LONG_LOG, log);
        workHandler.sendMessage(message);
    }

    /**
     * Match {@link writer.TraceWriterBase}.
     *
     * @param logInfo log
     */
    @Override
    public void log(@NonNull LogInfo logInfo) {
        if (PatchProxy.applyVoidOneRefs(logInfo, this, MmapTraceLogger.class, "2")) return;

        // Synchronous path: the record is written and released on the caller's thread, and the log
        // file is prepared once after the first write.
        if (config.synchronous) {
            traceBuffer.writeDirect(logInfo);
            releaseLog(logInfo);
            if (firstWrite) {
                logFile.prepareLogFile();
                firstWrite = false;
            }
        } else {
            // Asynchronous but unthreaded: the record is queued on the caller's thread, under
            // queueLock.
            if (!config.threaded) {
                enqueueLog(logInfo);
                return;
            }

            if (workHandler == null) {
                return;
            }

            // Callers on the main thread post to the opt thread when one exists, so they only
            // enqueue a message; all other callers post straight to the worker.
            if (config.hasOptThread && optHandler != null && Looper.getMainLooper() == Looper.myLooper()) {
                Message message = Message.obtain(optHandler, MSG_ASYNC_LOG, logInfo);
                optHandler.sendMessage(message);
            } else {
                Message message = Message.obtain(workHandler, MSG_ASYNC_LOG, logInfo);
                workHandler.sendMessage(message);
            }
        }
    }

    public void flush() {
        if (PatchProxy.applyVoid(null, this, MmapTraceLogger.class, "8")) return;

        if (workHandler == null) {
            return;
        }

        // The chunk is taken on the caller's thread; the worker writes it after any messages
        // already queued ahead of it.
        Message message = Message.obtain(workHandler, MSG_FLUSH, traceBuffer.takeChunk());
        workHandler.sendMessage(message);
    }

    public void requestFlush() {
        if (PatchProxy.applyVoid(null, this, MmapTraceLogger.class, "3")) {
            return;
        }

        // For example, with 30 records pending, this queues those 30 as a batch and sets the flag,
        // so the writer thread writes them and then calls flush().
        queueLock.lock();
        try {
            if (pendingLogs != null && pendingLogs.size() > 0) {
                pendingQueue.offer(pendingLogs);
                pendingLogs = ListPool.getInstance().obtain();
            }

            flushRequested = true;
        } finally {
            queueLock.unlock();
        }
    }

    public final void enqueueLog(@NonNull LogInfo logInfo) {
        if (PatchProxy.applyVoidOneRefs(logInfo, this, MmapTraceLogger.class, "17")) {
            return;
        }
        try {
            // Waits up to 100 ms for the lock; if it is not acquired, the record is written
            // directly instead, so it can land before records still queued. On interrupt the
            // record is neither queued nor written, and only an inner log line is emitted.
            if (queueLock.tryLock(100, TimeUnit.MILLISECONDS)) {
                try {
                    pendingLogs.add(logInfo);
                    // The 100th record added triggers the handoff, and a fresh pooled list takes
                    // its place.
                    if (pendingLogs.size() >= MAX_PENDING_SIZE) {
                        pendingQueue.offer(pendingLogs);
                        pendingLogs = ListPool.getInstance().obtain();
                    }
                } finally {
                    queueLock.unlock();
                }
            } else {
                // lock busy: write directly instead of queueing
                traceBuffer.writeDirect(logInfo);
                releaseLog(logInfo);
            }
        } catch (InterruptedException e) {
            InnerLogger.flushLogger("[doAsyncTraceLogInfo]" + "tryLock error");
        }
    }

    public final void dispatchFullBuffer(TraceStats stats, final FrameStore.LogChunk buffer) {
        if (PatchProxy.applyVoidTwoRefs(stats, buffer, this, MmapTraceLogger.class, "13")) {
            return;
        }
        if (workHandler == null) {
            return;
        }
        Message message = Message.obtain(workHandler, MSG_DUMP_BUFFER, buffer);
        // Stats are attached only when valid; without them the bundle stays empty and
        // reportFlushStats returns early.
        if (stats != null && stats.isValid()) {
            Bundle bundle = new Bundle();
            bundle.putLong(KEY_START, stats.start);
            bundle.putLong(KEY_DURATION, stats.duration);
            bundle.putLong(KEY_COUNT, stats.count);
            message.setData(bundle);
        }
        workHandler.sendMessage(message);
    }

    public final boolean isFlushTimeout() {
        Object result = PatchProxy.apply(null, this, MmapTraceLogger.class, "11");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // elapsedRealtime is monotonic and keeps counting during sleep, so wall-clock changes do
        // not affect the timeout.
        return (SystemClock.elapsedRealtime() - lastFlushTime >= TIMEOUT_MS);
    }

    public final void scheduleTimeoutCheck() {
        if (PatchProxy.applyVoid(null, this, MmapTraceLogger.class, "12")) {
            return;
        }

        if (workHandler == null) {
            return;
        }

        workHandler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, TIMEOUT_MS);
    }

    public final void writeBytes(byte[] buffer) {
        if (PatchProxy.applyVoidOneRefs(buffer, this, MmapTraceLogger.class, "15")) {
            return;
        }
        if (buffer == null) {
            return;
        }

        int length = buffer.length;
        if (length == 0) {
            return;
        }

        appendToFile(buffer, length);
    }

    public final void writeBuffer(final FrameStore.LogChunk buffer) {
        if (PatchProxy.applyVoidOneRefs(buffer, this, MmapTraceLogger.class, "14")) {
            return;
        }
        if (buffer == null || buffer.data == null) {
            return;
        }

        if (buffer.length == 0) {
            return;
        }

        appendToFile(buffer.data, buffer.length);

        // The chunk goes back to the pool only after its bytes have been appended, even when the
        // append failed with an IOException.
        traceBuffer.getChunkPool().recycle(buffer);
    }

    public final void appendToFile(byte[] buffer, int length) {
        if (PatchProxy.isSupport(MmapTraceLogger.class) && PatchProxy.applyVoidTwoRefs(buffer, length, this, MmapTraceLogger.class, "16")) {
            return;
        }

        FileOutputStream outputStream =null;
        try {
            // The file is reopened in append mode for each write and closed in the finally block;
            // an IOException is only printed.
            outputStream = new FileOutputStream(logFile.prepareLogFile(), true);
            writeToStream(outputStream, buffer, length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                IoUtils.close(outputStream);
            }
        }

    }

    public void writeToStream(FileOutputStream outputStream, byte[] buffer, int length) throws IOException {
        if (PatchProxy.isSupport(MmapTraceLogger.class) && PatchProxy.applyVoidThreeRefs(outputStream, buffer, length, this, MmapTraceLogger.class, "1")) {
            return;
        }
        // Only the first length bytes are written, because a chunk's array can be larger than its
        // filled part.
        outputStream.write(buffer, 0, length);
    }

    public final void releaseLog(@NonNull LogInfo logInfo) {
        if (PatchProxy.applyVoidOneRefs(logInfo, this, MmapTraceLogger.class, "18")) {
            return;
        }
        // Records go back to their pool only when the config enables recycling; otherwise the
        // caller keeps ownership.
        if (config.recycleLogs) {
            logInfo.recycle();
        }
    }

    public final void reportFlushStats(final Message msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, MmapTraceLogger.class, "10")) {
            return;
        }

        // Dump messages sent without valid stats carry an empty bundle and are skipped here.
        Bundle data = msg.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        if (msg.obj == null) {
            return;
        }

        Object dur = data.get(KEY_DURATION);
        Object count = data.get(KEY_COUNT);
        Object start = data.get(KEY_START);
        if (dur == null || count == null || start == null) {
            return;
        }
        // All three values must be positive; for example, a duration of 500 and a count of 100
        // report an average of 5 per record, together with the chunk length.
        long duration = (long) dur;
        long total = (long) count;
        long startTime = (long) start;
        if (duration <= 0 || total <= 0 || startTime <= 0) {
            return;
        }
        if (msg.obj instanceof FrameStore.LogChunk) {
            ReportManager.getInstance().report(duration / total, total, lastFlushTime, ((FrameStore.LogChunk) msg.obj).length, startTime);
        }
    }

    public class LogWriteThread extends Thread {

        @Override
        public void run() {
            // Loops forever, writing each batch into the trace buffer; it exits only on an idle
            // poll after stopped is set.
            if (PatchProxy.applyVoid(null, this, LogWriteThread.class, "1")) {
                return;
            }

            while (true) {
                LinkedList<LogInfo> logList = null;
                try {
                    // Blocks for up to one second; a timeout or an interrupt leaves logList null.
                    logList = pendingQueue.poll(1000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    InnerLogger.flushLogger("[AddLogThread]polling mPendingDumpLogQueue catch error = " + e);
                }

                // On an idle second, the partial pending list is taken, so records do not wait for
                // 100 to accumulate.
                if (logList == null) {
                    // nothing queued: take whatever is pending
                    queueLock.lock();
                    try {
                        if (pendingLogs != null && pendingLogs.size() > 0) {
                            logList = pendingLogs;
                            pendingLogs = ListPool.getInstance().obtain();
                        }
                    } finally {
                        queueLock.unlock();
                    }

                    if (logList != null) {
                        logList.size();
                    }

                    if (stopped) {
                        return;
                    }
                }

                if (logList != null) {
                    // The log file is prepared once, before the first batch is written into the
                    // buffer.
                    if (firstWrite) {
                        logFile.prepareLogFile();
                        firstWrite = false;
                    }
                    Iterator<LogInfo> iterator = logList.iterator();
                    while (iterator.hasNext()) {
                        LogInfo logInfo = iterator.next();
                        traceBuffer.write(logInfo);
                        releaseLog(logInfo);
                    }

                    // Flushing after the batch means the records that requestFlush handed off are
                    // already in the chunk that flush() takes.
                    if (flushRequested) {
                        flush();
                        flushRequested = false;
                    }

                    // The list is emptied before it goes back to the pool, so obtain() hands out
                    // empty lists.
                    logList.clear();
                    ListPool.getInstance().recycle(logList);
                }
            }
        }
    }
}

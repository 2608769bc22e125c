/*
 * Queues log records, moves them into a mapped TraceBuffer and appends the buffer's output chunks
 * to the session's log file on a dedicated HandlerThread. In sync mode log() adds records to the
 * buffer on the caller's thread. Otherwise records are gathered into batches of 100 under lock, or
 * into asyncQueue, and a WriterThread drains them into the buffer. The buffer calls back onFull
 * and onLongLog, which post chunks or raw bytes to the handler, and the file writes all happen
 * from handleMessage. A self-rescheduling check every 15 seconds writes out buffered data when no
 * full chunk has been written for that long, and requestFlush asks the writer thread to post a
 * flush chunk after its next batch.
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

import com.kwai.logger.reporter.ReportManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log4.LogInfo;
import eq0.FlushCallback;
import eq0.ListPool;
import eq0.LogWriterConfig;
import eq0.TraceStats;
import app.diagnostics.IoUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/*
 MmapTraceWriter 实现内存映射日志记录的核心逻辑，包括：
 1. 初始化内存映射缓冲区和日志文件。
 2. 使用 Handler 和 HandlerThread 异步处理日志记录。
 3. 支持同步和异步日志记录模式。
 4. 提供定时刷新机制确保日志数据持久化。
 5. 适应不同加密配置和线程处理。
 * */
public class MmapTraceWriter extends MmapTraceLogger {
    public static final String TAG_MMAP = "ObiwanMMAPTracer";
    public static final int MSG_WRITE_RECORD = 10;
    public static final int MSG_TIMEOUT_CHECK = 11;
    public static final int MSG_WRITE_BYTES = 12;
    public static final int MSG_FLUSH2 = 13;
    /**
     * Both the period of the timeout check and the idle time after which that check writes out a
     * chunk.
     */
    public static final long FLUSH_INTERVAL_MS = 15000L;
    /**
     * Guards currentBatch, which enqueue, WriterThread and requestFlush all append to or swap.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Batches handed off at 100 records or by requestFlush, waiting for WriterThread to drain
     * them.
     */
    private final BlockingQueue<LinkedList<LogInfo>> fullBuffers = new LinkedBlockingQueue<>();
    /**
     * Used instead of batching when useAsyncQueue is set; WriterThread polls it record by record.
     */
    private final BlockingQueue<LogInfo> asyncQueue = new LinkedBlockingQueue<>();
    private boolean stopped2 = false;
    /**
     * Updated only when an onFull chunk is written, so isFlushDue measures the time since the last
     * full chunk.
     */
    public long lastWriteTime;
    /**
     * Set by requestFlush; WriterThread calls flush() after its next batch and then clears it.
     */
    private boolean flushPending = false;
    private LogWriterConfig config2;
    private LogFileWriter session;
    private LinkedList<LogInfo> currentBatch;
    /**
     * Makes the first write call session.getLogFile() once, so the log file exists before chunks
     * are appended.
     */
    private boolean firstWrite2 = true;
    public HandlerThread thread;
    public HandlerThread optThread2;
    public Handler optHandler2;
    public static final String THREAD_NAME_OPT = "ObiwanMMAPTracerOptThread";
    public FlushCallback listener;

    @VisibleForTesting
    public Handler handler;
    public static final int MSG_ENQUEUE = 14;
    public static final int MAX_BATCH_SIZE = 100;
    public WriterThread writerThread;

    public BlockingQueue<LogInfo> pendingQueue2 = new LinkedBlockingQueue<>();
    private final TraceBuffer buffer;
    public static final String KEY_DURATION2 = "duration";
    public static final String KEY_COUNT2 = "count";
    public static final String KEY_START2 = "start";

    // 初始化缓冲区和日志文件，创建并启动日志记录的后台线程。
    public MmapTraceWriter(LogWriterConfig config, LogFileWriter sessionWriter, String mmapFilePath, int bufferSize) {
        super(config);
        config2 = config;
        session = sessionWriter;
        // The buffer receives this instance, so its onFull and onLongLog callbacks land here.
        if (config.useSecureBuffer) {
            buffer = new EncryptedTraceBuffer(bufferSize, mmapFilePath, this, config2);
        } else {
            buffer = new TraceBuffer(bufferSize, mmapFilePath, this, config2);
        }
        thread = new HandlerThread(TAG_MMAP);
        thread.start();
        // If the thread is not alive, handler stays null, and every method that posts a message
        // returns without doing anything.
        if (thread.isAlive()) {
            handler = new Handler(thread.getLooper(), this);
        }

        // The optional second thread only relays main-thread records to handler, through
        // forwardMessage.
        if (config.optThread) {
            optThread2 = new HandlerThread(THREAD_NAME_OPT);
            optThread2.start();
            if (optThread2.isAlive()) {
                optHandler2 = new Handler(optThread2.getLooper(), MmapTraceWriter.this::forwardMessage);
            }
        }
        // Starts the idle clock and schedules the first timeout check 15 s from now.
        lastWriteTime = SystemClock.elapsedRealtime();
        scheduleFlush();
        // The writer thread and the first batch list exist only in non-sync mode. currentBatch is
        // obtained before start, so enqueue has a list to add to.
        if (!config2.sync) {
            writerThread = new WriterThread();
            currentBatch = ListPool.getInstance().obtain();
            writerThread.start();
        }
    }
    // 将日志块写入文件，并归还到缓冲池。
    private void writeChunk(FrameStore.LogChunk log) {
        // Chunks without data are skipped, and a chunk is returned to the buffer's pool only after
        // its bytes are written.
        if (PatchProxy.applyVoidOneRefs(log, this, MmapTraceWriter.class, "14") || log == null || log.data == null
                || log.length == 0) {
            return;
        }
        writeToFile(log.data, log.length);
        buffer.getChunkPool().recycle(log);
    }
    // 直接写字节数组，封装实际写入逻辑
    private void writeBytes2(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, MmapTraceWriter.class, "15")
                || bytes == null || bytes.length == 0) {
            return;
        }
        writeToFile(bytes, bytes.length);
    }

    @Override
    public void setFlushCallback(FlushCallback callback) {
        listener = callback;
    }

    private void sendFullMessage(TraceStats stats, FrameStore.LogChunk log) {
        if (PatchProxy.applyVoidTwoRefs(stats, log, this, MmapTraceWriter.class, "13")) {
            return;
        }
        // Without a handler the chunk is not posted and so is never written.
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain(handler, MSG_WRITE_RECORD, log);

        // The chunk travels as msg.obj. Stats are attached only when present and valid, for
        // reportStats to read.
        if (stats != null && stats.isValid()) {
            Bundle data = new Bundle();
            data.putLong(KEY_START2, stats.start);
            data.putLong(KEY_DURATION2, stats.duration);
            data.putLong(KEY_COUNT2, stats.count);
            msg.setData(data);
        }

        handler.sendMessage(msg);
    }

    @Override
    public void writeToStream(FileOutputStream stream, byte[] bytes, int size) throws IOException {
        if (PatchProxy.isSupport(MmapTraceWriter.class)
                && PatchProxy.applyVoidThreeRefs(stream, bytes, size, this, MmapTraceWriter.class, "1")) {
            return;
        }
        // Kept apart from writeToFile so that subclasses can override the actual stream write.
        stream.write(bytes, 0, size);
    }
    // 将日志记录实际写入文件，确保支持追加文件内容。
    private void writeToFile(byte[] bytes, int size) {
        if (PatchProxy.isSupport(MmapTraceWriter.class)
                && PatchProxy.applyVoidTwoRefs(bytes, size, this, MmapTraceWriter.class, "16")) {
            return;
        }
        FileOutputStream stream = null;
        try {
            // The log file is reopened in append mode for every chunk and closed afterwards. An
            // IOException is printed, and that chunk's bytes are not written.
            stream = new FileOutputStream(session.getLogFile(), true);
            writeToStream(stream, bytes, size);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                IoUtils.closeQuietly(stream);
            }
        }
    }

    private boolean isFlushDue() {
        Object apply = PatchProxy.apply(null, this, MmapTraceWriter.class, "11");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // Uses elapsedRealtime, which is monotonic. For example, a last write at 100000 ms and a
        // current time of 115000 ms gives 15000 ≥ 15000, so the check fires.
        return SystemClock.elapsedRealtime() - lastWriteTime >= FLUSH_INTERVAL_MS;
    }

    private boolean forwardMessage(Message msg) {
        if (handler != null) {
            // Copies the message because the original is recycled once this callback returns.
            // Returning true marks it handled, so optHandler2 does no further processing.
            handler.sendMessage(Message.obtain(msg));
        }
        return true;
    }

    private void scheduleFlush() {
        if (PatchProxy.applyVoid(null, this, MmapTraceWriter.class, "12")) {
            return;
        }
        if (handler == null) {
            return;
        }
        // Each MSG_TIMEOUT_CHECK calls this again, which makes the check periodic.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT_CHECK, FLUSH_INTERVAL_MS);
    }

    private void recycleRecord(@NonNull LogInfo record) {
        if (PatchProxy.applyVoidOneRefs(record, this, MmapTraceWriter.class, "18")) {
            return;
        }
        // Records go back to their pool only when recycleRecords is set; callers invoke this after
        // the record has been handed to the buffer.
        if (config2.recycleRecords) {
            record.recycle();
        }
    }

    @Override
    public void log(@NonNull LogInfo logInfo) {
        if (PatchProxy.applyVoidOneRefs(logInfo, this, MmapTraceWriter.class, "2")) {
            return;
        }
        if (config2.sync) {
            // Sync mode writes into the buffer on the caller's thread and bypasses the writer
            // thread entirely.
            buffer.addRecord(logInfo);
            recycleRecord(logInfo);
            if (firstWrite2) {
                session.getLogFile(); // create log file
                firstWrite2 = false;
            }
        } else {
            // With async set, the record is either queued directly or posted as MSG_ENQUEUE so
            // batching happens on the handler thread instead of the caller's.
            if (config2.async) {
                if (config2.useAsyncQueue) {
                    enqueue(logInfo);
                } else {
                    // Without a handler the record is dropped.
                    if (handler == null) {
                        return;
                    }
                    // Calls made from the main thread go through the opt thread when it exists,
                    // which forwards them to handler.
                    if (config2.optThread && optHandler2 != null && Looper.getMainLooper() == Looper.myLooper()) {
                        Message msg = Message.obtain(optHandler2, MSG_ENQUEUE, logInfo);
                        optHandler2.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain(handler, MSG_ENQUEUE, logInfo);
                        handler.sendMessage(msg);
                    }
                }
            } else {
                // When neither sync nor async is set, the record is batched on the caller's
                // thread.
                enqueue(logInfo);
            }
        }
    }

    private void enqueue(@NonNull LogInfo logInfo) {
        if (PatchProxy.applyVoidOneRefs(logInfo, this, MmapTraceWriter.class, "17")) {
            return;
        }
        if (config2.useAsyncQueue) {
            asyncQueue.offer(logInfo);
        } else {
            try {
                // Waits at most 100 ms for the lock. On timeout or interruption the record
                // bypasses batching and goes straight into the buffer on this thread.
                boolean isLocked = lock.tryLock(100, TimeUnit.MILLISECONDS);
                if (isLocked) {
                    try {
                        currentBatch.add(logInfo);
                        // At 100 records the batch is handed to fullBuffers and a fresh list
                        // starts. For example, the 100th add queues the full list, and the 101st
                        // record goes into the new one.
                        if (currentBatch.size() >= MAX_BATCH_SIZE) {
                            fullBuffers.offer(currentBatch);
                            currentBatch = ListPool.getInstance().obtain();
                        }
                    } finally {
                        lock.unlock();
                    }
                } else {
                    buffer.addRecord(logInfo);
                    recycleRecord(logInfo);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt status before falling back to a direct buffer write.
                Thread.currentThread().interrupt();
                buffer.addRecord(logInfo);
                recycleRecord(logInfo);
            }
        }
    }

    private class WriterThread extends Thread {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, WriterThread.class, "1")) {
                return;
            }

            // Loops until a poll times out while stopped2 is set, which is the only exit.
            while (true) {
                LinkedList<LogInfo> source;
                if (config2.useAsyncQueue) {
                    source = new LinkedList<>();
                    // Collects records until a 1 s poll comes back empty. The size <= 100 test
                    // lets a batch reach 101 records before it is written.
                    while (source.size() <= MAX_BATCH_SIZE) {
                        LogInfo log = null;
                        try {
                            log = asyncQueue.poll(1000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException ignored) {

                        }
                        if (log != null) {
                            source.add(log);
                        } else {
                            if (stopped2) {
                                return;
                            }
                            break;
                        }
                    }
                } else {
                    source = null;
                    try {
                        // Waits up to 1 s for a full batch. On timeout, any partial currentBatch
                        // is taken under lock, so records get written within about a second even
                        // when fewer than 100 arrive.
                        source = fullBuffers.poll(1000, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignored) {

                    }

                    if (source == null) {
                        lock.lock();

                        try {
                            if (currentBatch != null && currentBatch.size() > 0) {
                                source = currentBatch;
                                currentBatch = ListPool.getInstance().obtain();
                            }
                        } finally {
                            lock.unlock();
                        }

                        if (stopped2) {
                            return;
                        }
                    }
                }

                if (source != null && source.size() > 0) {

                    if (firstWrite2) {
                        session.getLogFile(); // create log file
                        firstWrite2 = false;
                    }

                    for (LogInfo log : source) {
                        buffer.append(log);
                        recycleRecord(log);
                    }

                    // A pending flush runs only after this batch's records are in the buffer, so
                    // the flush chunk includes them.
                    if (flushPending) {
                        flush();
                        flushPending = false;
                    }
                    // The list is cleared before it goes back to ListPool, including the fresh
                    // lists built in the asyncQueue branch.
                    source.clear();
                    ListPool.getInstance().recycle(source);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object apply = PatchProxy.applyOneRefs(msg, this, MmapTraceWriter.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        switch (msg.what) {
            case MSG_WRITE_RECORD: {
                // Only full-chunk writes refresh lastWriteTime, so the timeout check stays idle
                // while full chunks keep arriving.
                lastWriteTime = SystemClock.elapsedRealtime();
                FrameStore.LogChunk log = (FrameStore.LogChunk) msg.obj;
                writeChunk(log);
                reportStats(msg);
                break;
            }
            case MSG_TIMEOUT_CHECK: {
                // After 15 s without a full chunk, whatever the buffer holds is taken and written.
                // This path leaves lastWriteTime alone, so each later check also writes until a
                // full chunk arrives.
                if (isFlushDue()) {
                    FrameStore.LogChunk log = buffer.takeChunk();
                    writeChunk(log);
                }
                scheduleFlush();
                break;
            }
            case MSG_WRITE_BYTES: {
                if (msg.obj instanceof byte[]) {
                    byte[] arr = (byte[]) msg.obj;
                    writeBytes2(arr);
                }
                break;
            }
            case MSG_FLUSH2: {
                // Writes the chunk taken by flush(), tells the session a chunk was written, then
                // fires the callback last set by setFlushCallback.
                writeChunk((FrameStore.LogChunk) msg.obj);
                session.onChunkWritten();
                FlushCallback listener = this.listener;
                if (listener != null) {
                    listener.onFlushComplete();
                }
                break;
            }
            case MSG_ENQUEUE: {
                Object obj = msg.obj;
                // Records posted by log() in async mode are batched here, on the handler thread.
                if (obj instanceof LogInfo) {
                    enqueue((LogInfo) obj);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public void onFull(TraceStats stats, FrameStore.LogChunk log) {
        if (PatchProxy.applyVoidTwoRefs(stats, log, this, MmapTraceWriter.class, "4")) {
            return;
        }
        // Empty or missing chunks are not posted.
        if (log == null || log.length == 0) {
            return;
        }
        sendFullMessage(stats, log);
    }

    @Override
    public void onLongLog(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, MmapTraceWriter.class, "5")) {
            return;
        }
        if (bytes == null || bytes.length == 0) {
            return;
        }
        if (handler == null) {
            return;
        }

        Message msg = Message.obtain(handler, MSG_WRITE_BYTES, bytes);
        handler.sendMessage(msg);
    }

    @Override
    public void flush() {
        if (PatchProxy.applyVoid(null, this, MmapTraceWriter.class, "8")) {
            return;
        }
        if (handler == null) {
            return;
        }

        // takeChunk runs on the calling thread, so the data is captured now, while the write
        // happens later on the handler thread.
        Message msg = Message.obtain(handler, MSG_FLUSH2, buffer.takeChunk());
        handler.sendMessage(msg);
    }

    @Override
    public void requestFlush() {
        if (PatchProxy.applyVoid(null, this, MmapTraceWriter.class, "3")) {
            return;
        }
        lock.lock();
        try {
            // The partial batch is queued so WriterThread picks it up on its next poll, and
            // flushPending makes it post a flush after that batch.
            if (currentBatch != null && currentBatch.size() > 0) {
                fullBuffers.offer(currentBatch);
                currentBatch = ListPool.getInstance().obtain();
            }
            flushPending = true;
        } finally {
            lock.unlock();
        }
    }

    private void reportStats(Message msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, MmapTraceWriter.class, "10")) {
            return;
        }
        Bundle bundle = msg.getData();
        // Stats are reported only for messages that carry both a stats bundle and a chunk.
        if (bundle == null || bundle.isEmpty() || msg.obj == null) {
            return;
        }
        long duration = bundle.getLong(KEY_DURATION2, 0);
        long count = bundle.getLong(KEY_COUNT2, 0);
        long start = bundle.getLong(KEY_START2, 0);
        // The per-record average is duration / count; for example, a duration of 50 over a count
        // of 10 reports 5.
        if (duration > 0 && count > 0 && start > 0) {
            if (msg.obj instanceof FrameStore.LogChunk) {
                FrameStore.LogChunk log = (FrameStore.LogChunk) msg.obj;
                ReportManager.getInstance().reportMmapStats(duration / count, count, lastWriteTime, log.length, start);
            }
        }
    }
}

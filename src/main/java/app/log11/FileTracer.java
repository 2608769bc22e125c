/*
 * Buffers formatted log text in memory and writes it to a log file on a dedicated handler thread.
 * Callers append to the active buffer under the object lock. When the buffer reaches the
 * configured size, a flush is requested at once; otherwise a delayed flush is scheduled. On the
 * handler thread, flushBuffer swaps the two buffers so writers keep filling one while the other is
 * drained to the file under a file-channel lock. Report and clear messages flush first and then
 * hand off to the config.
 */
package app.log11;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileTracer extends BaseLogger implements Handler.Callback {
    public static final String TAG = "FileTracer";

    /**
     * Message codes for the handler; for report and clear, msg.arg1 is passed straight to the
     * config.
     */
    public static final byte MSG_FLUSH = 100;    // 定时保存
    public static final byte MSG_REPORT = 101;   // 准备上报
    public static final byte MSG_CLEAR = 102;   // 准备清理
    public Handler handler;
    public HandlerThread thread;
    public OutputStreamWriter writer;

    /**
     * bufferA and bufferB are the two fixed buffers; activeBuffer and inactiveBuffer each point at
     * a different one, and only swapBuffers changes them.
     */
    public volatile TextBuffer bufferA;
    public volatile TextBuffer bufferB;
    public volatile TextBuffer activeBuffer;
    public volatile TextBuffer inactiveBuffer;
    /**
     * Set for the duration of flushBuffer so that a nested call returns without swapping again.
     */
    public volatile boolean flushing = false;
    public FileChannel channel;
    /**
     * A single 8192-char array reused by TextBuffer.writeTo on every flush.
     */
    public char[] charBuffer;
    public File file;
    public FileTracerConfig config;

    public FileTracer(FileTracerConfig config) {
        // Uses level 63 and enabled; passing a null HandlerThread makes the main constructor start
        // its own thread.
        this(63, true, LogFormatter.INSTANCE, config, null);
    }

    public FileTracer(int level, boolean enabled, LogFormatter formatter, FileTracerConfig config, HandlerThread handlerThread) {
        super(level, enabled, formatter);
        setConfig(config);
        bufferA = new TextBuffer();
        bufferB = new TextBuffer();
        activeBuffer = bufferA;
        inactiveBuffer = bufferB;
        charBuffer = new char[8192];
        // this.file is still null here, so any non-null path from getLogDir makes getWriter open
        // the file now.
        getWriter();
        thread = handlerThread;
        if (null == thread) {
            thread = new HandlerThread(config.getThreadName(), config.getThreadPriority());
            thread.start();
        }
        // Binding the handler to the thread's looper with this as callback routes every message
        // through handleMessage on that thread.
        handler = new Handler(thread.getLooper(), this);
        // 延迟15秒再进行日志清理
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getConfig().cleanExpired();
            }
        }, 15000);
    }

    @Override
    public void writeLog(int level, String prefix, int lineNumber, long timestamp, String tag, String message, Throwable t) {
        String text = getFormatter().format(level, prefix, lineNumber, timestamp, tag, message, t);
        writeText(text);
    }

    @Override
    public void writeText(String s) {
        // Appending under the same lock as swapBuffers keeps each string wholly in one buffer.
        synchronized (this) {
            activeBuffer.append(s);
        }
        // A full buffer forces an immediate flush; otherwise at most one delayed flush is kept
        // pending.
        if (activeBuffer.length() >= getConfig().getBufferSize()) {
            requestFlush();
        } else if (!handler.hasMessages(MSG_FLUSH)) {
            scheduleFlush();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FLUSH:
                // Exceptions are swallowed so that a failed write, report or clear does not stop
                // the handler thread.
                try {
                    flushBuffer();
                } catch (Throwable t) {
                }
                // Rescheduling only happens if text has arrived since the swap, so the timed cycle
                // stops when logging is idle.
                scheduleFlush();
                break;
            // Unlike the other two cases, report does not schedule another flush.
            case MSG_REPORT:
                try {
                    flushBuffer();
                    config.report(msg.arg1);
                } catch (Throwable t) {
                }
                break;
            case MSG_CLEAR:
                try {
                    flushBuffer();
                    config.clear(msg.arg1);
                } catch (Throwable t) {
                }
                scheduleFlush();
                break;
        }
        return true;
    }

    /**
     * Replaces any pending delayed flush with an immediate one, so the buffer is not flushed twice
     * for one request.
     */
    public void requestFlush() {
        if (handler.hasMessages(MSG_FLUSH)) {
            handler.removeMessages(MSG_FLUSH);
        }
        handler.sendEmptyMessage(MSG_FLUSH);
    }

    public final void scheduleFlush() {
        if (activeBuffer.length() > 0) {
            handler.sendEmptyMessageDelayed(MSG_FLUSH, getConfig().getFlushDelayMillis());
        }
    }

    public final void flushBuffer() {
        // Only the tracer's own thread writes; calls made from any other thread return without
        // doing anything.
        if (Thread.currentThread() != thread) {
            return;
        }
        if (flushing) return;
        flushing = true;
        // The swap comes first, so new text goes to the other buffer while this one is written
        // without holding the object lock.
        swapBuffers();
        FileLock lock = null;
        try {
            Writer writer = getWriter();
            if (null != writer) {
                if (null != channel) {
                    // FileChannel.lock blocks until it holds an exclusive lock on the whole file,
                    // so processes sharing the file do not interleave writes.
                    lock = channel.lock();
                }
                inactiveBuffer.writeTo(writer, charBuffer);
            }
        } catch (Exception ignored) {
        } finally {
            if (null != lock) {
                try {
                    lock.release();
                } catch (Exception ignored) {
                }
            }
            // The drained buffer is cleared even on failure, so unwritten text is dropped rather
            // than written again after the next swap.
            inactiveBuffer.clear();
        }
        flushing = false;
    }

    public FileTracerConfig getConfig() {
        return config;
    }

    public void setConfig(FileTracerConfig config) {
        this.config = config;
    }

    public final void closeWriter() {
        try {
            if (null != writer) {
                // Clearing channel before closing leaves no stale channel for flushBuffer to lock;
                // close errors are ignored.
                channel = null;
                writer.flush();
                writer.close();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The file is reopened in append mode when the current one was deleted or became unwritable,
     * or when getLogDir names a different file.
     */
    public final Writer getWriter() {
        File file = getConfig().getLogDir();
        // 当前文件不可写或目标文件变化时重新打开
        if (this.file != null && (!this.file.exists() || !this.file.canWrite())
                || null != file && !file.equals(this.file)) {
            this.file = file;
            closeWriter();
            try {
                FileOutputStream fos = new FileOutputStream(this.file, true);
                channel = fos.getChannel();
                writer = new OutputStreamWriter(fos);
            } catch (IOException e) {
                return null;
            }
        }
        return writer;
    }

    public final void swapBuffers() {
        synchronized (this) {
            if (activeBuffer == bufferA) {
                activeBuffer = bufferB;
                inactiveBuffer = bufferA;
            } else {
                activeBuffer = bufferA;
                inactiveBuffer = bufferB;
            }
        }
    }

    /**
     * Closes the file first, then quits the looper; HandlerThread.quit drops any messages still
     * queued, including a pending delayed flush.
     */
    public void shutdown() {
        closeWriter();
        thread.quit();
    }
}

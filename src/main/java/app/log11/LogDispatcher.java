/*
 * Routes static log calls either straight to the Tracer writer or through a background
 * HandlerThread that holds them until the writer is ready. init stores the writer and posts an
 * open message to the front of the queue. Once the writer is open, the state becomes opened and a
 * flush is scheduled a second later. Records logged before the state reaches ready are queued as
 * pooled LogRecord2 objects, collected in pendingEvents on the log thread and written out together
 * when the delayed flush fires. After a flush with no more queued records waiting, the state
 * becomes ready and later calls write on the caller's thread.
 */
package app.log11;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LogDispatcher {
    /**
     * The state moves from IDLE to OPENED in the open handler, then to READY after a flush. log3
     * compares it against READY and the queue handler compares it against IDLE.
     */
    public static final byte STATE_IDLE   = 0x00;
    public static final byte STATE_OPENED = 0x01;
    public static final byte STATE_READY  = 0x02;

    /**
     * These are the handler's message codes: init sends PHASE_INIT, postEvent sends PHASE_OPEN,
     * and PHASE_ASYNC is the delayed flush.
     */
    public static final byte PHASE_INIT  = 0x00;

    public static final byte PHASE_OPEN  = 0x01;
    public static final byte PHASE_ASYNC = 0x02;
    public static final byte PHASE_SYNC  = 0x03;
    public static final String CONTROL_KEY = "log_control_global_mylog";

    public static final ConcurrentMap<Integer, Long>   startTimes   = new ConcurrentHashMap<Integer, Long>(16);
    public static final ConcurrentMap<Integer, String> threadNames  = new ConcurrentHashMap<Integer, String>(16);
    public static AtomicInteger sequence = new AtomicInteger(1);

    /**
     * The handler callbacks fill and drain this plain LinkedList on the log thread.
     */
    public static List<LogRecord2> pendingEvents = new LinkedList<LogRecord2>();
    /**
     * The field is volatile because log3 reads it on every calling thread while the log thread
     * writes it.
     */
    public static volatile byte state = STATE_IDLE;
    public static HandlerThread thread;
    public static Handler.Callback messageCallback;
    public static Handler handler;
    public static volatile Tracer writer;
    public static String processName;
    static {
        messageCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Object result = PatchProxy.applyOneRefs(msg, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
                switch (msg.what) {

                    // init sets the writer before posting this message, and open is called on that
                    // writer here.
                    case PHASE_INIT:
                        Context context = (Context)msg.obj;
                        LogDispatcher.getWriter().open(thread, getProcessName(context), context);
                        setState(STATE_OPENED);
                        // Schedules the first flush one second after opening. Records that reach
                        // PHASE_OPEN later push this flush back.
                        handler.sendEmptyMessageDelayed(PHASE_ASYNC, 1000);
                        break;
                    case PHASE_OPEN:
                        // Cancels any scheduled flush so it keeps moving while records arrive.
                        // With a record every 200 ms, the flush runs only one second after the
                        // last record.
                        handler.removeMessages(PHASE_ASYNC);
                        LogRecord2 evt = (LogRecord2)msg.obj;
                        getPendingEvents().add(evt);
                        // Before the writer is open nothing is scheduled, and the records wait
                        // until the open handler schedules the flush.
                        if(getState() > STATE_IDLE) {
                            handler.sendEmptyMessageDelayed(PHASE_ASYNC, 1000);
                        }
                        break;
                    case PHASE_ASYNC:
                        flushPending();
                        // Records still waiting as PHASE_OPEN messages keep the state below READY,
                        // and each of them schedules another flush.
                        if(!handler.hasMessages(PHASE_OPEN)){
                            setState(STATE_READY);
                        }
                        break;
                    case PHASE_SYNC:
                        LogRecord2 event = (LogRecord2)msg.obj;
                        // Writes one record on the log thread, passing 0 where the flush passes
                        // the record's timestamp, then returns the record to the pool.
                        LogDispatcher.getWriter().log(event.getLevel(), event.getPrefix(), event.getMessage(), event.getThrowable(), 0, event.getLineNumber(), event.getTag());
                        LogPools.recycleEvent(event);
                        break;
                        default:
                }
                return true;
            }
        };

        // The thread and handler exist from class load, so postEvent and init can send messages
        // before any writer is set.
        thread = new LogThread();
        thread.start();

        handler = new Handler(thread.getLooper(), messageCallback);
    }
    public static HandlerThread getThread() {
        return thread;
    }
    public static Tracer getWriter() {
        return writer;
    }
    public static byte getState() {
        return state;
    }
    public static byte setState(byte value) {
        state = value;
        return value;
    }
    public static Handler getHandler() {
        return handler;
    }
    public static List getPendingEvents() {
        return pendingEvents;
    }
    /**
     * Posted at the back of the queue, so records are handled in the order they were posted.
     * Each record keeps its own timestamp.
     */
    public static void postEvent(LogRecord2 event) {
        if (PatchProxy.applyVoidOneRefs(event, null, LogDispatcher.class, "33")) {
            return;
        }
        // 0x01 is PHASE_OPEN, so the callback adds this record to the pending list instead of
        // writing it.
        Message msg = handler.obtainMessage(0x01);
        msg.obj = event;
        handler.sendMessage(msg);
    }

    /**
     * Sends a debug-level log message.
     * @param message The message you would like logged.
     */
    public static void debug(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, LogDispatcher.class, "8")) {
            return;
        }
        log3(2, "", message, null);
    }

    /**
     * Sends a debug-level log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void debug(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, LogDispatcher.class, "9")) {
            return;
        }
        log3(2, tag, message, null);
    }

    /**
     * Sends an error-level log message.
     * @param message The message you would like logged.
     */
    public static void error(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, LogDispatcher.class, "15")) {
            return;
        }
        log3(16, "", message, null);
    }

    /**
     * Sends an error-level log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void error(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, LogDispatcher.class, "16")) {
            return;
        }
        log3(16, tag, message, null);
    }

    /**
     * Sends an error-level log message and logs the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param throwable An exception to log
     */
    public static void error(String tag, String message, Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(tag, message, throwable, null, LogDispatcher.class, "13")) {
            return;
        }
        log3(16, tag, message, throwable);
    }
    public static String queryProcessName(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, LogDispatcher.class, "36");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Scans the running app processes for the one whose pid matches this process. It returns
        // an empty string when the list is null or has no match.
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if(mActivityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == Process.myPid()) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }
    public static String getProcessName(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, LogDispatcher.class, "37");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Caches the first non-empty name. An empty name, whether from init or from the query, is
        // looked up again on the next call.
        if(TextUtils.isEmpty(processName)) {
            processName = queryProcessName(context);
        }
        return processName;
    }

    public static void flushPending() {
        if (PatchProxy.applyVoid(null, null, LogDispatcher.class, "35")) {
            return;
        }
        // Each record is written with its own timestamp and recycled after writing. Null entries
        // are skipped and left in the list.
        if(hasPending()) {
            int prev = pendingEvents.size();
            Iterator<LogRecord2> iterator = pendingEvents.iterator();
            while (iterator.hasNext()) {
                LogRecord2 record = iterator.next();
                if (record != null) {
                    writer.log(record.getLevel(), record.getPrefix(), record.getMessage(), record.getThrowable(), record.getTimestamp(), record.getLineNumber(), record.getTag());
                    LogPools.recycleEvent(record);
                    iterator.remove();
                }
            }
            // Ends the batch with a level-8 line that gives the list size taken before writing,
            // for example "handle pending count = 3".
            writer.log(8, null, "handle pending count = " + prev, null, System.currentTimeMillis(), Thread.currentThread().getId(), Thread.currentThread().getName());
        }
    }
    public static boolean hasPending() {
        Object result = PatchProxy.apply(null, null, LogDispatcher.class, "34");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return !pendingEvents.isEmpty();
    }

    @Deprecated
    public static void info(String tag, String message) {
        log3(4, tag, message, null);
    }

    public static void init(Tracer tracer, String name, Context context) {
        if (PatchProxy.applyVoidThreeRefs(tracer, name, context, null, LogDispatcher.class, "7")) {
            return;
        }
        // A null context throws before the writer or the name is stored.
        if(context == null) {
            throw new IllegalArgumentException("WTF！context is null");
        }
        writer = tracer;
        processName = name;
        Message msg = handler.obtainMessage(0x00);
        msg.obj = context;
        // Posted at the front so that opening runs before any records already in the queue.
        handler.sendMessageAtFrontOfQueue(msg);
    }

    public static void log3(int level, String tag, String message, Throwable throwable) {
        if (PatchProxy.isSupport(LogDispatcher.class) && PatchProxy.applyVoidFourRefs(level, tag, message, throwable, null, LogDispatcher.class, "30")) {
            return;
        }
        // Level is a single flag: debug passes 2, info 4 and error 16. Once the state is READY,
        // the write happens on the calling thread with the current time, thread id and thread
        // name. Before that, the same values are captured in a pooled record so the later write
        // keeps them.
        if (state == STATE_READY) {
            writer.log(level, tag, message, throwable, System.currentTimeMillis(), Thread.currentThread().getId(), Thread.currentThread().getName());
        } else {
            // Queue the record until the writer has been opened and the pending list is flushed
            LogRecord2 event = LogPools.obtainEvent();
            // A null record from the pool means this message is not logged.
            if (event != null) {
                event.populate(level, tag, message, throwable, Thread.currentThread().getName(), (int) Thread.currentThread().getId(),
                        System.currentTimeMillis());

                postEvent(event);
            }
        }
    }

    public static void setConsoleLogEnabled(boolean enabled) {
        if (PatchProxy.isSupport(LogDispatcher.class) && PatchProxy.applyVoidOneRefs(enabled, null, LogDispatcher.class, "4")) {
            return;
        }
        // Stores this switch under CONTROL_KEY through LogSwitches.
        LogSwitches.setDebugEnabled(CONTROL_KEY, enabled);
    }

    public static void setFileLogEnabled(boolean enabled) {
        if (PatchProxy.isSupport(LogDispatcher.class) && PatchProxy.applyVoidOneRefs(enabled, null, LogDispatcher.class, "6")) {
            return;
        }
        LogSwitches.setErrorEnabled(CONTROL_KEY, enabled);
    }

    public static void setUploadEnabled(boolean enabled) {
        if (PatchProxy.isSupport(LogDispatcher.class) && PatchProxy.applyVoidOneRefs(enabled, null, LogDispatcher.class, "5")) {
            return;
        }
        LogSwitches.setWarnEnabled(CONTROL_KEY, enabled);
    }

    /**
     * Runs the handler's looper at background priority under the name my_log_async.
     */
    public static class LogThread extends HandlerThread {
        public LogThread() {
            super("my_log_async", Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, LogThread.class, "1")) {
                return;
            }
            // A Throwable escaping the looper ends the loop here without reaching the thread's
            // uncaught-exception handler.
            try {
                super.run();
            } catch (Throwable ignore) {
            }

        }
    }

}

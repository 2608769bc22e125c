/*
 * Moves service and broadcast-receiver messages off the main thread. run() walks the main Looper's
 * MessageQueue by reflection while holding the queue's monitor. For each matching message it sends
 * a copy, wrapped in another message, to AsyncHandler at the original's scheduled uptime, and
 * negates the original's what. AsyncHandler unwraps the copy, can park service messages in
 * mPendingMap by token until the token's WAIT_WHAT message arrives or checkDelayMap2 finds the
 * service, then dispatches inline on its thread, or synchronously on the main thread for
 * blacklisted or main-only messages. mConfig, mAsyncHandler, mMainHandler and mBlackList are not
 * created here and must be assigned before run() first executes; dumpState reports the counters,
 * pending map and looper dumps through MonitorLogger.
 */
package com.kwai.performance.stability.crash.monitor.anr.async;

import android.app.Service;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.perf.monitor.Logger2;

import app.files.GsonHolder;

import app.files.TextBuilderHolder;

import com.kwai.performance.stability.crash.monitor.anr.AnrDumpHelper;
import com.kwai.performance.stability.crash.monitor.anr.config.AsyncScheduleConfig;
import com.kwai.performance.stability.crash.monitor.util.MonitorLogger;
import com.kwai.performance.stability.crash.monitor.util.ReflectUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * 支持 Service 和 BroadcastReceiver 消息的异步调度器
 * <p>
 * 通过反射拿到主线程的 MessageQueue，遍历其中的消息，
 * 找到 Service/BroadcastReceiver 消息后镜像一个消息投递到异步 Handler 处理，
 * 并把原消息的 what 取反，使其不再被主线程按原逻辑处理。
 */
public class AsyncScheduler implements Runnable {
    public static final String TAG = "AsyncSchedule";
    /**
     * Re-scan interval in ms that run() uses whenever mConfig.tempCheckDelayTime is -1.
     */
    public static final int DEFAULT_DELAY_MS = 2000;
    public static final int FLAG_MASK = 0x666666;

    /**
     * Read without null checks in run(), AsyncHandler and dumpState, so it must be set before the
     * first scan.
     */
    public AsyncScheduleConfig mConfig;
    /**
     * Receives the wrapped copies, and when enableDoubleQueue is off run() also re-posts itself
     * here, so scanning and dispatch then share one thread.
     */
    public AsyncHandler mAsyncHandler;
    public HandlerThread mCheckThread;
    /**
     * Used only to re-post run() when enableDoubleQueue is set; dumpState accepts it being null.
     */
    public Handler mCheckHandler;
    /**
     * Target for messages that must run on the main thread; handleBroadcastError also compares its
     * looper with the main looper to pick where a service message is re-bound.
     */
    public Handler mMainHandler;
    public Handler.Callback mHandlerCallback;
    /**
     * These three reflection handles are cached by the first run(); if a lookup fails, the field
     * stays null and the next run() tries again.
     */
    public MessageQueue mMessageQueue;
    public Field mMessagesField;
    public Field mNextField;
    /**
     * Asked for isInBackground only on API 28+ with enableBgLockResMgrSchedule, so it must be
     * non-null in that setup.
     */
    public ScheduleCondition mExcludeCondition;
    /**
     * Optional; dispatchInner null-checks it before every notification.
     */
    public DispatchListener mDispatchListener;
    /**
     * Fingerprint of the previous head message. It starts empty, so the first comparison with a
     * six-element array never matches.
     */
    public long[] mHeadMessageHash = new long[0];
    /**
     * Wall-clock ms from the end of the last successful scan to the start of this one, or -1
     * before any scan has completed.
     */
    public long mDelayTime = -1L;
    public long mLastCheckTime = -1L;
    /**
     * Uptime ms spent by the last successful scan; together with the next field it feeds
     * dumpState's status line.
     */
    public long mCostWallTime = -1L;
    public int mMessageCount = -1;
    /**
     * Cleared on the first run() so the FirstCheckTime extra is written at that point.
     */
    public volatile boolean mFirstCheck = true;
    public HandlerThread mSchedThread;

    public interface DispatchListener {
        void onDispatched(Message msg, MessageUtils.MessageParsed messageParsed);
    }

    public interface ScheduleCondition {
        boolean isInBackground();
    }

    /**
     * The thread is started as soon as the instance exists, which for the singleton is when
     * SingletonHolder is first initialized.
     */
    public AsyncScheduler() {
        mSchedThread = new HandlerThread("AnrAsyncSched");
        mSchedThread.start();
    }

    @Override
    public void run() {
        // When PatchProxy reports that it handled the call, the body is skipped; the same guard
        // opens most methods below, and value-returning ones return PatchProxy's result instead.
        if (PatchProxy.applyVoid(null, this, AsyncScheduler.class, "7")) {
            return;
        }
        if (mFirstCheck) {
            mFirstCheck = false;
            MonitorLogger.putExtra("AsyncSchedule.FirstCheckTime", System.currentTimeMillis());
        }

        // Example: the previous scan ended at wall time 10000 and this one starts at 12050, so
        // mDelayTime is 2050. That is how late the 2000 ms re-post actually ran.
        if (mLastCheckTime != -1) {
            mDelayTime = System.currentTimeMillis() - mLastCheckTime;
        } else {
            mDelayTime = -1;
        }

        // step 1: get main message queue and head message field
        try {
            // A failure here is logged and reported but does not stop step 2. If mMessageQueue is
            // still null, the synchronized block then throws, and step 2's catch handles it.
            if (mMessageQueue == null) {
                mMessageQueue = (MessageQueue) ReflectUtil.getFieldValue(Looper.getMainLooper(), "mQueue");
            }
            if (mMessagesField == null) {
                mMessagesField = MessageQueue.class.getDeclaredField("mMessages");
                mMessagesField.setAccessible(true);
            }
            if (mNextField == null) {
                mNextField = Message.class.getDeclaredField("next");
                mNextField.setAccessible(true);
            }
        } catch (Throwable tr) {
            Logger2.e(TAG, "AsyncSchedule.prepareNecessary " + Log.getStackTraceString(tr));
            AnrDumpHelper.reportException("AsyncScheduleMgr.prepareNecessary", tr);
            MonitorLogger.putExtra("AsyncSchedule.prepareNecessary", String.valueOf(tr));
        }
        // step 2: traverse message queue, then distribute delayed specialized message
        try {
            // Uptime and thread CPU time are both sampled so the final log can show wall cost and
            // CPU cost of the walk.
            long start = SystemClock.uptimeMillis();
            long startCpu = SystemClock.currentThreadTimeMillis();
            // Ends as the last message visited, the queue tail when the walk is not skipped, and
            // is used for the delay log below.
            Message top = null;
            int count = 0;
            boolean isSameHeadMsg = false;
            // MessageQueue synchronizes on itself when it enqueues and takes messages. Holding its
            // monitor keeps the linked list from changing while mMessages and next are read and
            // what values are rewritten.
            synchronized (mMessageQueue) {
                Message msg = getHeadMessage();
                // step 2.1: check head message modified
                if (mConfig.enableHeadMsgCheck && msg != null) {
                    Handler target = msg.getTarget();
                    Runnable callback = msg.getCallback();
                    long[] msgHash = new long[]{msg.hashCode(), msg.what, msg.arg1, msg.arg2,
                            target == null ? 0 : target.hashCode(),
                            callback == null ? 0 : callback.hashCode()};
                    if (Arrays.equals(mHeadMessageHash, msgHash)) {
                        isSameHeadMsg = true;
                        Logger2.d(TAG, "Head message not change, MsgHash = " + Arrays.toString(mHeadMessageHash) +
                                ", What = " + msg.what + ", Target = " + msg.getTarget() +
                                ", Callback = " + msg.getCallback() + ", When = " + msg.getWhen());
                    } else {
                        mHeadMessageHash = msgHash;
                    }
                }
                if (mConfig.enableMessageQueueLog) {
                    StringBuilder builder = TextBuilderHolder.obtainBuilder();
                    builder.append("dump messageQueue:");
                    // Looper.dump feeds each line to the Printer, and the lambda appends it to one
                    // builder. MessageQueue.dump locks the queue monitor already held here, which
                    // is reentrant.
                    Looper.getMainLooper().dump(str -> builder.append(str), "\n");
                    Logger2.d(TAG, builder.toString());
                }
                // step 2.2: process a message list, foreach top -> next, get message by field, then send to async thread
                while (msg != null && !isSameHeadMsg) {
                    if (mConfig.enableServiceSchedule && MessageUtils.isServiceMessage(msg)) {
                        long msgWhen = msg.getWhen();
                        // Message.obtain(msg) copies what, args, obj, target, callback and data
                        // into a fresh message, but not when, so when is read beforehand.
                        Message toQueue = Message.obtain(msg);
                        // The original is changed in place after copying, so the copy keeps the
                        // real what while the one left in the main queue carries the negated
                        // value.
                        msg.what = msg.what * -1;
                        Message in = Message.obtain();
                        in.obj = toQueue;
                        // The wrapper carries the copy in obj and the original's identity hash in
                        // arg2 for the logs. It is scheduled at the original's when, so it is
                        // handled no earlier than the main thread would have handled it.
                        in.arg2 = msg.hashCode();
                        mAsyncHandler.sendMessageAtTime(in, msgWhen);
                    } else if (mConfig.enableReceiverSchedule && MessageUtils.isReceiverMessage(msg)) {
                        long msgWhen = msg.getWhen();
                        Message toQueue = Message.obtain(msg);
                        int orgWhat = msg.what;
                        // Negating 0 would give 0, so 0 maps to -1. Examples: 5 becomes -5 and 0
                        // becomes -1, and what always ends up differing from the copy.
                        msg.what = orgWhat == 0 ? -1 : orgWhat * -1;
                        // The original's callback is cleared by reflection, while the copy made
                        // above still holds it.
                        ReflectUtil.setFieldValue(msg, "callback", null);
                        Message in = Message.obtain();
                        in.obj = toQueue;
                        mAsyncHandler.sendMessageAtTime(in, msgWhen);
                    }
                    count++;
                    top = msg;
                    msg = getNextMessage(msg);
                }
            }
            if (top != null) {
                // Positive while the tail is still in the future. Example: when 5000 at uptime
                // 5300 gives -300 and logs a 300 ms delay.
                long topDuration = top.getWhen() - SystemClock.uptimeMillis();
                if (topDuration < 0) {
                    Logger2.d(TAG, "Last message was delay " + (topDuration * -1) + " ms, Total message count " + count);
                }
            }
            // Only a scan that reaches this point updates the stats; a failed scan leaves the
            // previous values for dumpState.
            mCostWallTime = SystemClock.uptimeMillis() - start;
            mLastCheckTime = System.currentTimeMillis();
            mMessageCount = count;

            // Read on each scan only for the log line, to show which Handler.Callback is currently
            // installed on the main H handler.
            Handler.Callback hooker = (Handler.Callback) ReflectUtil.getFieldValue(MessageUtils.getMainH(), "mCallback");
            Logger2.d(TAG, "taskRunOnce, message count " + count + ", isSameHeadMsg = " + isSameHeadMsg + ", delay = " + mDelayTime
                    + ", costWall = " + mCostWallTime + ", costCpu = " + (SystemClock.currentThreadTimeMillis() - startCpu)
                    + ", mH.callback = " + hooker);
        } catch (Throwable tr) {
            Logger2.e(TAG, "AsyncSchedule.traverseQueue " + Log.getStackTraceString(tr));
            AnrDumpHelper.reportException("AsyncScheduleMgr.traverseQueue", tr);
            MonitorLogger.putExtra("AsyncSchedule.traverseQueue", String.valueOf(tr));
            MonitorLogger.putExtra("AsyncSchedule.traverseQueue.time", System.currentTimeMillis());
        }
        // Re-scheduling happens even when either step failed, so scans repeat every
        // tempCheckDelayTime ms, or 2000 when that is -1, on mCheckHandler's or mAsyncHandler's
        // thread.
        if (mConfig.enableDoubleQueue) {
            mCheckHandler.postDelayed(this, mConfig.tempCheckDelayTime != -1 ? mConfig.tempCheckDelayTime : DEFAULT_DELAY_MS);
        } else {
            mAsyncHandler.postDelayed(this, mConfig.tempCheckDelayTime != -1 ? mConfig.tempCheckDelayTime : DEFAULT_DELAY_MS);
        }
    }

    /**
     * Service messages held back for one token. createdTime is when the record was made; foundTime
     * stays 0 until checkDelayMap2 first sees the token among the live services.
     */
    public static class DelayRecord {
        public long foundTime;
        public List<Message> messages = new ArrayList<>();
        public long createdTime = System.currentTimeMillis();
    }

    /**
     * 在异步线程处理镜像出来的消息，{@link AsyncHandler#handleMessage(Message)} 里的 [Message.obj] 就是原始的 [Message]。
     */
    public static class AsyncHandler extends Handler {
        public static final int MAX_PENDING_SIZE = 1024;
        /**
         * what of the self-sent re-check message. Wrapped copies are recognised by obj being a
         * Message, not by what.
         */
        public static final int CHECK_WHAT = 1;
        /**
         * Counters updated in dispatchMessage and printed in dumpState's status line.
         */
        public int mCheckerMessageCount;
        public int mTotalMessageCount;
        public int mWrappedMessageCount;
        /**
         * Matched against the parsed componentName and action in dispatchInRightThread; must be
         * set before the first service dispatch.
         */
        public Set<String> mBlackList;
        /**
         * Maps a token's toString to its deferred messages. The keys are compared with live
         * service binders' toString in checkDelayMap2, and dumpState also reads the map.
         */
        public Map<String, DelayRecord> mPendingMap;
        public AsyncScheduler mScheduler;

        /**
         * With tempEnableWhat114Wait, a service message whose parsed service is still null and
         * whose what is not WAIT_WHAT is parked under its token. Any other message is dispatched
         * at once; if it is a WAIT_WHAT service message, the parked messages for that token follow
         * in arrival order and the record is removed. Example: two messages for token T arrive
         * before T's WAIT_WHAT message and are stored (count 2); the WAIT_WHAT message then runs
         * first, followed by both stored ones.
         */
        private void dispatchOrDefer(MessageUtils.MessageParsed messageParsed, Message message) {
            String token = messageParsed.token != null ? messageParsed.token.toString() : null;
            if (mScheduler.mConfig.tempEnableWhat114Wait) {
                if (MessageUtils.isServiceMessage(message)
                        && !(messageParsed.getService() != null)
                        && messageParsed.what != MessageUtils.WAIT_WHAT) {
                    DelayRecord delayRecord = mPendingMap.get(token);
                    if (delayRecord == null) {
                        delayRecord = new DelayRecord();
                        mPendingMap.put(token, delayRecord);
                    }
                    delayRecord.messages.add(message);
                    Logger2.d(TAG, "dispatchMessageToAsyncThread() | temp store message, " + messageParsed
                            + ", new hash = " + Integer.toHexString(message.hashCode())
                            + ", count = " + delayRecord.messages.size() + ", all = " + mPendingMap.size());
                    Logger2.d(TAG, "dispatchMessageToAsyncThread() | dump ServiceMap = " + GsonHolder.GSON.toJson(MessageUtils.getServiceMap()));
                    // Checks at once whether the service has appeared, which may also start the
                    // one-second polling.
                    if (mScheduler.mConfig.tempEnableDelayMapCheck) {
                        checkDelayMap2();
                    }
                } else {
                    dispatchInRightThread(message, messageParsed);
                    if (MessageUtils.isServiceMessage(message)) {
                        DelayRecord delayRecord = mPendingMap.get(token);
                        if (messageParsed.what == MessageUtils.WAIT_WHAT && delayRecord != null && delayRecord.messages.size() != 0) {
                            Logger2.d(TAG, "dispatchMessageToAsyncThread() | dispatch store message for " + messageParsed +
                                    ", count = " + delayRecord.messages.size() + ", all = " + mPendingMap.size());
                            for (Message delayMsg : delayRecord.messages) {
                                dispatchInRightThread(delayMsg, MessageUtils.parse(delayMsg));
                            }
                            mPendingMap.remove(token);
                        }
                    }
                }
            } else {
                dispatchInRightThread(message, messageParsed);
            }
        }

        /**
         * @see Handler#dispatchMessage(Message)
         */
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, AsyncHandler.class, "10")) {
                return;
            }
            mTotalMessageCount++;
            if (msg.obj instanceof Message) {
                mWrappedMessageCount++;
            } else if (msg.getCallback() != AsyncScheduler.getInstance()) {
                Logger2.d(TAG, "dispatchMessage(Checker) | dispatchOtherMessage " + msg);
            } else {
                mCheckerMessageCount++;
            }
            try {
                super.dispatchMessage(msg);
            } catch (Throwable tr) {
                if (isExcludedException("dispatchMessage", tr, msg)) {
                    return;
                }
                if (!handleBroadcastError(tr, msg)) {
                    throw tr;
                }
            }
        }

        /**
         * 检查服务是否连接
         */
        public final void checkDelayMap2() {
            if (PatchProxy.applyVoid(null, this, AsyncHandler.class, "8")) {
                return;
            }
            if (mPendingMap.size() == 0) {
                return;
            }
            Map<IBinder, Service> serviceMap = MessageUtils.getServices();
            Logger2.d(TAG, "checkDelayMap() | delay = " + mPendingMap.size() + ", service = " + serviceMap.size());
            Map<String, Service> nameMap = new HashMap<>();
            for (IBinder binder : serviceMap.keySet()) {
                nameMap.put(binder.toString(), serviceMap.get(binder));
            }
            List<String> deleteList = new ArrayList<>();
            for (String token : mPendingMap.keySet()) {
                DelayRecord delayRecord = mPendingMap.get(token);
                if (delayRecord != null && nameMap.containsKey(token)) {
                    if (delayRecord.foundTime == 0L) {
                        delayRecord.foundTime = System.currentTimeMillis();
                        Logger2.d(TAG, "checkDelayMap() | found " + token + ", diff = "
                                + (delayRecord.foundTime - delayRecord.createdTime) + ", dump ServiceMap = " + GsonHolder.GSON.toJson(MessageUtils.getServiceMap()));
                    }
                    if (mScheduler.mConfig.tempTryScheduleOnFound) {
                        for (Message msg : delayRecord.messages) {
                            dispatchToAsyncThread(msg, MessageUtils.parse(msg));
                        }
                        deleteList.add(token);
                    }
                }
            }
            for (String token : deleteList) {
                mPendingMap.remove(token);
            }
            if (mPendingMap.size() != 0) {
                // While anything is still pending, exactly one CHECK_WHAT message is kept 1000 ms
                // ahead, because older ones are removed first, so polling continues until the map
                // is empty.
                removeMessages(CHECK_WHAT);
                sendMessageDelayed(Message.obtain(this, CHECK_WHAT), 1000);
            }
        }

        /**
         * Ensures dispatchOrDefer runs on mAsyncHandler's looper: inline when already there,
         * otherwise posted to it.
         */
        public final void dispatchToAsyncThread(Message message, MessageUtils.MessageParsed messageParsed) {
            if (PatchProxy.applyVoidTwoRefs(message, messageParsed, this, AsyncHandler.class, "1")) {
                return;
            }
            Runnable runnable = () -> dispatchOrDefer(messageParsed, message);
            if (Looper.myLooper() == mScheduler.mAsyncHandler.getLooper()) {
                // fromQueue records which path was taken: true for inline on the async looper,
                // false for posted from another thread.
                messageParsed.fromQueue = true;
                runnable.run();
            } else {
                messageParsed.fromQueue = false;
                mScheduler.mAsyncHandler.post(runnable);
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, AsyncHandler.class, "11")) {
                return;
            }
            try {
                if (msg.obj instanceof Message) {
                    Message message = (Message) msg.obj;
                    MessageUtils.MessageParsed messageParsed = MessageUtils.parse(message);
                    messageParsed.when = msg.getWhen();
                    Logger2.d(TAG, "handleMessage(Checker) | Message " + message + ", " + messageParsed
                            + ", origin hash = " + Integer.toHexString(msg.arg2) + ", new hash = " + Integer.toHexString(message.hashCode())
                            + ", service = " + messageParsed.getService());
                    dispatchToAsyncThread(message, messageParsed);
                } else {
                    if (msg.what == CHECK_WHAT) {
                        checkDelayMap2();
                    } else {
                        Logger2.e(TAG, "handleMessage(Checker) | Unexpected message " + msg);
                    }
                }
            } catch (Throwable tr) {
                Logger2.e(TAG, "handleMessage(Checker) | Error " + msg + ", " + tr);
                Logger2.e(TAG, "handleMessage(Checker) " + Log.getStackTraceString(tr));
                throw tr;
            }
        }

        /**
         * 更正消息调用，保证在正确的线程执行
         */
        public final void dispatchInRightThread(Message message, MessageUtils.MessageParsed messageParsed) {
            if (PatchProxy.applyVoidTwoRefs(message, messageParsed, this, AsyncHandler.class, "2")) {
                return;
            }
            boolean inDockerBlackList = false;
            if (MessageUtils.isServiceMessage(message)) {
                if ((messageParsed.componentName != null
                        && messageParsed.componentName.startsWith("com.docker.app"))
                        || mBlackList.contains(messageParsed.componentName)
                        || mBlackList.contains(messageParsed.action)) {
                    inDockerBlackList = true;
                }
            } else if (MessageUtils.isMainOnlyMessage(message)) {
                inDockerBlackList = true;
            }
            if (inDockerBlackList) {
                Logger2.e(TAG, "dispatchMessageInRightThread() | Service " + messageParsed.componentName + "/" + messageParsed.action + " is in blackList schedule to main");
                dispatchToMainThread2(message, messageParsed);
            } else {
                dispatchInner(message, messageParsed);
            }
        }

        /**
         * Dispatches on the calling thread. Exceptions pass through isExcludedException and then
         * handleBroadcastError, and the listener is notified unless handleBroadcastError throws.
         */
        public final void dispatchInner(Message message, MessageUtils.MessageParsed messageParsed) {
            if (PatchProxy.applyVoidTwoRefs(message, messageParsed, this, AsyncHandler.class, "3")) {
                return;
            }
            try {
                Object token = null;
                // All three conditions are needed: API 28 or newer, the config flag, and a
                // background state. If getScheduleLock returns null, dispatch runs without a lock.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && mScheduler.mConfig.enableBgLockResMgrSchedule
                        && mScheduler.mExcludeCondition.isInBackground()) {
                    token = MessageUtils.getScheduleLock();
                }
                if (token != null) {
                    Logger2.d(TAG, "dispatchMessageInner() | App in bg to lock schedule (" + token + ")");
                    // The lock object's monitor is held for the entire dispatch, and lockSched
                    // marks the parsed message as dispatched under it.
                    synchronized (token) {
                        messageParsed.lockSched = true;
                        MessageUtils.dispatch(message, messageParsed);
                    }
                } else {
                    MessageUtils.dispatch(message, messageParsed);
                }
            } catch (Throwable tr) {
                if (!isExcludedException("dispatchMessageInner", tr, message)) {
                    handleBroadcastError(tr, message);
                }
            }
            if (mScheduler.mDispatchListener != null) {
                mScheduler.mDispatchListener.onDispatched(message, messageParsed);
            }
        }

        /**
         * Must not be called on mMainHandler's thread: it queues work there and then blocks the
         * caller until that work has run.
         */
        public final void dispatchToMainThread2(Message message, MessageUtils.MessageParsed messageParsed) {
            if (PatchProxy.applyVoidTwoRefs(message, messageParsed, this, AsyncHandler.class, "4")) {
                return;
            }
            Logger2.d(TAG, "dispatchToMainThread() | ready for message " + messageParsed + ", new hash = " + Integer.toHexString(message.hashCode()));
            // The finally block counts the latch down even when dispatchInner throws, so the
            // waiting thread is always released. If the wait is interrupted, the caller returns
            // early and the main-thread task still runs later.
            CountDownLatch lock = new CountDownLatch(1);
            // postAtFrontOfQueue puts the task ahead of messages already waiting, which keeps the
            // blocked caller's wait short.
            mScheduler.mMainHandler.postAtFrontOfQueue(() -> {
                Logger2.d(TAG, "dispatchToMainThread() | main thread start dispatch");
                try {
                    dispatchInner(message, messageParsed);
                } finally {
                    lock.countDown();
                    Logger2.d(TAG, "dispatchToMainThread() | notify main thread finish");
                }
            });
            try {
                Logger2.d(TAG, "dispatchToMainThread() | start wait for main thread exec");
                lock.await();
                Logger2.d(TAG, "dispatchToMainThread() | main thread exec done");
            } catch (InterruptedException e) {
                Logger2.e(TAG, "dispatchToMainThread() | lock.await() error, " + e);
            }
        }

        /**
         * Returns true after recording for two cases: the garbage-collected LifecycleRegistry
         * IllegalStateException (exact message match) when tempCatchRegistryRecycleException is
         * on, or an exception whose exact class name is in excludedException. Subclasses of a
         * listed class do not match. Callers drop the exception on true.
         */
        public final boolean isExcludedException(String purpose, Throwable tr, @Nullable Message message) {
            Object result = PatchProxy.applyThreeRefs(purpose, tr, message, this, AsyncHandler.class, "6");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            String trMsg = tr.getMessage();
            if (mScheduler.mConfig.tempCatchRegistryRecycleException
                    && tr instanceof IllegalStateException
                    && "LifecycleOwner of this LifecycleRegistry is already " +
                    "garbage collected. It is too late to change lifecycle state.".equals(trMsg)) {
                recordExclusion("AsyncSchedule.Excluded.RegistryRecycleException", tr);
                Logger2.e(TAG, "dispatchMessage(Checker) | scene = " + purpose + ", Excluded exception " + trMsg + " for message " + message);
                return true;
            }
            if (mScheduler.mConfig.excludedException != null && mScheduler.mConfig.excludedException.size() != 0) {
                String className = tr.getClass().getName();
                if (mScheduler.mConfig.excludedException.contains(className)) {
                    recordExclusion("AsyncSchedule.Excluded." + tr.getClass().getSimpleName(), tr);
                    Logger2.e(TAG, "dispatchMessage(Checker) | scene = " + purpose + ", Excluded exception " + className + " (" + trMsg + ") for message " + message);
                    return true;
                }
            }
            return false;
        }

        // 尝试特殊处理 BUG
        public final boolean handleBroadcastError(Throwable tr, Message msg) throws RuntimeException {
            Object result = PatchProxy.applyTwoRefs(tr, msg, this, AsyncHandler.class, "5");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            Throwable cause = tr.getCause();
            String errMessage = tr.getMessage();
            String causeMsg = cause != null ? cause.getMessage() : null;
            boolean isMatchSystemAlarmService = false;
            Logger2.e(TAG, "dispatchMessage() | tr = " + tr + ", errMessage = " + errMessage + ", causeMsg = " + causeMsg + ", msg = " + msg);
            if (errMessage != null
                    && errMessage.contains("Unable to start service")
                    && errMessage.contains("androidx.work.impl.background.systemalarm.SystemAlarmService")
                    && causeMsg != null
                    && causeMsg.contains("Needs to be invoked on the main thread")) {
                isMatchSystemAlarmService = true;
            }
            boolean isBroadcastMessage = false;
            boolean isMainHandler = false;
            StringBuilder extraSb = new StringBuilder();
            extraSb.append("isMatchSystemAlarmService=").append(isMatchSystemAlarmService);
            if (isMatchSystemAlarmService) {
                if (MessageUtils.isServiceMessage(msg)) {
                    MessageUtils.MessageParsed messageParsed = MessageUtils.parse(msg);
                    Object token = messageParsed.token;
                    Logger2.d(TAG, "dispatchMessage() | reprocess spec service");
                    // The message is re-bound to mMainHandler when that handler is on the main
                    // looper, otherwise to mAsyncHandler.
                    if (Looper.getMainLooper() == mScheduler.mMainHandler.getLooper()) {
                        MessageUtils.bindHandler(msg, messageParsed, mScheduler.mMainHandler);
                    } else {
                        MessageUtils.bindHandler(msg, messageParsed, mScheduler.mAsyncHandler);
                    }
                    // If the second dispatch fails, the service dispatcher info for the token is
                    // logged and the exception leaves this method.
                    try {
                        MessageUtils.dispatch(msg, messageParsed);
                    } catch (Exception e) {
                        Logger2.d(TAG, "dispatchMessage() | reprocess failure | dispatcher = "
                                + MessageUtils.getDispatcherInfo(MessageUtils.getServiceDispatcher((IBinder) token)));
                        throw e;
                    }
                    return true;
                }
            } else if (MessageUtils.isReceiverMessage(msg)) {
                isBroadcastMessage = true;
                isMainHandler = Looper.getMainLooper() == mScheduler.mMainHandler.getLooper();
                extraSb.append(", isBroadcastMessage=").append(isBroadcastMessage).append(", isMainHandler=").append(isMainHandler);
                if (mScheduler.mConfig.tempReceiverErrorToMain && isMainHandler) {
                    AnrDumpHelper.reportException("AsyncScheduleHandler.dispatchBroadcastMessage", tr);
                    dispatchToMainThread2(msg, MessageUtils.parse(msg));
                    return true;
                }
            }

            // Reached only when no recovery applied; extraSb holds the flags that were evaluated
            // along the way.
            MonitorLogger.putExtra("AsyncSchedule.OnDispatchException", extraSb.toString());

            throw new RuntimeException(tr);
        }

        /**
         * Appends the current time to a list stored in MonitorLogger's extra map under prefix,
         * then reports the exception. A list of more than 100 entries is cleared and seeded with 0
         * as a marker: the 102nd call leaves [0, now].
         */
        public final void recordExclusion(String prefix, Throwable exception) {
            if (PatchProxy.applyVoidTwoRefs(prefix, exception, this, AsyncHandler.class, "7")) {
                return;
            }
            Map<String, Object> hashMap = MonitorLogger.getExtraMap();
            List<Long> values;
            if (hashMap.containsKey(prefix)) {
                values = (List<Long>) hashMap.get(prefix);
            } else {
                values = new ArrayList<>();
                hashMap.put(prefix, values);
            }
            if (values != null) {
                // 限流
                if (values.size() > 100) {
                    values.clear();
                    values.add(0L); // 标记一下，置空
                }
                values.add(System.currentTimeMillis());
            }
            AnrDumpHelper.reportException(prefix, exception);
        }

        @Override
        public boolean sendMessageAtTime(@NonNull Message msg, long uptimeMillis) {
            if (PatchProxy.isSupport(AsyncHandler.class)) {
                Object result = PatchProxy.applyTwoRefs(msg, uptimeMillis, this, AsyncHandler.class, "9");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
            }
            if (msg.obj instanceof Message) {
                long now = SystemClock.uptimeMillis();
                Logger2.d(TAG, "handleMessage(Checker) | Message when = " + uptimeMillis
                        + ", now = " + now + ", diff = " + (now - uptimeMillis)
                        + ", new hash = " + Integer.toHexString(msg.obj.hashCode()));
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    /**
     * INSTANCE is built, and its thread started, when this holder class is first initialized, not
     * when AsyncScheduler is loaded.
     */
    public static class SingletonHolder {
        public static final AsyncScheduler INSTANCE = new AsyncScheduler();

        public static AsyncScheduler get() {
            return INSTANCE;
        }
    }

    /**
     * Returns PatchProxy's result when it supplies one, otherwise the holder's instance.
     * dispatchMessage relies on this identity to recognise the scheduler's own posts.
     */
    public static AsyncScheduler getInstance() {
        Object result = PatchProxy.apply(null, null, AsyncScheduler.class, "1");
        if (result != PatchProxyResult.class) {
            return (AsyncScheduler) result;
        }
        return SingletonHolder.get();
    }

    /**
     * A null field makes run() see an empty queue and skip the walk.
     */
    public final Message getHeadMessage() throws IllegalAccessException {
        Object result = PatchProxy.apply(null, this, AsyncScheduler.class, "8");
        if (result != PatchProxyResult.class) {
            return (Message) result;
        }
        if (mMessagesField == null) {
            return null;
        }
        return (Message) mMessagesField.get(mMessageQueue);
    }

    /**
     * A null field ends run()'s walk after the first message.
     */
    public final Message getNextMessage(Message message) throws IllegalAccessException {
        Object result = PatchProxy.applyOneRefs(message, this, AsyncScheduler.class, "9");
        if (result != PatchProxyResult.class) {
            return (Message) result;
        }
        if (mNextField == null) {
            return null;
        }
        return (Message) mNextField.get(message);
    }

    /**
     * Writes the config, the pending map, the service map, a status line and a reflective dump of
     * the main H callback's fields, going one level deeper into fields that are themselves
     * Handler.Callback. With tempEnableDumpSchedQueue, both loopers' queues are dumped on a
     * separate thread into async_sched_queue under dir; this method does not wait for that thread.
     */
    public void dumpState(File dir) {
        if (PatchProxy.applyVoidOneRefs(dir, this, AsyncScheduler.class, "6")) {
            return;
        }
        MonitorLogger.putExtra("AsyncSchedule.Config", mConfig);
        if (mAsyncHandler == null) {
            MonitorLogger.putExtra("AsyncSchedule.DelayMap", "mAsyncHandler is null");
            return;
        }
        // step 1: dump pending message map
        Map<String, Object> delayMap = new HashMap<>();
        // Each token maps to its message strings, with createdTime and foundTime under the token
        // plus ".add" and ".found".
        for (String token : mAsyncHandler.mPendingMap.keySet()) {
            List<String> messageList = new ArrayList<>();
            delayMap.put(token, messageList);
            DelayRecord delayRecord = mAsyncHandler.mPendingMap.get(token);
            if (delayRecord != null) {
                delayMap.put(token + ".add", delayRecord.createdTime);
                delayMap.put(token + ".found", delayRecord.foundTime);
                for (Message message : delayRecord.messages) {
                    messageList.add(message.toString());
                }
            }
        }
        MonitorLogger.putExtra("AsyncSchedule.DelayMap", delayMap);
        MonitorLogger.putExtra("AsyncSchedule.ServiceMap", MessageUtils.getServiceMap());
        // Order of the values: last check time, delay, wall cost, message count, then the
        // handler's total, checker and wrapped counters.
        MonitorLogger.putExtra("AsyncSchedule.StatusInfo", mLastCheckTime
                + "," + mDelayTime
                + "," + mCostWallTime
                + "," + mMessageCount
                + "," + mAsyncHandler.mTotalMessageCount
                + "," + mAsyncHandler.mCheckerMessageCount
                + "," + mAsyncHandler.mWrappedMessageCount);
        try {
            Handler.Callback mainHandlerCallback = (Handler.Callback) ReflectUtil.getFieldValue(MessageUtils.getMainH(), "mCallback");
            MonitorLogger.putExtra("AsyncSchedule.mH.mCallback", String.valueOf(mainHandlerCallback));
            Map<String, Object> allSb = new HashMap<>();
            MonitorLogger.putExtra("AsyncSchedule.mH.mCallback.all", allSb);
            // A null mCallback makes getClass throw here, and the failure is recorded as the
            // mH.mCallback.error extra.
            Field[] fields = mainHandlerCallback.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = field.get(mainHandlerCallback);
                allSb.put(field.getName(), value + "(" + field.getType() + ")");
                // Nested callbacks get their own map under the field name plus ".all"; deeper
                // levels are not followed.
                if (value instanceof Handler.Callback) {
                    Map<String, Object> innerSb = new HashMap<>();
                    allSb.put(field.getName() + ".all", innerSb);
                    Field[] innerFields = value.getClass().getDeclaredFields();
                    for (Field innerField : innerFields) {
                        innerField.setAccessible(true);
                        Object innerValue = innerField.get(value);
                        innerSb.put(innerField.getName(), innerValue + "(" + innerField.getType() + ")");
                    }
                }
            }
        } catch (Throwable tr) {
            MonitorLogger.putExtra("AsyncSchedule.mH.mCallback.error", String.valueOf(tr));
            Logger2.e(TAG, "dump mH.mCallback error " + Log.getStackTraceString(tr));
        }
        // step 2: dump handler queue
        if (mConfig.tempEnableDumpSchedQueue) {
            final StringBuffer sb = new StringBuffer();
            // Both looper dumps append through this Printer into one buffer, which is read only
            // after both have finished.
            Printer printer = sb::append;
            new Thread("DumpAsyncSchedQueue") {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    try {
                        File dumpFile = new File(dir, "async_sched_queue");
                        // Looper.dump writes each line with the given prefix. Any failure inside
                        // this thread is caught and discarded.
                        mAsyncHandler.getLooper().dump(printer, "\nAsyncHandler ");
                        sb.append("\n");
                        if (mCheckHandler != null) {
                            mCheckHandler.getLooper().dump(printer, "\nCheckHandler ");
                        } else {
                            sb.append("CheckHandler is null");
                        }
                        String callbackInfo = sb.toString();
                        if (mConfig.tempReportForDebug) {
                            MonitorLogger.putExtra("AsyncSchedule.Queue", callbackInfo);
                        }
                        MonitorLogger.writeFile(dumpFile, callbackInfo, false);
                    } catch (Throwable tr) {
                    }
                }
            }.start();
        }
    }
}

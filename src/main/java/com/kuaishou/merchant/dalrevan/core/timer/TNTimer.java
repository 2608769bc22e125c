/*
 * Runs one-shot and repeating callbacks after a delay, keeping all timer bookkeeping on one worker
 * looper through a Handler that calls back into this object. addTimer posts an add message and
 * then a delayed callback message for the same TimerInfo, and clearTimer posts a clear message, so
 * map changes happen on the looper in the order they were requested. Each callback message checks
 * that the timer is still live, hands its Runnable to BackgroundChecker.execute, then drops a
 * one-shot timer or posts the next callback message for a repeating one.
 */
package com.kuaishou.merchant.dalrevan.core.timer;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.render.BackgroundChecker;

import app.common.util.AppLog;

import looper.LooperProvider;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Every method first offers its arguments to PatchProxy; when that yields a value other than
 * PatchProxyResult.class (or true, for void methods), the method returns at once and the body
 * below is skipped.
 */
@Keep
public class TNTimer implements Handler.Callback {

    private static final String TAG = "TNTimer";
    public static final int MSG_TIME_ADD = 1000;
    public static final int MSG_TIME_CLEAR = 1001;
    public static final int MSG_TIME_CALLBACK = 1002;

    /**
     * One scheduled timer; the same instance is the map value, the obj of its add and callback
     * messages, and the token handleDestroyTimer removes messages by.
     */
    public static class TimerInfo {
        public final boolean repeat;
        public final long delay;
        /**
         * Set on the looper when a repeating timer's runnable is handed off, and cleared when that
         * runnable starts; volatile so the clear is seen by the looper's next check.
         */
        public volatile boolean running;
        public final Runnable callback;

        public int timerId;

        public TimerInfo(long delay, boolean repeat, Runnable callback) {
            this.delay = delay;
            this.repeat = repeat;
            this.callback = callback;
        }

        public void setTimerId(int timerId) {
            this.timerId = timerId;
        }
    }

    public static long sId;
    public final Handler mHandler;
    /**
     * Live timers by id; the add, clear and callback paths reach it only through handleMessage on
     * the worker looper, so no locking is used.
     */
    public final HashMap<Integer, TimerInfo> mTimerInfo;

    public TNTimer() {
        mTimerInfo = new HashMap<>();
        mHandler = new Handler(LooperProvider.getInstance().getWorkerThread().getLooper(), this);
    }

    /**
     * 定时被清理的地方：
     * - 非重复执行的定时任务，调度执行了callback -> 从map中删除。
     * - clearInterval 从map中删除。
     * - clearTimeout 从map中删除。
     * - 外部主动调用destroy 清理所有定时任务。
     */
    public int setInterval(Runnable callback, long delay) {
        if (PatchProxy.isSupport(TNTimer.class)) {
            Object result = PatchProxy.applyTwoRefs(callback, delay, this, TNTimer.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return this.addTimer(callback, delay, true);
    }

    public void clearInterval(int timerId) {
        if (PatchProxy.isSupport(TNTimer.class) && PatchProxy.applyVoidOneRefs(timerId, this, TNTimer.class, "2")) {
            return;
        }
        this.clearTimer(timerId);
    }

    public int setTimeout(Runnable callback, long delay) {
        if (PatchProxy.isSupport(TNTimer.class)) {
            Object result = PatchProxy.applyTwoRefs(callback, delay, this, TNTimer.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return this.addTimer(callback, delay, false);
    }

    public void clearTimeout(int timerId) {
        if (PatchProxy.isSupport(TNTimer.class) && PatchProxy.applyVoidOneRefs(timerId, this, TNTimer.class, "4")) {
            return;
        }
        this.clearTimer(timerId);
    }

    public void destroy() {
        // Removes every pending add, clear and callback message; entries already in mTimerInfo
        // stay, but with no callback messages left none of them run again.
        if (PatchProxy.applyVoid(null, this, TNTimer.class, "5")) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(final Message msg) {
        Object result = PatchProxy.applyOneRefs(msg, this, TNTimer.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        switch (msg.what) {
            case MSG_TIME_ADD:
                TimerInfo add = (TimerInfo) msg.obj;
                handAddTimer(add);
                break;
            case MSG_TIME_CLEAR:
                Integer clear = (Integer) msg.obj;
                handleClearTimer(clear);
                break;
            case MSG_TIME_CALLBACK:
                TimerInfo timerInfo = (TimerInfo) msg.obj;
                handlerTimerCallback(timerInfo);
                break;
            default:
                break;
        }
        return false;
    }

    public final int addTimer(final Runnable callback, long delay, boolean repeat) {
        if (PatchProxy.isSupport(TNTimer.class)) {
            Object result = PatchProxy.applyThreeRefs(callback, delay, repeat, this, TNTimer.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        TimerInfo timer = new TimerInfo(delay, repeat, callback);
        // TimerInfo does not override hashCode, so the id is the instance's identity hash, which
        // the caller passes back to clear it.
        int timerId = timer.hashCode();
        timer.setTimerId(timerId);
        Message addMessage = mHandler.obtainMessage(MSG_TIME_ADD, timer);
        // The add message is queued first so that even with delay 0 the entry is in the map before
        // the callback message, queued for the same time, is handled.
        mHandler.sendMessage(addMessage);
        Message callbackMessage = mHandler.obtainMessage(MSG_TIME_CALLBACK, timer);
        mHandler.sendMessageDelayed(callbackMessage, delay);
        return timerId;
    }

    public final void clearTimer(int timerId) {
        if (PatchProxy.isSupport(TNTimer.class) && PatchProxy.applyVoidOneRefs(timerId, this, TNTimer.class, "7")) {
            return;
        }
        // Clearing goes through the queue instead of touching the map here, so a clear issued
        // right after addTimer is handled after its add message.
        Message removeMessage = mHandler.obtainMessage(MSG_TIME_CLEAR, timerId);
        mHandler.sendMessage(removeMessage);
    }

    public final void handAddTimer(TimerInfo timer) {
        if (PatchProxy.applyVoidOneRefs(timer, this, TNTimer.class, "9")) {
            return;
        }
        mTimerInfo.put(timer.timerId, timer);
    }

    public final void handleClearTimer(int timerId) {
        if (PatchProxy.isSupport(TNTimer.class) && PatchProxy.applyVoidOneRefs(timerId, this, TNTimer.class, "10")) {
            return;
        }
        // The timer's callback message stays queued; when it arrives the containsValue check fails
        // and it returns without running or rescheduling.
        TimerInfo timer = mTimerInfo.remove(timerId);
    }

    public final void handleDestroyTimer(String tag) {
        if (PatchProxy.applyVoidOneRefs(tag, this, TNTimer.class, "11")) {
            return;
        }
        // A null or empty tag does nothing; any other tag removes every timer together with its
        // queued messages.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Iterator<Map.Entry<Integer, TimerInfo>> iterator = mTimerInfo.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<Integer, TimerInfo> entry = iterator.next();
                if (entry == null) {
                    continue;
                }
                TimerInfo value = entry.getValue();
                if (value == null) {
                    continue;
                }
                // Removes messages whose obj is this TimerInfo, so its pending callback never
                // fires; removing through the iterator keeps the loop valid while the map shrinks.
                mHandler.removeCallbacksAndMessages(value);
                iterator.remove();
            }
        } catch (Throwable e) {
            AppLog.logError(TAG, e);
        }
    }

    public final void handlerTimerCallback(TimerInfo timerInfo) {
        if (PatchProxy.applyVoidOneRefs(timerInfo, this, TNTimer.class, "12")) {
            return;
        }
        // Stale messages for cleared or destroyed timers stop here, including a repeating timer's
        // already-posted next tick.
        if (timerInfo == null || !mTimerInfo.containsValue(timerInfo)) {
            return;
        }
        sId++;
        // a repeating timer whose previous run has not started yet is not posted again
        boolean skip = timerInfo.repeat && timerInfo.running;
        if (!skip) {
            if (timerInfo.repeat) {
                timerInfo.running = true;
            }
            BackgroundChecker.execute(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    // Cleared before the callback runs, so a long-running callback does not block
                    // the next tick from being handed off.
                    timerInfo.running = false;
                    final Runnable callback = timerInfo.callback;
                    if (callback == null) {
                        return;
                    }
                    // Exceptions from the callback are logged and do not affect rescheduling.
                    try {
                        callback.run();
                        boolean repeat = timerInfo.repeat;
                    } catch (Throwable throwable) {
                        AppLog.logError(TAG, throwable);
                    }
                }
            });
        }

        // Rescheduling counts from this handling, not from the callback's end: with delay 1000, a
        // timer handled at 1000 is next handled near 2000, even if this tick was skipped.
        if (!timerInfo.repeat) {
            mTimerInfo.remove(timerInfo.timerId);
        } else {
            Message callbackMessage = mHandler.obtainMessage(MSG_TIME_CALLBACK, timerInfo);
            mHandler.sendMessageDelayed(callbackMessage, timerInfo.delay);
        }
    }
}

/*
 * Records a timeline of main-thread message dispatch and idle periods and writes it out as an ANR
 * dump. A process-wide singleton does the setup. init2 settles the config and whether monitoring
 * is on. initInner2 then runs on the main looper: it reads private fields of the main MessageQueue
 * by reflection, creates the LogRecordQueue and RecordMonitor, starts the PausableThread samplers
 * and swaps in hooks for idle handlers and the input-method handler. The samplers share the
 * singleton's config, recordMonitor and sync-barrier state. They poll the monitor's dispatch and
 * idle tokens to decide when to capture stacks, and OtherThreadSampler also keeps per-thread CPU
 * transition logs in ThreadHolder objects. doDump and dumpAnrRecord snapshot everything into one
 * AnrExtraDump and write it as JSON on a background thread, and loadDumpWithSummary reads such a
 * file back and derives summary counts.
 */
package com.kwai.apm.anr;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.kwai.apm.AnrHandler;
import com.kwai.apm.BacktraceUtil;
import com.kwai.apm.FileUtils;
import com.kwai.apm.message.AnrExtraDump;
import com.kwai.apm.message.AnrReason;
import com.kwai.apm.util.CpuInfoUtils;
import com.kwai.apm.util.SystemUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import block.BlockMonitorRegistry;
import block.ExceptionReporter;
import hook.InputMethodHandlerHook;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import u9.a_2;

/**
 * All monitor state lives in public fields of the single instance; the nested sampler classes
 * reach it through getInstance() or the static getX(instance) accessors near the end.
 */
public class AnrTimeLineHelper {
    public static final String TAG = "ANR.AnrTLHelper";

    /**
     * These type strings are the report keys passed to handleException and logException, so each
     * failure path can be told apart in ExceptionReporter.
     */
    public static final String DUMPLING_EXCEPTION_TYPE = "anr_dumpling_exception";

    public static final String SAMPLING_EXCEPTION_TYPE = "anr_sampling_exception";

    public static final String WRITING_EXCEPTION_TYPE = "anr_writing_exception";

    public static final String FAST_UNWIND_INIT_FAIL_TYPE = "anr_fast_unwind_init_fail_exception";

    public static final String INVALID_REG_PATTERN_TYPE = "invalid_reg_pattern";

    /**
     * Created lazily by getInstance under the class lock; every nested sampler and static helper
     * goes through it rather than holding its own copy.
     */
    public static AnrTimeLineHelper instance;
    public Application application;

    public LogRecordQueue recordQueue;
    public RecordMonitor recordMonitor;

    public StackSampler stackSampler;
    public CheckTimeSampler checkTimeSampler;
    public SyncBarrierChecker barrierSampler;
    public OtherThreadSampler otherSampler;
    public InputMethodHandlerHook inputMethodHook;

    public AnrExtraDump dump;
    /**
     * Wall-clock milliseconds of the last notifyDump. doDump copies it to anrAtTime and logs start
     * minus this value as NotifyToDump. If notifyDump was never called it stays 0, so that delta
     * becomes the whole epoch time.
     */
    public long dumpNotifyTime;
    public File dumpFile;
    /**
     * True only while doDump is running; the finally block resets it even when collecting or
     * writing throws.
     */
    public boolean dumping = false;

    public ErrorCallback errorCallback;
    public DumpCallback dumpCallback;

    public MessageQueue messageQueue;
    /**
     * Built in initInner2, then filled with the queue's existing idle handlers and written back
     * into MessageQueue.mIdleHandlers by initIdleHandlerHook.
     */
    public ArrayList4IdleHandler idleHandlers;
    public AnrMonitorConfig config;
    /**
     * The last message handed over by the SyncBarrierDetector listener. When it is non-null,
     * doDump adds its text and the window info to the dump.
     */
    public Message syncBarrierMessage;

    public Random random;

    /**
     * Reflective handles for MessageQueue.mMessages and mIdleHandlers, set in initMessageQueue.
     * They stay null if the lookup threw, and then getSyncBarrierMessage returns null.
     */
    public Field messagesField;
    public Field idleHandlersField;

    /**
     * Bound to the main looper in init2. A message with what 10000 carries in obj a Message that
     * is passed to StackTraceDiffer.removeSyncBarrier.
     */
    public Handler handler;

    /**
     * Replaced in init2 from SystemUtil.isMainProcess. Before that it defaults to true, so
     * startBarrierChecker is not blocked by it early on.
     */
    public boolean isMainProcess = true;

    /**
     * No-op default, so pause/resume calls made before init, or in a child process, do nothing.
     * initInner2 swaps in a real listener only in the main process.
     */
    public SamplingStateListener lifecycleListener = new SamplingStateListener() {
        @Override
        public void pauseAll() {
        }

        @Override
        public void resumeAll() {
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void onForeground() {
        }
    };


    /**
     * Receives every throwable routed through handleException and onUnwindFailure; when it is
     * null, handleException reports to ExceptionReporter instead.
     */
    public interface ErrorCallback {
        void onError(Throwable e);
    }

    /**
     * Called under the dump's lock just before the dump is serialized, so it can add to the
     * AnrExtraDump that will be written.
     */
    public interface DumpCallback {
        void onDump(AnrExtraDump dump);
    }

    /**
     * Installed on the main ThreadHolder when observeThreadByLock is on; OtherThreadSampler turns
     * each LockInfo into a temporary watched thread.
     */
    public interface LockChecker {
        void onLockInfo(BacktraceUtil.LockInfo lockInfo);
    }

    /**
     * Callbacks that pause or resume the sampler threads; the real implementation built in
     * initInner2 checks a separate config flag for each sampler.
     */
    public interface SamplingStateListener {
        void pauseAll();

        void resumeAll();

        void onBackground();

        void onForeground();
    }

    /**
     * One sampled thread, which may be a Java Thread, an entry from the CPU list, or both once
     * bound. dataList holds a compact log of its run/stop transitions, readable back through
     * getThreadCpuData.
     */
    public static class ThreadHolder implements Serializable {
        /**
         * One run-then-stop cycle adds 7 longs: starting adds cpu, time, stmd and utmd, and
         * stopping adds time, stmd and utmd. The header is 2 longs when the first transition seen
         * is a start (marker, previous update). It is 6 longs when the first is a stop (marker,
         * cpu, previous update, then that stop's time, stmd and utmd).
         */
        public static final int PAIR_SIZE = 7;
        public static final int FIRST_IS_RUNNING_HEADER = 6;
        public static final long FIRST_IS_RUNNING = -1;
        public static final int FIRST_NOT_RUNNING_HEADER = 2;
        public static final long FIRST_NOT_RUNNING = 1;

        /**
         * Values for top besides a rank: -1 for holders never ranked, -2 once refreshCpuList
         * passes without seeing them; isInvalid drops expired holders unless focus is set.
         */
        public static final int NOT_TOP_THREAD = -1;
        public static final int TOP_THREAD_EXPIRE = -2;

        /**
         * elapsedRealtime of the last updateCpu. refreshCpuList uses one shared now per pass, so
         * an equal value means the holder was seen in that pass.
         */
        public long update;
        /**
         * Differences in system and user CPU ticks since the previous reading. They are written
         * only when the run status changes.
         */
        public long stmd;
        public long utmd;

        /**
         * Rank in descending utm+stm order from the last refreshCpuList, or one of the two
         * negative markers above.
         */
        public int top = NOT_TOP_THREAD;
        /**
         * focus marks a white-listed holder, which is never expired. focusTemp marks one added
         * because a lock owner was reported; refreshAndCheck removes it once its observe entry is
         * gone or both tokens have moved on.
         */
        public boolean focus = false;
        public boolean focusTemp = false;

        public List<Long> dataList;
        public CpuInfoUtils.CpuInfo info;
        public Thread thread;
        public boolean isMain;

        /**
         * Static and shared by all holders. setMaxPairSize changes only the capacity of lists
         * created afterwards, because dataList is built on the first transition.
         */
        public static int sCpuInfoPairMaxSize = 100;

        /**
         * Set only on the main holder by OtherThreadSampler's constructor.
         */
        public LockChecker lockChecker;

        public static void setMaxPairSize(int maxPairSize) {
            sCpuInfoPairMaxSize = maxPairSize;
        }

        public ThreadHolder(Thread thread, boolean isMain) {
            this.thread = thread;
            this.isMain = isMain;
        }

        public ThreadHolder(Thread thread) {
            this.thread = thread;
        }

        public ThreadHolder(int top) {
            this.top = top;
        }

        /**
         * refreshAndCheck removes the holder when this is true. A holder with no Java Thread can
         * only become invalid by expiring.
         */
        public boolean isInvalid() {
            // When PatchProxy.apply returns anything other than the PatchProxyResult.class marker,
            // that value is returned in place of the body. The same guard opens most methods in
            // this file.
            Object result = PatchProxy.apply(null, this, ThreadHolder.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // top
            if (top == TOP_THREAD_EXPIRE && !focus) {
                return true;
            }

            // thread
            if (thread != null && !thread.isAlive()) {
                return true;
            }

            return false;
        }

        public boolean isNotRunning() {
            Object result = PatchProxy.apply(null, this, ThreadHolder.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // "R" is the running state; with no CPU reading yet this returns false.
            return info != null && !"R".equals(info.status);
        }

        /**
         * The main holder is excluded because StackSampler already samples the main thread. A Java
         * Thread is needed to collect a stack, and a CPU reading showing zero total time means the
         * thread has not run.
         */
        public boolean needTrace() {
            return !isMain && thread != null && (info == null || info.stm + info.utm != 0);
        }

        @Override
        public String toString() {
            Object result = PatchProxy.apply(null, this, ThreadHolder.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            return "ThreadHolder {"
                    + (thread != null ? (thread.getName() + "." + thread.getId()) : "NoThread")
                    + ", "
                    + (info != null ? (info.name + ":" + info.tid) : "NoCpu")
                    + '}';
        }

        /**
         * Compares the new status with the previous reading and appends to dataList only when the
         * thread starts or stops running. The first reading just stores info, because there is
         * nothing to compare it with.
         */
        public void updateCpu(CpuInfoUtils.CpuInfo info, long time) {
            if (PatchProxy.isSupport(ThreadHolder.class)
                    && PatchProxy.applyVoidTwoRefs(info, time, this, ThreadHolder.class, "3")) {
                return;
            }
            // rm stays -1 on a stop, becomes 1 on a start and 0 when nothing changed; any nonzero
            // value appends the CPU deltas below.
            long rm = -1L;

            if (this.info != null) {
                // Stopped to running, for example "S" then "R": the cpu number and this time are
                // logged before the deltas.
                if (!"R".equals(this.info.status) && "R".equals(info.status)) {
                    if (dataList == null) {
                        dataList = new LogRecordQueue.FixHeadLimitedSizeQueue<Long>(
                                sCpuInfoPairMaxSize * PAIR_SIZE + FIRST_NOT_RUNNING_HEADER,
                                PAIR_SIZE, FIRST_NOT_RUNNING_HEADER);
                    }

                    // Only the first transition writes the header, and it carries the previous
                    // update time so the first interval can be measured.
                    if (dataList.size() == 0) {
                        dataList.add(FIRST_NOT_RUNNING);
                        dataList.add(this.update);
                    }
                    dataList.add(info.cpu.longValue());
                    dataList.add(time);

                    rm = 1;
                } else if ("R".equals(this.info.status) && !"R".equals(info.status)) {
                    if (dataList == null) {
                        dataList = new LogRecordQueue.FixHeadLimitedSizeQueue<Long>(
                                sCpuInfoPairMaxSize * PAIR_SIZE + FIRST_IS_RUNNING_HEADER,
                                PAIR_SIZE, FIRST_IS_RUNNING_HEADER);
                    }

                    // The header here also takes the previous cpu and update, because the run
                    // started before this holder saw a stopped state.
                    if (dataList.size() == 0) {
                        dataList.add(FIRST_IS_RUNNING);
                        dataList.add(this.info.cpu.longValue());
                        dataList.add(this.update);
                    }

                    dataList.add(time);
                } else {
                    rm = 0;
                }
            } else {
                rm = 0;
            }

            // For example, a previous stm of 10 and utm of 20 followed by 14 and 25 gives stmd 4
            // and utmd 5, appended after the time entries.
            if (rm != 0) {
                stmd = info.stm - this.info.stm;
                utmd = info.utm - this.info.utm;
                dataList.add(stmd);
                dataList.add(utmd);
            }

            // Replaced on every call, even without a transition, so the next comparison always
            // uses the newest status and counters.
            this.info = info;
            this.update = time;
        }
    }

    /**
     * A sampler loop: each pass waits while paused, calls sample(), then sleeps getInterval(). It
     * ends for good once shouldRun() returns false.
     */
    public abstract static class PausableThread extends Thread {
        public volatile boolean paused = false;

        public abstract long getInterval();

        public abstract boolean shouldRun();

        public abstract void sample();

        /**
         * Only sets the flag. A sample already running finishes, and the thread blocks at its next
         * loop check. Does nothing once shouldRun() is false.
         */
        public void pauseThread() {
            if (PatchProxy.applyVoid(null, this, PausableThread.class, "3")) {
                return;
            }
            if (!shouldRun()) {
                new StringBuilder().append("pauseThread return by thread is exit ").append(getName());
                return;
            }
            paused = true;
            new StringBuilder().append("notify thread to pause ").append(getName());
        }

        /**
         * The flag is cleared before notifyAll under this thread's monitor. run re-checks paused
         * under the same monitor before waiting, so a resume that arrives between the two checks
         * is not lost.
         */
        public void resumeThread() {
            if (PatchProxy.applyVoid(null, this, PausableThread.class, "2")) {
                return;
            }
            if (!shouldRun()) {
                new StringBuilder().append("resumeThread return by thread is exit ").append(getName());
                return;
            }
            paused = false;
            new StringBuilder().append("notify thread to resume ").append(getName());
            synchronized (this) {
                try {
                    this.notifyAll();
                } catch (IllegalMonitorStateException ex) {
                    // ignore
                }
            }
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, PausableThread.class, "1")) {
                return;
            }
            // shouldRun() is read on every pass, so a sampler whose condition turns false stops
            // permanently; later pause or resume calls then return early.
            while (shouldRun()) {
                try {
                    if (paused) {
                        new StringBuilder().append("thread to wait by paused ").append(getName());
                        synchronized (this) {
                            try {
                                if (paused) {
                                    this.wait();
                                }
                            } catch (InterruptedException e) {
                                // ignore
                            }
                        }
                        new StringBuilder().append("thread to run by resumed ").append(getName());
                    }
                    // Runs right after a resume without first sleeping.
                    sample();
                } catch (Throwable th) {
                    new StringBuilder().append(getName()).append(" thread and callback error ").append(th);
                    handleException(SAMPLING_EXCEPTION_TYPE, th);
                }

                try {
                    // Sleeps after every pass, errors included; the interval is re-read each time,
                    // so config changes apply from the next pass.
                    Thread.sleep(getInterval());
                } catch (Throwable e) {
                    new StringBuilder().append("thread sleep error ").append(e);
                }
            }
        }
    }

    /**
     * 定时查看 sync barrier 状态
     */
    public static class SyncBarrierChecker extends PausableThread {

        /**
         * The queue is captured at construction, so the checker must be built after
         * initMessageQueue; startBarrierChecker is reached only from initInner2 paths that have
         * already done that.
         */
        public final AnrMonitorConfig config;
        public final AnrTimeLineHelper helper;
        public final MessageQueue queue;

        public SyncBarrierChecker(AnrMonitorConfig config) {
            this.config = config;
            this.helper = AnrTimeLineHelper.getInstance();
            this.queue = helper.getMessageQueue();
            setName("AnrBarrierFound");
        }

        @Override
        public long getInterval() {
            return config.syncBarrierDetectInterval;
        }

        @Override
        public boolean shouldRun() {
            // Never stops on its own; only pause via the lifecycle listener holds it.
            return true;
        }

        @Override
        public void sample() {
            if (PatchProxy.applyVoid(null, this, SyncBarrierChecker.class, "1")) {
                return;
            }
            // skip while the main queue is idle
            if (Build.VERSION.SDK_INT >= 23 && queue.isIdle()) {
                return;
            }
            // Passes the current head of the main queue, read through mMessages, along with the
            // config; the detector reports what it finds through the listener set in
            // startBarrierChecker.
            SyncBarrierDetector.check(helper.getSyncBarrierMessage(), config);
        }
    }

    /**
     * 定时采样
     */
    public static class CheckTimeSampler extends PausableThread {

        /**
         * Measures how late its own wakeups are against checkTimeInterval, which shows when the
         * process is delayed beyond the expected sleep.
         */
        public final RecordMonitor monitor;
        public final AnrMonitorConfig config;

        public long lastCheckTime = 0;

        public CheckTimeSampler(RecordMonitor monitor, AnrMonitorConfig config) {
            this.monitor = monitor;
            this.config = config;
            setName("AnrCheckTime");
        }

        @Override
        public long getInterval() {
            return config.checkTimeInterval;
        }

        @Override
        public boolean shouldRun() {
            return true;
        }

        @Override
        public void sample() {
            if (PatchProxy.applyVoid(null, this, CheckTimeSampler.class, "1")) {
                return;
            }
            // The first pass only stores a baseline, because there is no earlier check to measure
            // from.
            if (0 == lastCheckTime) {
                lastCheckTime = SystemClock.elapsedRealtime();
                return;
            }
            long now = SystemClock.elapsedRealtime();
            // delay of this check beyond the configured interval
            long proxy = (now - lastCheckTime) - config.checkTimeInterval;
            // For example, an interval of 1000, a last check at 5000 and now at 6300 give 300 ms
            // of extra delay; a negative value means it woke early.
            monitor.recordCheckTimeDelay(proxy);
            // The baseline is taken after recording, so the next gap starts from here.
            lastCheckTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 线程堆栈采样的基类
     */
    public abstract static class SamplerBase extends PausableThread {

        /**
         * Shared logic for stack samplers: watch the monitor's dispatch and idle tokens and call
         * the subclass hooks only at configured tick counts of a single token.
         */
        public final RecordMonitor monitor;
        public final AnrMonitorConfig config;
        /**
         * Captured once at construction; shouldRun reads its size on every loop.
         */
        public Set<String> activeBlocks;

        public SamplerBase(RecordMonitor monitor, AnrMonitorConfig config) {
            this.monitor = monitor;
            this.config = config;
            activeBlocks = BlockMonitorRegistry.getActiveCategories();
        }

        @Override
        public long getInterval() {
            return config.samplingInterval;
        }

        @Override
        public boolean shouldRun() {
            Object result = PatchProxy.apply(null, this, SamplerBase.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // With disableSamplingWhenBlockEnable set and two or more active block categories,
            // this returns false and the loop in run ends for good.
            return !(config.disableSamplingWhenBlockEnable && activeBlocks.size() >= 2);
        }

        @Override
        public void sample() {
            if (PatchProxy.applyVoid(null, this, SamplerBase.class, "5")) {
                return;
            }
            // Dispatch is checked before idle on each tick, and each has its own token counter.
            sampleDispatch();
            sampleIdle();
        }

        public abstract void onDispatchSample(long dispatchToken);

        public abstract boolean onIdleSample(long idleToken);

        /**
         * How many ticks the current dispatch token has been seen after the tick it first appeared
         * on, which counts as 0.
         */
        public int dispatchCount = 0;
        public long lastDispatchToken = -1;

        public final void sampleDispatch() {
            if (PatchProxy.applyVoid(null, this, SamplerBase.class, "2")) {
                return;
            }
            if (!config.isEnableDispatchSampling) {
                return;
            }
            // -1 means no dispatch token; counters are left as they are.
            long token = monitor.getDispatchToken();
            if (token != -1) {
                // Example with steps {1, 3, 5}: a token first seen on tick 0 is sampled on ticks
                // 1, 3 and 5, and after that only when isDispatchExplore allows.
                if (token == lastDispatchToken) {
                    dispatchCount++;
                    if (isDispatchStep() || isDispatchExplore()) {
                        // dispatch sampling:
                        //   1. step, 2. explore
                        onDispatchSample(token);
                    }
                } else {
                    // A new token resets the count and is not sampled on the tick it first
                    // appears.
                    lastDispatchToken = token;
                    dispatchCount = 0;
                }
            }
        }

        /**
         * Idle counterpart of the dispatch counters. idleSampled records whether a sample of this
         * idle token was accepted, which switches the rule from step counts to a fixed interval.
         */
        public int idleCount = 0;
        public long lastIdleToken = -1;
        public boolean idleSampled = false;

        public final void sampleIdle() {
            if (PatchProxy.applyVoid(null, this, SamplerBase.class, "3")) {
                return;
            }
            if (!config.isEnableIdleSampling) {
                return;
            }
            long token = monitor.getIdleToken();
            if (token != -1) {
                if (token == lastIdleToken) {
                    idleCount++;
                    boolean shouldSample;
                    if (idleSampled) {
                        // idle after sampled
                        shouldSample = isIdleInterval();
                    } else {
                        // idle check before sample
                        shouldSample = isIdleStep();
                    }
                    if (shouldSample) {
                        // The hook's return value decides the mode. StackSampler returns false
                        // while the main thread sits in nativePollOnce, so step-based checks keep
                        // going until a real stack is taken.
                        idleSampled = onIdleSample(token);
                    }
                } else {
                    // A new idle token resets all three fields, so the step rule applies again.
                    lastIdleToken = token;
                    idleCount = 0;
                    idleSampled = false;
                }
            }
        }

        public boolean isIdleSampled() {
            return idleSampled;
        }

        /**
         * Treats the last array element as the largest step, so counts beyond it return false
         * without scanning; the array must be non-empty because of the length minus 1 index.
         */
        public final boolean isDispatchStep() {
            if (dispatchCount > config.dispatchSamplingStep[config.dispatchSamplingStep.length - 1]) {
                return false;
            }
            for (int step : config.dispatchSamplingStep) {
                if (step == dispatchCount) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Treats the dispatch token as an elapsedRealtime timestamp. Example: with MinWall 2000,
         * token 10000, now 12500 and an interval of 5, a sample is taken at counts 5, 10 and so
         * on. MinWall 0 or less turns exploring off, and the interval must be nonzero for the
         * modulo.
         */
        public final boolean isDispatchExplore() {
            Object result = PatchProxy.apply(null, this, SamplerBase.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            boolean __explore = config.dispatchSamplingExploreMinWall > 0
                    && (SystemClock.elapsedRealtime() - lastDispatchToken) > config.dispatchSamplingExploreMinWall
                    && (dispatchCount % config.dispatchSamplingStepTimesInterval) == 0;
            return __explore;
        }

        /**
         * Same rule as isDispatchStep, applied to idleSamplingStep.
         */
        public final boolean isIdleStep() {
            if (idleCount > config.idleSamplingStep[config.idleSamplingStep.length - 1]) {
                return false;
            }
            for (int step : config.idleSamplingStep) {
                if (step == idleCount) {
                    return true;
                }
            }
            return false;
        }

        /**
         * After an accepted idle sample, samples again every idleSamplingStepTimesInterval ticks;
         * for example, with 10 that is counts 10, 20 and 30. A zero interval would fail the
         * modulo.
         */
        public final boolean isIdleInterval() {
            return (idleCount % config.idleSamplingStepTimesInterval) == 0;
        }
    }


    /**
     * Samples the main thread's stack and records each sample, with the time the capture took,
     * against the current dispatch or idle token.
     */
    public static class StackSampler extends SamplerBase {

        public final Thread mainThread;
        public final ThreadHolder mainHolder;

        public StackCollector cpuCollector;

        /**
         * mainThread is the thread that builds this sampler; it is the main thread because
         * startSamplers runs from initInner2 on the main looper.
         */
        public StackSampler(RecordMonitor monitor, AnrMonitorConfig config) {
            super(monitor, config);
            mainThread = Thread.currentThread();
            mainHolder = new ThreadHolder(mainThread, true);
            setName("AnrStackSample");
            cpuCollector = new StackCollector(config.mAdvConfig);
        }

        /**
         * Static accessor used when creating OtherThreadSampler, so it shares the main holder and
         * its lockChecker.
         */
        public static ThreadHolder getHolder(StackSampler sampler) {
            return sampler.mainHolder;
        }

        @Override
        public void onDispatchSample(long token) {
            if (PatchProxy.isSupport(StackSampler.class)
                    && PatchProxy.applyVoidOneRefs(token, this, StackSampler.class, "1")) {
                return;
            }
            // Wall and thread-CPU clocks are read around the collection, so the recorded cost is
            // what this sampler thread spent capturing the stack.
            long rt = SystemClock.elapsedRealtime();
            long ct = SystemClock.currentThreadTimeMillis();

            StackCollector.SamplerHandle handle = cpuCollector.collect(mainThread);

            long doneCt = SystemClock.currentThreadTimeMillis();
            long doneRt = SystemClock.elapsedRealtime();

            monitor.recordDispatchSample(token, doneRt - rt, doneCt - ct, mainHolder, handle);
        }

        @Override
        public boolean onIdleSample(long idleToken) {
            if (PatchProxy.isSupport(StackSampler.class)) {
                Object result = PatchProxy.applyOneRefs(idleToken, this, StackSampler.class, "2");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
            }
            long rt = SystemClock.elapsedRealtime();
            long ct = SystemClock.currentThreadTimeMillis();

            // The idle path always builds a Java stack trace from the handle, because the top
            // frame decides whether the main thread is just waiting.
            StackCollector.SamplerHandle handle = cpuCollector.collectWithTrace(mainThread, true);
            StackTraceElement[] result = handle.getStackTrace();

            // if crash, handle error
            if (AnrHandler.getStackTraceCrashOccured()) {
                handleException(SAMPLING_EXCEPTION_TYPE, new RuntimeException("getStackTrace crashed"));
            }

            long doneCt = SystemClock.currentThreadTimeMillis();
            long doneRt = SystemClock.elapsedRealtime();

            // nativePoll is true only when frame 0 is the native MessageQueue.nativePollOnce; an
            // empty stack counts as not waiting.
            boolean nativePoll = false;
            if (result.length != 0) {
                StackTraceElement frame0 = result[0];
                if (frame0.isNativeMethod() && frame0.getClassName().equals("android.os.MessageQueue") && frame0.getMethodName().equals("nativePollOnce")) {
                    nativePoll = true;
                }
            }

            // The queue head is read only when the thread is waiting, so a barrier at the head can
            // be recorded in place of a stack.
            Message syncBarrier = nativePoll ? getInstance().getSyncBarrierMessage() : null;

            // throw to queue
            if (nativePoll) {
                // While waiting, the stack handle is dropped and the queue head is recorded;
                // otherwise the stack is kept and no message is attached.
                monitor.recordIdleSample(idleToken, doneRt - rt, doneCt - ct, syncBarrier,
                        mainHolder, null);
            } else {
                monitor.recordIdleSample(idleToken, doneRt - rt, doneCt - ct, null,
                        mainHolder, handle);
            }

            // [0] is nativePollOnce: the thread is waiting for messages
            return !nativePoll;
        }
    }


    /**
     * Samples threads other than main. It keeps a map of holders, ranked by CPU time, white-listed
     * by name or added on lock reports; records their CPU run/stop transitions; and captures their
     * stacks at the same token steps as the main sampler.
     */
    public static class OtherThreadSampler extends SamplerBase {

        public static final int MAX_THREAD_NAME_LENGTH = 15;

        public final SamplerBase stackSampler;
        public Pattern[] whitePatterns;
        public Pattern[] blackPatterns;

        /**
         * Cache from Java thread id to the "c."+tid key of the CPU-list holder bound to it, filled
         * by isAlreadyTracked.
         */
        public final Map<Long, String> threadNames = new HashMap<>();
        /**
         * Keys are "c."+tid for CPU-list holders, the main holder included, and "j."+id for
         * white-listed Java threads added by refreshThreadList. sample and getThreadCpuData lock
         * this map around refresh and read.
         */
        public final Map<String, ThreadHolder> threadHolders = new HashMap<>();
        /**
         * Keyed "c."+tid from lock reports; each entry keeps the tokens current when the lock was
         * seen.
         */
        public final Map<String, ObserveThreadInfo> observeThreads = new HashMap<>();

        public final AnrMonitorConfig.AnrMonitorConfigAdv advConfig;

        /**
         * Ticks between CPU readings. For example, focusThreadCpuInterval 1000 with
         * samplingInterval 100 gives 10. Integer division means the interval must be at least
         * samplingInterval so the modulo in sample has a nonzero step.
         */
        public final int focusCpuStep;

        /**
         * Separate from PausableThread.paused: doDump sets it. While set, holder refresh, CPU and
         * runtime stats are skipped, but token-based stack sampling still runs.
         */
        public volatile boolean paused2 = false;
        /**
         * Cleared when getThreadList fails, after which shouldRun ends this thread for good.
         */
        public boolean threadListValid = true;
        public long lastThreadListTime = 0;
        public long lastCpuListTime = 0;
        /**
         * Counts every sample() call, paused2 ticks included, and drives the CPU and runtime-stat
         * cadences.
         */
        public long tickCount = 0;

        public final StackCollector cpuCollector;

        /**
         * Holders with no bound Java Thread and nonzero CPU time. refreshAndCheck recomputes it
         * and refreshCpuList adds to it; refreshThreadList skips all Java threads while it is 0.
         */
        public int busyThreadCount = 0;

        public final boolean runtimeStatEnabled;
        public final RuntimeStat runtimeStat;
        public final int runtimeStep;

        public OtherThreadSampler(RecordMonitor monitor, AnrMonitorConfig config, StackSampler stackSampler, ThreadHolder mainHolder) {
            super(monitor, config);
            this.stackSampler = stackSampler;
            this.advConfig = config.mAdvConfig;

            if (advConfig.observeThreadByLock) {
                // Routes the main holder's lock reports into observeThreads, so refreshCpuList can
                // add the lock owner's tid as a temporary holder.
                StackSampler.getHolder(stackSampler).lockChecker = new LockChecker() {
                    @Override
                    public void onLockInfo(BacktraceUtil.LockInfo lockInfo) {
                        recordLockInfo(lockInfo);
                    }
                };
            }

            // Pair capacity is static, so this sets it for every ThreadHolder list created
            // afterwards.
            focusCpuStep = advConfig.focusThreadCpuInterval / config.samplingInterval;

            cpuCollector = new StackCollector(advConfig);

            setName("AnrOtherSample");
            ThreadHolder.setMaxPairSize(advConfig.cpuInfoPairMaxSize);
            // Built on the main thread, so myTid is the main thread's tid. refreshCpuList then
            // updates this holder under its "c." key instead of adding a duplicate.
            threadHolders.put("c." + android.os.Process.myTid(), mainHolder);

            // Runtime stats need API 23 because RuntimeStat reads Debug.getRuntimeStats.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && advConfig.isEnableRuntimeStatSampling()) {
                runtimeStatEnabled = true;
                runtimeStat = new RuntimeStat();
            } else {
                runtimeStatEnabled = false;
                runtimeStat = null;
            }

            // Ticks between runtime-stat updates, with the same integer division and nonzero
            // requirement as focusCpuStep.
            runtimeStep = advConfig.runtimeSamplingInterval / config.samplingInterval;
        }

        /**
         * Ignores empty or tid-0 reports. The tokens stored are this sampler's last seen ones,
         * which refreshAndCheck later compares to decide when to drop the temporary holder.
         */
        private void recordLockInfo(BacktraceUtil.LockInfo lockInfo) {
            if (lockInfo != null
                    && lockInfo.isValid()
                    && lockInfo.tid != 0) {
                ObserveThreadInfo threadInfo = new ObserveThreadInfo(lockInfo.tid, lastDispatchToken, lastIdleToken);
                observeThreads.put("c." + lockInfo.tid, threadInfo);
            }
        }

        /**
         * Ascending by total CPU ticks; refreshCpuList swaps the arguments to sort in descending
         * order.
         */
        public static int compareCpu(CpuInfoUtils.CpuInfo a, CpuInfoUtils.CpuInfo b) {
            return Long.compare(a.utm + a.stm, b.utm + b.stm);
        }

        /**
         * Adds a "j." holder with focus for each live Java thread whose name matches a white
         * pattern. Threads with system names, and those already bound to a CPU-list holder, are
         * skipped.
         */
        public final void refreshThreadList() {
            if (PatchProxy.applyVoid(null, this, OtherThreadSampler.class, "9")) {
                return;
            }
            // first holds the threads and second how many entries are valid; null is treated as
            // failure and stops the sampler through threadListValid.
            Pair<Thread[], Integer> all = tools.StackTraceDiffer.getThreadList();

            if (all == null) {
                new StringBuilder().append(getName()).append(" getThreadList() failure");
                threadListValid = false;
                return;
            }

            for (int i = 0; i < all.second; i++) {
                Thread thread = all.first[i];
                String name = thread.getName();
                if (threadinfo.ThreadFilter.systemThreadNames.contains(name)) {
                    continue;
                }

                // skip while no busy thread without a java Thread is tracked
                if (0 == busyThreadCount) {
                    continue;
                }

                // This call may also bind the thread to a CPU-list holder, so a bound thread gets
                // no second "j." holder.
                if (isAlreadyTracked(thread)) {
                    continue;
                }

                String key = "j." + thread.getId();
                // Only the first matching white pattern matters, and a thread is added at most
                // once because the key is checked first.
                if (!threadHolders.containsKey(key)) {
                    for (Pattern pattern : whitePatterns) {
                        if (pattern.matcher(name).matches()) {
                            ThreadHolder holder = new ThreadHolder(thread);
                            holder.focus = true;
                            threadHolders.put(key, holder);
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public long getInterval() {
            Object result = PatchProxy.apply(null, this, OtherThreadSampler.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
            return super.getInterval();
        }

        @Override
        public boolean shouldRun() {
            Object result = PatchProxy.apply(null, this, OtherThreadSampler.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            return super.shouldRun() && threadListValid;
        }

        @Override
        public void sample() {
            if (PatchProxy.applyVoid(null, this, OtherThreadSampler.class, "3")) {
                return;
            }
            // Patterns are compiled lazily on the sampler thread; initPatterns always sets both
            // arrays, so this runs once.
            if (whitePatterns == null || blackPatterns == null) {
                initPatterns();
            }
            if (!paused2) {
                boolean updateThreadList;
                // The refresh runs under the map lock so getThreadCpuData on the dump thread does
                // not read a half-updated map.
                synchronized (threadHolders) {
                    updateThreadList = refreshAndCheck();
                }

                // CPU readings are skipped on ticks that refreshed the thread list. Otherwise they
                // run every focusCpuStep ticks; with a step of 10 that is ticks 0, 10, 20 and so
                // on.
                if (!updateThreadList
                        && advConfig.isEnableCpuSampling()
                        && tickCount % focusCpuStep == 0) {
                    sampleCpu();
                }

                // Without runtimeCheckToken the stat is merged into the monitor and its deltas
                // cleared on every runtime step. With it, onDispatchSample and onIdleSample sync
                // the stat at sample points instead.
                if (runtimeStatEnabled
                        && tickCount % runtimeStep == 0) {
                    this.runtimeStat.updateStat(monitor.getDispatchToken(), monitor.getIdleToken(), advConfig.runtimeCheckToken);
                    if (!config.mAdvConfig.runtimeCheckToken) {
                        monitor.mergeRuntimeStat(this.runtimeStat);
                        this.runtimeStat.afterSyncToTarget();
                    }
                }
            }

            // Token-based stack sampling runs after the holder refresh, so the hooks see the
            // current holder set.
            super.sample();

            tickCount++;
        }

        @Override
        public void onDispatchSample(long token) {
            if (PatchProxy.isSupport(OtherThreadSampler.class)
                    && PatchProxy.applyVoidOneRefs(token, this, OtherThreadSampler.class, "5")) {
                return;
            }
            // Syncs and clears the accumulated runtime deltas at each dispatch sample point,
            // flagged true for dispatch, even when multi-thread stack sampling is off.
            if (runtimeStatEnabled && config.mAdvConfig.runtimeCheckToken) {
                monitor.syncRuntimeStat(true, runtimeStat);
                runtimeStat.afterSyncToTarget();
            }
            if (!advConfig.isEnableMultiThreadSamplingOnDispatch()) {
                return;
            }
            // Collects a stack for each holder that passes needTrace and records it against the
            // same dispatch token as the main sampler.
            for (ThreadHolder holder : threadHolders.values()) {
                if (!holder.needTrace()) {
                    continue;
                }

                long rt = SystemClock.elapsedRealtime();
                long ct = SystemClock.currentThreadTimeMillis();

                StackCollector.SamplerHandle handle = cpuCollector.collect(holder.thread);

                long doneCt = SystemClock.currentThreadTimeMillis();
                long doneRt = SystemClock.elapsedRealtime();

                monitor.recordDispatchSample(token, doneRt - rt, doneCt - ct, holder, handle);
            }
        }

        @Override
        public boolean onIdleSample(long token) {
            if (PatchProxy.isSupport(OtherThreadSampler.class)) {
                Object result = PatchProxy.applyOneRefs(token, this, OtherThreadSampler.class, "6");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
            }
            // Same sync as on dispatch but flagged false for idle. With multi-thread idle sampling
            // off it returns false, so this sampler stays in step mode.
            if (runtimeStatEnabled && config.mAdvConfig.runtimeCheckToken) {
                monitor.syncRuntimeStat(false, runtimeStat);
                runtimeStat.afterSyncToTarget();
            }
            if (!advConfig.isEnableMultiThreadSamplingOnIdle()) {
                return false;
            }
            for (ThreadHolder holder : threadHolders.values()) {
                if (!holder.needTrace()) {
                    continue;
                }

                long rt = SystemClock.elapsedRealtime();
                long ct = SystemClock.currentThreadTimeMillis();

                StackCollector.SamplerHandle handle = cpuCollector.collect(holder.thread);

                long doneCt = SystemClock.currentThreadTimeMillis();
                long doneRt = SystemClock.elapsedRealtime();

                monitor.recordIdleSample(token, doneRt - rt, doneCt - ct, null, holder, handle);
            }

            // Returns the main sampler's idleSampled flag, so this sampler moves to interval mode
            // in step with it and not by its own result.
            return stackSampler.isIdleSampled();
        }

        /**
         * Returns true when the thread already belongs to a CPU-list holder. If the cached key is
         * missing or stale, it binds the thread to the first unbound holder whose name matches and
         * updates the cache. With CPU sampling off it always returns false.
         */
        public final boolean isAlreadyTracked(Thread thread) {
            Object result = PatchProxy.applyOneRefs(thread, this, OtherThreadSampler.class, "10");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (!advConfig.isEnableCpuSampling()) {
                return false;
            }

            boolean isInTop = false;
            long id = thread.getId();
            // tidKey is null for threads not yet cached, and containsKey(null) is then false, so
            // the binding search runs.
            String tidKey = this.threadNames.get(id);
            if (threadHolders.containsKey(tidKey)) {
                isInTop = true;
            } else {
                // update cache
                ThreadHolder holder = null;
                String threadName = thread.getName();
                for (String key : threadHolders.keySet()) {
                    ThreadHolder h = threadHolders.get(key);
                    if (h == null) {
                        continue;
                    }

                    // 只需要对未绑定 Thread 对象的同线程名的 holder 进行绑定
                    if (h.thread != null) {
                        continue;
                    }

                    // Names of up to 15 characters must equal the CPU-list name; longer names
                    // match when they start with it. For example, a thread named
                    // "DownloadWorkerPool-3" matches a CPU entry named "DownloadWorkerP".
                    if (threadName.length() <= MAX_THREAD_NAME_LENGTH) {
                        if (threadName.equals(h.info.name)) {
                            holder = h;
                        }
                    } else {
                        if (threadName.startsWith(h.info.name)) {
                            holder = h;
                        }
                    }

                    if (holder != null) {
                        break;
                    }
                }
                // bind to thread
                if (holder != null) {
                    holder.thread = thread;
                    // The cache points at the "c." key; if that holder is later removed, the
                    // lookup misses and the thread can be bound again.
                    this.threadNames.put(id, "c." + holder.info.tid);
                    isInTop = true;
                }
            }
            return isInTop;
        }

        /**
         * @return
         * {
         * $threadInfo.name + "-j-" + $threadID => $CpuInfos
         * }
         */
        public Map<String, List<Long>> getThreadCpuData() {
            Object result = PatchProxy.apply(null, this, OtherThreadSampler.class, "1");
            if (result != PatchProxyResult.class) {
                return (Map<String, List<Long>>) result;
            }
            // Keys are name-c-tid for holders with no Java Thread and name-j-id for bound ones.
            // Values are the holders' own dataList objects, null for holders that have not changed
            // state yet; keys that collide keep the later entry.
            Map<String, List<Long>> ret = new HashMap<>();
            synchronized (threadHolders) {
                for (String key : threadHolders.keySet()) {
                    ThreadHolder threadHolder = threadHolders.get(key);
                    if (threadHolder == null) {
                        continue;
                    }
                    if (threadHolder.thread == null) {
                        ret.put(threadHolder.info.name + "-c-" + threadHolder.info.tid, threadHolder.dataList);
                    } else {
                        ret.put(threadHolder.thread.getName() + "-j-" + threadHolder.thread.getId(), threadHolder.dataList);
                    }
                }
            }
            return ret;
        }

        /**
         * Invalid regexes are reported as INVALID_REG_PATTERN_TYPE and skipped. A missing or empty
         * list gives an empty array, so the loops over the arrays simply do nothing.
         */
        public final void initPatterns() {
            if (PatchProxy.applyVoid(null, this, OtherThreadSampler.class, "7")) {
                return;
            }
            //noinspection ConstantConditions
            if (advConfig.samplingThreadList != null && advConfig.samplingThreadList.length != 0) {
                List<Pattern> patternList = new ArrayList<>();
                for (String regString : advConfig.samplingThreadList) {
                    try {
                        Pattern compile = Pattern.compile(regString);
                        patternList.add(compile);
                    } catch (Throwable ex) {
                        handleException(INVALID_REG_PATTERN_TYPE, ex);
                    }
                }
                whitePatterns = patternList.toArray(new Pattern[0]);
            } else {
                whitePatterns = new Pattern[0];
            }

            //noinspection ConstantConditions
            if (advConfig.threadListBlack != null && advConfig.threadListBlack.length != 0) {
                List<Pattern> patternList = new ArrayList<>();
                for (String regString : advConfig.threadListBlack) {
                    try {
                        Pattern compile = Pattern.compile(regString);
                        patternList.add(compile);
                    } catch (Throwable ex) {
                        handleException(INVALID_REG_PATTERN_TYPE, ex);
                    }
                }
                blackPatterns = patternList.toArray(new Pattern[0]);
            } else {
                blackPatterns = new Pattern[0];
            }
        }

        /**
         * Order matters: refresh the CPU list, then the Java thread list, then prune. Removals are
         * collected and applied after the loop. Returns whether the thread list was refreshed,
         * which sample uses to skip CPU readings on that tick.
         */
        public final boolean refreshAndCheck() {
            Object result = PatchProxy.apply(null, this, OtherThreadSampler.class, "8");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            boolean updateThreadList = false;

            long now = System.currentTimeMillis();

            // The checks get elapsed wall-clock milliseconds; both timestamps start at 0, so the
            // first call sees a very large gap.
            if (advConfig.needUpdateCpuList(now - lastCpuListTime)) {
                lastCpuListTime = now;
                refreshCpuList();
            }

            if (advConfig.needUpdateThreadList(now - lastThreadListTime)) {
                lastThreadListTime = now;
                refreshThreadList();

                updateThreadList = true;
            }

            busyThreadCount = 0;

            // Keys are removed after the loop because removing them while iterating keySet would
            // throw ConcurrentModificationException.
            List<String> removeList = new ArrayList<>();
            for (String key : threadHolders.keySet()) {
                ThreadHolder holder = threadHolders.get(key);
                if (holder == null) {
                    removeList.add(key);
                    continue;
                }
                // 线程已经结束
                if (holder.isInvalid()) {
                    removeList.add(key);
                    continue;
                }

                // A temporary holder is dropped when no observe entry exists for it, or when both
                // stored tokens differ from the current ones. In that case its observe entry is
                // removed too, so it is not added again.
                if (advConfig.observeThreadByLock
                        && holder.focusTemp) {
                    if (observeThreads.isEmpty()
                            || !observeThreads.containsKey(key)) {
                        removeList.add(key);
                    } else {
                        ObserveThreadInfo info = observeThreads.get(key);
                        if (info != null
                                && info.dispatchToken != lastDispatchToken
                                && info.idleToken != lastIdleToken) {
                            removeList.add(key);
                            observeThreads.remove(key);
                        }
                    }
                }

                // 线程在黑名单中
                for (Pattern pattern : blackPatterns) {
                    // The CPU-list name is preferred, and the Java name is used only when there is
                    // no CPU info.
                    String name = holder.info != null ? holder.info.name : holder.thread.getName();
                    if (pattern.matcher(name).matches()) {
                        removeList.add(key);
                        break;
                    }
                }

                // Only holders not bound to a Java Thread count as busy; refreshThreadList skips
                // everything while the count is 0.
                if (holder.thread == null
                        && (holder.info != null && (holder.info.utm + holder.info.stm) != 0)) {
                    busyThreadCount++;
                }
            }
            for (String key : removeList) {
                threadHolders.remove(key);
            }

            return updateThreadList;
        }

        /**
         * Holders without CPU info, such as white-listed Java threads, are skipped. Each reading
         * gets its own elapsedRealtime, and updateCpu logs any run/stop change.
         */
        public final void sampleCpu() {
            if (PatchProxy.applyVoid(null, this, OtherThreadSampler.class, "12")) {
                return;
            }
            for (ThreadHolder holder : threadHolders.values()) {
                if (holder.info == null) {
                    continue;
                }

                long now = SystemClock.elapsedRealtime();

                CpuInfoUtils.CpuInfo cpuInfo = CpuInfoUtils.getCpuInfo(holder.info.tid);
                if (cpuInfo != null) {
                    holder.updateCpu(cpuInfo, now);
                }
            }
        }

        /**
         * Written by the dump thread and read by the sampler thread, hence volatile.
         */
        public void setPaused(boolean paused) {
            this.paused2 = paused;
        }

        /**
         * Ranks every thread by total CPU time. It adds holders for the top N, for white-listed
         * names and for lock-observed tids, updates existing holders, then marks holders missing
         * from this pass as expired.
         */
        public final void refreshCpuList() {
            if (PatchProxy.applyVoid(null, this, OtherThreadSampler.class, "11")) {
                return;
            }
            List<CpuInfoUtils.CpuInfo> cpuInfoList = CpuInfoUtils.getAllCpuInfo();

            long now = SystemClock.elapsedRealtime();

            // Sorted in descending order of utm + stm, and index is the rank after this sort.
            Collections.sort(cpuInfoList, (o1, o2) -> compareCpu(o2, o1));
            // For example, topCpuThreadNum 5 with only 3 threads listed gives 3, so indices 0 to 2
            // count as top.
            int top = Math.min(advConfig.topCpuThreadNum, cpuInfoList.size());

            for (int index = 0; index < cpuInfoList.size(); index++) {
                CpuInfoUtils.CpuInfo info = cpuInfoList.get(index);
                String key = "c." + info.tid;

                if (!threadHolders.containsKey(key)) {
                    // 系统线程不采样
                    if (threadinfo.ThreadFilter.systemThreadNames.contains(info.name)) {
                        continue;
                    }

                    // White patterns are only checked for threads outside the top N, so a top
                    // thread is not also marked focus.
                    boolean isTop = index < top;
                    boolean isFocus = false;
                    if (!isTop && whitePatterns.length != 0) {
                        for (Pattern pattern : whitePatterns) {
                            if (pattern.matcher(info.name).matches()) {
                                isFocus = true;
                                break;
                            }
                        }
                    }
                    boolean isTmpFocus = advConfig.observeThreadByLock && observeThreads.containsKey(key);

                    if (isTop || isFocus || isTmpFocus) {
                        // Constructed with the rank, then flagged. focusTemp wins over focus and
                        // focus over top, and the top assignment repeats the constructor's value.
                        ThreadHolder holder = new ThreadHolder(index);
                        if (isTmpFocus) {
                            holder.focusTemp = true;
                        } else if (isFocus) {
                            holder.focus = true;
                        } else {
                            holder.top = index;
                        }
                        // The first updateCpu only stores info and update, because there is no
                        // earlier state to compare.
                        holder.updateCpu(info, now);

                        threadHolders.put(key, holder);

                        if (info.stm + info.utm != 0) {
                            busyThreadCount++;
                        }
                    }
                } else {
                    // An existing holder keeps its flags but takes the new rank, which clears an
                    // earlier expired mark.
                    ThreadHolder holder = threadHolders.get(key);
                    if (holder != null) {
                        holder.top = index;
                        holder.updateCpu(info, now);
                    }
                }
            }

            // 本次未更新的非焦点线程标记为过期
            for (ThreadHolder holder : threadHolders.values()) {
                // now is shared by the whole pass, so a holder updated here has update equal to
                // now exactly; any other value means it was not listed this time.
                if (holder.update != now && !holder.focus && !holder.focusTemp) {
                    holder.top = ThreadHolder.TOP_THREAD_EXPIRE;
                }
            }
        }
    }

    /**
     * Stores the tid of a reported lock owner and the tokens current at that moment;
     * refreshAndCheck compares these tokens to the live ones.
     */
    public static class ObserveThreadInfo implements Serializable {
        public int tid;
        public long dispatchToken;
        public long idleToken;

        public ObserveThreadInfo() {
        }

        public ObserveThreadInfo(int tid, long dispatchToken, long idleToken) {
            this.tid = tid;
            this.dispatchToken = dispatchToken;
            this.idleToken = idleToken;
        }
    }

    /**
     * Accumulates deltas of ART GC counters from Debug.getRuntimeStats between calls. The raw
     * counter values are kept in a baseline instance: the static sLast, or this.last when tokens
     * are checked.
     */
    public static class RuntimeStat implements Serializable {

        public static final String GC_COUNT = "art.gc.gc-count";
        public static final String GC_TIME = "art.gc.gc-time";
        public static final String GC_BYTE_ALLOCATED = "art.gc.bytes-allocated";
        public static final String GC_BYTE_FREED = "art.gc.bytes-freed";
        public static final String GC_BLOCKING_GC_COUNT = "art.gc.blocking-gc-count";
        public static final String GC_BLOCKING_GC_TIME = "art.gc.blocking-gc-time";
        public static final String GC_OBJECT_ALLOCATED = "art.gc.objects-allocated";
        public static final String GC_PRE_OOME_GC_COUNT = "art.gc.pre-oome-gc-count";
        public static final String GC_TOTAL_TIME_WAITING_FOR_GC = "art.gc.total-time-waiting-for-gc";

        /**
         * The histogram keys are not in sNameMap, so updateStat ignores them.
         */
        public static final String GC_GC_COUNT_RATE_S = "art.gc.gc-count-rate-histogram";
        public static final String GC_BLOCKING_GC_COUNT_RATE_S = "art.gc.blocking-gc-count-rate-histogram";

        /**
         * Only keys listed here are read, and each is stored in stats under its short name.
         */
        public static final Map<String, String> sNameMap = new HashMap<>();

        static {
            sNameMap.put(GC_COUNT, "gcCount");
            sNameMap.put(GC_TIME, "gcTime");
            sNameMap.put(GC_BYTE_ALLOCATED, "byteAlloc");
            sNameMap.put(GC_BYTE_FREED, "byteFree");
            sNameMap.put(GC_BLOCKING_GC_COUNT, "blockingGcCount");
            sNameMap.put(GC_BLOCKING_GC_TIME, "blockingGcTime");
            sNameMap.put(GC_OBJECT_ALLOCATED, "objAlloc");
            sNameMap.put(GC_PRE_OOME_GC_COUNT, "preOomGc");
            sNameMap.put(GC_TOTAL_TIME_WAITING_FOR_GC, "waitingForGc");
        }

        /**
         * -1 marks an unset field; updateCount starts at -1, so the first counted update brings it
         * to 0.
         */
        public static final int DEFAULT_VALUE = -1;

        /**
         * Baseline shared by every instance when checkToken is false; it keeps the last raw value
         * of each counter.
         */
        public static RuntimeStat sLast;

        /**
         * Short name mapped to the accumulated delta since the last clearDiff; in a baseline
         * instance it holds raw counter values instead.
         */
        public Map<String, Long> stats = new HashMap<>();

        public int updateCount = DEFAULT_VALUE;
        public long firstUpdate = DEFAULT_VALUE;
        public long lastUpdate = DEFAULT_VALUE;

        public RuntimeStat last;

        /**
         * Both Expose flags are false, so the gson exclusion rule in this class skips these token
         * fields when writing or reading dumps.
         */
        @Expose(deserialize = false, serialize = false)
        public long dispatchToken = DEFAULT_VALUE;
        @Expose(deserialize = false, serialize = false)
        public long idleToken = DEFAULT_VALUE;

        public final Long getValue(String name) {
            Object result = PatchProxy.applyOneRefs(name, this, RuntimeStat.class, "1");
            if (result != PatchProxyResult.class) {
                return (Long) result;
            }
            return stats.get(name);
        }

        public final void setValue(String name, Long value) {
            if (PatchProxy.applyVoidTwoRefs(name, value, this, RuntimeStat.class, "2")) {
                return;
            }
            stats.put(name, value);
        }

        /**
         * Computes, for each known counter, its current raw value minus the baseline, adds that to
         * this instance's delta, and stores the raw value as the new baseline. With checkToken, a
         * change of token clears everything first, so deltas cover one dispatch or idle span.
         */
        public void updateStat(long dispatchToken, long idleToken, boolean checkToken) {
            if (PatchProxy.isSupport(RuntimeStat.class)
                    && PatchProxy.applyVoidThreeRefs(dispatchToken, idleToken, checkToken, this, RuntimeStat.class, "3")) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }

            // A token counts as new only when one was stored before; for example, a stored
            // dispatch token 500 followed by 620 gives true, while the first call, with -1 stored,
            // gives false.
            boolean isNewToken = (this.dispatchToken != DEFAULT_VALUE && this.dispatchToken != dispatchToken)
                    || (this.idleToken != DEFAULT_VALUE && this.idleToken != idleToken);

            this.dispatchToken = dispatchToken;
            this.idleToken = idleToken;

            long now = SystemClock.elapsedRealtime();
            lastUpdate = now;

            if (checkToken) {
                if (isNewToken) {
                    clearAll();
                }

                updateCount++;

                if (firstUpdate == DEFAULT_VALUE) {
                    firstUpdate = now;
                }
            }

            // On the first call the baseline is empty, so every counter is stored but no delta is
            // added until the next call.
            RuntimeStat registerTarget;
            if (checkToken) {
                if (this.last == null) {
                    this.last = new RuntimeStat();
                    if (this.last.firstUpdate == DEFAULT_VALUE) {
                        this.last.firstUpdate = now;
                    }
                    this.last.lastUpdate = now;
                }
                registerTarget = this.last;
            } else {
                if (sLast == null) {
                    sLast = new RuntimeStat();
                    if (sLast.firstUpdate == DEFAULT_VALUE) {
                        sLast.firstUpdate = now;
                    }
                    sLast.lastUpdate = now;
                }
                registerTarget = sLast;
            }

            Map<String, String> stats = Debug.getRuntimeStats();
            for (String key : stats.keySet()) {
                if (!sNameMap.containsKey(key)) {
                    continue;
                }
                String stringValue = stats.get(key);
                if (stringValue == null || stringValue.length() == 0) {
                    continue;
                }
                String name = sNameMap.get(key);
                // parseLong throws on a non-numeric value; updateStat runs inside
                // OtherThreadSampler.sample, so the throw is reported by the PausableThread loop.
                long nowValue = Long.parseLong(stringValue);

                Long last = registerTarget.getValue(name);
                registerTarget.setValue(name, nowValue);

                Long before = this.getValue(name);

                // Example: a baseline of 10, a current value of 13 and an existing delta of 2 give
                // 5; with no earlier delta it would be 3.
                if (last != null && last != -1) {
                    this.setValue(name, (before == null || before == -1)
                            ? (nowValue - last)
                            : (before + (nowValue - last)));
                }
            }
        }


        /**
         * Called once the deltas have been handed to the monitor, so the next period starts from
         * zero while baselines remain.
         */
        public void afterSyncToTarget() {
            if (PatchProxy.applyVoid(null, this, RuntimeStat.class, "4")) {
                return;
            }
            clearDiff();
        }

        /**
         * Also resets the time range and the per-instance baseline, so the next updateStat starts
         * a fresh span with no deltas.
         */
        public void clearAll() {
            if (PatchProxy.applyVoid(null, this, RuntimeStat.class, "6")) {
                return;
            }
            clearDiff();
            this.firstUpdate = -1;
            this.lastUpdate = -1;
            if (this.last != null) {
                this.last.clearAll();
            }
        }

        /**
         * Clears deltas and the update count but keeps firstUpdate, lastUpdate and baselines.
         */
        public void clearDiff() {
            if (PatchProxy.applyVoid(null, this, RuntimeStat.class, "5")) {
                return;
            }
            this.stats.clear();
            this.updateCount = -1;
        }

        /**
         * Adds the other stat's deltas into this one, sums update counts treating -1 as none,
         * takes its time range, and copies its baseline values without adding them.
         */
        public void update(RuntimeStat last) {
            if (PatchProxy.applyVoidOneRefs(last, this, RuntimeStat.class, "7")) {
                return;
            }
            updateStats(last, this, true);

            if (updateCount == -1) {
                updateCount = last.updateCount;
            } else {
                updateCount = updateCount + last.updateCount;
            }
            firstUpdate = last.firstUpdate;
            lastUpdate = last.lastUpdate;

            if (last.last != null) {
                if (this.last == null) {
                    this.last = new RuntimeStat();
                }

                updateStats(last.last, this.last, false);
            }
        }

        /**
         * Builds the copy through update, so the copy has the same deltas, count, times and
         * baseline values.
         */
        public RuntimeStat copy() {
            Object obj = PatchProxy.apply(null, this, RuntimeStat.class, "8");
            if (obj != PatchProxyResult.class) {
                return (RuntimeStat) obj;
            }
            RuntimeStat result = new RuntimeStat();
            result.update(this);
            return result;
        }

        /**
         * Copies each value from one stat to the other. With autoCompute, an existing value other
         * than -1 is added, so 4 into an existing 6 gives 10; without it the value is overwritten.
         */
        public static void updateStats(RuntimeStat from, RuntimeStat to, boolean autoCompute) {
            if (PatchProxy.isSupport(RuntimeStat.class)
                    && PatchProxy.applyVoidThreeRefs(from, to, autoCompute, null, RuntimeStat.class, "9")) {
                return;
            }
            for (String name : from.stats.keySet()) {
                Long v = from.getValue(name);
                if (autoCompute && to.stats.containsKey(name)) {
                    Long nv = to.stats.get(name);
                    if (nv != null && nv != -1) {
                        v += nv;
                    }
                }
                to.setValue(name, v);
            }
        }
    }

    /**
     * The anonymous a_2 shown here skips any field that has an Expose annotation not enabling both
     * serialize and deserialize. The resulting Gson is the one used to write and read the
     * anr_queue_raw files and to build toJsonLog output.
     */
    public Gson gson = new u9.d_2().k(new a_2() {
        @Override
        public boolean shouldSkipField(u9.b_2 f) {
            Object result = PatchProxy.applyOneRefs(f, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            Collection<Annotation> annotations = f.b();
            if (annotations.size() == 0) {
                return false;
            }
            for (Annotation annotation : annotations) {
                if (annotation instanceof Expose) {
                    Expose expose = (Expose) annotation;
                    if (!(expose.deserialize() && expose.serialize())) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).c();

    /**
     * Double-checked creation under the class lock, so concurrent first calls share one instance.
     */
    public static AnrTimeLineHelper getInstance() {
        Object result = PatchProxy.apply(null, null, AnrTimeLineHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (AnrTimeLineHelper) result;
        }
        if (instance == null) {
            synchronized (AnrTimeLineHelper.class) {
                if (instance == null) {
                    instance = new AnrTimeLineHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing outside the main process or when the check is turned off. The listener is reset
     * on each call, but only one checker thread is ever started.
     */
    public final void startBarrierChecker() {
        if (PatchProxy.applyVoid(null, this, AnrTimeLineHelper.class, "7")) {
            return;
        }
        if (!isMainProcess) {
            return;
        }
        if (config.tempDisableSyncBarrierCheck) {
            return;
        }
        SyncBarrierDetector.setListener(message -> onSyncBarrier(message));
        if (barrierSampler == null) {
            barrierSampler = new SyncBarrierChecker(config);
            barrierSampler.start();
        }
    }

    /**
     * Keeps the reported message for the next dump and, when configured, asks StackTraceDiffer to
     * remove it through the main handler.
     */
    private void onSyncBarrier(Message message) {
        new StringBuilder().append("Detect sync barrier ").append(message.arg1).append(", remove it ")
                .append(config.isRemoveInvalidSyncBarrier);
        syncBarrierMessage = message;
        if (config.isRemoveInvalidSyncBarrier) {
            tools.StackTraceDiffer.removeSyncBarrier(handler, message, config);
        }
    }

    /**
     * Ignored before init finishes. Otherwise it stamps the request time used by doDump and
     * forwards to the monitor.
     */
    public void notifyDump() {
        if (PatchProxy.applyVoid(null, this, AnrTimeLineHelper.class, "10")) {
            return;
        }
        if (recordMonitor == null || config == null) {
            return;
        }
        dumpNotifyTime = System.currentTimeMillis();
        recordMonitor.notifyDump();
    }

    /**
     * The argument is a directory; the raw JSON dump goes to anr_queue_raw inside it, which is the
     * file loadDumpWithSummary reads.
     */
    public void setDumpFile(File file) {
        if (PatchProxy.applyVoidOneRefs(file, this, AnrTimeLineHelper.class, "11")) {
            return;
        }
        this.dumpFile = new File(file, "anr_queue_raw");
    }

    /**
     * Registered as the monitor's ANR listener; parsing and writing run on a new thread so the
     * caller is not blocked.
     */
    private void processRecordAsync(final LogRecordQueue.PackedRecord anrRecord) {
        runOnDumpThread(new Runnable() {
            @Override
            public void run() {
                dumpAnrRecord(anrRecord);
            }
        });
    }

    /**
     * Starts a new thread for each call, so two dumps can run at once; syncDumpToFile locks the
     * dump object around the callback and the write. Throwables are reported as
     * DUMPLING_EXCEPTION_TYPE.
     */
    public final void runOnDumpThread(final Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, AnrTimeLineHelper.class, "15")) {
            return;
        }
        new Thread("AnrTimeLineDump") {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                try {
                    runnable.run();
                } catch (Throwable th) {
                    handleException(DUMPLING_EXCEPTION_TYPE, th);
                }
            }
        }.start();
    }

    /**
     * Attaches the ANR record to the shared dump and writes it while the queue is marked as
     * dumping; if the write throws, syncDumpToFile catches it, so the flag is still cleared.
     */
    private void dumpAnrRecord(LogRecordQueue.PackedRecord anrRecord) {
        anrRecord.processOnParse();
        dump.anrRecord = anrRecord;
        dump.checkAnrRecordAppend();

        recordQueue.setDumping(true);

        syncDumpToFile(dump, dumpFile, dumpCallback);

        recordQueue.setDumping(false);
    }

    public String getJsonLog() {
        Object result = PatchProxy.apply(null, this, AnrTimeLineHelper.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return toJsonLog(false);
    }

    /**
     * Returns right away with JSON for a fresh AnrExtraDump built from config, not the collected
     * data; the full dump is written to the file by a background thread. Before init it returns a
     * NotInit rawLog instead.
     */
    public String toJsonLog(final boolean withWindowInfo) {
        if (PatchProxy.isSupport(AnrTimeLineHelper.class)) {
            Object result = PatchProxy.applyOneRefs(withWindowInfo, this, AnrTimeLineHelper.class, "13");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        if (config == null) {
            return String.format("{\"rawLog\":\"%s\"}", "NotInit");
        } else if (recordQueue == null) {
            return String.format("{\"rawLog\":\"%s\"}", "NotInit(" + config.enableAllThreshold + ")");
        } else {
            runOnDumpThread(new Runnable() {
                @Override
                public void run() {
                    dumpNow(withWindowInfo);
                }
            });
            return gson.toJson(new AnrExtraDump(config));
        }
    }

    private void dumpNow(boolean withWindowInfo) {
        doDump(withWindowInfo);
    }

    /**
     * Pauses OtherThreadSampler's holder refresh and marks the queue as dumping. It snapshots the
     * records, thread CPU logs, barrier and window info and a short raw log into the shared dump,
     * writes it, and always undoes both flags.
     */
    public final void doDump(boolean withWindowInfo) {
        if (PatchProxy.isSupport(AnrTimeLineHelper.class)
                && PatchProxy.applyVoidOneRefs(withWindowInfo, this, AnrTimeLineHelper.class, "14")) {
            return;
        }
        dumping = true;
        recordQueue.setDumping(true);
        if (otherSampler != null) {
            otherSampler.setPaused(true);
        }
        try {

        long start = System.currentTimeMillis();
        // Queue cursors are read before and after dumpRecords, so the raw log shows whether
        // records arrived during the snapshot.
        long cursorBefore = recordQueue.getCursor();
        List<LogRecordQueue.PackedRecord> records = recordQueue.dumpRecords();
        long cursorAfter = recordQueue.getCursor();
        for (int i = 0; i < records.size(); i++) {
            records.get(i).processOnDump();
        }

        dump.packedRecords = records;
        if (otherSampler != null) {
            dump.threadCpu = otherSampler.getThreadCpuData();
        }
        if (syncBarrierMessage != null) {
            dump.syncBarrierMessage = syncBarrierMessage.toString();
        }
        // Window info is fetched when a sync barrier was seen or the caller asked for it.
        if (syncBarrierMessage != null || withWindowInfo) {
            dump.windowInfo = tools.StackTraceDiffer.getWindowInfo();
        }
        dump.anrAtTime = dumpNotifyTime;
        // An ANR record set by dumpAnrRecord is kept; otherwise the monitor's current record is
        // used.
        if (dump.anrRecord == null) {
            dump.anrRecord = recordMonitor.getCurrentRecord();
        }

        // rawLog is reused across dumps, so it is cleared before the new text is added.
        dump.rawLog.setLength(0);
        dump.rawLog.append("QueueCursorBefore: ").append(cursorBefore)
                .append(", QueueCursorAfter: ").append(cursorAfter).append("\n");
        dump.rawLog.append("NotifyToDump: ").append(start - dumpNotifyTime).append("\n");
        dump.rawLog.append("SyncBarrierDetect: ").append(SyncBarrierDetector.getStatus()).append("\n");
        if (inputMethodHook != null) {
            dump.rawLog.append("\n").append(inputMethodHook.getLog());
        }
        // dumpCost covers collection only; the file write that follows is timed separately in
        // syncDumpToFile.
        dump.dumpCost = System.currentTimeMillis() - start;
        dump.checkAnrRecordAppend();
        dump.config = config;

        syncDumpToFile(dump, dumpFile, dumpCallback);
        } finally {
            // Runs even when collecting or writing throws, so sampling and queue recording are not
            // left paused.
            dumping = false;
            if (otherSampler != null) {
                otherSampler.setPaused(false);
            }
            recordQueue.setDumping(false);
        }
    }

    /**
     * Writes two files into the directory: anr_queue with the dump's toString form and
     * anr_queue_raw with its JSON. A null dump writes nothing.
     */
    public static void writeDump(File file, AnrExtraDump dump) throws IOException {
        if (PatchProxy.applyVoidTwoRefs(file, dump, null, AnrTimeLineHelper.class, "16")) {
            return;
        }
        if (dump == null) {
            return;
        }
        FileUtils.writeFile(new File(file, "anr_queue"), dump.toString(), false);
        FileUtils.writeFile(new File(file, "anr_queue_raw"), getInstance().gson.toJson(dump), false);
    }

    /**
     * load dump data and cal summary data from file
     */
    public static AnrExtraDump loadDumpWithSummary(File baseDir) {
        Object result = PatchProxy.applyOneRefs(baseDir, null, AnrTimeLineHelper.class, "17");
        if (result != PatchProxyResult.class) {
            return (AnrExtraDump) result;
        }
        // Returns null when the file is missing or cannot be parsed, and returns the dump without
        // a summary when it holds no packed records.
        File dumpFile = new File(baseDir, "anr_queue_raw");
        if (!dumpFile.exists()) {
            return null;
        }

        AnrExtraDump dump = readDumpFromFile(dumpFile);

        if (dump == null) {
            return null;
        }

        if (dump.packedRecords == null) {
            return dump;
        }

        AnrExtraDump.AnrExtraSummary summary = new AnrExtraDump.AnrExtraSummary();
        dump.summary = summary;

        Map<String, Integer> packedStatus = new HashMap<>();
        List<LogRecordQueue.PackedRecord> packedRecords = dump.packedRecords;
        Map<Integer, String> idleRecordStatus = new HashMap<>();

        // Running totals and maxima for the summary. The wall maximum ignores idle records, while
        // the WithIdle variant includes them.
        long lastWallSum = 0;
        long lastCpuSum = 0;
        long sumMaxWall = 0;
        long sumMaxCpu = 0;
        long cpuMaxWallWithIdle = 0;
        int wallIndex = 0;
        int cpuIndex = 0;
        // Stays -1 when no record has a positive wall time, in which case the max idle wall and
        // cpu are left unset.
        int wallIndexWithIdle = -1;

        for (int i = 0; i < packedRecords.size(); i++) {
            LogRecordQueue.PackedRecord record = packedRecords.get(i);
            LogRecordQueue.PackedRecordExtra extra = record.extra;

            // Records read from JSON are processed again before their idle counts and flags are
            // read.
            record.processOnParse();

            // idle
            if (record.getIdleRecordCount() != 0) {
                idleRecordStatus.put(i,
                        "Count: " + record.getIdleRecordCount()
                                + ", Wall: " + record.idleWall
                                + ", Cpu: " + record.idleCpu);
            }

            String status = LogRecordQueue.PackedRecord.typeToString(record.typeFlag);
            if (!packedStatus.containsKey(status)) {
                packedStatus.put(status, 1);
            } else {
                packedStatus.put(status, packedStatus.get(status) + 1);
            }

            lastWallSum += record.wall;
            lastCpuSum += record.cpu;

            // For example, walls of 300, 800 (idle) and 600 give maxWall 600 at index 2, while
            // maxWallWithIdle is 800 at index 1.
            if (record.wall > sumMaxWall) {
                if (!record.isIdle()) {
                    sumMaxWall = record.wall;
                    wallIndex = i;
                }
            }
            if (record.wall > cpuMaxWallWithIdle) {
                cpuMaxWallWithIdle = record.wall;
                wallIndexWithIdle = i;
            }
            if (record.cpu > sumMaxCpu) {
                sumMaxCpu = record.cpu;
                cpuIndex = i;
            }

            if (extra.stacks != null) {
                summary.stackCount++;
            }
            if (extra.stackDiff != null) {
                summary.stackDiffCount += extra.stackDiff.size();
            }
            if (extra.runtimeStat != null) {
                summary.runtimeStatCount++;
            }
        }

        summary.packedSize = packedRecords.size();
        summary.wallCount = lastWallSum;
        summary.cpuCount = lastCpuSum;
        summary.maxCpu = sumMaxCpu;
        summary.maxCpuIndex = cpuIndex;
        summary.maxWall = sumMaxWall;
        summary.maxWallIndex = wallIndex;
        summary.maxWallWithIdle = cpuMaxWallWithIdle;
        summary.maxWallWithIdleIndex = wallIndexWithIdle;
        // True when the longest non-idle record is also the one with the most CPU.
        summary.wallIdxEqCpu = wallIndex == cpuIndex;
        if (wallIndexWithIdle != -1) {
            summary.maxIdleWall = packedRecords.get(wallIndexWithIdle).idleWall;
            summary.maxIdleCpu = packedRecords.get(wallIndexWithIdle).idleCpu;
        }
        summary.packedStatus = packedStatus;
        summary.idleRecordStatus = idleRecordStatus;
        if (packedRecords.size() > 0) {
            summary.recordStartTime = packedRecords.get(0).now;
            summary.recordEndTime = packedRecords.get(packedRecords.size() - 1).now;
        }
        if (dump.threadCpu != null) {
            summary.cpuInfoCount = dump.threadCpu.size();
        }
        dump.keyInfo = buildKeyInfo(dump);

        return dump;
    }

    /**
     * Any throwable while reading or parsing is swallowed and null is returned.
     */
    public static AnrExtraDump readDumpFromFile(File file) {
        AnrExtraDump dump = null;
        Object result = PatchProxy.applyOneRefs(file, null, AnrTimeLineHelper.class, "20");
        if (result != PatchProxyResult.class) {
            return (AnrExtraDump) result;
        }
        try {
            long start = System.currentTimeMillis();
            String json = FileUtils.readFile(file);

            dump = getInstance().gson.fromJson(json, AnrExtraDump.class);

            long cost = System.currentTimeMillis() - start;

            new StringBuilder().append("readDumpInfoFromFile() | cost = ").append(cost).append(", file = ").append(file);
        } catch (Throwable th) {
            new StringBuilder().append("readDumpInfoFromFile() | error ").append(th);
        }
        return dump;
    }

    /**
     * Sorts each non-idle record into exactly one wall bucket; for example, 1200 ms counts as
     * wall1000 only. If several records are flagged as the ANR, the last one's wall and cpu are
     * kept.
     */
    public static AnrExtraDump.AnrKeyInfo buildKeyInfo(AnrExtraDump dump) {
        Object result = PatchProxy.applyOneRefs(dump, null, AnrTimeLineHelper.class, "18");
        if (result != PatchProxyResult.class) {
            return (AnrExtraDump.AnrKeyInfo) result;
        }
        AnrExtraDump.AnrKeyInfo keyInfo = new AnrExtraDump.AnrKeyInfo();
        for (LogRecordQueue.PackedRecord record : dump.packedRecords) {
            if (!record.isIdle()) {
                if (record.wall >= 5000) {
                    keyInfo.wall5000++;
                } else if (record.wall >= 1000) {
                    keyInfo.wall1000++;
                } else if (record.wall >= 500) {
                    keyInfo.wall500++;
                }
            }

            if (record.isAnr()) {
                keyInfo.anrRecordWall = (int) record.wall;
                keyInfo.anrRecordCpu = (int) record.cpu;
            }
        }
        return keyInfo;
    }

    /**
     * The callback runs under the dump's lock before serialization, so it can add data and cannot
     * race another write of the same dump. FileNotFoundException and
     * ConcurrentModificationException always go straight to the reporter; other errors go through
     * handleException.
     */
    public static void syncDumpToFile(AnrExtraDump dump, File dumpFile, DumpCallback dumpCallback) {
        if (PatchProxy.applyVoidThreeRefs(dump, dumpFile, dumpCallback, null, AnrTimeLineHelper.class, "19")) {
            return;
        }

        try {
            long start = System.currentTimeMillis();

            synchronized (dump) {
                if (dumpCallback != null) {
                    dumpCallback.onDump(dump);
                }
                writeJsonToFile(getInstance().gson, dump, dumpFile);
            }

            long cost = System.currentTimeMillis() - start;

            new StringBuilder().append("syncDumpInfoToFile() | cost = ").append(cost).append(", file = ").append(dumpFile);
        } catch (Throwable th) {
            new StringBuilder().append("syncDumpInfoToFile() | error ").append(th);
            if (th instanceof FileNotFoundException
                    || th instanceof ConcurrentModificationException) {
                logException(WRITING_EXCEPTION_TYPE, th);
            } else {
                handleException(WRITING_EXCEPTION_TYPE, th);
            }

        }
    }

    /**
     * Truncates and rewrites the file on each call; close runs in finally even if serialization
     * throws.
     */
    public static void writeJsonToFile(Gson gson, Object obj, File file) throws IOException {
        if (PatchProxy.applyVoidThreeRefs(gson, obj, file, null, AnrTimeLineHelper.class, "21")) {
            return;
        }
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
        try {
            gson.toJson(obj, writer);
            writer.flush();
        } finally {
            writer.close();
        }
    }

    /**
     * The error callback, when set, takes the throwable in place of the reporter, and the key is
     * not passed to it.
     */
    public static void handleException(String key, Throwable th) {
        if (PatchProxy.applyVoidTwoRefs(key, th, null, AnrTimeLineHelper.class, "22")) {
            return;
        }
        if (getInstance().errorCallback != null) {
            getInstance().errorCallback.onError(th);
        } else {
            logException(key, th);
        }
    }

    /**
     * A null key means nothing is reported.
     */
    public static void logException(String key, Throwable th) {
        if (PatchProxy.applyVoidTwoRefs(key, th, null, AnrTimeLineHelper.class, "23")) {
            return;
        }
        if (key != null) {
            ExceptionReporter.instance.report(key, Log.getStackTraceString(th), false);
        }
    }

    /**
     * Settles the config, turns monitoring on for a random share of users, creates the main
     * handler and then runs initInner2 on the main thread. A call from another thread posts the
     * work, so initialization finishes later.
     */
    public synchronized void init2(Application application, final AnrMonitorConfig config) {
        if (PatchProxy.applyVoidTwoRefs(application, config, this, AnrTimeLineHelper.class, "2")) {
            return;
        }
        boolean barrierOnly = false;
        new StringBuilder().append("init() | Thread = ").append(Thread.currentThread()).append(", Looper = ")
                .append(Looper.myLooper()).append(", Config = ").append(config);

        AnrMonitorConfig cfg = config;
        if (cfg == null) {
            cfg = new AnrMonitorConfig.Builder().build();
            new StringBuilder().append("init() | Use default config = ").append(cfg);
        }

        random = new Random();

        // Only narrows an initially disabled config. With enableHuiduThreshold 0.3, a draw of 0.2
        // turns monitoring on and 0.5 leaves it off, so about 30% of users are enabled.
        if (cfg.isHuidu) {
            if (cfg.enableHuiduThreshold < 1
                    && cfg.disable) {
                cfg.disable = random.nextFloat() > cfg.enableHuiduThreshold;
            }
        } else {
            if (cfg.enableAllThreshold < 1
                    && cfg.disable) {
                cfg.disable = random.nextFloat() > cfg.enableAllThreshold;
            }
        }

        // A disabled config still runs barrier removal alone when isRemoveInvalidSyncBarrier is
        // set; otherwise init stops here with config left unset.
        if (cfg.disable) {
            if (cfg.isRemoveInvalidSyncBarrier) {
                barrierOnly = true;
            } else {
                return;
            }
        }

        this.config = cfg;

        final boolean finalBarrierOnly = barrierOnly;

        isMainProcess = SystemUtil.isMainProcess(application);

        // Child processes stop here unless child-process support is turned on.
        if (!cfg.enableChildProcessFunction && !isMainProcess) {
            return;
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                        return;
                    }
                    if (msg.what == 10000) {
                        tools.StackTraceDiffer.removeSyncBarrier(this, (Message) msg.obj, AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this));
                    }
                }
            };
        }

        // initInner2 must run on the main looper, because StackSampler and the main holder take
        // the current thread and tid as the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initInnerAsync(application, finalBarrierOnly);
                }
            });
        } else {
            initInner2(application, finalBarrierOnly);
        }
    }

    private void initInnerAsync(final Application application, final boolean barrierOnly) {
        initInner2(application, barrierOnly);
    }

    /**
     * Draws the sampling rates, then starts the main stack sampler, the optional other-thread
     * sampler, the check-time sampler and the barrier checker. It must run on the main thread for
     * the StackSampler reason above.
     */
    public final void startSamplers() {
        if (PatchProxy.applyVoid(null, this, AnrTimeLineHelper.class, "6")) {
            return;
        }
        // pre init sampling flag
        if (config.enableDispatchSamplingThreshold < 1
                && config.isEnableDispatchSampling) {
            // Keeps a feature on for roughly that share of users; for example, threshold 0.1 keeps
            // dispatch sampling for about 10%.
            config.isEnableDispatchSampling = random.nextFloat() < config.enableDispatchSamplingThreshold;
        }
        if (config.enableIdleSamplingThreshold < 1
                && config.isEnableIdleSampling) {
            config.isEnableIdleSampling = random.nextFloat() < config.enableIdleSamplingThreshold;
        }

        boolean startSampling = (config.isEnableDispatchSampling || config.isEnableIdleSampling)
                && (isMainProcess || config.enableChildProcessSampling);

        if (startSampling) {
            // 适配 Q 默认关闭
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && !config.tempEnableSamplingAboveAndroid10) {
                // On Android 10 and above, sampling stays off unless
                // tempEnableSamplingAboveAndroid10 is set.
                startSampling = false;
            }
        }

        if (startSampling) {
            stackSampler = new StackSampler(recordMonitor, config);
            stackSampler.start();
        }

        // OtherThreadSampler needs the main sampler's holder, so it is only created when stack
        // sampling started.
        if (config.mAdvConfig.isEnableMultiThreadSampling()
                && stackSampler != null) {
            otherSampler = new OtherThreadSampler(recordMonitor, config,
                    stackSampler, StackSampler.getHolder(stackSampler));

            otherSampler.start();
        }

        // Starts whether or not stack sampling is on.
        checkTimeSampler = new CheckTimeSampler(recordMonitor, config);
        checkTimeSampler.start();

        startBarrierChecker();
    }

    /**
     * Reads InputMethodManager's mH handler by reflection and puts an InputMethodHandlerHook,
     * wrapping the existing callback, into its mCallback field; doDump later appends the hook's
     * log. Any failure leaves the handler unchanged.
     */
    public final void initInputMethodHook() {
        if (PatchProxy.applyVoid(null, this, AnrTimeLineHelper.class, "9")) {
            return;
        }
        try {
            InputMethodManager manager = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
            new StringBuilder().append("InputMethodManager = ").append(manager);

            Field mHField = InputMethodManager.class.getDeclaredField("mH");
            mHField.setAccessible(true);
            Object realH = mHField.get(manager);
            new StringBuilder().append("InputMethodManager$H = ").append(realH);

            Field mCallbackField = Handler.class.getDeclaredField("mCallback");
            mCallbackField.setAccessible(true);

            Object originCallback = mCallbackField.get(realH);
            InputMethodHandlerHook hookCallback = inputMethodHook = new InputMethodHandlerHook(manager, (Handler.Callback) originCallback);
            mCallbackField.set(realH, hookCallback);

        } catch (Throwable e) {
            new StringBuilder().append("initHookInputMethodH failure, ").append(e);
        }
    }

    /**
     * Copies the queue's idle handlers into idleHandlers and installs that list as mIdleHandlers
     * under the queue's lock. A null field or queue lands in the NullPointerException catch and
     * leaves the queue as it was.
     */
    public final void initIdleHandlerHook() {
        if (PatchProxy.applyVoid(null, this, AnrTimeLineHelper.class, "8")) {
            return;
        }
        try {
            ArrayList sourceIdleHandlers = (ArrayList) idleHandlersField.get(messageQueue);
            synchronized (messageQueue) {
                if (sourceIdleHandlers == null) {
                    sourceIdleHandlers = new ArrayList();
                }
                idleHandlers.addAll(sourceIdleHandlers);
                idleHandlersField.set(messageQueue, idleHandlers);
            }
        } catch (IllegalAccessException | NullPointerException ex) {
            new StringBuilder().append("initIdleHandlerHook failure, ").append(ex);
        }
    }

    /**
     * A non-null recordQueue makes repeat calls return at once. In barrier-only mode it stops
     * after the barrier checker, so no records or samplers are created.
     */
    public final void initInner2(final Application application, boolean barrierOnly) {
        if (PatchProxy.isSupport(AnrTimeLineHelper.class)
                && PatchProxy.applyVoidTwoRefs(application, barrierOnly, this, AnrTimeLineHelper.class, "3")) {
            return;
        }
        if (recordQueue != null) {
            return;
        }

        new StringBuilder().append("initInner() | Thread = ").append(Thread.currentThread());

        initMessageQueue(application);

        // 仅处理 sync barrier 时
        if (barrierOnly) {
            if (config.isRemoveInvalidSyncBarrier) {
                startBarrierChecker();
            }
            return;
        }

        dump = new AnrExtraDump();

        recordQueue = new LogRecordQueue(config);
        recordMonitor = new RecordMonitor(recordQueue, config);
        // ANR records from the monitor are parsed and written on a separate dump thread.
        recordMonitor.setAnrListener(record -> processRecordAsync(record));

        idleHandlers = new ArrayList4IdleHandler();

        BlockMonitorRegistry.register("ANR", recordMonitor);

        // Samplers start before the idle-handler hook and before the fast-stack setup below.
        startSamplers();

        initIdleHandlerHook();

        if (config.enableImmHHandlerHook) {
            initInputMethodHook();
        }

        // system dependent
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Fast native stacks are turned off below API 21 before the init attempt.
            config.mAdvConfig.enableFastStack = false;
        }

        if (config.mAdvConfig.enableFastStack) {
            int ret = BacktraceUtil.init();
            if (ret != 0) {
                // A failed native init switches to unwindStackSafeMode and is reported; fast
                // stacks stay on in the config.
                config.mAdvConfig.unwindStackSafeMode = true;
                handleException(FAST_UNWIND_INIT_FAIL_TYPE, new RuntimeException("BacktraceUtil.init fail:" + ret));
            }
        }

        RecordMonitor.StaticConfig.init(config);

        if (isMainProcess) {
            // Each callback pauses or resumes a sampler only when that sampler exists and its own
            // config flag allows it; the four flags are independent.
            lifecycleListener = new SamplingStateListener() {
                @Override
                public void onForeground() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableSamplingPauseAndResume
                            && AnrTimeLineHelper.getStackSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getStackSampler(AnrTimeLineHelper.this).resumeThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableCheckTimePauseAndResume
                            && AnrTimeLineHelper.getCheckTimeSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getCheckTimeSampler(AnrTimeLineHelper.this).resumeThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableSyncBarrierPauseAndResume
                            && AnrTimeLineHelper.getBarrierSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getBarrierSampler(AnrTimeLineHelper.this).resumeThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).mAdvConfig.enableSamplingPauseResume
                            && AnrTimeLineHelper.getOtherSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getOtherSampler(AnrTimeLineHelper.this).resumeThread();
                    }
                }

                @Override
                public void onBackground() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                        return;
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableSamplingPauseAndResume
                            && AnrTimeLineHelper.getStackSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getStackSampler(AnrTimeLineHelper.this).pauseThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableCheckTimePauseAndResume
                            && AnrTimeLineHelper.getCheckTimeSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getCheckTimeSampler(AnrTimeLineHelper.this).pauseThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableSyncBarrierPauseAndResume
                            && AnrTimeLineHelper.getBarrierSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getBarrierSampler(AnrTimeLineHelper.this).pauseThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).mAdvConfig.enableSamplingPauseResume
                            && AnrTimeLineHelper.getOtherSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getOtherSampler(AnrTimeLineHelper.this).pauseThread();
                    }
                }

                @Override
                public void resumeAll() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                        return;
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableSamplingPauseAndResume
                            && AnrTimeLineHelper.getStackSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getStackSampler(AnrTimeLineHelper.this).resumeThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableCheckTimePauseAndResume
                            && AnrTimeLineHelper.getCheckTimeSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getCheckTimeSampler(AnrTimeLineHelper.this).resumeThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableSyncBarrierPauseAndResume
                            && AnrTimeLineHelper.getBarrierSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getBarrierSampler(AnrTimeLineHelper.this).resumeThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).mAdvConfig.enableSamplingPauseResume
                            && AnrTimeLineHelper.getOtherSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getOtherSampler(AnrTimeLineHelper.this).resumeThread();
                    }
                }

                @Override
                public void pauseAll() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                        return;
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableSamplingPauseAndResume
                            && AnrTimeLineHelper.getStackSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getStackSampler(AnrTimeLineHelper.this).pauseThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableCheckTimePauseAndResume
                            && AnrTimeLineHelper.getCheckTimeSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getCheckTimeSampler(AnrTimeLineHelper.this).pauseThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).enableSyncBarrierPauseAndResume
                            && AnrTimeLineHelper.getBarrierSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getBarrierSampler(AnrTimeLineHelper.this).pauseThread();
                    }
                    if (AnrTimeLineHelper.getConfig(AnrTimeLineHelper.this).mAdvConfig.enableSamplingPauseResume
                            && AnrTimeLineHelper.getOtherSampler(AnrTimeLineHelper.this) != null) {
                        AnrTimeLineHelper.getOtherSampler(AnrTimeLineHelper.this).pauseThread();
                    }
                }
            };
        }
    }

    /**
     * Static accessors used by the anonymous handler and listener to read this instance's fields.
     */
    public static AnrMonitorConfig getConfig(AnrTimeLineHelper instance) {
        return instance.config;
    }

    public static StackSampler getStackSampler(AnrTimeLineHelper instance) {
        return instance.stackSampler;
    }

    public static CheckTimeSampler getCheckTimeSampler(AnrTimeLineHelper instance) {
        return instance.checkTimeSampler;
    }

    public static SyncBarrierChecker getBarrierSampler(AnrTimeLineHelper instance) {
        return instance.barrierSampler;
    }

    public static OtherThreadSampler getOtherSampler(AnrTimeLineHelper instance) {
        return instance.otherSampler;
    }

    /**
     * Stores the application and finds the main MessageQueue, through the public getter on API 23
     * and above or the mQueue field below it. It also looks up the private fields used by
     * getSyncBarrierMessage and initIdleHandlerHook. Each failed lookup leaves its field null.
     */
    public final void initMessageQueue(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, AnrTimeLineHelper.class, "5")) {
            return;
        }
        this.application = application;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            messageQueue = Looper.getMainLooper().getQueue();
        } else {
            try {
                Field field = Looper.class.getDeclaredField("mQueue");
                field.setAccessible(true);
                messageQueue = (MessageQueue) field.get(Looper.getMainLooper());
            } catch (Throwable ex) {
                new StringBuilder().append("mMainQueue get failure, ").append(ex.getMessage());
            }
        }

        try {
            messagesField = MessageQueue.class.getDeclaredField("mMessages");
            messagesField.setAccessible(true);
        } catch (Throwable ex) {
            new StringBuilder().append("mMessagesField get failure, ").append(ex.getMessage());
        }

        try {
            idleHandlersField = MessageQueue.class.getDeclaredField("mIdleHandlers");
            idleHandlersField.setAccessible(true);
        } catch (Throwable ex) {
            new StringBuilder().append("mIdleHandlersField get failure, ").append(ex.getMessage());
        }
    }

    /**
     * Switches stack unwinding to safe mode for later samples and passes the error to the callback
     * if one is set.
     */
    public void onUnwindFailure(Exception e) {
        if (PatchProxy.applyVoidOneRefs(e, this, AnrTimeLineHelper.class, "25")) {
            return;
        }
        config.mAdvConfig.unwindStackSafeMode = true;

        if (errorCallback != null) {
            errorCallback.onError(e);
        }
    }

    public void onAnr(AnrReason reason) {

    }

    public AnrMonitorConfig getConfig() {
        return config;
    }

    /**
     * Returns the queue's current head message, barrier or not, or null when the reflective read
     * is unavailable or fails.
     */
    public Message getSyncBarrierMessage() {
        Object obj = PatchProxy.apply(null, this, AnrTimeLineHelper.class, "4");
        if (obj != PatchProxyResult.class) {
            return (Message) obj;
        }
        Message result = null;
        if (messagesField != null && messageQueue != null) {
            try {
                result = (Message) messagesField.get(messageQueue);
            } catch (Throwable ex) {
                new StringBuilder().append("mMessageValue get failure, ").append(ex.getMessage());
            }
        }
        return result;
    }

    public LogRecordQueue getRecordQueue() {
        return recordQueue;
    }

    public MessageQueue getMessageQueue() {
        return messageQueue;
    }
}

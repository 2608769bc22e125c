/*
 * Samples the Java stacks of the threads that used the most CPU, at a repeating interval on a
 * dedicated handler thread, and folds them into a call tree keyed by frame text so hot code paths
 * can be reported. init sets up the config, sampler, handler and blacklists and must run before
 * startLoop, which posts analyseStackTrees for older sessions and then schedules run, either after
 * a delay or once a configured activity is resumed. Each run may refresh the sampler's thread
 * list, calls sampleThreads to add stacks into stackTree and threadInfoMap, and reschedules
 * itself. flushTreeRoot either writes the tree as a JSON file into this session's directory or
 * reports it, then resets the per-flush counters. On a later start, analyseDirectory merges the
 * flush files of each older session and reportInfo sends them, optionally zipped and Base64
 * encoded, through EventReporter.
 */
package battery.highfreq;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.perf.monitor.Logger;
import app.perf.monitor.EventReporter;

import com.google.gson.Gson;
import com.kwai.performance.overhead.battery.monitor.BatteryInfo;
import com.kwai.performance.overhead.battery.monitor.BatteryMonitor;
import com.kwai.performance.overhead.battery.monitor.BatteryMonitorConfig;
import com.kwai.performance.overhead.battery.monitor.ThreadInfoSampler;
import com.kwai.performance.overhead.battery.monitor.config.HighFreqFuncConfig;
import com.kwai.performance.overhead.battery.monitor.model.HighFreqFuncInfo;
import com.kwai.performance.overhead.battery.monitor.model.HighFreqFuncReport;
import com.kwai.performance.overhead.battery.monitor.model.StackTree;

import util.MapUtils;
import util.NameMapper;
import util.ProcessStats;

import lifecycle.ActivityCallbacks;

import sampler.ThreadHolder;

import json.GsonBuilderFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import callback.ParamsInvoker;

/**
 * The instance itself is the sampling task posted on handler, so removeCallbacks(this) in
 * startLoop, scheduleNextSample and exitLoop can drop a pending sample before a new one is posted.
 */
public class HighFreqMonitor implements Runnable {
    public static final String TAG = "BatteryMonitor.HighFreq";
    public static final String HIGH_FREQ_DIR = "HighFreq";
    public static final String COMBINE_FILE_NAME = "combine.json";
    public static final String CONFIG_FILE_NAME = "config.json";
    public static final String ROOT_FRAME_NAME = "ROOT";
    public static final String MAIN_THREAD_NAME = "main";
    /**
     * Added to blackThreadNames in init unless disableBlackThread is set, so these runtime threads
     * are handed to the sampler's blacklist the first time they appear.
     */
    public static final String[] DAEMON_THREAD_NAMES = new String[]{"HeapTaskDaemon", "ReferenceQueueDaemon", "FinalizerDaemon", "FinalizerWatchdogDaemon"};

    /**
     * Holds "class.method" keys compared only against the innermost frame in isBlackFrame; filled
     * on the handler thread by preInit.
     */
    public static final Set<String> BLACK_FRAMES = new HashSet<>();

    public static final HighFreqMonitor INSTANCE = new HighFreqMonitor();

    public Gson gson;
    public BatteryMonitorConfig batteryConfig;
    public HighFreqFuncConfig highFreqConfig;
    public ThreadInfoSampler threadSampler;
    public HandlerThread handlerThread;
    public Handler handler;
    public Application application;
    /**
     * Set true at the end of startLoop and false in exitLoop; run, scheduleNextSample and
     * finishWithFlush do nothing while it is false.
     */
    public boolean loopRunning = false;
    /**
     * While set, run returns without rescheduling, so the sample chain stays stopped until
     * onEnterForeground calls scheduleNextSample.
     */
    public boolean inBackground = false;

    /**
     * Holds getDelayTime after startLoop, then the latest getSampleInterval; copied into each
     * flushed HighFreqFuncInfo.
     */
    public long delayTime;
    /**
     * Elapsed realtime of the first run; flushTreeRoot does not reset it, so maxSampleDuration is
     * measured from the first sample, background time included.
     */
    public long startTime;
    /**
     * Counts runs that got past the gates since the last flush; drives updatePerTimes and is
     * zeroed by flushTreeRoot.
     */
    public int runTimes;

    public int backendTimes = 0;
    public long backendDuration = 0L;
    public long backgroundStartTime = 0L;

    public String sceneName;
    /**
     * Built lazily from the first non-empty batch in sampleThreads and set to null by
     * flushTreeRoot, so each flush starts a fresh tree.
     */
    public StackTree stackTree;
    public long lastThreadTime;
    /**
     * Sum, since the last flush, of every listed thread's jiffies-scaled value, including threads
     * later skipped as blacklisted.
     */
    public long processCpuTime;
    /**
     * Keyed by thread name, so threads that share a name add into one entry.
     */
    public Map<String, HighFreqFuncInfo.SimpleInfo> threadInfoMap;
    /**
     * Number of sampleThreads calls that added at least one stack since the last flush; compared
     * with flushDiskTimes.
     */
    public int sampleCount;
    /**
     * Multiplier from getJiffyMillis applied to the sampler's per-thread values before they are
     * summed or stored.
     */
    public long jiffies;
    /**
     * Names this run's directory under the HighFreq directory, which lets analyseStackTrees skip
     * the current session and process only older ones.
     */
    public final String sessionId = UUID.randomUUID().toString();
    /**
     * Java thread ids; on first match the sampler's tid for that thread is blacklisted and the id
     * is removed, so later rounds skip it through the sampler instead.
     */
    public final Set<Long> blackThreadIds = new HashSet<>();
    /**
     * Matched the same way as blackThreadIds: removed at first match after the matching tid is
     * handed to the sampler's blacklist.
     */
    public final Set<String> blackThreadNames = new HashSet<>();
    // 仅采样本进程线程时使用的进程号
    public String targetPid;
    /**
     * True while the runAfterActLaunch activity is the most recently resumed one.
     */
    public boolean targetPageActive;

    public static HighFreqMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * The root is labelled ROOT at level 0 with count 0, so after addSamples its count equals the
     * number of stacks added.
     */
    public static StackTree buildStackTree(List<Pair<StackTraceElement[], Long>> stacks) {
        StackTree tree = new StackTree();
        tree.stackFrame = ROOT_FRAME_NAME;
        tree.count = 0;
        tree.level = 0;
        return addSamples(tree, stacks);
    }

    /**
     * Each stack is inserted along its path, then its cpu and one count are added to the root; two
     * stacks with cpu 10 and 30 leave the root at count 2 and cpuTime 40.
     */
    public static StackTree addSamples(StackTree tree, List<Pair<StackTraceElement[], Long>> stacks) {
        for (Pair<StackTraceElement[], Long> pair : stacks) {
            addStack(tree, pair.first, pair.second.longValue());
            Long cpuTime = tree.cpuTime;
            tree.cpuTime = (cpuTime == null ? 0L : cpuTime.longValue()) + pair.second.longValue();
            Integer count = tree.count;
            tree.count = (count == null ? 0 : count.intValue()) + 1;
        }
        return tree;
    }

    /**
     * Walks from the last element (outermost caller) to index 0 (innermost frame), reusing or
     * creating a child keyed by the frame's toString, and adds one count and cpu to every node on
     * the path. level is the depth below the root, starting at 1. The root's childCount grows by
     * every node created anywhere on the path: frames [c, b, a] into an empty tree create a, b, c
     * at levels 1 to 3 and add 3; inserting [d, b, a] afterwards reuses a and b and adds 1.
     */
    public static StackTree addStack(StackTree tree, StackTraceElement[] frames, long cpu) {
        int newChildCount = 0;
        int level = 1;
        StackTree parent = tree;
        // 从栈底开始逐层挂到树上
        for (int index = frames.length - 1; index >= 0; index--, level++) {
            String frame = frames[index].toString();
            StackTree node;
            if (parent.children.containsKey(frame)) {
                node = parent.children.get(frame);
            } else {
                newChildCount++;
                node = new StackTree();
                parent.children.put(frame, node);
            }
            if (node != null) {
                node.stackFrame = frame;
                node.level = level;
                Integer count = node.count;
                node.count = (count == null ? 0 : count.intValue()) + 1;
                Long cpuTime = node.cpuTime;
                node.cpuTime = (cpuTime == null ? 0L : cpuTime.longValue()) + cpu;
                parent = node;
            }
        }
        Integer childCount = tree.childCount;
        tree.childCount = (childCount != null ? childCount.intValue() : 0) + newChildCount;
        return tree;
    }

    /**
     * Only records the state; run reads inBackground and stops rescheduling itself.
     */
    public void onEnterBackground() {
        Logger.info(TAG, "run() | app to background");
        inBackground = true;
        backendTimes++;
        backgroundStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Acts only after a matching onEnterBackground: adds the time spent in background and restarts
     * the sample chain that run stopped.
     */
    public void onEnterForeground() {
        if (inBackground) {
            Logger.info(TAG, "app to frontend | times = " + runTimes);
            backendDuration += SystemClock.elapsedRealtime() - backgroundStartTime;
            scheduleNextSample();
        }
        inBackground = false;
    }

    /**
     * Does nothing once highFreqConfig is set; if the config or its highFreqFuncConfig is missing,
     * or it is disabled, handler stays null and startLoop has no effect.
     */
    public HighFreqMonitor init(BatteryMonitorConfig config) {
        if (highFreqConfig != null) {
            return this;
        }
        batteryConfig = config;
        highFreqConfig = config.highFreqFuncConfig;
        if (highFreqConfig == null) {
            return this;
        }
        if (!highFreqConfig.enable) {
            return this;
        }
        jiffies = BatteryInfo.instance.getJiffyMillis();
        // 一些检测
        highFreqConfig.protectedCheck();
        application = BatteryMonitor.getConfigCommon().getApplication();
        Logger.info(TAG, "RandomHighFreqFunctionStrategy.init() | jiffies = " + jiffies + ", context = " + application);
        gson = new GsonBuilderFactory().configure().create();
        // 初始化采样工具
        threadSampler = new ThreadInfoSampler(config, false);
        threadSampler.init(false);
        // 初始化子线程
        handlerThread = new HandlerThread("CpuHighFreqFunction");
        handlerThread.start();
        // Any Throwable from a posted task is logged and reported as an event instead of ending
        // the handler thread; if run throws before scheduleNextSample, no further sample is
        // posted.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                try {
                    super.dispatchMessage(msg);
                } catch (Throwable t) {
                    String exception = t + "\n" + Log.getStackTraceString(t);
                    Logger.error(TAG, "dispatchMessage() | error by " + exception);
                    EventReporter.instance.logEvent("battery_monitor_high_freq_func_exception", MapUtils.of("exception", exception), false);
                }
            }
        };
        // Type 2 leaves out the main thread by name; type 1 stores this process id so run limits
        // sampler updates to it; any other value uses the sampler's default update.
        if (highFreqConfig.targetThreadType == 2) {
            blackThreadNames.add(MAIN_THREAD_NAME);
        } else if (highFreqConfig.targetThreadType == 1) {
            targetPid = String.valueOf(android.os.Process.myPid());
        }
        // 初始化黑名单
        if (!highFreqConfig.disableBlackThread) {
            // 1.黑名单线程
            addBlackThreadId(handlerThread.getId());
            blackThreadNames.addAll(Arrays.asList(DAEMON_THREAD_NAMES));
            List<String> blackThread = highFreqConfig.blackThread;
            if (blackThread != null) {
                blackThreadNames.addAll(blackThread);
            }
        }
        // 前置任务
        handler.post(this::preInit);
        return this;
    }

    /**
     * The default keys cover innermost frames where a thread waits, parks, polls its message queue
     * or blocks in a native render or vsync call.
     */
    public final void preInit() {
        if (!highFreqConfig.disableBlackFrame) {
            // 2.黑名单函数
            // 必须屏蔽
            BLACK_FRAMES.add("android.os.MessageQueue.nativePollOnce");
            BLACK_FRAMES.add("java.lang.Object.wait");
            BLACK_FRAMES.add("sun.misc.Unsafe.unpark");
            BLACK_FRAMES.add("sun.misc.Unsafe.park");
            BLACK_FRAMES.add("jdk.internal.misc.Unsafe.unpark");
            BLACK_FRAMES.add("jdk.internal.misc.Unsafe.park");
            BLACK_FRAMES.add("java.util.concurrent.locks.LockSupport.park");
            BLACK_FRAMES.add("java.util.concurrent.locks.LockSupport.unpark");
            BLACK_FRAMES.add("java.util.concurrent.locks.AbstractQueuedSynchronizer.tryAcquireNanos");
            BLACK_FRAMES.add("android.view.ThreadedRenderer.nSyncAndDrawFrame");
            BLACK_FRAMES.add("android.graphics.HardwareRenderer.nSyncAndDrawFrame");
            BLACK_FRAMES.add("android.view.DisplayEventReceiver.nativeScheduleVsync");
            // 可选屏蔽
            BLACK_FRAMES.add("java.lang.Thread.sleep");
            BLACK_FRAMES.add("android.os.MessageQueue.next");
            List<String> blackFrame = highFreqConfig.blackFrame;
            if (blackFrame != null && !blackFrame.isEmpty()) {
                BLACK_FRAMES.addAll(highFreqConfig.blackFrame);
            }
        }
        String configJson = gson.toJson(highFreqConfig);
        // config.json is written only when flush files will exist, since analyseDirectory and
        // reportInfo read it from the same session directory.
        if (highFreqConfig.flushDiskTimes > 0) {
            writeString(configJson, new File(getSessionDir(), CONFIG_FILE_NAME));
        }
        Logger.info(TAG, "preInit() | config = " + configJson);
    }

    /**
     * May be called before init, when highFreqConfig is null and the id is always kept; after init
     * it is ignored when disableBlackThread is set.
     */
    public HighFreqMonitor addBlackThreadId(long tid) {
        if (highFreqConfig == null || !highFreqConfig.disableBlackThread) {
            Logger.debug(TAG, "addBlackThreadId() | " + tid);
            blackThreadIds.add(tid);
        }
        return this;
    }

    /**
     * Requires a successful init; analyseStackTrees is posted only on the first call, before
     * loopRunning turns true. loopRunning is set after the posts but before they run, because they
     * execute later on the handler thread.
     */
    public void startLoop() {
        if (handler != null) {
            handler.removeCallbacks(this);
            if (!loopRunning) {
                handler.post(this::analyseStackTrees);
            }
            long delayTime = highFreqConfig.getDelayTime();
            this.delayTime = delayTime;
            Logger.info(TAG, "startLoop() | delayTime = " + delayTime + ", after = " + highFreqConfig.runAfterActLaunch + ", context = " + application);
            // With runAfterActLaunch set, sampling starts only when an activity with exactly that
            // class name resumes, and the first resume of any other activity afterwards ends the
            // session.
            if (!TextUtils.isEmpty(highFreqConfig.runAfterActLaunch)) {
                application.registerActivityLifecycleCallbacks(new ActivityCallbacks() {
                    @Override
                    public void onActivityResumed(@NonNull Activity activity) {
                        String className = activity.getClass().getName();
                        // Updated on every resume and sent as the report's scene.
                        sceneName = activity.getClass().getSimpleName();
                        if (className.equals(highFreqConfig.runAfterActLaunch)) {
                            // 进入了目标页面
                            Logger.info(TAG, "onActivityResumed() | enter target page = " + className);
                            if (!targetPageActive) {
                                // 进入目标页面
                                Logger.info(TAG, "onActivityResumed() | start");
                                targetPageActive = true;
                                if (handler != null) {
                                    // Uses the delay captured when startLoop ran.
                                    handler.postDelayed(HighFreqMonitor.this, delayTime);
                                }
                            }
                        } else if (targetPageActive) {
                            // 退出目标页面
                            Logger.info(TAG, "onActivityResumed() | exit target page = " + className);
                            targetPageActive = false;
                            // Unregisters before finishing so a later resume cannot start the
                            // session again; the flush goes to disk when flushDiskTimes is
                            // positive, otherwise straight to reportInfo.
                            application.unregisterActivityLifecycleCallbacks(this);
                            finishWithFlush(highFreqConfig.flushDiskTimes > 0);
                            Logger.info(TAG, "onActivityResumed() | finish");
                        }
                    }
                });
            } else {
                handler.postDelayed(this, delayTime);
            }
            loopRunning = true;
        }
    }

    /**
     * Nulling handler makes later startLoop, scheduleNextSample and finishWithFlush calls no-ops;
     * quitSafely still delivers messages already due and drops later ones.
     */
    public void exitLoop() {
        Logger.info(TAG, "exitLoop()");
        if (handler != null) {
            handler.removeCallbacks(this);
            handler = null;
            loopRunning = false;
            handlerThread.quitSafely();
        }
    }

    @Override
    public void run() {
        if (!loopRunning) {
            return;
        }
        // Returns without rescheduling; onEnterForeground restarts the chain.
        if (inBackground) {
            Logger.info(TAG, "run() | app in background"
                    + ", run = " + (SystemClock.elapsedRealtime() - startTime) + ", limit = " + highFreqConfig.maxSampleDuration
                    + ", times = " + runTimes);
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // The first run records startTime; later runs end the session once maxSampleDuration is
        // passed, reporting without a disk write. With a limit of 60000, startTime 1000 and now
        // 61001, the gap 60001 exceeds the limit and the session finishes.
        if (startTime == 0L) {
            Logger.debug(TAG, "run() | first start at " + now);
            startTime = now;
        } else if (highFreqConfig.maxSampleDuration > 0 && (now - startTime > highFreqConfig.maxSampleDuration)) {
            finishWithFlush(false);
            return;
        }
        runTimes++;
        // With updatePerTimes 5 the thread list is refreshed on runs 5, 10, 15 and so on; zero or
        // a negative value refreshes on every run.
        boolean needUpdate = highFreqConfig.updatePerTimes > 0 ? runTimes % highFreqConfig.updatePerTimes == 0 : true;
        // 需要更新线程列表
        if (needUpdate) {
            if (highFreqConfig.targetThreadType == 1) {
                threadSampler.update(new String[]{targetPid});
            } else {
                threadSampler.update();
            }
        }
        // 收集采样
        sampleThreads();
        // 定点检查
        scheduleNextSample();
    }

    /**
     * The sampler list is ordered by cost, highest first, so the first eligible threads are the
     * busiest ones.
     */
    public final void sampleThreads() {
        // 按CPU时间排序从大到小排序，取出前 maxTopThreadCount 个线程
        List<ThreadHolder> orderedThreadInfoList = threadSampler.getCostedOrderedThreadInfoList();
        if (orderedThreadInfoList.size() == 0) {
            if (highFreqConfig.debugLog) {
                Logger.verbose(TAG, "run() | cost thread list is zero"
                        + ", threadCount = " + threadSampler.getLastThreadCount()
                        + ", lastDelay = " + delayTime
                        + ", runTimes = " + runTimes);
            }
            return;
        }
        long total = 0L;
        // Values 3 and 5 with jiffies 10 add 80 to processCpuTime.
        for (ThreadHolder threadHolder : orderedThreadInfoList) {
            total += threadHolder.startTime;
        }
        long processCost = total * jiffies;
        processCpuTime += processCost;
        if (highFreqConfig.debugLog) {
            // Debug only: the sampling thread's own CPU time between two samples.
            long now = SystemClock.currentThreadTimeMillis();
            long cost = lastThreadTime != 0L ? now - lastThreadTime : 0L;
            lastThreadTime = now;
            int threadCount = threadSampler.getLastThreadCount();
            int validCount = threadSampler.getLastValidThreadCount();
            Logger.debug(TAG, "run() | threadCount = " + threadCount
                    + "/" + validCount
                    + "/" + orderedThreadInfoList.size()
                    + ", black = " + blackThreadIds.size() + "/" + blackThreadNames.size() + "/" + threadSampler.getBlackSize()
                    + ", count = " + sampleCount
                    + ", sampleCostCpu = " + cost + "/" + lastThreadTime
                    + ", processCostCpu = " + processCost
                    + ", delayTime = " + delayTime
                    + ", treeCount = " + (stackTree == null ? 0 : stackTree.count)
                    + ", runTimes = " + runTimes);
        }
        int validCount = 0;
        List<Pair<StackTraceElement[], Long>> stacks = new ArrayList<>();
        if (threadInfoMap == null) {
            threadInfoMap = new HashMap<>();
        }
        int size = orderedThreadInfoList.size();
        for (int index = 0; index < size; index++) {
            ThreadHolder threadHolder = orderedThreadInfoList.get(index);
            long cpu = threadHolder.startTime * jiffies;
            Thread thread = threadHolder.thread;
            // A native thread without a Java Thread can never yield a stack, so it is skipped and,
            // unless disabled, blacklisted by tid.
            if (thread == null) {
                // 任何情况下都可以直接计入黑名单单名单
                if (!highFreqConfig.disableBlackThread) {
                    threadSampler.addBlackTid(String.valueOf(threadHolder.tid));
                    Logger.info(TAG, "addBlackTid() | thread " + threadHolder.owner.name
                            + "(" + threadHolder.tid + ") not have java thread | costCpu = " + cpu);
                }
                continue;
            }
            String threadName = thread.getName();
            if (!highFreqConfig.disableBlackThread) {
                if (!blackThreadIds.isEmpty() && blackThreadIds.contains(thread.getId())) {
                    threadSampler.addBlackTid(String.valueOf(threadHolder.tid));
                    blackThreadIds.remove(thread.getId());
                    Logger.info(TAG, "addBlackTid() | thread " + threadName
                            + "(" + thread.getId() + "/" + threadHolder.tid + ") by black tid | costCpu = " + cpu);
                    continue;
                }
                if (!blackThreadNames.isEmpty() && blackThreadNames.contains(threadName)) {
                    threadSampler.addBlackTid(String.valueOf(threadHolder.tid));
                    blackThreadNames.remove(threadName);
                    Logger.info(TAG, "addBlackTid() | thread " + threadName
                            + "(" + thread.getId() + "/" + threadHolder.tid + ") by black name | costCpu = " + cpu);
                    continue;
                }
            }
            // 限制一下最大线程采样数量
            if (validCount >= highFreqConfig.maxTopThreadCount) {
                continue;
            }
            // Thread.getStackTrace returns an empty array for a thread that is not alive.
            StackTraceElement[] stackFrame = thread.getStackTrace();
            if (stackFrame.length == 0) {
                if (!highFreqConfig.disableBlackThread) {
                    threadSampler.addBlackTid(String.valueOf(threadHolder.tid));
                    Logger.info(TAG, "addBlackTid() | thread " + threadName
                            + "(" + thread.getId() + "/" + threadHolder.tid + ") not have stack | costCpu = " + cpu);
                }
                continue;
            }
            HighFreqFuncInfo.SimpleInfo info = threadInfoMap.get(threadName);
            if (info == null) {
                info = new HighFreqFuncInfo.SimpleInfo();
                info.name = threadName;
                info.mapName = NameMapper.getMappedName(null, threadName, threadName);
                threadInfoMap.put(threadName, info);
            }
            // Counted before the frame check, so a thread whose innermost frame is blacklisted
            // still adds its cpu to threadInfoMap and to validCount.
            info.times++;
            info.cpuTime += cpu;
            validCount++;
            boolean black = isBlackFrame(stackFrame);
            if (highFreqConfig.debugLog) {
                Logger.verbose(TAG, "index = " + index + (black ? ", " : " [OK] ")
                        + "costCpu = " + info.cpuTime + "/" + cpu
                        + ", " + thread + ", tid = " + thread.getId() + ", frame = " + stackFrame.length);
            }
            // Blacklisted top frames are kept out of the tree.
            if (!black) {
                // Java堆栈收集完了
                stacks.add(new Pair<>(stackFrame, cpu));
            }
        }
        // An empty batch neither advances sampleCount nor triggers a flush.
        if (stacks.size() == 0) {
            Logger.info(TAG, "run() | stacks list is zero, validCount = " + validCount);
            return;
        }
        if (stackTree == null) {
            // 初始化树
            stackTree = buildStackTree(stacks);
        } else {
            // 添加数据
            addSamples(stackTree, stacks);
        }
        sampleCount++;
        // 落盘
        if (highFreqConfig.flushDiskTimes > 0
                && sampleCount >= highFreqConfig.flushDiskTimes) {
            flushTreeRoot(true);
        }
    }

    /**
     * Only the innermost frame is checked, keyed by class and method so line numbers do not
     * matter; an empty stack counts as blacklisted.
     */
    public final boolean isBlackFrame(StackTraceElement[] frames) {
        if (frames.length == 0) {
            return true;
        }
        StackTraceElement topElement = frames[0];
        String frameName = topElement.getClassName() + "." + topElement.getMethodName();
        return BLACK_FRAMES.contains(frameName);
    }

    /**
     * Posting keeps the flush and exitLoop on the handler thread, in order with the sample tasks,
     * even when called from the activity callback.
     */
    public final void finishWithFlush(boolean flush) {
        Logger.debug(TAG, "runFinish() | flush = " + flush + ", loop = " + loopRunning + ", handler = " + handler);
        if (!loopRunning) {
            return;
        }
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            flushTreeRoot(flush);
            exitLoop();
        });
    }

    /**
     * Removing before posting keeps a single pending sample when this is reached from both run and
     * onEnterForeground.
     */
    public final void scheduleNextSample() {
        if (!loopRunning) {
            return;
        }
        if (handler == null) {
            return;
        }
        delayTime = highFreqConfig.getSampleInterval();
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayTime);
    }

    /**
     * Snapshots the tree and counters into one HighFreqFuncInfo; a disk flush builds it without a
     * config and writes JSON, otherwise reportInfo sends it with the live config.
     */
    public final void flushTreeRoot(boolean writeToDisk) {
        Logger.info(TAG, "flushTreeRoot() | toDisk = " + writeToDisk
                + ", count = " + sampleCount + ", duration = " + (SystemClock.elapsedRealtime() - startTime));
        HighFreqFuncInfo info = new HighFreqFuncInfo(stackTree);
        info.threadInfo = threadInfoMap;
        info.delayTime = delayTime;
        info.processCpuTime = processCpuTime;
        info.runTimes = runTimes;
        info.backendTimes = backendTimes;
        info.backendDuration = backendDuration;
        if (writeToDisk) {
            info.build(false, null);
            writeToFile(info);
        } else {
            reportInfo(null, info);
        }
        // startTime, backendTimes, delayTime and the blacklists survive the reset; the other
        // per-flush values start again from zero.
        stackTree = null;
        if (threadInfoMap != null) {
            threadInfoMap.clear();
        }
        sampleCount = 0;
        processCpuTime = 0L;
        runTimes = 0;
        backendDuration = 0L;
        backgroundStartTime = 0L;
    }

    /**
     * The file name joins info.tree.md5 with the current wall-clock millis, so successive flushes
     * in one session get distinct files.
     */
    public final void writeToFile(HighFreqFuncInfo info) {
        String json = gson.toJson(info);
        File dir = getSessionDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, info.tree.md5 + "_" + System.currentTimeMillis() + ".json");
        Logger.debug(TAG, "writeToFile() | length = " + json.length() + ", file = " + file);
        writeString(json, file);
    }

    /**
     * Failures are logged and swallowed, so callers carry on without the file; an existing file is
     * overwritten.
     */
    public final void writeString(String json, File file) {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.error(TAG, "writeString() | error by " + e + ", file = " + file);
        }
    }

    /**
     * Prefers the external cache; if that directory cannot be created it falls back to the
     * internal cache path, which is not created here.
     */
    public final File getHighFreqDir() {
        File directory = new File(application.getExternalCacheDir(), HIGH_FREQ_DIR);
        if (directory.exists()) {
            return directory;
        }
        if (directory.mkdirs()) {
            return directory;
        }
        return new File(application.getCacheDir(), HIGH_FREQ_DIR);
    }

    public final File getSessionDir() {
        return new File(getHighFreqDir(), sessionId);
    }


    /**
     * Runs once on the handler thread after startLoop's first call; plain files at the top level
     * are not sessions. File.delete removes a directory only when it is empty.
     */
    public final void analyseStackTrees() {
        File highFreqDir = getHighFreqDir();
        Logger.info(TAG, "analyseStackTree() | " + highFreqDir);
        File[] sessionDirs = highFreqDir.listFiles();
        if (sessionDirs == null) {
            return;
        }
        for (File subDirectory : sessionDirs) {
            // 忽略源文件
            if (subDirectory.isFile()) {
                continue;
            }
            // 忽略现在的目录
            if (subDirectory.getName().equals(sessionId)) {
                continue;
            }
            analyseDirectory(subDirectory);
            if (!highFreqConfig.keepCache) {
                subDirectory.delete();
            }
        }
    }

    /**
     * In cache mode combine.json marks a session already processed, so it is not reported twice.
     */
    public final void analyseDirectory(File subDirectory) {
        if (highFreqConfig.keepCache) {
            // 缓存模式, 文件目录下有 combine.json 文件表示处理过了
            File combine = new File(subDirectory, COMBINE_FILE_NAME);
            if (combine.exists()) {
                return;
            }
        }
        String uuid = subDirectory.getName();
        Logger.info(TAG, "analyseStackTree() | " + uuid);
        File[] files = subDirectory.listFiles();
        if (files == null) {
            return;
        }
        // Each file except the config is one flush, so this compares flush count, not raw samples.
        // Example: limit 3 with 2 flush files deletes the files (unless keepCache) and reports nothing.
        int flushCount = files.length - (new File(subDirectory, CONFIG_FILE_NAME).exists() ? 1 : 0);
        // Below the limit the flush files are dropped, unless keepCache, and nothing is reported.
        if (highFreqConfig.minReportSampleCount > 0 && flushCount < highFreqConfig.minReportSampleCount) {
            if (highFreqConfig.debugLog) {
                Logger.verbose(TAG, "analyseStackTree() | ignore by limit = " + highFreqConfig.minReportSampleCount + ", total = " + files.length);
            }
            for (File childFile : files) {
                boolean deleteRet = false;
                if (!highFreqConfig.keepCache) {
                    deleteRet = childFile.delete();
                }
                if (highFreqConfig.debugLog) {
                    Logger.verbose(TAG, "analyseStackTree() | " + childFile.getName() + ", ret = " + deleteRet);
                }
            }
            return;
        }
        // Every flush file is merged into one tree under a new ROOT node; config.json and
        // subdirectories are skipped.
        HighFreqFuncInfo mergeInfo = new HighFreqFuncInfo(new StackTree(ROOT_FRAME_NAME));
        for (File childFile : files) {
            if (childFile.isDirectory() || CONFIG_FILE_NAME.equals(childFile.getName())) {
                continue;
            }
            String json = readFile(childFile);
            HighFreqFuncInfo info = gson.fromJson(json, HighFreqFuncInfo.class);
            mergeInfo.merge(info);
            boolean deleteRet = false;
            if (!highFreqConfig.keepCache) {
                deleteRet = childFile.delete();
            }
            if (highFreqConfig.debugLog) {
                int curCount = info.tree != null ? info.tree.count : -1;
                Integer totalCount = mergeInfo.tree.count;
                Logger.verbose(TAG, "analyseStackTree()"
                        + " | " + childFile.getName() + ", count = " + totalCount + "/" + curCount + ", ret = " + deleteRet);
            }
        }
        // Passing the directory name makes reportInfo use that session's saved config.
        reportInfo(uuid, mergeInfo);
        if (!highFreqConfig.keepCache) {
            // config.json is deleted last because reportInfo reads it.
            new File(subDirectory, CONFIG_FILE_NAME).delete();
        }
    }

    /**
     * Reads the whole file as UTF-8; any exception gives null, which reportInfo treats as a
     * missing config.
     */
    public final String readFile(File file) {
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(file))) {
            ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int temp;
            while ((temp = in.read(buffer)) > 0) {
                byteOutStream.write(buffer, 0, temp);
            }
            String json = new String(byteOutStream.toByteArray(), StandardCharsets.UTF_8);
            byteOutStream.close();
            in.close();
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null uuid means the current session and the live config; otherwise the session's
     * config.json is used, falling back to the live config with the useBakConfig extra.
     */
    public final void reportInfo(String uuid, HighFreqFuncInfo info) {
        boolean current = uuid == null;
        HighFreqFuncReport report = new HighFreqFuncReport(uuid);
        if (current) {
            report.config = highFreqConfig;
        } else {
            String configJson = readFile(new File(getHighFreqDir(), uuid + File.separator + CONFIG_FILE_NAME));
            if (configJson != null) {
                report.config = gson.fromJson(configJson, HighFreqFuncConfig.class);
            } else {
                report.config = highFreqConfig;
                report.addExtra("useBakConfig", Boolean.TRUE);
            }
        }
        HighFreqFuncConfig usingConfig = report.config;
        info.build(true, usingConfig);
        // The zipped form is one combine.json entry, Base64 encoded without line breaks; any
        // failure falls back to sending info unzipped.
        if (usingConfig.zipReportData) {
            try {
                String infoStr = gson.toJson(info);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                ZipOutputStream zipStream = new ZipOutputStream(stream);
                byte[] infoBytes = infoStr.getBytes(StandardCharsets.UTF_8);
                ZipEntry infoEntry = new ZipEntry(COMBINE_FILE_NAME);
                infoEntry.setSize(infoBytes.length);
                zipStream.putNextEntry(infoEntry);
                zipStream.write(infoBytes);
                zipStream.finish();
                zipStream.closeEntry();
                zipStream.close();
                String zipStr = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
                report.setZipInfo(zipStr);
                Logger.debug(TAG, "reportHighFreqInfo(zip) | before = " + infoStr.length() + ", after = " + zipStr.length());
            } catch (Throwable e) {
                e.printStackTrace();
                report.setInfo(info);
            }
        } else {
            report.setInfo(info);
        }
        fillReportCommon(info, report, current);
        String reportJson = gson.toJson(report);
        // For the current session the directory is named by report.getUUID(); for older ones by
        // their own directory name, where combine.json later marks them processed.
        if (usingConfig.keepCache) {
            File directory = new File(getHighFreqDir(), current ? report.getUUID() : uuid);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, COMBINE_FILE_NAME);
            Logger.debug(TAG, "reportHighFreqInfo(all) | length = " + reportJson.length()
                    + ", count = " + info.tree.count + ", file = " + file);
            writeString(reportJson, file);
        }
        EventReporter.instance.logEvent("battery_monitor_high_freq_func", reportJson, false);
    }

    /**
     * The fd and thread counts come from this process now, even when reporting an older session.
     */
    public final void fillReportCommon(HighFreqFuncInfo info, HighFreqFuncReport report, boolean current) {
        // 基础信息上报
        report.fillCommon();
        // 补充打开的FD数
        report.mMemoryInfo.mFdCount = ProcessStats.instance.getFdCount();
        // 补充上次扫描的线程列表数量
        report.mMemoryInfo.mThreadsCount = threadSampler.getLastThreadCount();
        // 目标TAG信息
        report.targetName = info.name;
        report.targetCost = info.cpuTime;
        // 挂上场景
        if (current) {
            Map batteryInfoJson = new HashMap<>();
            batteryInfoJson.put("scene", sceneName);
            ParamsInvoker customParams = batteryConfig.customParamsInvoker;
            if (customParams != null) {
                batteryInfoJson.put("scene_custom_info", customParams.invoke(sceneName != null ? sceneName : "default"));
            }
            report.batteryInfoJson = batteryInfoJson;
        }
    }

}

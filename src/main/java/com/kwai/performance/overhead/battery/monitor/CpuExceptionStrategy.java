/*
 * Detects sustained high process CPU usage and, while it lasts, samples the stacks of the busiest
 * threads on a dedicated worker thread. The detection thread calls onBatterySample once per
 * battery sample. That call drives a counter-based start/stop state machine and pushes values into
 * a CpuUsageWindow ring buffer. Through handler posts it triggers startStackSampling2,
 * run/sampleThreads and stopStackSampling2 on the worker. Counters such as cpuUsageSum,
 * windowSampleCount and overThresholdCount belong to the detection side, and resetThresholdState
 * clears them. Stack maps, sampler data and CPU-cost counters belong to the worker side, and
 * resetSampledData clears them. A finished episode becomes a CpuException that goes to the
 * listener, the event reporter and optionally the history records.
 */
package com.kwai.performance.overhead.battery.monitor;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.perf.monitor.Logger2;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.kwai.performance.overhead.battery.monitor.adapter.StackTreeAdapter;
import com.kwai.performance.overhead.battery.monitor.model.CpuException;
import com.kwai.performance.overhead.battery.monitor.model.HistoryCpuInfo;
import com.kwai.performance.overhead.battery.monitor.model.StackTree;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import app.perf.monitor.EventReporter;
import app.thread2.ThreadHolder2;

import util.AppEnv;
import util.ThreadOwner;
import util.MapUtils;

import kg.ExclusionStrategy;
import kg.FieldAttributes;
import kg.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据进程CPU使用率检测CPU异常，异常期间周期性地对线程堆栈进行采样
 *
 * ST1：检测线程通过 {@link CpuExceptionStrategy#onBatterySample} 统计进程CPU使用率，在异常发生和结束时开启、停止异常采样
 * ST2: 采样线程执行单独的采样任务，线程CPU消耗在{@link CpuExceptionStrategy#run}中统计。
 */
public class CpuExceptionStrategy implements Runnable {
    public static final String TAG = "BatteryMonitor.Exception";

    public static final CpuExceptionStrategy INSTANCE = new CpuExceptionStrategy();

    public static CpuExceptionStrategy getInstance() {
        return INSTANCE;
    }

    /** CPU 异常上报监听器 */
    public interface CpuExceptionListener {

        /** 生成 CPU 异常报告后回调 */
        void onCpuExceptionReport(CpuException cpuException);
    }

    /** 采样监听器 */
    public interface SampleListener {

        /** 开始堆栈采样时回调进程 CPU 使用率 */
        void onCpuUsage(float cpuUsage);

        /** 每次采样到线程时回调 */
        void onThreadSample(SampledThreadInfo threadInfo);

        /** 采样结束后根据采样信息构造用户定义的tag */
        String buildTag(List<ThreadCostEntry> threads);
    }

    /** 采样线程信息 */
    public static class SampledThreadInfo {

        /** Java 堆栈 */
        public static final String TYPE_JAVA_STACK = "biz_java_stack";

        /** Native 堆栈 */
        public static final String TYPE_NATIVE_STACK = "biz_native_stack";

        /** JS 堆栈 */
        public static final String TYPE_JS_STACK = "biz_js_stack";

        /** 采样排名 */
        public int rank;

        /** 线程标签 */
        public String label;

        /** 线程Id */
        public long threadId;

        /** 线程名 */
        public String threadName;

        /** 线程CPU耗时 */
        public long costTime;

        /** 按耗时占比折算出的线程CPU使用率 */
        public float cpuUsage;

        /** 线程tid */
        public int threadStatus;

        /**
         * No-argument form used implicitly by ThreadCostEntry's constructor, which fills the
         * fields itself from a finished report.
         */
        public SampledThreadInfo() {
        }

        /**
         * Scales the process CPU usage by this holder's share of the summed cost. For example,
         * holder.startTime 30 out of costTotal 120 with cpuUsage 0.8 gives 0.25 * 0.8 = 0.2.
         * costTime is the same raw value multiplied by BatteryInfo's cost factor.
         */
        public SampledThreadInfo(int rank, long costTotal, float cpuUsage, ThreadHolder2 holder) {
            long costFactor = BatteryInfo.instance.getCostFactor();

            this.rank = rank;
            this.costTime = costFactor * holder.startTime;
            this.cpuUsage = (1.0f * holder.startTime / costTotal) * cpuUsage;
            this.threadStatus = holder.tid;
            if (holder.owner != null) {
                this.label = holder.owner.label;
            }
            if (holder.thread != null) {
                this.threadId = holder.thread.getId();
                this.threadName = holder.thread.getName();
            }
        }
    }

    /**
     * Listener-facing view of one ThreadCostInfo from a finished report, so buildTag sees the same
     * field layout as live samples. The tid is kept in threadStatus, which is later used to match
     * the entry back to its ThreadCostInfo.
     */
    public static class ThreadCostEntry extends SampledThreadInfo {

        /** 额外信息 */
        public final Map<String, String> extraInfo = new HashMap<>();

        public ThreadCostEntry(CpuException.ThreadCostInfo info) {
            this.threadStatus = info.tid;
            this.label = info.name;
            if (info.tree != null) {
                this.threadId = info.tree.threadId;
                this.threadName = info.tree.threadName;
            }
            this.costTime = info.cpuTime;
        }

        public static Map<String, String> extraInfoOf(ThreadCostEntry entry) {
            return entry.getExtraInfo();
        }

        public final Map<String, String> getExtraInfo() {
            return this.extraInfo;
        }
    }

    /** 线程CPU异常监听者 */
    public CpuExceptionListener cpuExceptionListener;

    /** 采样监听者 */
    public final ConcurrentLinkedQueue<SampleListener> sampleListeners = new ConcurrentLinkedQueue<>();

    /** 线程CPU异常采样时，窗口内的CPU数据 */
    public CpuUsageWindow cpuUsageWindow;
    /** 监控配置 */
    public BatteryMonitorConfig config;

    /** 耗时检测采样线程 */
    public HandlerThread handlerThread;
    /** 采样线程的Handler */
    public Handler handler;
    /** 统一序列化工具 */
    public Gson gson;
    /** 采样相关信息 */
    public ThreadInfoSampler threadInfoSampler;
    /** 线程过滤 */
    public final Set<Long> ignoredThreadIds = new HashSet<>();
    /**
     * Owners of every thread picked in any sampling pass of the current episode; passed to
     * CpuException.fill and cleared by resetSampledData.
     */
    public final Set<ThreadOwner> sampledThreads = new HashSet<>();
    /**
     * Per thread, every non-empty stack captured during the current episode, in capture order. A
     * thread whose traces were all empty still gets an empty list here.
     */
    public final Map<Thread, List<StackTraceElement[]>> stackTracesByThread = new HashMap<>();


    /** 进程CPU异常采样相关信息 */
    public long startTime; // 采样首个点时间戳
    public long endTime; // 采样最后一个点时间戳
    public int batteryLevelStart = 0; // 采样首个电池电量百分比
    public int batteryLevelEnd = 0; // 采样最后一个电池电量百分比
    public int batteryTemperatureStart = 0; // 采样首个电池温度
    public int batteryTemperatureEnd = 0; // 采样最后一个电池温度
    public float cpuUsageSum = 0.0f; // 采样中cpu使用率的总和
    public boolean sampling; // 采样开关
    /**
     * Timestamp of the PowerSample that started the episode; set on the worker thread, and
     * stopSampling subtracts it from the stopping sample's timestamp to get processCpuCost.
     */
    public long startCpuTime; // 开启采样时的时机
    /**
     * Worker-thread CPU time when the episode started. fillReport subtracts it to get the CPU the
     * worker spent on sampling, which is valid only because both reads happen on the same thread.
     */
    public long startThreadCpuTime; // 开启采样方法的线程CPU时间
    /**
     * Battery samples seen since the episode started; scheduleNextSample uses it to decide which
     * ticks post a stack sample.
     */
    public int sampleTickCount = 0; // Tick次数
    /**
     * Counts consecutive over-threshold samples while idle. While sampling it acts as a countdown
     * of remaining below-threshold samples before stopping.
     */
    public int overThresholdCount = 0; // 超过次数记录
    public int samplingCount = 0; // 采样计数
    public long samplingPart1CpuCost; // 采样耗时1
    public long samplingPart2CpuCost; // 采样耗时2
    public int windowSampleCount = 0; // 窗口内采样次数
    public float lastProcessCpuUsage = 0.0f; // 最后的CPU使用率

    /**
     * Orders entries by descending costTime, so the most expensive thread sorts first.
     */
    public static int compareByCost(ThreadCostEntry lhs, ThreadCostEntry rhs) {
        return (int) (rhs.costTime - lhs.costTime);
    }

    /**
     * Runs on the worker thread as the first task of an episode, before any posted run(). This
     * order ensures the sampler is reset and the start CPU times are set before the first stack
     * capture.
     */
    private void startStackSampling2(BatteryInfo.PowerSample sample) {
        Logger2.debug(TAG, "startStackSampling()");
        startCpuTime = sample.timestamp;
        startThreadCpuTime = SystemClock.currentThreadTimeMillis();
        resetSampler();

        // 开始回调
        if (!sampleListeners.isEmpty()) {
            for (SampleListener sampleListener : sampleListeners) {
                sampleListener.onCpuUsage(sample.cpuUsage);
            }
        }
    }

    /**
     * Runs on the worker thread after any pending run() callbacks were removed, so the sampled
     * data is not changed while it is packed into the report.
     */
    private void stopStackSampling2(CpuException report) {
        Logger2.debug(TAG, "stopStackSampling() " +
                "| window = " + report.isWindowFull  +
                ", avg = " + report.cpuUsageAvg +
                ", windowAvg = " + report.windowCpuUsageAvg);

        fillReport(report);

        // 把线程信息交给各个监听者，由其生成tag
        if (!sampleListeners.isEmpty()) {
            List<ThreadCostEntry> threads = new ArrayList<>();
            // Keyed by tid so extra info can be mapped back after sorting; if two details share a
            // tid, the later one wins.
            Map<Integer, CpuException.ThreadCostInfo> map = new HashMap<>();

            // 把线程信息放到对应表单里
            for (CpuException.ThreadCostInfo info : report.details) {
                map.put(info.tid, info);
                threads.add(new ThreadCostEntry(info));
            }
            // 按照CPU耗时进行降序
            Collections.sort(threads, CpuExceptionStrategy::compareByCost);

            // 设置线程排名
            for (int index = 0; index < threads.size(); ++index) {
                ThreadCostEntry item = threads.get(index);
                item.rank = index + 1;
            }

            // 由各个监听者生成线程标签
            for (SampleListener sampleListener : sampleListeners) {
                // A null tag from a listener is simply not added to the report.
                String tag = sampleListener.buildTag(threads);
                if (tag != null) {
                    report.tagList.add(tag);
                }
            }

            // 有标签时，附带各线程的额外信息
            if (report.tagList.size() != 0) {
                for (ThreadCostEntry item : threads) {
                    CpuException.ThreadCostInfo info = map.get(item.threadStatus);
                    if (info != null) {
                        Map<String, String> extraInfo = ThreadCostEntry.extraInfoOf(item);
                        // An empty extra map is stored as null rather than as an empty object.
                        info.extra = !extraInfo.isEmpty() ? extraInfo : null;
                    }
                }
            }
        }

        if (cpuExceptionListener != null) {
            cpuExceptionListener.onCpuExceptionReport(report);
        }
        reportCpuException(report);
        // Clears worker-side data only after the report is delivered, because fill and the
        // listeners read it first.
        resetSampledData();

        // 更新最新历史数据
        if (config.isHoldHistoryRecords()) {
            HistoryCpuInfo.get().update(report);
        }
    }

    /** 忽略线程ID */
    public void ignoreThread(long threadId) {
        // If PatchProxy supports the class and handles the call, the body is skipped; the same
        // early-return pattern opens most methods here.
        if (PatchProxy.isSupport(CpuExceptionStrategy.class)
                && PatchProxy.applyVoidOneRefs(threadId, this, CpuExceptionStrategy.class, "17")) {
            return;
        }
        // Ids added here are skipped when capturing stacks in sampleThreads, though their holders
        // can still be reported to listeners.
        ignoredThreadIds.add(threadId);
    }

    public final void scheduleNextSample() {
        if (PatchProxy.applyVoid(
            null, this, CpuExceptionStrategy.class, "10")) {
            return;
        }
        // Posts a stack sample on one tick out of every stackSampleInterval + 1. With an interval
        // of 2, ticks 0, 3, 6… post. Because resetThresholdState zeroes the tick, the first call
        // from startSampling always posts.
        if ((sampleTickCount % (config.stackSampleInterval + 1)) == 0) {
            handler.post(this);
        }
        sampleTickCount++;
    }


    public final void fillReport(CpuException report) {
        if (PatchProxy.applyVoidOneRefs(
            report, this, CpuExceptionStrategy.class, "12")) {
            return;
        }
        Application application = BatteryMonitor.getConfigCommon().getApplication();

        // 保存数据
        Logger2.debug(TAG, "onCpuExceptionToReport() " +
                "| Thread = " + sampledThreads.size() +
                ", Stack = " + stackTracesByThread.size() +
                ", Info = " + threadInfoSampler.size());
        // Copies the episode's owners, stacks and sampler state into report.details; the loop
        // below logs those details.
        CpuException.fill(report, sampledThreads, stackTracesByThread, threadInfoSampler);
        // Worker-thread CPU time spent since startStackSampling2, covering sampling and this
        // reporting work so far.
        report.samplingCpuCost = SystemClock.currentThreadTimeMillis() - startThreadCpuTime;
        report.config = config;
        report.pid = android.os.Process.myPid();
        report.processName = SystemUtil.getProcessName(application);
        report.holderThreadCount = threadInfoSampler.size();
        report.fillBase(AppEnv.instance.getDeviceId(), threadInfoSampler.getLastThreadCount());

        // 日志输出线程内容
        Logger2.warn(TAG, "onCpuExceptionToReport | ThreadCount = " + report.details.size());
        for (CpuException.ThreadCostInfo info : report.details) {
            Logger2.warn(TAG, "Thread: " + info.name
                    + "(" + info.tid + "/" + (info.tree != null ? info.tree.threadId : -1) + ")"
                    + ", Cost = " + info.cpuTime + "(" + info.utm + "/" + info.stm + ")"
                    + ", Sampling = " + (info.tree != null ? info.tree.samplingCount : -1)
            );
        }
    }

    /**
     * 初始化采样线程，返回采样线程ID
     */
    public long init(BatteryMonitorConfig config) {
        Object result = PatchProxy.applyOneRefs(config, this, CpuExceptionStrategy.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        Logger2.debug(TAG, "CpuExceptionStrategy.init()");
        this.config = config;

        // 采样工作线程
        handlerThread = new HandlerThread("CpuExceptionWorker");
        handlerThread.start();
        // Every task on the worker passes through this override. A Throwable from a sample or
        // report task is logged and reported instead of escaping the looper and ending the worker
        // thread.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                    return;
                }
                try {
                    super.dispatchMessage(msg);
                } catch (Throwable e) {
                    String exception = e + "\n" + Log.getStackTraceString(e);
                    Logger2.warn(TAG, "dispatchMessage() | error by " + exception);
                    EventReporter.instance.report("battery_monitor_exception", MapUtils.of("exception", exception), false);
                }
            }
        };

        // 当前的线程和采样线程应该需要排除, 不需要输出到耗时信息中
        ignoredThreadIds.add(Thread.currentThread().getId());
        ignoredThreadIds.add(handlerThread.getId());

        // 序列化工具，用于将{@link StackTree}数据结构化
        gson = new GsonBuilder()
          .a(new ExclusionStrategy() {
              @Override
              public boolean shouldSkipClass(Class<?> clazz) {
                  return false;
              }

              @Override
              public boolean shouldSkipField(FieldAttributes fa) {
                  Object result = PatchProxy.applyOneRefs(fa, this, getClass(), "1");
                  if (result != PatchProxyResult.class) {
                      return (Boolean) result;
                  }
                  Expose exposeAnnotation = fa.getAnnotation(Expose.class);
                  //members without @Expose are never skipped
                  if (exposeAnnotation != null) {
                      //this will check if serialize is disabled
                      return !exposeAnnotation.serialize();
                  }
                  return false;
              }
          })
          .h(StackTree.class, new StackTreeAdapter())
          .create();

        // 创建滑窗管理器
        cpuUsageWindow = new CpuUsageWindow(config);

        // 堆栈采样控制器
        threadInfoSampler = new ThreadInfoSampler(config);

        // 返回采样线程ID
        return handlerThread.getId();
    }

    public final void resetSampler() {
        if (PatchProxy.applyVoid(
            null, this, CpuExceptionStrategy.class, "11")) {
            return;
        }
        threadInfoSampler.reset();
    }

    /** 电池信息采样 对外接口 */
    public void onBatterySample(float processCpuUsage, float samplingPeriod, BatteryInfo.PowerSample sample) {
        if (PatchProxy.isSupport(CpuExceptionStrategy.class)
                && PatchProxy.applyVoidThreeRefs(processCpuUsage, samplingPeriod, sample, this, CpuExceptionStrategy.class, "4")) {
            return;
        }
        // 记录最后的进程CPU使用情况
        lastProcessCpuUsage = processCpuUsage;

        // 窗口大于或小于阈值的统计
        if (!sampling) {
            // Idle: only an unbroken run of over-threshold samples counts. For example, with
            // overThresholdTimes 3, the sequence above, above, below, above leaves the count at 1.
            if (processCpuUsage >= config.processCpuUsageThreshold) {
                overThresholdCount++;
            } else {
                overThresholdCount = 0;
            }
        } else {
            // Sampling: any over-threshold sample refills the countdown to overThresholdTimes. So
            // the episode ends only after overThresholdTimes consecutive below-threshold samples;
            // with 3, that is counts 3→2→1→0.
            if (processCpuUsage < config.processCpuUsageThreshold) {
                overThresholdCount--;
            } else {
                overThresholdCount = config.overThresholdTimes;
            }
        }

        if (!sampling) {
            if (overThresholdCount >= config.overThresholdTimes) {
                // 写入窗口
                cpuUsageWindow.push(processCpuUsage);
                // 开启采样
                startSampling(sample);
            }
        } else {
            cpuUsageWindow.push(processCpuUsage);
            cpuUsageSum += processCpuUsage;
            windowSampleCount++;

            // A calm-down stop reports isWindowFull false; it is checked before the window test,
            // so it wins when both hold.
            if (overThresholdCount <= 0) {
                stopSampling(sample, false);
            } else if (cpuUsageWindow.isOverThreshold()) {
                stopSampling(sample, true);
            } else {
                // 继续堆栈信息采集
                scheduleNextSample();
            }
        }
    }

    public final CpuException buildCpuException(boolean isWindowFull, long processCpuCost) {
        if (PatchProxy.isSupport(CpuExceptionStrategy.class)) {
            Object result = PatchProxy.applyTwoRefs(isWindowFull, processCpuCost, this, CpuExceptionStrategy.class, "7");
            if (result != PatchProxyResult.class) {
                return (CpuException) result;
            }
        }
        CpuException cpuException = new CpuException();
        cpuException.isWindowFull = isWindowFull;
        cpuException.windows = cpuUsageWindow.getWindowValues();
        cpuException.windowCpuUsageAvg = cpuUsageWindow.average();
        // Average of the samples taken while sampling, guarded against division by zero when the
        // episode ends before any were counted.
        cpuException.cpuUsageAvg = windowSampleCount == 0 ? 0 : (cpuUsageSum / windowSampleCount);
        cpuException.startSamplingTime = startTime;
        cpuException.endSamplingTime = endTime;
        // Differences between the last and the first values read by run(); they stay 0 if run
        // never executed in this episode.
        cpuException.batteryLevelCost = batteryLevelEnd - batteryLevelStart;
        cpuException.batteryTemperatureCost = batteryTemperatureEnd - batteryTemperatureStart;
        cpuException.processCpuCost = processCpuCost;
        cpuException.samplingCount = samplingCount;
        cpuException.samplingPart1CpuCost = samplingPart1CpuCost;
        cpuException.samplingPart2CpuCost = samplingPart2CpuCost;

        // 电池信息以json形式附带
        Pair<String, Integer> pair = config.isEnableReportWithBatteryInfo()
          ? BatteryMonitor.getBatteryJsonInfo()
          : new Pair<>(null, 1024);
        cpuException.batteryInfoJson = gson.fromJson(pair.first, Map.class);
        cpuException.batteryInfoCode = pair.second;

        // 用电池信息补充数据
        cpuException.fillByBatteryInfo(BatteryMonitor.getBatteryInfo());
        return cpuException;
    }

    public final void reportCpuException(CpuException cpuException) {
        if (PatchProxy.applyVoidOneRefs(
            cpuException, this, CpuExceptionStrategy.class, "13")) {
            return;
        }
        try {
            // Deeply nested stack trees can overflow the stack during serialization. That error is
            // caught so a smaller summary is sent in place of the full report.
            String json = gson.toJson(cpuException);
            EventReporter.instance.report("battery_monitor_cpu_exception", json, false);
        } catch (StackOverflowError e) {
            reportStackOverflow(e, cpuException);
        }
    }

    public final void reportStackOverflow(StackOverflowError error, CpuException cpuException) {
        if (PatchProxy.applyVoidTwoRefs(
            error, cpuException, this, CpuExceptionStrategy.class, "14")) {
            return;
        }
        JSONObject errorJson = new JSONObject();
        String exception = error + "\n" + Log.getStackTraceString(error);

        try {
            errorJson.put("exception", exception);
            // Counts every live thread in the process, not only the sampled ones.
            errorJson.put("threadCount", Thread.getAllStackTraces().size());
            int maxDepth = 0;
            // Deepest StackTree among details that have a tree; 0 if none do.
            for (CpuException.ThreadCostInfo item : cpuException.details) {
                StackTree tree = item.tree;
                if (tree == null) {
                    continue;
                }
                maxDepth = Math.max(tree.depth, maxDepth);
            }
            errorJson.put("maxDepth", maxDepth);

            String json = errorJson.toString();
            Logger2.warn(TAG, "prepareDataAndReport() | error by " + exception);
            EventReporter.instance.report("battery_monitor_exception", json, false);
        } catch (JSONException e) {
            // If building the JSON fails, only the combined error text is reported.
            String exception2 = exception + "\n" + e + "\n" + Log.getStackTraceString(e);
            Logger2.warn(TAG, "prepareDataAndReport() | error by " + exception2);
            EventReporter.instance.report("battery_monitor_exception", MapUtils.of("exception", exception2), false);
        }
    }

    public final void resetSampledData() {
        if (PatchProxy.applyVoid(
            null, this, CpuExceptionStrategy.class, "9")) {
            return;
        }
        Logger2.debug(TAG, "resetSharedValueInSampleThread() start");
        // Runs on the worker thread; the detection-side counters are cleared separately by
        // resetThresholdState.
        startThreadCpuTime = 0L;
        samplingPart1CpuCost = samplingPart2CpuCost = 0L;
        samplingCount = 0;

        threadInfoSampler.clear();
        sampledThreads.clear();
        stackTracesByThread.clear();
        Logger2.debug(TAG, "resetSharedValueInSampleThread() finish");
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, CpuExceptionStrategy.class, "16")) {
            return;
        }
        long currentMillis = System.currentTimeMillis();
        Application application = BatteryMonitor.getConfigCommon().getApplication();

        // startTime 0 marks the first run after a reset, so start values are captured once per
        // episode while end values move forward on every run.
        if (startTime == 0) {
            startTime = currentMillis;
            batteryLevelStart = BatteryStatusMonitor.getBatteryLevel(application);
            batteryTemperatureStart = BatteryStatusMonitor.getBatteryTemperature();
        }
        endTime = currentMillis;
        batteryLevelEnd = BatteryStatusMonitor.getBatteryLevel(application);
        batteryTemperatureEnd = BatteryStatusMonitor.getBatteryTemperature();

        // 采样
        sampleThreads();
    }

    public final void resetThresholdState() {
        if (PatchProxy.applyVoid(
            null, this, CpuExceptionStrategy.class, "8")) {
            return;
        }
        Logger2.debug(TAG, "resetSharedValueInThresholdThread() start");
        // Clears the detection-side state, including the window, so the next episode starts
        // counting from scratch.
        cpuUsageSum = 0.0f;
        windowSampleCount = 0;
        lastProcessCpuUsage = 0.0f;
        startTime = 0;
        endTime = 0;
        batteryLevelStart = 0;
        batteryLevelEnd = 0;
        batteryTemperatureStart = 0;
        batteryTemperatureEnd = 0;
        overThresholdCount = 0;
        sampleTickCount = 0;
        cpuUsageWindow.reset();
        Logger2.debug(TAG, "resetSharedValueInThresholdThread() finish");
    }

    public final void startSampling(final BatteryInfo.PowerSample sample) {
        if (PatchProxy.applyVoidOneRefs(
            sample, this, CpuExceptionStrategy.class, "5")) {
            return;
        }
        // Set before posting so the next onBatterySample already follows the sampling branch.
        sampling = true;
        // Queued ahead of the run() posted by scheduleNextSample, so the worker initialises before
        // the first capture.
        handler.post(() -> startStackSampling2(sample));
        scheduleNextSample();
    }

    public final void stopSampling(BatteryInfo.PowerSample sample, boolean isWindowFull) {
        if (PatchProxy.isSupport(CpuExceptionStrategy.class)
                && PatchProxy.applyVoidTwoRefs(sample, isWindowFull, this, CpuExceptionStrategy.class, "6")) {
            return;
        }
        sampling = false;
        // An episode that ended without a full window is dropped unless isEnableNotWindowReport
        // allows it.
        boolean noIgnore = isWindowFull || config.isEnableNotWindowReport();
        if (!noIgnore) {
            // Dropping: pending samples are cancelled, and worker data is cleared on the worker
            // thread by posting the reset instead of calling it here.
            handler.removeCallbacks(this);
            resetThresholdState();
            handler.post(this::resetSampledData);
            return;
        }

        // Built before resetThresholdState because it reads cpuUsageSum, windowSampleCount,
        // startTime, battery values and the window, which that reset clears.
        CpuException cpuException = buildCpuException(isWindowFull, sample.timestamp - startCpuTime);
        resetThresholdState();

        // 清空待发送的采样点
        handler.removeCallbacks(this);

        // 停止堆栈信息采集
        handler.post(() -> stopStackSampling2(cpuException));
    }

    public final void sampleThreads() {
        if (PatchProxy.applyVoid(
            null, this, CpuExceptionStrategy.class, "15")) {
            return;
        }
        // Part 1 covers refreshing the sampler and ordering its holders; part 2, measured below,
        // covers stack capture and listener callbacks.
        samplingCount++;
        long start = SystemClock.currentThreadTimeMillis();

        threadInfoSampler.update();
        List<ThreadHolder2> threadInfoList = threadInfoSampler.getCostedOrderedThreadInfoList();

        long end = SystemClock.currentThreadTimeMillis();
        samplingPart1CpuCost += end - start;

        // The total cost over all holders, not only the top N, is computed only when listeners
        // exist, since only SampledThreadInfo uses it.
        long costSum = 0L;
        boolean notifying = !sampleListeners.isEmpty();
        if (notifying) {
            for (int index = 0; index < threadInfoList.size(); ++index) {
                costSum += threadInfoList.get(index).startTime;
            }
        }

        // Within one pass each thread is captured once, even when several holders list it as their
        // thread or a waiting thread.
        Set<Long> sampledIds = new HashSet<>();
        int rank = 0;
        // At most threadCpuTopN holders from the cost-ordered list are examined; holders skipped
        // by the status filter still use up a slot.
        for (int index = 0; index < threadInfoList.size() && index < config.threadCpuTopN; ++index) {
            ThreadHolder2 holder = threadInfoList.get(index);
            // 开启忽略时，只采样 status 为 2 的线程
            if (config.isEnableIgnoreNoDiffThread() && holder.status != 2) {
                continue;
            }

            sampledThreads.add(holder.owner);

            List<Thread> threads = new ArrayList<>();
            if (holder.thread != null) {
                threads.add(holder.thread);
            }
            if (config.isEnableMatchMultiThread() && holder.waitingThreads != null) {
                threads.addAll(holder.waitingThreads);
            }

            for (Thread thread : threads) {
                if (ignoredThreadIds.contains(thread.getId()) || sampledIds.contains(thread.getId())) {
                    continue;
                }

                List<StackTraceElement[]> stacks = stackTracesByThread.get(thread);
                if (stacks == null) {
                    stacks = new ArrayList<>();
                    stackTracesByThread.put(thread, stacks);
                }
                StackTraceElement[] stackTrace = thread.getStackTrace();

                // 截断过长的堆栈
                if (stackTrace.length > 256) {
                    StackTraceElement[] slimTraces = new StackTraceElement[256];
                    System.arraycopy(stackTrace, 0, slimTraces, 0, 256);
                    stackTrace = slimTraces;
                }

                sampledIds.add(thread.getId());
                // Empty traces are not stored, but the thread's list was still created above.
                if (stackTrace.length != 0) {
                    stacks.add(stackTrace);
                }
            }

            // 向监听者回调采样到的线程信息
            if (notifying && holder.thread != null && lastProcessCpuUsage != 0) {
                rank++;
                for (SampleListener sampleListener : sampleListeners) {
                    sampleListener.onThreadSample(new SampledThreadInfo(rank, costSum, lastProcessCpuUsage, holder));
                }
            }
        }

        samplingPart2CpuCost += SystemClock.currentThreadTimeMillis() - end;
    }

    /**
     * 一定时间窗口
     */
    public static class CpuUsageWindow {

        /** 采样配置 */
        public final BatteryMonitorConfig config;

        /** 采样窗口 */
        public final float[] window;

        /** 写入指针 */
        public int writeIndex;

        /** 写入计数 */
        public int sampleCount;

        /**
         * The window length is fixed at slideWindowSize for the window's lifetime.
         */
        public CpuUsageWindow(BatteryMonitorConfig config) {
            this.config = config;
            window = new float[config.slideWindowSize];
        }

        /**
         * 按写入顺序返回窗口内的值
         */
        public float[] getWindowValues() {
            Object result = PatchProxy.apply(null, this, CpuUsageWindow.class, "2");
            if (result != PatchProxyResult.class) {
                return (float[]) result;
            }
            float[] windows = new float[window.length];
            // Before wrapping, slots are already in write order; unused trailing slots stay 0.
            if (sampleCount <= window.length) {
                System.arraycopy(window, 0, windows, 0, window.length);
            } else {
                // (0.. writeIndex-1), (writeIndex..original.length-1)
                System.arraycopy(window, writeIndex, windows, 0, window.length - writeIndex);
                System.arraycopy(window, 0, windows, window.length - writeIndex, writeIndex);
            }
            return windows;
        }

        public boolean isOverThreshold() {
            Object result = PatchProxy.apply(null, this, CpuUsageWindow.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // True only once the window has been filled at least once and its average reaches the
            // process threshold.
            return sampleCount >= config.slideWindowSize && average() >= config.processCpuUsageThreshold;
        }

        public void reset() {
            if (PatchProxy.applyVoid(null, this, CpuUsageWindow.class, "3")) {
                return;
            }
            writeIndex = 0;
            sampleCount = 0;
            Arrays.fill(window, 0f);
        }

        public void push(float cpuUsage) {
            sampleCount++;
            // writeIndex stays between 1 and window.length after a push, and wraps to 0 only just
            // before the next write.
            writeIndex = (writeIndex >= window.length) ? 0 : writeIndex;
            window[writeIndex++] = cpuUsage;
        }

        public float average() {
            if (writeIndex == 0) {
                return 0;
            }
            float total = 0;
            for (float value : window) {
                total += value;
            }
            // Unfilled slots are 0, so dividing by writeIndex gives the mean of the written
            // values. For example, 0.5, 0.7 and 0.9 in a size-4 window give 2.1 / 3 = 0.7; once
            // full, the divisor is the window length.
            return total / (sampleCount >= window.length ? window.length : writeIndex);
        }
    }

}

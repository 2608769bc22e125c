/*
 * Picks threads other than the sampled one to watch, and samples their stacks whenever the main
 * sampler reports a dispatch or idle event. On each tick, onSample compiles the name patterns on
 * first use and refreshes the watched set from per-thread CPU data (the busiest N plus pattern
 * matches) and from the Java thread list. It then updates CPU figures and runtime stats and defers
 * to the parent. Watched threads live in threadHolders under "c.<tid>" or "j.<id>" keys, and
 * refreshThreads prunes it every tick. With observeThreadByLock, threads seen blocking the sampled
 * thread are added, then dropped once both tokens move on.
 */
package anr;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.CallSuper;

import com.kwai.performance.stability.crash.monitor.anr.AnrDumpHelper;
import com.kwai.performance.stability.crash.monitor.anr.AnrMonitor;
import com.kwai.performance.stability.crash.monitor.anr.StackSampler;
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig;
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfigAdv;
import com.kwai.performance.stability.crash.monitor.anr.extra.ObserveThreadInfo;
import com.kwai.performance.stability.crash.monitor.anr.extra.RuntimeStat;
import com.kwai.performance.stability.crash.monitor.anr.extra.ThreadHolder;
import com.kwai.performance.stability.crash.monitor.util.BacktraceUtil;
import com.kwai.performance.stability.crash.monitor.util.CpuInfoUtils;
import com.kwai.performance.stability.crash.monitor.util.CpuInfoUtils.CpuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import threadfilter.ThreadFilter;
import threadutil.ThreadUtils;

/**
 * Samples stack traces and cpu info of the other threads.
 */
public class OtherThreadSampler extends AnrSamplingMonitor {
    public StackSampler sampler;
    public Pattern[] samplingPatterns;
    public Pattern[] blackPatterns;
    /**
     * Its holder is registered in threadHolders, and its idle-skip decision is copied onto every
     * idle sample taken here.
     */
    public final StackSampleThread stackSampleThread;

    // tid in java world is quite different with actual pid of Android Kernel world
    // thread map : key -> c.$tid (Cpu info), j.$tid (java world)
    public final Map<String, ThreadHolder> threadHolders = new HashMap<>();
    /**
     * Blocked threads keyed by native tid, each holding the dispatch and idle tokens that were
     * current when the block was seen.
     */
    public final Map<Integer, ObserveThreadInfo> blockedThreads = new HashMap<>();
    /**
     * Keys matched by a blacklist pattern; updateCpuThreads skips them, so a blacklisted thread is
     * not re-added on later CPU refreshes. Entries are only ever added.
     */
    public final Set<String> ignoredKeys = new HashSet<>();

    public static final String THREAD_NAME = "AnrOtherSample";
    /**
     * Volatile so that a value written by setPaused from any thread is seen by onSample on the
     * sampling thread.
     */
    public volatile boolean paused2 = false;
    public final boolean runtimeSamplingEnabled;

    /**
     * Cleared when ThreadUtils returns no list, which ends the loop through shouldContinue.
     */
    public boolean threadListAvailable = true;
    /**
     * Wall-clock times of the last Java-list and CPU-list refreshes; because they start at 0, the
     * first measured gap is the whole current time.
     */
    public long lastThreadListUpdate = 0;
    public long lastCpuUpdate = 0;

    public static final String INVALID_PATTERN_KEY = "invalid_reg_pattern";

    public OtherThreadSampler(AnrMonitor monitor, AnrMonitorConfig config, StackSampleThread stackSampleThread) {
        super(monitor, config);
        setName(THREAD_NAME);
        this.advConfig = config.mAdvConfig;
        this.stackSampleThread = stackSampleThread;
        // Pre-registers the sampled thread's holder under this tid, so that a CPU entry with the
        // same tid updates it instead of creating a second holder.
        threadHolders.put("c." + Process.myTid(), stackSampleThread.getThreadHolder());

        // focus cpu interval / sampling interval = how many times between a Full Cpu Info Sample
        this.cpuSampleEvery = advConfig.focusThreadCpuInterval / config.samplingInterval;

        ThreadHolder.setMaxPairSize(advConfig.cpuInfoPairMaxSize);

        // Runtime stats need API 23 or later plus the config switch. When this is off, runtimeStat
        // stays null, and each use of it below is guarded by this flag.
        runtimeSamplingEnabled = Build.VERSION.SDK_INT >= 23 && advConfig.isEnableRuntimeStatSampling();
        // Same rounding as cpuSampleEvery, e.g. 600 / 200 = 3 ticks between runtime updates.
        this.runtimeSampleEvery = advConfig.runtimeSamplingInterval / config.samplingInterval;
    }

    @Override
    public void onStart() {
        if (advConfig.observeThreadByLock) {
            // Lets the sampled thread's holder report lock state back here, which feeds
            // blockedThreads.
            stackSampleThread.getThreadHolder().lockChecker = this::recordBlockedThread;
        }

        sampler = new StackSampler(advConfig);
        runtimeStat = runtimeSamplingEnabled ? new RuntimeStat() : null;
    }

    private void recordBlockedThread(BacktraceUtil.ThreadStateAndLockInfo holder) {
        // Keeps only blocked threads with a known tid; a repeat for the same tid replaces the
        // earlier entry and its tokens.
        if (holder == null || !holder.isBlock() || holder.tid == 0) {
            return;
        }
        blockedThreads.put(holder.tid, new ObserveThreadInfo(holder.tid, lastDispatchToken, lastIdleToken));
    }

    // orders threads by descending cpu time
    public static int compareByCpuTime(CpuInfo info, CpuInfo other) {
        // The arguments are swapped to sort in descending order: totals of 50 and 30 give
        // compare(30, 50) < 0, so the busier thread comes first.
        return Long.compare(other.utm + other.stm, info.utm + info.stm);
    }

    @Override
    public long getInterval() {
        return super.getInterval();
    }

    @Override
    public boolean shouldContinue() {
        return super.shouldContinue() && threadListAvailable;
    }

    // Sample every [OtherThreadSampler.cpuSampleEvery]
    public long tick = 0;
    public final int cpuSampleEvery;
    public final AnrMonitorConfigAdv advConfig;
    public final int runtimeSampleEvery;

    @Override
    @CallSuper
    public void onSample(long delayMs, long allPauseMs) {
        // Runs on the first sample, on the sampling thread; compilePatterns always leaves both
        // arrays non-null, so this happens once.
        if (samplingPatterns == null || blackPatterns == null) {
            compilePatterns();
        }

        if (!paused2) {
            // refreshThreads runs on every unpaused tick. When it reports a Java-list refresh, the
            // per-thread CPU update is skipped for that tick; otherwise it runs only on ticks that
            // are multiples of cpuSampleEvery.
            if (!refreshThreads()
                    && advConfig.isEnableCpuSampling()
                    && tick % cpuSampleEvery == 0) {
                // update cpu info every fixed cpu-sample-count
                updateThreadCpu();
            }

            if (runtimeSamplingEnabled && tick % runtimeSampleEvery == 0) {
                runtimeStat.updateStat(tokenSource.getDispatchToken(), tokenSource.getIdleToken(), advConfig.runtimeCheckToken);
                // Without token checking the stats are synced here; with it, onDispatchSample and
                // onIdleSample sync them by token instead.
                if (!config.mAdvConfig.runtimeCheckToken) {
                    tokenSource.syncRuntimeStat(runtimeStat);
                    runtimeStat.afterSyncToTarget();
                }
            }
        }

        // Runs even while paused, and tick advances on every call, so the CPU and runtime cadences
        // keep counting through pauses.
        super.onSample(delayMs, allPauseMs);
        tick++;
    }

    @Override
    public void onDispatchSample(long delayMs, long lastDispatch, long lastIdle) {
        if (runtimeSamplingEnabled && config.mAdvConfig.runtimeCheckToken) {
            tokenSource.syncRuntimeStatByToken(true, runtimeStat);
            runtimeStat.afterSyncToTarget();
        }

        if (!advConfig.isEnableMultiThreadSamplingOnDispatch()) {
            return;
        }

        // Samples each holder that needs a trace in turn, skipping dead threads and the sampler's
        // own thread. The wall and CPU costs cover only that one sample.
        for (ThreadHolder holder : threadHolders.values()) {
            if (!holder.needTrace()) {
                continue;
            }

            long startAt = SystemClock.elapsedRealtime();
            long threadTimeAt = SystemClock.currentThreadTimeMillis();

            if (holder.thread.isAlive() && holder.thread != Thread.currentThread()) {

                StackSampler.SampleResult stack = sampler.sample(holder.thread);
                stack.delayMs = delayMs;
                stack.threadHolder = holder;
                stack.wallCostMs = SystemClock.elapsedRealtime() - startAt;
                stack.cpuCostMs = SystemClock.currentThreadTimeMillis() - threadTimeAt;
                tokenSource.onDispatchSampled(stack);
            }
        }
    }

    @Override
    public boolean onIdleSample(long delayMs, long lastDispatch, long lastIdle) {
        boolean sampledStack = false;
        if (runtimeSamplingEnabled && config.mAdvConfig.runtimeCheckToken) {
            tokenSource.syncRuntimeStatByToken(false, runtimeStat);
            runtimeStat.afterSyncToTarget();
        }

        if (!advConfig.isEnableMultiThreadSamplingOnIdle()) {
            return sampledStack;
        }

        for (ThreadHolder holder : threadHolders.values()) {
            if (!holder.needTrace()) {
                continue;
            }
            long startAt = SystemClock.elapsedRealtime();
            long threadTimeAt = SystemClock.currentThreadTimeMillis();
            if (holder.thread.isAlive() && holder.thread != Thread.currentThread()) {
                StackSampler.SampleResult result = sampler.sample(holder.thread);
                result.delayMs = delayMs;
                result.threadHolder = holder;
                result.wallCostMs = SystemClock.elapsedRealtime() - startAt;
                result.cpuCostMs = SystemClock.currentThreadTimeMillis() - threadTimeAt;
                // Copies the sampled thread's idle decision onto this result, so samples of other
                // threads follow its skip choice.
                result.skipped = !stackSampleThread.idleSampled;
                tokenSource.onIdleSampled(result);
            }
        }
        // Reflects the sampled thread's idle decision, not whether any stack was taken here;
        // sampledStack is returned only when idle sampling is off.
        return stackSampleThread.isIdleSampled();
    }

    public final boolean matchThread(Thread thread) {
        // With CPU sampling off, Java threads are never linked to CPU holders.
        if (!advConfig.isEnableCpuSampling()) {
            return false;
        }

        long id = thread.getId();
        // Fast path: a Java id that is already linked maps to its "c.<tid>" key. If that holder
        // has since been pruned, the name search below runs again.
        if (threadHolders.containsKey(threadKeyById.get(id))) {
            return true;
        }

        // here: not match, we try to link this thread obj to threadHolder
        ThreadHolder matched = null;
        String threadName = thread.getName();

        for (String key : threadHolders.keySet()) {
            ThreadHolder holder = threadHolders.get(key);
            // Only CPU-created holders that have no Java thread yet are candidates, and the first
            // name match in map order wins.
            if (holder == null || holder.thread != null) {
                continue; // thread already set
            }

            // Kernel thread names hold at most 15 characters, so longer Java names are matched by
            // prefix: "ImageDecoderWorker-1" links to a CPU entry named "ImageDecoderWor".
            if (threadName.length() <= MAX_THREAD_NAME_LENGTH) {
                if (threadName.equals(holder.info.name)) {
                    // check if equal
                    matched = holder;
                }
            } else {
                if (threadName.startsWith(holder.info.name)) {
                    matched = holder;
                }
            }

            if (matched != null) {
                break;
            }
        }

        if (matched != null) {
            matched.thread = thread;
            // Caches the link so that later calls take the fast path.
            threadKeyById.put(id, "c." + matched.info.tid);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Labels CPU-only holders "name-c-tid" and holders with a Java thread "name-j-id", each mapped
     * to that holder's data list; null holders are skipped.
     */
    public Map<String, List<Long>> getThreadDataMap() {
        Map<String, List<Long>> data = new HashMap<>();

        for (String key : threadHolders.keySet()) {
            ThreadHolder holder = threadHolders.get(key);
            if (holder == null) {
                continue;
            }
            if (holder.thread == null) {
                data.put(
                        holder.info.name + "-c-" + holder.info.tid,
                        holder.getDataList()
                );
            } else {
                data.put(
                        holder.thread.getName() + "-j-" + holder.thread.getId(),
                        holder.getDataList()
                );
            }
        }
        return data;
    }

    public final void compilePatterns() {
        if (advConfig.samplingThreadList != null && advConfig.samplingThreadList.length != 0) {
            List<Pattern> sptl = new ArrayList<>();
            for (String source : advConfig.samplingThreadList) {
                try {
                    // A bad pattern is reported and dropped so the rest still apply; an empty or
                    // missing list yields an empty array that matches nothing.
                    sptl.add(Pattern.compile(source));
                } catch (Throwable t) {
                    AnrDumpHelper.reportException(INVALID_PATTERN_KEY, t);
                }
            }
            this.samplingPatterns = sptl.toArray(new Pattern[0]);
        } else {
            this.samplingPatterns = new Pattern[0];
        }

        if (advConfig.threadListBlack == null || advConfig.threadListBlack.length == 0) {
            blackPatterns = new Pattern[0];
        } else {
            List<Pattern> sptl = new ArrayList<>();
            for (String source : advConfig.threadListBlack) {
                try {
                    sptl.add(Pattern.compile(source));
                } catch (Throwable t) {
                    AnrDumpHelper.reportException(INVALID_PATTERN_KEY, t);
                }
            }
            this.blackPatterns = sptl.toArray(new Pattern[0]);
        }
    }

    // Returns if the thread list was refreshed
    public final boolean refreshThreads() {
        final long current = System.currentTimeMillis();
        // Uses wall-clock time; the CPU list is re-read whenever the config says enough time has
        // passed since the last read.
        final boolean needCpuUpdate = advConfig.needUpdateCpuList(current - lastCpuUpdate);
        if (needCpuUpdate) {
            lastCpuUpdate = current;
            updateCpuThreads();
        }
        boolean updatedGroupThread = false;
        // Pending blocked threads force a Java-list refresh on every tick, so they can be linked
        // by native tid.
        if ((advConfig.observeThreadByLock && !blockedThreads.isEmpty())
                || advConfig.needUpdateThreadList(current - lastThreadListUpdate)) {
            lastThreadListUpdate = current;
            updateThreadList();
            updatedGroupThread = true;
        }

        // check cpu active thread count
        activeCpuThreads = 0;

        // clear matched thread
        List<String> removeThreads = new ArrayList<>();

        // check if need to focus
        for (String key : threadHolders.keySet()) {
            ThreadHolder holder = threadHolders.get(key);
            if (holder == null) {
                removeThreads.add(key);
                continue;
            }
            // A lock-observed holder is removed once its blocked entry is gone.
            if (advConfig.observeThreadByLock && holder.threadIdWhenBlocked != 0) {
                if (blockedThreads.isEmpty() || !blockedThreads.containsKey(holder.threadIdWhenBlocked)) {
                    removeThreads.add(key);
                    continue;
                }
                // 到这里就代表符合观察线程存在
                ObserveThreadInfo t = blockedThreads.get(holder.threadIdWhenBlocked);
                // Removed once both the dispatch and idle tokens have moved past those recorded at
                // block time. For example, recorded tokens 7 and 4 with current tokens 8 and 5
                // remove it, while 8 and 4 keep it.
                if (t != null && t.dispatchToken != lastDispatchToken && t.idleToken != lastIdleToken) {
                    removeThreads.add(key);
                    blockedThreads.remove(holder.threadIdWhenBlocked);
                    continue;
                }
            }
            // isNoNeedToFocus judges the holder against the top-N limit. Its blocked entry is
            // dropped too, so it no longer counts as pending.
            if (holder.isNoNeedToFocus(advConfig.topCpuThreadNum)) {
                removeThreads.add(key);
                if (blockedThreads.containsKey(holder.threadIdWhenBlocked)) {
                    blockedThreads.remove(holder.threadIdWhenBlocked);
                }
                continue;
            }
            for (Pattern pattern : blackPatterns) {
                // Java-only holders have no CPU info, so their Java name is matched instead.
                String name = holder.info == null ? holder.thread.getName() : holder.info.name;
                if (pattern.matcher(name).matches()) {
                    ignoredKeys.add(key);
                    removeThreads.add(key);
                    break;
                }
            }
            // Counts CPU-only holders that have used any CPU. Because updateThreadList ran before
            // this recount, it reads the count on the next refresh, plus any holders that
            // updateCpuThreads adds first.
            if (holder.thread == null
                    && holder.info != null
                    && holder.info.utm + holder.info.stm != 0) {
                activeCpuThreads++;
            }
        }

        // Applied only after iteration, so the keySet loop above is never modified mid-walk.
        for (String rm : removeThreads) {
            threadHolders.remove(rm);
        }
        return updatedGroupThread;
    }

    // Update java thread list
    public final void updateThreadList() {
        Pair<Thread[], Integer> threads = ThreadUtils.getThreadList();
        if (threads == null) {
            threadListAvailable = false;
            return;
        }
        // Only the first threads.second entries of the array are valid.
        for (int i = 0; i < threads.second; i++) {
            Thread thread = threads.first[i];
            String name = thread.getName();

            if (ThreadFilter.IGNORED_NAMES.contains(name)) {
                continue;
            }
            // No active thread sampled
            if (activeCpuThreads == 0) {
                break;
            }

            // check if thread tid matched cpu thread
            if (matchThread(thread)) {
                continue;
            }

            String key = "j." + thread.getId();
            if (threadHolders.containsKey(key)) {
                continue;
            }
            // A thread whose full name matches a sampling pattern gets its own "j.<id>" holder.
            for (Pattern pattern : samplingPatterns) {
                if (pattern.matcher(name).matches()) {
                    threadHolders.put(key, new ThreadHolder(thread));
                    break;
                }
            }
            if (!advConfig.observeThreadByLock || blockedThreads.isEmpty()) {
                continue;
            }
            // With lock observation on, a Java thread whose native tid is blocked gets a holder
            // tagged with that tid. This replaces any pattern holder just put under the same key.
            int id = BacktraceUtil.getNativeTid(thread);
            if (blockedThreads.containsKey(id)) {
                ThreadHolder threadHolder = new ThreadHolder(thread);
                threadHolder.threadIdWhenBlocked = id;
                threadHolders.put(key, threadHolder);
            }

        }
    }

    // update cpu thread list
    public final void updateCpuThreads() {
        // The list is sorted busiest first, and idx then gives each kept entry its rank; ignored
        // names and blacklisted keys get no rank.
        List<CpuInfo> list = CpuInfoUtils.getAllThreadCpuInfo();
        long now = SystemClock.elapsedRealtime();
        Collections.sort(list, (p1, p2) -> compareByCpuTime(p1, p2));
        // order by cpuInfo.topIndex
        int idx = 0;

        for (int i = 0; i < list.size(); i++) {
            CpuInfo info = list.get(i);
            String key = "c." + info.tid;

            // Existing holders, including focused ones, receive their new rank and CPU figures.
            if (threadHolders.containsKey(key)) {
                ThreadHolder holder = threadHolders.get(key);
                idx++;
                if (holder != null) {
                    holder.topIndex = idx;
                    holder.updateCpu(info, now);
                }
                continue;
            }

            if (ThreadFilter.IGNORED_NAMES.contains(info.name)
                    || ignoredKeys.contains(key)) {
                continue;
            }

            idx += 1;

            // only sample top cpu usage threads
            boolean inTop = idx <= advConfig.topCpuThreadNum;

            boolean regSampling = false;
            // With topCpuThreadNum 3, the three busiest ranked threads get holders. A fourth gets
            // one only if its full name matches a sampling pattern, and it is then marked focus.
            if (!inTop) {
                for (Pattern pattern : samplingPatterns) {
                    if (pattern.matcher(info.name).matches()) {
                        regSampling = true;
                        break;
                    }
                }
            }

            int id = threadHolders.get(key) == null ? 0 : threadHolders.get(key).threadIdWhenBlocked;
            boolean needObserveByLock = advConfig.observeThreadByLock && id != 0;

            if (inTop || regSampling || needObserveByLock) {
                ThreadHolder holder = new ThreadHolder();
                if (regSampling) {
                    holder.focus = true;
                } else if (needObserveByLock) {
                    holder.threadIdWhenBlocked = id;
                }
                holder.topIndex = idx;
                holder.updateCpu(info, now);

                threadHolders.put(key, holder);

                // Threads with zero CPU time are added but not counted as active.
                if (info.stm + info.utm != 0) {
                    activeCpuThreads++;
                }
            }
        }
    }

    public final void updateThreadCpu() {
        for (ThreadHolder holder : threadHolders.values()) {
            // Only holders created from CPU data have a tid to re-read; Java-only holders are
            // skipped.
            if (holder.info == null)  {
                continue;
            }
            long now = SystemClock.elapsedRealtime();
            CpuInfo info = CpuInfoUtils.getThreadCpuInfo(holder.info.tid);
            // When no info comes back, the holder keeps its last figures.
            if (info == null) {
                continue;
            }
            holder.updateCpu(info, now);
        }
    }

    public void setPaused(boolean paused2) {
        this.paused2 = paused2;
    }

    /**
     * Kernel thread-name limit that matchThread uses to choose between exact and prefix matching.
     */
    public static final int MAX_THREAD_NAME_LENGTH = 15;
    /**
     * Maps a Java thread id to the "c.<tid>" key of its linked CPU holder.
     */
    public final Map<Long, String> threadKeyById = new HashMap<>();

    public RuntimeStat runtimeStat;
    public int activeCpuThreads;
}

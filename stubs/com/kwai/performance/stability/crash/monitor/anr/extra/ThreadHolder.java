// APM crash monitor's per-thread state for the ANR samplers (outside code): a Java thread, its CPU line, or both once linked, and the run-state changes seen.
package com.kwai.performance.stability.crash.monitor.anr.extra;

import com.kwai.performance.stability.crash.monitor.util.BacktraceUtil;
import com.kwai.performance.stability.crash.monitor.util.CpuInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreadHolder {
    /** Entries of one run-and-stop cycle in the data list. */
    public static final int PAIR_SIZE = 7;
    public static final long FIRST_NOT_RUNNING = 1;
    public static final long FIRST_IS_RUNNING = -1;

    public static int sMaxPairSize = 100;

    /** Told the state and lock of the thread when the sampler reads them. */
    public interface LockChecker {
        void onLockInfo(BacktraceUtil.ThreadStateAndLockInfo info);
    }

    public Thread thread;
    public CpuInfoUtils.CpuInfo info;
    public final boolean isMain;
    public LockChecker lockChecker;
    /** Rank in the last CPU list, 1 = most CPU time; 0 before any rank. */
    public int topIndex;
    /** Kept whatever its rank: its name matched a sampling pattern. */
    public boolean focus;
    /** Native tid of the thread when it was seen blocked on a lock; 0 when not observed so. */
    public int threadIdWhenBlocked;
    public long update;

    private List<Long> dataList;
    private int headerSize;

    public ThreadHolder() {
        this(null, false);
    }

    public ThreadHolder(Thread thread) {
        this(thread, false);
    }

    public ThreadHolder(Thread thread, boolean isMain) {
        this.thread = thread;
        this.isMain = isMain;
    }

    public static void setMaxPairSize(int maxPairSize) {
        sMaxPairSize = maxPairSize;
    }

    /** The run-state changes recorded by updateCpu; empty before the first change. */
    public List<Long> getDataList() {
        return dataList == null ? new ArrayList<>() : dataList;
    }

    /**
     * A stack is taken of threads other than the main one (its own sampler takes that), that have
     * a Java thread and, when their CPU line is known, used CPU time.
     */
    public boolean needTrace() {
        return !isMain && thread != null && (info == null || info.stm + info.utm != 0);
    }

    /**
     * True when the holder no longer needs watching: not the main thread, not focused or observed
     * for a lock, and either its thread has ended or it ranks below the top n.
     */
    public boolean isNoNeedToFocus(int topN) {
        if (isMain || focus || threadIdWhenBlocked != 0) {
            return false;
        }
        if (thread != null && !thread.isAlive()) {
            return true;
        }
        return topIndex > topN;
    }

    /**
     * Records a change of run state ("R" = running) with the CPU ticks used since the previous
     * line: entering R adds [core, time, stm delta, utm delta], leaving R adds [time, stm delta,
     * utm delta]. The first change writes a header saying which state came first. At most
     * sMaxPairSize cycles are kept, the oldest dropped.
     */
    public void updateCpu(CpuInfoUtils.CpuInfo info, long time) {
        if (this.info != null) {
            boolean wasRunning = "R".equals(this.info.status);
            boolean running = "R".equals(info.status);
            if (wasRunning != running) {
                if (dataList == null) {
                    dataList = new ArrayList<>();
                    if (running) {
                        dataList.add(FIRST_NOT_RUNNING);
                        dataList.add(this.update);
                    } else {
                        dataList.add(FIRST_IS_RUNNING);
                        dataList.add(this.info.cpu == null ? 0L : this.info.cpu);
                        dataList.add(this.update);
                    }
                    headerSize = dataList.size();
                }
                if (running) {
                    dataList.add(info.cpu == null ? 0L : info.cpu);
                }
                dataList.add(time);
                dataList.add(info.stm - this.info.stm);
                dataList.add(info.utm - this.info.utm);
                while (dataList.size() > headerSize + sMaxPairSize * PAIR_SIZE) {
                    dataList.subList(headerSize, headerSize + PAIR_SIZE).clear();
                }
            }
        }
        this.info = info;
        this.update = time;
    }
}

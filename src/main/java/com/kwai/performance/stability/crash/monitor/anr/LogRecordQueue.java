/*
 * Records message dispatches into a ring of up to 200 PackedRecord slots. Consecutive short
 * messages merge into one record, and a new record starts when the summed wall time would pass the
 * pack limit or a message must stand alone. Between addLog calls, idle-handler timings gather in a
 * pending map, and stack, check-interval and runtime samples gather in a shared PackedRecordExtra;
 * addLog then hands both to the record that takes the message. PackedRecordExtra turns successive
 * stack samples into begin/end frame diffs, which processOnDump flattens into strings, and
 * toOrderedList returns the ring oldest first. While dumping is set, addLog, recordIdle and
 * updateExtra drop new data.
 */
package com.kwai.performance.stability.crash.monitor.anr;

import android.os.Build;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.perf.monitor.Logger2;
import stackutil.StackUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.kwai.apm.message.FastUnwindBackTraceElement;
import com.kwai.apm.message.FastUnwindBacktrace;
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig;
import com.kwai.performance.stability.crash.monitor.anr.extra.RuntimeStat;
import com.kwai.performance.stability.crash.monitor.anr.extra.ThreadHolder;
import com.kwai.performance.stability.crash.monitor.message.BackTraceStatistics;
import com.kwai.performance.stability.crash.monitor.util.AnrWithJvmtiHelper;
import com.kwai.performance.stability.crash.monitor.util.BacktraceUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import monitor.PackedRecordListener;

/**
 * Owns the ring of records, the cursor of the record being filled, and the pending idle map and
 * live extra that the next addLog consumes.
 */
public class LogRecordQueue {

    public static final String TAG = "ANR.PackedRecord";

    /**
     * 精简记录，存储主线程消息队列的统计数据
     * 按各种条件优化了统计聚合，并记录栈和空闲消息
     *
     * @see LogRecordQueue#updateExtra(BundleConfig.TraceProvider)
     * @see PackedRecordExtra#update(BundleConfig.TraceProvider, AnrMonitorConfig)
     */
    public static class PackedRecord implements Serializable {

        public static final String TAG = "ANR.PackedRecord";

        /**
         * Handler class name that logTypeFlag looks for in a message string, compared from
         * HANDLER_NAME_START_POS up to the next ')'.
         */
        public static final String NAME_ACTIVITY_THREAD = "android.app.ActivityThread$H";
        public static final int HANDLER_NAME_START_POS = 30;
        /**
         * 57 is 30 plus the 28 characters of NAME_ACTIVITY_THREAD minus one, the index of its
         * final 'H'; logTypeFlag tests that one character before the costlier substring
         * comparison.
         */
        public static final int HANDLER_NAME_ACTIVITY_THREAD_H_POS = 57;

        /**
         * A flag from logTypeFlag keeps FLAG_TYPE_* bits in its low 16 bits and FLAG_CTR_* control
         * bits in its high 16 bits.
         */
        public static final int MASK_TYPE = 0xFFFF;
        public static final int MASK_CONTROL = 0xFFFF << 16;

        /**
         * FLAG_CTR_SINGLE tells addLog not to merge the message with its neighbours. FLAG_CTR_NEW
         * is the sign bit, so a flag holding it is a negative int; addLog only tests it through a
         * mask. FLAG_CTR_ADD is zero and means merge into the current record.
         */
        public static final int FLAG_CTR_SINGLE = 0x1 << 30;
        public static final int FLAG_CTR_NEW = 0x1 << 31;
        public static final int FLAG_CTR_ADD = 0x0 << 31;

        /**
         * In this file, addLog sets the ANR and idle bits from its arguments and sets the
         * idle-handler bit when idle timings were pending. logTypeFlag sets the ActivityThread
         * bit, and newInstance sets the undefined bit.
         */
        public static final int FLAG_TYPE_ANR_MSG = 0x1;
        public static final int FLAG_TYPE_IDLE_MSG = 0x1 << 1;
        public static final int FLAG_TYPE_WITH_IDLE_HANDLER = 0x1 << 2;
        public static final int FLAG_TYPE_ACTIVITY_THREAD = 0x1 << 8;
        public static final int FLAG_TYPE_INIT_TASK = 0x1 << 9;
        public static final int FLAG_TYPE_UNDEFINED = 0x1 << 10;

        /**
         * Labels that typeToString joins, one for each type bit that is set.
         */
        public static final String TYPE_ANR_MSG = "AnrMsg";
        public static final String TYPE_IDLE_MSG = "IdleMsg";
        public static final String TYPE_IDLE_HANDLER = "WithIdleHandler";
        public static final String TYPE_ACTIVITY_THREAD = "ActivityThread";
        public static final String TYPE_OTHER = "Other";

        /**
         * 打包时间
         */
        public long now = -1;

        /**
         * 记录中消息累计的耗时
         */
        public long wall = 0;

        /**
         * 记录中消息累计的CPU耗时
         */
        public long cpu = 0;

        /**
         * 该记录的关键信息， 一般是消息或者 Idle Handler 实例
         */
        public String msg = null;

        /**
         * 分发次数
         */
        public long count = 0;

        /**
         * 记录额外信息，里面会存储各种额外采集的信息
         * 如消息的栈， CPU情况等
         *
         * @see PackedRecordExtra
         */
        public PackedRecordExtra extra = new PackedRecordExtra();

        /**
         * 消息的 what 字段，如果有的话
         */
        public int what = -1;

        /**
         * 用整形表示的消息类型信息，通过 FLAG_TYPE_* 分解
         */
        public int typeFlag = 0;

        /**
         * 记录中耗时最长的消息的耗时
         */
        public long maxWall = 0;

        /**
         * 是否不应该与后续消息聚合
         */
        public boolean isSinglePack = false;

        /**
         * 聚合之后重新排列的空闲消息列表信息
         */
        public Map<String, IdleRecord> idleRecords;
        /**
         * Stay -1 until processOnParse sums idleRecords, and remain -1 when no idle records were
         * merged into this record.
         */
        public long idleWall = -1;
        public long idleCpu = -1;

        /**
         * What 字段的 ANR 分类
         */
        public AnrTypeEnum packType = AnrTypeEnum.DEFAULT;

        /**
         * 打包周期是否达到预设时间
         */
        public boolean isFullPack = true;

        /**
         * 每个为了区分 LogRecord 的 UUID
         */
        public String uuid = UUID.randomUUID().toString();

        /**
         * Unlike the plain constructor that addLog uses, marks the record with
         * FLAG_TYPE_UNDEFINED. The first addRecord overwrites typeFlag, so the bit survives only
         * on records that never received a message.
         */
        public static PackedRecord newInstance() {
            // When PatchProxy returns anything other than PatchProxyResult.class, that value
            // becomes the result and the body below is skipped. Most methods in this file open
            // with the same guard.
            Object result = PatchProxy.apply(null, null, PackedRecord.class, "1");
            if (result != PatchProxyResult.class) {
                return (PackedRecord) result;
            }
            PackedRecord record = new PackedRecord();
            record.typeFlag |= FLAG_TYPE_UNDEFINED;
            return record;
        }

        /**
         * 统计与消息有关
         */
        public void addRecord(long wall, long cpu, String msg, boolean isSinglePack, int flag) {
            // isSinglePack and typeFlag are replaced, not merged, so they describe the latest
            // message added. msg keeps the text of the longest message, and because the test is
            // <=, a later message of equal wall replaces it. Example: walls 40, 90, 90 give
            // maxWall 90, msg from the third call, wall 220 and count 3.
            this.isSinglePack = isSinglePack;
            this.typeFlag = flag;

            if (this.maxWall <= wall) {
                this.maxWall = wall;
                this.msg = msg;
            }

            this.wall += wall;
            this.cpu += cpu;
            this.count++;
        }

        /**
         * Resets every field to its starting value except uuid, so a slot reused after the ring
         * wraps keeps its identifier. The idleRecords map is emptied rather than dropped, and
         * extra.clear also releases any TraceProvider the extra holds.
         */
        public void clear() {
            if (PatchProxy.applyVoid(null, this, PackedRecord.class, "3")) {
                return;
            }
            this.now = -1;
            this.wall = 0;
            this.cpu = 0;
            this.msg = null;
            this.count = 0;

            extra.clear();

            this.what = -1;
            this.typeFlag = 0;

            this.maxWall = 0;
            this.isSinglePack = false;

            if (this.idleRecords != null) {
                this.idleRecords.clear();
            }

            this.idleWall = -1;
            this.idleCpu = -1;

            this.packType = AnrTypeEnum.DEFAULT;
            this.isFullPack = true;
        }

        /**
         * Called on the record currently being filled, before the new message is added. It decides
         * whether this record closes, which is the NEW bit, and whether the message must stand
         * alone, which is the SINGLE bit.
         */
        public int logTypeFlag(String msg, long wall, long packTriggerWall,
                               boolean isAnrMessage, boolean isIdleMessage, AnrMonitorConfig config) {
            if (PatchProxy.isSupport(PackedRecord.class)) {
                Object result = PatchProxy.apply(new Object[] { msg, wall, packTriggerWall, isAnrMessage, isIdleMessage, config }, this, PackedRecord.class, "4");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
            }
            // Checks run in order. A single record closes after its one message. With
            // packTriggerWall 300, a record holding wall 250 closes for a message of 80, since 330
            // > 300, but takes a message of 50. A non-empty record also closes before an ANR or
            // idle message, which then gets NEW | SINGLE.
            if (isSinglePack) {
                return FLAG_CTR_NEW;
            } else if (count != 0 && (this.wall + wall > packTriggerWall)) {
                return FLAG_CTR_NEW;
            } else if (count != 0 && (isAnrMessage || isIdleMessage)) {
                return FLAG_CTR_NEW | FLAG_CTR_SINGLE;
            } else if (config.enableActivityThreadMsgSingle && msg != null && msg.length() > HANDLER_NAME_ACTIVITY_THREAD_H_POS
                    && msg.charAt(HANDLER_NAME_ACTIVITY_THREAD_H_POS) == 'H'
                    && NAME_ACTIVITY_THREAD.equals(msg.substring(HANDLER_NAME_START_POS, msg.indexOf(')', HANDLER_NAME_START_POS)))) {
                // Reached for an ActivityThread$H dispatch when the config enables it. On an empty
                // record the message stays here but is marked single; otherwise it also closes
                // this record.
                return count == 0 ? (FLAG_CTR_SINGLE | FLAG_TYPE_ACTIVITY_THREAD) : (FLAG_CTR_NEW | FLAG_CTR_SINGLE | FLAG_TYPE_ACTIVITY_THREAD);
            }
            // Zero control bits mean merge. Every close needs count != 0 or isSinglePack, which
            // only addRecord sets, so the first message always lands in the current record even
            // when its wall alone passes packTriggerWall.
            return FLAG_CTR_ADD;
        }

        /**
         * Moves pending idle timings into this record and empties the caller's map, which addLog
         * passes as the queue-level pending map.
         */
        public final void updateIdleRecords(Map<String, IdleRecord> records, AnrMonitorConfig config) {
            if (PatchProxy.applyVoidTwoRefs(records, config, this, PackedRecord.class, "6")) {
                return;
            }
            if (records.size() == 0) {
                return;
            }
            // The first batch is copied whole with no size cap. Later batches merge into existing
            // keys and add new keys while size is not above maxIdleHandlerMonitor. With a max of
            // 10, a map of 10 still takes an 11th key, and after that new keys are skipped.
            if (this.idleRecords == null) {
                this.idleRecords = new HashMap<>(records);
            } else {
                for (String key : records.keySet()) {
                    IdleRecord ir = records.get(key);

                    IdleRecord ret = idleRecords.get(key);
                    if (ret == null) {
                        if (idleRecords.size() > config.maxIdleHandlerMonitor) {
                            continue;
                        }
                        idleRecords.put(key, ir);
                    } else if (ir != null) {
                        ret.update(ir);
                    }
                }
            }
            records.clear();
        }

        /**
         * Derives read-side fields. For ActivityThread records, what is parsed from the text after
         * the last space in msg, so a msg ending in " 159" gives 159. Any exception, including a
         * null msg, gives -2.
         */
        public void processOnParse() {
            if (PatchProxy.applyVoid(null, this, PackedRecord.class, "8")) {
                return;
            }
            if ((typeFlag & FLAG_TYPE_ACTIVITY_THREAD) != 0) {
                try {
                    String whatStr = msg.substring(msg.lastIndexOf(" ") + 1);
                    what = Integer.parseInt(whatStr);
                } catch (Exception e) {
                    what = -2;
                    e.getMessage();
                }
            }

            // packType becomes the first AnrTypeEnum whose getWhat equals what; with no match it
            // keeps its current value, DEFAULT after clear.
            for (AnrTypeEnum type : AnrTypeEnum.values()) {
                if (type.getWhat() == what) {
                    packType = type;
                    break;
                }
            }

            // idleWall and idleCpu change from -1 to sums only when idle records exist, so -1
            // tells a reader that no idle handlers ran.
            if (idleRecords != null && idleRecords.size() != 0) {
                idleWall = 0;
                idleCpu = 0;
                for (Map.Entry<String, IdleRecord> each : idleRecords.entrySet()) {
                    IdleRecord record = each.getValue();
                    idleCpu += record.cpu;
                    idleWall += record.wall;
                }
            }

            extra.processOnParse();
        }

        public void processOnDump(boolean compact) {
            if (PatchProxy.isSupport(PackedRecord.class) && PatchProxy.applyVoidOneRefs(compact, this, PackedRecord.class, "7")) {
                return;
            }
            extra.processOnDump(compact);
        }

        /**
         * Record fields are copied by value. idleRecords gets a new map holding the same
         * IdleRecord objects, and extra is rebuilt through PackedRecordExtra.update, which skips
         * pages, jvmti info and the trace provider. The "(Copy)" suffix lets the copy be told
         * apart from its source; addLog uses this to snapshot the ANR record.
         */
        public PackedRecord copy() {
            Object proxyResult = PatchProxy.apply(null, this, PackedRecord.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (PackedRecord) proxyResult;
            }
            PackedRecord result = new PackedRecord();
            result.now = now;
            result.wall = wall;
            result.cpu = cpu;
            result.msg = msg;
            result.count = count;
            result.extra = extra.copy();
            result.what = what;
            result.typeFlag = typeFlag;
            result.maxWall = maxWall;
            result.isSinglePack = isSinglePack;
            result.idleRecords = idleRecords != null ? new HashMap<>(idleRecords) : null;
            result.idleWall = idleWall;
            result.idleCpu = idleCpu;
            result.packType = packType;
            result.isFullPack = isFullPack;
            result.uuid = uuid + "(Copy)";
            return result;
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * Copies sampling data from other into this record's own extra, unless other is that same
         * instance.
         */
        public final void updateExtra(PackedRecordExtra other) {
            if (PatchProxy.applyVoidOneRefs(other, this, PackedRecord.class, "5")) {
                return;
            }
            if (extra != other) {
                extra.update(other);
            }
        }

        /**
         * Keeps only the first timestamp, so now marks the first message in the record; clear
         * resets it to -1 for reuse.
         */
        public void setNow(long now) {
            if (this.now == -1) {
                this.now = now;
            }
        }

        public String getStackTrace() {
            Object result = PatchProxy.apply(null, this, PackedRecord.class, "10");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // Returns "" when no main-thread stack was sampled.
            if (extra.stacks == null) {
                return "";
            }
            Gson gson = MediaSourceManager.GsonHolder.gson;
            StringBuilder builder = new StringBuilder();
            for (Object object : extra.stacks) {
                // Frames read back through Gson arrive as maps, because Gson builds maps for
                // untyped objects. A JSON round trip turns each into a FastUnwindBackTraceElement
                // marked unwound, so it prints as a frame. Each frame becomes one line indented by
                // two spaces.
                if (object instanceof Map) {
                    object = gson.fromJson(gson.toJson(object), FastUnwindBackTraceElement.class);
                    ((FastUnwindBackTraceElement) object).hasUnwind = true;
                }

                builder.append("  ");
                builder.append(object);
                builder.append("\n");
            }
            return builder.toString();
        }

        public boolean hasStackTrace() {
            return extra.stacks != null;
        }

        /**
         * An ANR or idle message always sits alone in its record: logTypeFlag closes a non-empty
         * record before it and addLog marks it single. So typeFlag, which addRecord overwrites,
         * describes that one message.
         */
        public boolean isAnr() {
            return (typeFlag & FLAG_TYPE_ANR_MSG) != 0;
        }

        public boolean isIdle() {
            return (typeFlag & FLAG_TYPE_IDLE_MSG) != 0;
        }

        public int getIdleRecordCount() {
            Object result = PatchProxy.apply(null, this, PackedRecord.class, "9");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return idleRecords != null ? idleRecords.size() : 0;
        }

        @Override
        public String toString() {
            Object result = PatchProxy.apply(null, this, PackedRecord.class, "11");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // withStack and withIdleRecord print -1 when absent. The idle totals and pollMsg
            // appear only when present, and the sampling costs show -1 until a trace arrived.
            return "PackedRecord {" +
                    "wall=" + wall +
                    ", cpu=" + cpu +
                    ", count=" + count +
                    ", maxWall=" + maxWall +
                    ", handlerType=" + typeFlag +
                    ", reasonType=" + packType.getType() +
                    ", what=" + what +
                    ", withStack=" + (extra.stacks != null ? extra.stacks.length : -1)
                    + ", withIdleRecord=" + (idleRecords != null ? idleRecords.size() : -1)
                    + (idleRecords != null ? (", idleWall=" + idleWall + ", idleCpu=" + idleCpu) : "")
                    + ", samplingCostWall=" + extra.costWall
                    + ", samplingCostCpu=" + extra.costCpu
                    + (extra.nativePollMsg != null ? (", pollMsg=" + extra.nativePollMsg) : "")
                    + ", msg='" + msg + '\'' +
                    '}';
        }

        public static String typeToString(int flag) {
            if (PatchProxy.isSupport(PackedRecord.class)) {
                Object result = PatchProxy.applyOneRefs(flag, null, PackedRecord.class, "12");
                if (result != PatchProxyResult.class) {
                    return (String) result;
                }
            }
            // Example: ACTIVITY_THREAD | ANR_MSG gives "ActivityThread,AnrMsg". A flag with none
            // of the four labelled bits, such as FLAG_TYPE_UNDEFINED alone, gives "Other". The
            // substring removes the trailing comma.
            StringBuilder builder = new StringBuilder();
            if ((flag & FLAG_TYPE_ACTIVITY_THREAD) != 0) {
                builder.append(TYPE_ACTIVITY_THREAD).append(",");
            }
            if ((flag & FLAG_TYPE_ANR_MSG) != 0) {
                builder.append(TYPE_ANR_MSG).append(",");
            }
            if ((flag & FLAG_TYPE_IDLE_MSG) != 0) {
                builder.append(TYPE_IDLE_MSG).append(",");
            }
            if ((flag & FLAG_TYPE_WITH_IDLE_HANDLER) != 0) {
                builder.append(TYPE_IDLE_HANDLER).append(",");
            }
            if (builder.length() == 0) {
                return TYPE_OTHER;
            }
            return builder.substring(0, builder.length() - 1);
        }
    }

    /**
     * 对空闲消息按照 Handler 的名字聚合在一起后放置到本类中
     *
     * @see PackedRecord#idleRecords
     */
    public static class IdleRecord implements Serializable {
        /**
         * Totals over all runs of one idle handler key; keepCount counts the runs that were
         * sampled with a stack.
         */
        public long wall = 0;
        public long cpu = 0;
        public int count = 0;
        public int keepCount = 0;

        /**
         * Adds another aggregate for the same key, as updateIdleRecords does when a record already
         * holds that key.
         */
        public final void update(IdleRecord other) {
            this.wall += other.wall;
            this.cpu += other.cpu;
            this.count += other.count;
            this.keepCount += other.keepCount;
        }

        /**
         * Adds one execution; withStack adds to keepCount as well as count.
         */
        public final void update(long wall, long cpu, boolean withStack) {
            this.count++;
            this.wall += wall;
            this.cpu += cpu;

            if (withStack) {
                keepCount++;
            }
        }
    }

    @Deprecated
    public static class MessageInfo implements Serializable {
        /**
         * Stays -1 below API 22, where Message.isAsynchronous is not available; otherwise it is 1
         * or 0.
         */
        public int isAsync = -1;
        public int what;
        public int arg1;
        public int arg2;
        public String obj;
        public String target;
        public String callback;

        public MessageInfo(Message message) {
            this.what = message.what;
            this.arg1 = message.arg1;
            this.arg2 = message.arg2;
            // obj, target and callback are kept as their string forms and stay null when the
            // Message field is null.
            if (message.obj != null) {
                this.obj = String.valueOf(message.obj);
            }
            if (message.getTarget() != null) {
                this.target = String.valueOf(message.getTarget());
            }
            if (message.getCallback() != null) {
                this.callback = String.valueOf(message.getCallback());
            }

            if (Build.VERSION.SDK_INT >= 22) {
                isAsync = message.isAsynchronous() ? 1 : 0;
            }
        }
    }

    public static class PackedRecordExtra implements Serializable {
        /**
         * Separator inside the threadInfo string "|id|name" and the costInfo string
         * "|wall|cpu...".
         */
        public static final String SPLIT = "|";
        /**
         * 采样策略控制的每次堆栈采样的花费时间
         */
        public long costWall = -1;
        /**
         * -1 means no trace yet. updateCommonOnTrace keeps the largest costWall and sums costCpu.
         */
        public long costCpu = -1;
        /**
         * 堆栈更新的次数与时机
         */
        public long updateTimes = 0;
        /**
         * Wall-clock millis of the last main-thread stack sample; the next diff uses it as the
         * time of the old stack.
         */
        public long stackUpdateAt = -1;
        /**
         * 采样时传入消息的描述
         */
        public String nativePollMsg;
        /**
         * ==> Stack
         */
        public Object[] stacks;
        /**
         * Previous main-thread sample, diffed against the next one. update does not copy it.
         */
        @Expose(deserialize = false, serialize = false)
        public Object[] lastStacks;
        /**
         * Makes processOnDump run once per instance. volatile so a set from one thread is seen by
         * others.
         */
        @Expose(deserialize = false, serialize = false)
        public volatile boolean processed;
        /**
         * Provider most recently given a callback by updateNew; clear releases it.
         */
        @Expose(deserialize = false, serialize = false)
        public BundleConfig.TraceProvider traceProvider;
        /**
         * 主线程消息循环检查间隔记录
         */
        public long checkTimeLast = -1;
        /**
         * checkTimeAvg stays -1 until processOnParse divides total by count. samplingTime gets one
         * wall-clock millis entry for each main-thread trace.
         */
        public long checkTimeMax = -1;
        public float checkTimeAvg = -1;
        public int checkTimeCount = 0;
        public long checkTimeTotal = 0;
        public List<Long> samplingTime = new ArrayList<>();
        /**
         * 起止页面及额外日志
         */
        public String startPage;
        public String endPage;
        public String extraLog;
        /**
         * 当前的运行时状态(如内存)信息
         */
        public RuntimeStat runtimeStat;
        /**
         * ==> Stack
         */
        public List<String> stackDiff = new ArrayList<>();
        /**
         * Main-thread states from unwind, each stamped with stackUpdateAt of its sample.
         */
        public List<BacktraceUtil.ThreadStateAndLockInfo> threadStateInfo = new ArrayList<>();
        /**
         * Key for the unwind statistics in processOnDump. update copies other's uuid, so a copy
         * reports under the same id.
         */
        public String uuid = UUID.randomUUID().toString();
        /**
         * 正在收集的堆栈，收集完毕后丢到 stackDiff
         */
        @Expose(deserialize = false, serialize = false)
        public List<FastUnwindBackTraceElement> stackTraceDiff = new ArrayList<>();
        /**
         * Per-thread diff state for threads other than main, keyed by threadInfo "|id|name";
         * processOnDump folds it into stackTraceDiff.
         */
        public Map<String, StackHolder> threadStackDiff = new HashMap<>();

        /**
         * java端采集的jvmti信息
         */
        public AnrWithJvmtiHelper.JvmtiInfo jvmtiInfo;

        /**
         * Resets sampling state for slot reuse. startPage, endPage, jvmtiInfo, uuid, stackDiff,
         * threadStateInfo and lastStacks are left as they are. The provider is released before the
         * reference is dropped.
         */
        public void clear() {
            if (PatchProxy.applyVoid(null, this, PackedRecordExtra.class, "1")) {
                return;
            }
            this.costWall = -1;
            this.costCpu = -1;
            this.updateTimes = 0;
            this.stackUpdateAt = -1;
            this.nativePollMsg = null;
            this.stacks = null;

            this.checkTimeLast = -1;
            this.checkTimeMax = -1;
            this.checkTimeAvg = -1;
            this.checkTimeTotal = 0;
            this.checkTimeCount = 0;

            if (samplingTime != null) {
                samplingTime.clear();
            }

            if (this.stackTraceDiff != null) {
                this.stackTraceDiff.clear();
            }

            if (threadStackDiff != null) {
                threadStackDiff.clear();
            }

            this.extraLog = null;
            this.runtimeStat = null;

            if (traceProvider != null) {
                traceProvider.release();
            }
            traceProvider = null;
        }

        /**
         * Built through update, so the fields update skips keep their defaults and the copy takes
         * the source uuid.
         */
        public PackedRecordExtra copy() {
            Object result = PatchProxy.apply(null, this, PackedRecordExtra.class, "2");
            if (result != PatchProxyResult.class) {
                return (PackedRecordExtra) result;
            }
            PackedRecordExtra extra = new PackedRecordExtra();
            extra.update(this);
            return extra;
        }

        /**
         * 复制另一份扩展信息的采样数据（不含页面与 jvmti 信息）
         */
        public void update(PackedRecordExtra other) {
            if (PatchProxy.applyVoidOneRefs(other, this, PackedRecordExtra.class, "3")) {
                return;
            }
            this.costWall = other.costWall;
            this.costCpu = other.costCpu;
            this.updateTimes = other.updateTimes;
            this.stackUpdateAt = other.stackUpdateAt;
            this.nativePollMsg = other.nativePollMsg;
            // The stacks array is copied shallowly: same frame objects in a new array. A null
            // source keeps this instance's own stacks.
            Object[] otherStacks = other.stacks;
            if (otherStacks != null) {
                this.stacks = Arrays.copyOf(otherStacks, otherStacks.length);
            }

            this.checkTimeLast = other.checkTimeLast;
            this.checkTimeMax = other.checkTimeMax;
            this.checkTimeAvg = other.checkTimeAvg;
            this.checkTimeTotal = other.checkTimeTotal;
            this.checkTimeCount = other.checkTimeCount;

            // Lists are replaced only when the source list is non-empty, so an empty source leaves
            // this instance's lists untouched.
            if (other.samplingTime != null && other.samplingTime.size() != 0) {
                this.samplingTime = new ArrayList<>(other.samplingTime);
            }

            if (other.stackTraceDiff != null && other.stackTraceDiff.size() != 0) {
                this.stackTraceDiff = new ArrayList<>(other.stackTraceDiff);
            }

            if (other.threadStackDiff != null && other.threadStackDiff.size() != 0) {
                // Holders are copied over a snapshot of the keys because samplers may write to the
                // map meanwhile. If a ConcurrentModificationException still occurs, the copy stops
                // and keeps the threads copied so far.
                try {
                    for (String thread : new HashSet<>(other.threadStackDiff.keySet())) {
                        StackHolder holder = other.threadStackDiff.get(thread);
                        if (holder == null) {
                            continue;
                        }
                        this.threadStackDiff.put(thread, holder.copy());
                    }
                } catch (ConcurrentModificationException ignore) {
                }
            }

            if (other.stackDiff != null && other.stackDiff.size() != 0) {
                this.stackDiff = new ArrayList<>(other.stackDiff);
            }

            this.extraLog = other.extraLog;
            this.runtimeStat = other.runtimeStat;
            this.uuid = other.uuid;
        }

        public final void update(String extraLog, AnrMonitorConfig config) {
            if (PatchProxy.applyVoidTwoRefs(extraLog, config, this, PackedRecordExtra.class, "4")) {
                return;
            }
            // Entries join with newlines. The length check runs before the append, so the log can
            // pass the limit by one entry. With a limit of 100 and length 90, a 50-character entry
            // brings it to 141, and the next entry is dropped.
            if (this.extraLog == null) {
                this.extraLog = extraLog;
            } else {
                if (this.extraLog.length() > config.inputEventLogMaxLength) {
                    return;
                }
                this.extraLog = this.extraLog + "\n" + extraLog;
            }
        }

        public final void update(long checkTime) {
            // Example: checks 10, 30 and 20 leave last 20, max 30, total 60 and count 3;
            // processOnParse then sets the average to 20.0. Max starts at -1, so the first check
            // always becomes the max.
            this.checkTimeLast = checkTime;

            if (this.checkTimeMax < checkTime) {
                this.checkTimeMax = checkTime;
            }

            this.checkTimeTotal += checkTime;
            this.checkTimeCount++;
        }

        public void update(RuntimeStat stat) {
            if (PatchProxy.applyVoidOneRefs(stat, this, PackedRecordExtra.class, "5")) {
                return;
            }
            // The first stat is stored through stat.copy(); later ones are folded in with
            // runtimeStat.update.
            if (runtimeStat == null) {
                runtimeStat = stat.copy();
            } else {
                runtimeStat.update(stat);
            }
        }

        public final void update(BundleConfig.TraceProvider traceProvider, AnrMonitorConfig config) {
            if (PatchProxy.applyVoidTwoRefs(traceProvider, config, this, PackedRecordExtra.class, "7")) {
                return;
            }
            String extraCost = null;
            // With withExtraCost, extraCost becomes "extraWall|extraCpu". A message-sourced
            // provider passes only its Message and gets no stack callback; any other provider is
            // registered so that later unwinds feed the diff.
            if (config.withExtraCost) {
                extraCost = traceProvider.extraWall + SPLIT + traceProvider.extraCpu;
            }
            if (traceProvider.fromMessage) {
                updateNew(traceProvider.wallTime, traceProvider.cpuTime, extraCost,
                        traceProvider.message, traceProvider.holder, null, config);
            } else {
                updateNew(traceProvider.wallTime, traceProvider.cpuTime, extraCost, null,
                        traceProvider.holder, traceProvider, config);
            }
        }

        public final void updateOld(long costWall, long costCpu, Message message, ThreadHolder threadHolder,
                               Object[] stacks, AnrMonitorConfig config) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoid(new Object[]{costWall, costCpu, message, threadHolder, stacks, config}, this, PackedRecordExtra.class, "6")) {
                return;
            }

            // Same flow as updateNew, but with stacks already captured. Threads other than main
            // skip the shared trace counters and only update their own holder.
            Thread thread = threadHolder.thread;
            String threadInfo = SPLIT + thread.getId() + SPLIT + thread.getName();
            String costInfo = SPLIT + costWall + SPLIT + costCpu;
            if (!threadHolder.isMainThread()) {
                updateNoMainThread(threadInfo, costInfo, stacks, config);
                return;
            }

            updateCommonOnTrace(costWall, costCpu, message);

            updateMainStackDiff(threadInfo, costInfo, stacks, config);
        }

        public final void updateNew(long costWall, long costCpu, String extraCost, Message message, ThreadHolder threadHolder,
                               BundleConfig.TraceProvider traceProvider, AnrMonitorConfig config) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoid(new Object[]{costWall, costCpu, extraCost, message, threadHolder, traceProvider, config}, this, PackedRecordExtra.class, "8")) {
                return;
            }
            final Thread thread = threadHolder.thread;
            final boolean isMainThread = threadHolder.isMainThread();
            final String threadInfo = SPLIT + thread.getId() + SPLIT + thread.getName();
            // Example: costWall 5, costCpu 3, extraCost "1|0" on the main thread with updateTimes
            // 4 gives "|5|3|1|0|4". updateTimes is read here before updateCommonOnTrace raises it.
            String costInfo = SPLIT + costWall + SPLIT + costCpu;
            if (extraCost != null) {
                costInfo += SPLIT + extraCost + (isMainThread ? SPLIT + updateTimes : "");
            }
            final String finalCostInfo = costInfo;
            if (isMainThread) {
                updateCommonOnTrace(costWall, costCpu, message);
            }
            if (traceProvider != null) {
                // The provider calls back from its own sampling. Both callbacks send the stacks
                // through the same per-thread diff path that updateOld uses.
                traceProvider.setCallback(new BundleConfig.StackCallback() {
                    @Override
                    public List<FastUnwindBackTraceElement> unwind(FastUnwindBacktrace backtrace) {
                        Object result = PatchProxy.applyOneRefs(backtrace, this, getClass(), "1");
                        if (result != PatchProxyResult.class) {
                            return (List) result;
                        }
                        // Thread state is taken from the raw backtrace first and passed to the
                        // lock checker before the stacks are diffed.
                        BacktraceUtil.ThreadStateAndLockInfo stateInfo = BacktraceUtil.threadStateOf(backtrace);
                        if (threadHolder.lockChecker != null) {
                            threadHolder.lockChecker.onThreadState(stateInfo);
                        }
                        Object[] stacks = BacktraceUtil.stacksOf(backtrace);
                        if (!isMainThread) {
                            updateNoMainThread(threadInfo, finalCostInfo, stacks, config);
                            // Threads other than main return a copy of their own diff so far.
                            // Their state entries are stamped with the holder's sample count, not
                            // a timestamp.
                            StackHolder stackHolder = PackedRecordExtra.this.threadStackDiff.get(threadInfo);
                            if (stackHolder == null) {
                                return null;
                            }
                            if (stateInfo != null) {
                                stateInfo.updateTime = stackHolder.updateTimes;
                                stackHolder.threadStateInfo.add(stateInfo);
                            }
                            return new ArrayList<>(stackHolder.stackDiff);
                        }

                        // updateMainStackDiff has just set stackUpdateAt, so the state entry gets
                        // this sample's time.
                        updateMainStackDiff(threadInfo, finalCostInfo, stacks, config);
                        if (stateInfo != null) {
                            stateInfo.updateTime = stackUpdateAt;
                            threadStateInfo.add(stateInfo);
                        }
                        return new ArrayList<>(stackTraceDiff);
                    }

                    @Override
                    public void onTimeout(long cost) {
                    }

                    @Override
                    public void onStacks(long wall, Object[] stacks) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(wall, stacks, this, getClass(), "2")) {
                            return;
                        }
                        if (!isMainThread) {
                            updateNoMainThread(threadInfo, finalCostInfo, stacks, config);
                        } else {
                            updateMainStackDiff(threadInfo, finalCostInfo, stacks, config);
                        }
                    }
                });
                // Kept so that clear can release it.
                this.traceProvider = traceProvider;
            }
        }

        public final void updateCommonOnTrace(long costWall, long costCpu, Message message) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoidThreeRefs(costWall, costCpu, message, this, PackedRecordExtra.class, "9")) {
                return;
            }
            // Example: traces costing wall 8, 12 and 5 leave costWall 12; cpu 3 then 4 leave
            // costCpu 7. -1 marks the first trace.
            this.updateTimes++;
            samplingTime.add(System.currentTimeMillis());

            if (this.costWall == -1) {
                this.costWall = costWall;
            } else if (costWall > this.costWall) {
                this.costWall = costWall;
            }

            if (this.costCpu == -1) {
                this.costCpu = costCpu;
            } else {
                this.costCpu += costCpu;
            }

            if (message != null) {
                try {
                    // Keeps the latest message description; an exception from toString leaves the
                    // previous one.
                    this.nativePollMsg = message.toString();
                } catch (Exception ignore) {
                }
            }
        }

        public final void updateMainStackDiff(String threadInfo, String costInfo, Object[] stacks, AnrMonitorConfig config) {
            if (PatchProxy.applyVoidFourRefs(threadInfo, costInfo, stacks, config, this, PackedRecordExtra.class, "10")) {
                return;
            }
            // stackUpdateAt advances even when the sample is null and ignored below.
            long lastUpdate = stackUpdateAt;
            stackUpdateAt = System.currentTimeMillis();
            // The first sample is kept as both the deepest and the last stack, with no diff; a
            // null first sample leaves both null.
            if (this.stacks == null) {
                this.stacks = stacks;
                this.lastStacks = stacks;
                return;
            }

            if (stacks == null) {
                return;
            }

            // stacks keeps the deepest sample seen, which is what getStackTrace prints.
            if (this.stacks.length < stacks.length) {
                this.stacks = stacks;
            }

            // A copy made through update has stacks but no lastStacks, so its first new sample is
            // stored without a diff.
            if (this.lastStacks != null) {
                diffStacktrace(this.lastStacks, stacks, lastUpdate, stackUpdateAt, this.stackTraceDiff, threadInfo, costInfo, config);
            }

            this.lastStacks = stacks;
        }

        public final void updateNoMainThread(String threadInfo, String costInfo, Object[] stacks, AnrMonitorConfig config) {
            if (PatchProxy.applyVoidFourRefs(threadInfo, costInfo, stacks, config, this, PackedRecordExtra.class, "12")) {
                return;
            }
            // One holder per thread string, created on the thread's first sample.
            if (!threadStackDiff.containsKey(threadInfo)) {
                threadStackDiff.put(threadInfo, new StackHolder());
            }

            StackHolder holder = threadStackDiff.get(threadInfo);
            if (holder == null) {
                return;
            }
            holder.updateTimes++;

            long lastUpdate = holder.lastUpdate;
            holder.lastUpdate = System.currentTimeMillis();

            // A thread's first sample only becomes lastStacks. Later ones add the holder's sample
            // count to costInfo when withExtraCost is set: "|5|3" with count 2 becomes "|5|3|2".
            if (holder.lastStacks != null) {
                if (config.withExtraCost) {
                    costInfo += "|" + holder.updateTimes;
                }
                diffStacktrace(holder.lastStacks, stacks, lastUpdate, holder.lastUpdate, holder.stackDiff, threadInfo, costInfo, config);
            }
            holder.lastStacks = stacks;
        }

        public void processOnDump(boolean compact) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoidOneRefs(compact, this, PackedRecordExtra.class, "13")) {
                return;
            }
            // Runs once per instance, since it turns frame diffs into strings and empties the
            // frame list.
            if (processed) {
                return;
            }
            processed = true;
            // Diffs of other threads are appended after the main-thread diff, and their holders
            // are dropped.
            if (threadStackDiff != null && threadStackDiff.size() != 0) {
                for (String thread : threadStackDiff.keySet()) {
                    StackHolder holder = threadStackDiff.get(thread);
                    if (holder != null) {
                        stackTraceDiff.addAll(holder.stackDiff);
                    }
                }
                threadStackDiff.clear();
            }
            long start = SystemClock.elapsedRealtimeNanos();
            int discard = 0;
            // In compact mode both the diff list and the deepest stack pass through
            // BacktraceUtil.compact. For stacks, the returned list replaces the array, converted
            // to an array of FastUnwindBackTraceElement.
            if (compact) {
                BacktraceUtil.compact(stackTraceDiff);
                if (stacks != null && stacks.length > 0) {
                    List<FastUnwindBackTraceElement> list = new ArrayList<>();
                    for (Object elem : stacks) {
                        list.add(FastUnwindBackTraceElement.obtainFastUnwindBackTraceElement(elem));
                    }
                    stacks = BacktraceUtil.compact(list).toArray();
                }
            }

            // Only frames with hasUnwind become strings in stackDiff; the rest are counted as
            // discarded.
            for (FastUnwindBackTraceElement each : stackTraceDiff) {
                if (each.hasUnwind) {
                    stackDiff.add(each.toTraceString());
                } else {
                    discard++;
                }
            }
            long cost = SystemClock.elapsedRealtimeNanos() - start;

            // Reports "nanos,discarded,total" under this uuid, where total is the frame count
            // before the list is cleared.
            BackTraceStatistics.getQualityStatistics().setUnwindInfo(uuid, cost + "," + discard + "," + stackTraceDiff.size());
            BackTraceStatistics.getQualityStatistics().updateDiscardFrame(discard);

            stackTraceDiff.clear();
        }

        public final void processOnParse() {
            // A zero total or count leaves the average at -1. Example: total 90 over 3 checks
            // gives 30.0.
            if (checkTimeTotal != 0 && checkTimeCount != 0) {
                checkTimeAvg = checkTimeTotal * 1f / checkTimeCount;
            }
        }

        public final void diffStacktrace(Object[] oldStacks, Object[] stacks, long oldTime, long updateTime,
                                    List<FastUnwindBackTraceElement> diff, String threadInfo, String costInfo, AnrMonitorConfig config) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoid(new Object[]{oldStacks, stacks, oldTime, updateTime, diff, threadInfo, costInfo, config}, this, PackedRecordExtra.class, "11")) {
                return;
            }
            // Example: old length 5, new length 4, commonIndex 3 give oldIndex 1 and newIndex 0.
            // old[1] and old[0] are added tagged |E|, then new[0] tagged |B|, all stamped
            // updateTime. An index of -1 means no frames from that array are added.
            int commonIndex = StackUtils.commonTail(oldStacks, stacks);
            int oldIndex = oldStacks.length - 1 - commonIndex;
            int newIndex = stacks.length - 1 - commonIndex;
            // An empty diff is first seeded with the whole old stack, from its last index to its
            // first, tagged |B| at oldTime, so the frames that were open when sampling began
            // appear as begins.
            if (diff.size() == 0) {
                for (int index = oldStacks.length - 1; index >= 0; index--) {
                    FastUnwindBackTraceElement elem = FastUnwindBackTraceElement.obtainFastUnwindBackTraceElement(oldStacks[index]);
                    elem.threadInfo = threadInfo;
                    elem.costInfo = costInfo;
                    elem.updateTime = oldTime;
                    elem.tag = "|B|";
                    diff.add(elem);
                }
            }
            // A negative limit means no cap. The size is checked before appending, so one call can
            // push the list past the limit; after that, calls add nothing except the seed of an
            // empty list.
            int limitSize = config.stackDiffListMaxSize;
            if (diff.size() <= limitSize || limitSize < 0) {
                // With both indexes valid, the frames leaving the old stack end before the new
                // frames begin.
                if (oldIndex != -1 && newIndex != -1) {
                    while (oldIndex >= 0) {
                        FastUnwindBackTraceElement elem = FastUnwindBackTraceElement.obtainFastUnwindBackTraceElement(oldStacks[oldIndex]);
                        elem.threadInfo = threadInfo;
                        elem.costInfo = costInfo;
                        elem.updateTime = updateTime;
                        elem.tag = "|E|";
                        diff.add(elem);
                        oldIndex--;
                    }
                    while (newIndex >= 0) {
                        FastUnwindBackTraceElement elem = FastUnwindBackTraceElement.obtainFastUnwindBackTraceElement(stacks[newIndex]);
                        elem.threadInfo = threadInfo;
                        elem.costInfo = costInfo;
                        elem.updateTime = updateTime;
                        elem.tag = "|B|";
                        diff.add(elem);
                        newIndex--;
                    }
                    return;
                }
                // Only new frames beyond the shared part: each is a begin.
                if (newIndex != -1) {
                    while (newIndex >= 0) {
                        FastUnwindBackTraceElement elem = FastUnwindBackTraceElement.obtainFastUnwindBackTraceElement(stacks[newIndex]);
                        elem.threadInfo = threadInfo;
                        elem.costInfo = costInfo;
                        elem.updateTime = updateTime;
                        elem.tag = "|B|";
                        diff.add(elem);
                        newIndex--;
                    }
                    return;
                }
                // Only old frames beyond the shared part: each is an end. When both indexes are
                // -1, nothing is added.
                if (oldIndex != -1) {
                    while (oldIndex >= 0) {
                        FastUnwindBackTraceElement elem = FastUnwindBackTraceElement.obtainFastUnwindBackTraceElement(oldStacks[oldIndex]);
                        elem.threadInfo = threadInfo;
                        elem.costInfo = costInfo;
                        elem.updateTime = updateTime;
                        elem.tag = "|E|";
                        diff.add(elem);
                        oldIndex--;
                    }
                }
            }
        }
    }

    /**
     * Diff state for one thread other than main, stored in PackedRecordExtra.threadStackDiff.
     */
    public static class StackHolder implements Serializable {
        /**
         * States stamped with the holder's sample count at the time of each unwind.
         */
        public List<BacktraceUtil.ThreadStateAndLockInfo> threadStateInfo = new ArrayList<>();
        @Expose(deserialize = false, serialize = false)
        public int updateTimes = 0;
        @Expose(deserialize = false, serialize = false)
        public Object[] lastStacks;
        @Expose(deserialize = false, serialize = false)
        public List<FastUnwindBackTraceElement> stackDiff = new ArrayList<>();
        @Expose(deserialize = false, serialize = false)
        public long lastUpdate;

        /**
         * Copies only lastUpdate and a new list of the same diff elements; the count, state list
         * and last stack start empty.
         */
        public StackHolder copy() {
            Object result = PatchProxy.apply(null, this, StackHolder.class, "1");
            if (result != PatchProxyResult.class) {
                return (StackHolder) result;
            }
            StackHolder holder = new StackHolder();
            holder.lastUpdate = lastUpdate;
            holder.stackDiff = new ArrayList<>(stackDiff);
            return holder;
        }

        @Override
        public String toString() {
            Object result = PatchProxy.apply(null, this, StackHolder.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            return "StackHolder {" +
                    "lastUpdate=" + lastUpdate +
                    ", stackDiff=" + stackDiff + '}';
        }
    }

    /**
     * Set through setDumping while records are read. volatile so producer methods see the change
     * and drop data.
     */
    public volatile boolean dumping = false;

    /**
     * Becomes true when the cursor first wraps. From then on the slot after the cursor is the
     * oldest, and slots are cleared before reuse.
     */
    public boolean wrapped = false;

    /**
     * Wall-time limit that closes a record in logTypeFlag.
     */
    public final long packWall;
    public final AnrMonitorConfig config;
    /**
     * 实际存储的消息记录队列
     */
    public List<PackedRecord> queue;
    /**
     * Snapshot copy of the record that took the latest ANR message.
     */
    public PackedRecord anrRecord;
    /**
     * Index of the record being filled, kept in 0..199.
     */
    public int cursor = 0;
    /**
     * Live extra that samplers write into until addLog hands it to a record.
     */
    public PackedRecordExtra extra;
    public PackedRecordListener listener;
    /**
     * Idle timings by key that have not yet been merged into a record.
     */
    public Map<String, IdleRecord> idleRecords;

    public LogRecordQueue(AnrMonitorConfig config) {
        this.config = config;
        this.packWall = config.queuePackWall;
        // Capacity comes from config, but addLog adds the slots itself, one per call, until there
        // are 200.
        this.queue = new ArrayList<>(config.maxQueueSize);
        this.idleRecords = new HashMap<>();
        this.extra = new PackedRecordExtra();
    }

    /**
     * 打包记录 wall、cpu、msg 等信息
     *
     * @param wall            消息执行的机器实际耗时
     * @param cpu             消息执行的CPU耗时
     * @param msg             消息执行的具体信息 Message.toString()
     * @param isAnrMessage    是否是 AnrMessage 类
     * @param isIdleHandler   是否是 IdleHandler 类
     */
    public void addLog(long wall, long cpu, String msg, boolean isAnrMessage, boolean isIdleHandler) {
        if (PatchProxy.isSupport(LogRecordQueue.class)
                && PatchProxy.applyVoid(new Object[]{wall, cpu, msg, isAnrMessage, isIdleHandler}, this, LogRecordQueue.class, "7")) {
            return;
        }
        if (dumping) {
            new StringBuilder().append("addLog() | Dumping to ignore, Wall = ").append(wall).append(", Msg = ").append(msg);
            return;
        }

        // Growing by one slot per call while the cursor advances at most one per call keeps cursor
        // < queue.size(), so the get below is in range.
        if (queue.size() < 200) {
            queue.add(new PackedRecord());
        }
        long now = System.currentTimeMillis();

        PackedRecord lastRecord = queue.get(cursor);
        int tag = lastRecord.logTypeFlag(msg, wall, packWall, isAnrMessage, isIdleHandler, config);
        // flag的低16位表示当前Message的类型（具体定义查看 PackedRecord#FLAG_TYPE_*）
        int type = tag & PackedRecord.MASK_TYPE;
        // flag的第30位等于1 表示当前Message不与前/后记录合并
        boolean single = (tag & PackedRecord.MASK_CONTROL & PackedRecord.FLAG_CTR_SINGLE) != 0
                || isAnrMessage || isIdleHandler;
        // flag的第31位等于1 表示当前需要打包新的 PackedRecord
        boolean updateRecord = (tag & PackedRecord.MASK_CONTROL & PackedRecord.FLAG_CTR_NEW) != 0;

        // Saved before any switch: the record that takes this message gets the extra that was live
        // while it ran.
        PackedRecordExtra extraCache = this.extra;
        if (updateRecord) {
            // Example: from 199 the cursor goes to 0 and wrapped becomes true; below that it steps
            // by one.
            if (cursor >= 199) {
                cursor = 0;
                wrapped = true;
            } else {
                cursor += 1;
            }

            // The listener gets the closed record before its extra is replaced below.
            if (listener != null) {
                listener.onRecordPacked(lastRecord);
            }

            PackedRecord nextRecord = queue.get(cursor);
            // Once wrapped, the next slot holds the oldest record, so it is cleared before reuse.
            if (wrapped) {
                nextRecord.clear();
            }

            // 已打包的记录若仍共用当前扩展区，则为其新建扩展区
            if (lastRecord.extra == this.extra) {
                lastRecord.extra = new PackedRecordExtra();
            }

            // Later samples go to a fresh extra, which is marked as starting on the current page
            // when pages are logged.
            this.extra = new PackedRecordExtra();

            if (config.withLogPage) {
                String page = MediaSourceManager.currentPage();
                this.extra.startPage = page;
                lastRecord.extra.endPage = page;
            }

            // The closed record gets jvmti info from the moment it closed.
            lastRecord.extra.jvmtiInfo = AnrWithJvmtiHelper.collectInfo();
            lastRecord = nextRecord;
        }

        if (isAnrMessage) {
            type |= PackedRecord.FLAG_TYPE_ANR_MSG;
        }
        if (isIdleHandler) {
            type |= PackedRecord.FLAG_TYPE_IDLE_MSG;
        }
        // Marks that idle handlers ran before this message.
        if (this.idleRecords.size() != 0) {
            type |= PackedRecord.FLAG_TYPE_WITH_IDLE_HANDLER;
        }

        // Now lastRecord is the record that takes the message, either the same one or the next
        // slot.
        lastRecord.setNow(now);
        lastRecord.addRecord(wall, cpu, msg, single, type);
        lastRecord.extra = extraCache;
        lastRecord.updateIdleRecords(this.idleRecords, config);
        if (isAnrMessage) {
            // Copied after the merge, so later changes to the slot, such as clear on reuse, do not
            // affect it.
            anrRecord = lastRecord.copy();
        }
    }

    public PackedRecord getAnrRecord() {
        return anrRecord;
    }

    public PackedRecordExtra getExtra() {
        return extra;
    }

    public int getCursor() {
        return cursor;
    }

    public void recordIdle(long wall, long cpu, String msg, boolean withStack) {
        if (PatchProxy.isSupport(LogRecordQueue.class)
                && PatchProxy.applyVoidFourRefs(wall, cpu, msg, withStack, this, LogRecordQueue.class, "8")) {
            return;
        }
        if (dumping) {
            new StringBuilder().append("recordIdle() | Dumping to ignore, Wall = ").append(wall).append(", Id = ").append(msg);
            return;
        }
        IdleRecord idle;
        // Timings gather per key until the next addLog moves them into a record.
        if (idleRecords.containsKey(msg)) {
            idle = idleRecords.get(msg);
        } else {
            idle = new IdleRecord();
            idleRecords.put(msg, idle);
        }
        if (idle != null) {
            idle.update(wall, cpu, withStack);
        }
    }

    public void setDumping(boolean dumping) {
        this.dumping = dumping;
    }

    public List<PackedRecord> toOrderedList() {
        Object result = PatchProxy.apply(null, this, LogRecordQueue.class, "9");
        if (result != PatchProxyResult.class) {
            return (List<PackedRecord>) result;
        }
        List<PackedRecord> records = new ArrayList<>();

        // Happens before the first addLog, when cursor 0 meets size 0; an empty list is returned.
        if (cursor >= queue.size()) {
            Logger2.error(TAG, "toOrderedList error: mQueueCursor(" + cursor + ") >= size(" + queue.size() + ")");
            return records;
        }
        // Example: wrapped with cursor 5 and size 200 gives slots 6..199 and then 0..5, oldest
        // first. The list holds the same record objects, not copies.
        if (wrapped) {
            records.addAll(queue.subList(cursor + 1, queue.size()));
        }
        records.addAll(queue.subList(0, cursor + 1));
        return records;
    }

    /**
     * 记录主线程消息循环的检查间隔
     */
    public void updateCheckTime(long wall) {
        if (PatchProxy.isSupport(LogRecordQueue.class) && PatchProxy.applyVoidOneRefs(wall, this, LogRecordQueue.class, "1")) {
            return;
        }
        // Writes into the live extra; unlike addLog it is not skipped while dumping.
        extra.update(wall);
    }

    public void updateExtra(BundleConfig.TraceProvider traceProvider) {
        if (PatchProxy.applyVoidOneRefs(traceProvider, this, LogRecordQueue.class, "3")) {
            return;
        }
        if (dumping) {
            new StringBuilder().append("updateExtra() | Dumping to ignore (provider), Wall = ").append(traceProvider.wallTime);
            return;
        }
        // Registers a stack callback for the live extra, so samples go to whichever record holds
        // it.
        extra.update(traceProvider, config);
    }

    public void updateRuntimeStat(RuntimeStat stat) {
        if (PatchProxy.applyVoidOneRefs(stat, this, LogRecordQueue.class, "5")) {
            return;
        }
        // Folds into the live extra's runtime stats; not skipped while dumping.
        extra.update(stat);
    }

    public void updateLastRecordExtra() {
        if (PatchProxy.applyVoid(null, this, LogRecordQueue.class, "6")) {
            return;
        }
        if (queue == null) {
            Logger2.error(TAG, "updateLastRecordExtra error: mQueue is null");
            return;
        }
        if (cursor >= queue.size()) {
            Logger2.error(TAG, "updateLastRecordExtra error: mQueueCursor(" + cursor + ") >= size(" + queue.size() + ")");
            return;
        }
        // Detaches the record being filled from the live extra, so it stops collecting samples
        // until the next addLog assigns an extra again. It also gets the end page and jvmti info
        // that addLog gives a record when it closes.
        PackedRecord lastRecord = queue.get(cursor);

        // 仍共用当前扩展区的记录需新建扩展区
        if (lastRecord.extra == this.extra) {
            lastRecord.extra = new PackedRecordExtra();
            if (config.withLogPage) {
                lastRecord.extra.endPage = MediaSourceManager.currentPage();
            }
            lastRecord.extra.jvmtiInfo = AnrWithJvmtiHelper.collectInfo();
        }
    }

    /**
     * Pins the first headerSize elements in a fixed array and keeps the rest in the LinkedList,
     * dropping the oldest list elements in batches. addAll and remove are refused.
     */
    public static class FixHeadLimitedSizeQueue<E> extends LinkedList<E> {
        public final int mMaxSize;
        /**
         * Minimum number of list elements dropped once trimming starts.
         */
        public final int mBatchPop;

        public int mHeaderIndex = 0;
        /**
         * Filled in order and emptied only by clear; mHeaderIndex counts the slots used.
         */
        public final Object[] mHeader;

        public FixHeadLimitedSizeQueue(int maxSize, int popSize, int headerSize) {
            this.mMaxSize = maxSize;
            this.mBatchPop = popSize;

            mHeader = new Object[headerSize];
        }

        @Override
        public boolean add(E e) {
            Object result = PatchProxy.applyOneRefs(e, this, FixHeadLimitedSizeQueue.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // Header slots fill first, so the earliest elements are never dropped.
            if (mHeaderIndex < mHeader.length) {
                mHeader[mHeaderIndex++] = e;
                return true;
            }

            // size() counts the header. With max 10 and batch 3, size 10 takes an element and
            // becomes 11; the next add pops 3 list elements to reach 8 and then adds to make 9. -1
            // disables the limit.
            if (mMaxSize != -1 && size() > mMaxSize) {
                int count = 0;
                while (size() > mMaxSize || count < mBatchPop) {
                    pop();
                    count++;
                }
            }
            return super.add(e);
        }

        @Override
        public boolean addAll(@NonNull Collection<? extends E> c) {
            Object result = PatchProxy.applyOneRefs(c, this, FixHeadLimitedSizeQueue.class, "7");
            if (result == PatchProxyResult.class) {
                // Refused because a bulk append would bypass the header and the trimming in add.
                throw new UnsupportedOperationException("addAll");
            }
            return (Boolean) result;
        }

        @Override
        public void clear() {
            if (PatchProxy.applyVoid(null, this, FixHeadLimitedSizeQueue.class, "4")) {
                return;
            }
            // Empties header slots and the list so the next elements fill the header again.
            Arrays.fill(mHeader, null);
            mHeaderIndex = 0;
            super.clear();
        }

        @Override
        public boolean isEmpty() {
            Object result = PatchProxy.apply(null, this, FixHeadLimitedSizeQueue.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // Empty only when no header slot is used and the list is empty.
            return mHeaderIndex == 0 && super.isEmpty();
        }

        @NonNull
        @Override
        public Iterator<E> iterator() {
            Object result = PatchProxy.apply(null, this, FixHeadLimitedSizeQueue.class, "5");
            if (result != PatchProxyResult.class) {
                return (Iterator) result;
            }
            // Yields header elements first, then the list. Once the header is used up, next reads
            // from rest, which hasNext creates, so hasNext must come before next as in a usual
            // loop.
            return new Iterator<E>() {
                int headerPos = 0;
                Iterator<E> rest;

                @Override
                public boolean hasNext() {
                    Object result = PatchProxy.apply(null, this, getClass(), "1");
                    if (result != PatchProxyResult.class) {
                        return (Boolean) result;
                    }
                    // 只遍历已填充的头部元素
                    if (headerPos < mHeaderIndex) {
                        return true;
                    }
                    if (rest == null) {
                        rest = FixHeadLimitedSizeQueue.super.iterator();
                    }
                    return rest.hasNext();
                }

                @Override
                public E next() {
                    Object result = PatchProxy.apply(null, this, getClass(), "2");
                    if (result != PatchProxyResult.class) {
                        return (E) result;
                    }
                    if (headerPos < mHeaderIndex) {
                        return (E) mHeader[headerPos++];
                    }
                    return rest.next();
                }
            };
        }

        @Override
        public boolean remove(@Nullable Object o) {
            Object result = PatchProxy.applyOneRefs(o, this, FixHeadLimitedSizeQueue.class, "9");
            if (result == PatchProxyResult.class) {
                throw new UnsupportedOperationException("remove");
            }
            return (Boolean) result;
        }

        @Override
        public int size() {
            Object result = PatchProxy.apply(null, this, FixHeadLimitedSizeQueue.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Header count plus list length; add uses this when deciding to trim.
            return mHeaderIndex + super.size();
        }

        @NonNull
        @Override
        public String toString() {
            Object result = PatchProxy.apply(null, this, FixHeadLimitedSizeQueue.class, "6");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // AbstractCollection.toString walks iterator(), so header elements print first.
            return super.toString();
        }

        @Override
        public boolean addAll(int index, @NonNull Collection<? extends E> c) {
            if (PatchProxy.isSupport(FixHeadLimitedSizeQueue.class)) {
                Object result = PatchProxy.applyTwoRefs(index, c, this, FixHeadLimitedSizeQueue.class, "8");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
            }
            // Refused so elements cannot be placed in the middle; only add is allowed to insert.
            throw new UnsupportedOperationException("addAll");
        }

        @Override
        public E remove(int index) {
            if (PatchProxy.isSupport(FixHeadLimitedSizeQueue.class)) {
                Object result = PatchProxy.applyOneRefs(index, this, FixHeadLimitedSizeQueue.class, "10");
                if (result != PatchProxyResult.class) {
                    return (E) result;
                }
            }
            throw new UnsupportedOperationException("remove");
        }
    }

    /**
     * LinkedList that drops its oldest elements after each insert until at most mMaxSize remain;
     * -1 means no limit.
     */
    public static class LimitedSizeQueue<E> extends LinkedList<E> {

        public final int mMaxSize;

        public LimitedSizeQueue(int maxSize) {
            this.mMaxSize = maxSize;
        }

        @Override
        public boolean add(E e) {
            Object proxyResult = PatchProxy.applyOneRefs(e, this, LimitedSizeQueue.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
            // Appends first, then trims, so size never stays above the limit after add returns.
            boolean result = super.add(e);
            check();
            return result;
        }

        public final void check() {
            if (PatchProxy.applyVoid(null, this, LimitedSizeQueue.class, "1")) {
                return;
            }
            // Example: with max 3, adding a fourth element pops the first; addAll of 5 into an
            // empty queue leaves the last 3.
            if (mMaxSize != -1) {
                while (size() > mMaxSize) {
                    pop();
                }
            }
        }

        @Override
        public boolean addAll(@NonNull Collection<? extends E> c) {
            Object proxyResult = PatchProxy.applyOneRefs(c, this, LimitedSizeQueue.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
            boolean result = super.addAll(c);
            check();
            return result;
        }

        @Override
        public boolean addAll(int index, @NonNull Collection<? extends E> c) {
            if (PatchProxy.isSupport(LimitedSizeQueue.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, c, this, LimitedSizeQueue.class, "4");
                if (proxyResult != PatchProxyResult.class) {
                    return (Boolean) proxyResult;
                }
            }
            // Elements inserted at an index also count, and trimming always removes from the head
            // whatever the insert position.
            boolean result = super.addAll(index, c);
            check();
            return result;
        }
    }
}

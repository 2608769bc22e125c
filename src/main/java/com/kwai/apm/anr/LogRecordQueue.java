/*
 * Records main-thread message timings into a ring of up to 200 PackedRecord slots, where addLog
 * merges short messages into one slot until their summed wall time would pass packWall, and gives
 * ANR, idle and matching ActivityThread messages a slot of their own. Stack samples, check times
 * and runtime stats collect in the queue's PackedRecordExtra, and idle-handler timings collect in
 * idleRecords. addLog moves both into the record that takes the message and then empties them, so
 * data gathered before a message's addLog lands in that message's record. While dumping is set,
 * idle and sampling updates are dropped. Two LinkedList subclasses give size-bounded queues.
 */
package com.kwai.apm.anr;

import android.os.Build;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.kwai.apm.BacktraceUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import stackdiff.StackTraceDiffer;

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

/**
 * Ring of packed message records, merging short messages into one pack.
 */
public class LogRecordQueue {
    //region static fields

    public static final String TAG = "ANR.PackedRecord";

    //endregion

    //region fields

    public final long packWall;
    public final AnrMonitorConfig config;

    /**
     * Starts with one record and grows by one record per addLog call until it holds 200, after
     * which the same slots are reused as a ring.
     */
    public List<PackedRecord> records;

    /**
     * Read by recordIdle and updateExtra2, which return without recording while it is true; it is
     * changed only through setDumping.
     */
    public volatile boolean dumping = false;
    /**
     * Becomes true the first time currentIndex passes 199 and stays true, so that later slot reuse
     * clears the old record and getOrderedRecords starts after currentIndex.
     */
    public boolean wrapped = false;
    /**
     * Slot of records that is receiving messages now; it only moves forward, by one, when
     * logTypeFlag asks for a new pack.
     */
    public int currentIndex = 0;

    // copy of the record that took the last ANR message
    public PackedRecord lastRecord;

    // holder for sampling msg runtime info & idle Message,
    // merged into the current record on the next addLog
    public PackedRecordExtra extra;
    /**
     * Per-id idle totals gathered by recordIdle since the last addLog; updateIdleRecords empties
     * this map after moving its entries into a record.
     */
    public Map<String, IdleRecord> idleRecords;

    //endregion

    //region functions

    public LogRecordQueue(AnrMonitorConfig config) {
        // One record is created up front so that records.get(0) works on the first addLog;
        // config.maxQueueSize only sets the list's starting capacity.
        this.config = config;
        packWall = config.queuePackWall;
        records = new ArrayList<>(config.maxQueueSize);
        records.add(new PackedRecord());
        idleRecords = new HashMap<>();
        extra = new PackedRecordExtra();
    }

    /**
     * Files one finished message: it picks the slot (current or next), adds wall and cost to it,
     * tags its type bits, then hands the pending extra and idle data to that slot.
     */
    public void addLog(long wall, long cost, String msg, boolean isAnr, boolean isIdleMsg) {
        // As in the other methods here, when PatchProxy reports the call handled the method
        // returns at once and the body below is skipped.
        if (PatchProxy.isSupport(LogRecordQueue.class) && PatchProxy.applyVoid(new Object[]{
                Long.valueOf(wall),
                Long.valueOf(cost),
                msg,
                Boolean.valueOf(isAnr),
                Boolean.valueOf(isIdleMsg)
        }, this, LogRecordQueue.class, "6")) {
            return;
        }

        PackedRecord currentRecord;

        // After k calls the list holds min(k+1, 200) records while currentIndex is at most k-1 at
        // the start of the call, so the appended record is a spare slot ahead of the index and the
        // later advance always lands on an existing record.
        if (records.size() < 200) {
            currentRecord = new PackedRecord();
            records.add(currentRecord);
        }

        long now = System.currentTimeMillis();

        currentRecord = records.get(currentIndex);

        boolean isSinglePack;
        // Example with packWall 300: the current record holds count 3 and wall 250, and a message
        // of wall 80 arrives; 330 exceeds 300, so the flag has FLAG_CTR_NEW and this message opens
        // the next slot instead.
        int flag = currentRecord.logTypeFlag(msg, wall, packWall, isAnr, isIdleMsg, config);
        // An ANR or idle message is always single, even when it goes into an empty record with no
        // control flag, so the next message moves on to a fresh slot.
        isSinglePack = ((flag & PackedRecord.FLAG_CTR_SINGLE) != 0) || isAnr || isIdleMsg;
        // Only the lower 16 type bits are kept, here FLAG_TYPE_ACTIVITY_THREAD or nothing; the
        // control bits are read separately.
        int handlerType = flag & PackedRecord.MASK_TYPE;
        boolean isRecycled = ((flag & PackedRecord.FLAG_CTR_NEW) != 0);

        // Moving to the next slot happens before the record is written, so the type bits found for
        // this message go to the new record.
        if (isRecycled) {
            currentIndex++;

            // Index 200 wraps to 0; from here on every slot entered already holds an old pack.
            if (currentIndex >= 200) {
                currentIndex = 0;
                wrapped = true;
            }

            currentRecord = records.get(currentIndex);

            // Before the wrap the slot is the untouched spare appended earlier, so clearing is
            // needed only once slots start to be reused.
            if (wrapped) {
                currentRecord.clear();
            }
        }

        // add log type
        if (isAnr) {
            handlerType |= PackedRecord.FLAG_TYPE_ANR_MSG;
        }
        if (isIdleMsg) {
            handlerType |= PackedRecord.FLAG_TYPE_IDLE_MSG;
        }

        // Marks the pack when any idle handler ran since the previous addLog, because those idle
        // records are about to be merged into this record.
        if (this.idleRecords.size() != 0) {
            handlerType |= PackedRecord.FLAG_TYPE_WITH_IDLE_HANDLER;
        }

        // setNow keeps only the first time, so a pack keeps the clock time of its first message.
        currentRecord.setNow(now);
        currentRecord.addRecord(wall, cost, msg, isSinglePack, handlerType);
        // The record copies the pending extra before the clear below, and updateIdleRecords
        // empties idleRecords itself, so the next message starts with no sampling or idle data.
        currentRecord.updateExtra(extra);
        currentRecord.updateIdleRecords(idleRecords, config);

        // Clear current extra info
        extra.clear();

        if (isAnr) {
            // copy() duplicates extra and the idleRecords map, so a later clear of this ring
            // record leaves lastRecord as it was.
            lastRecord = currentRecord.copy();
        }
    }

    public PackedRecord getLastRecord() {
        return lastRecord;
    }

    public PackedRecordExtra getExtra() {
        return extra;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Adds one idle-handler run of the given wall and cpu time to the totals for id; the totals
     * wait in idleRecords until the next addLog moves them into a record.
     */
    public void recordIdle(long wall, long cpu, String id, boolean isKeepMsg) {
        if (PatchProxy.isSupport(LogRecordQueue.class) && PatchProxy.applyVoidFourRefs(
                Long.valueOf(wall),
                Long.valueOf(cpu),
                id,
                Boolean.valueOf(isKeepMsg),
                this, LogRecordQueue.class, "7")) {
            return;
        }

        if (dumping) {
            return;
        }

        IdleRecord idleRecord;

        // The first run seen for an id since the last addLog creates its entry; later runs add to
        // it.
        if (idleRecords.containsKey(id)) {
            idleRecord = idleRecords.get(id);
        } else {
            idleRecord = new IdleRecord();
            idleRecords.put(id, idleRecord);
        }

        if (idleRecord != null) {
            idleRecord.update(wall, cpu, isKeepMsg);
        }
    }

    public void setDumping(boolean dumping) {
        this.dumping = dumping;
    }

    /**
     * Lists the slots from oldest to newest. Example after the wrap with currentIndex 5: slots 6
     * to 199 come first and then 0 to 5. Before the wrap only slots 0 to currentIndex are
     * returned, leaving out the spare slot ahead of the index.
     */
    public List<PackedRecord> getOrderedRecords() {
        Object proxyResult = PatchProxy.apply(null, this, LogRecordQueue.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (List<PackedRecord>) proxyResult;
        }

        List<PackedRecord> orderedList = new ArrayList<>();

        if (wrapped) {
            orderedList.addAll(records.subList(currentIndex + 1, records.size()));
        }

        orderedList.addAll(records.subList(0, currentIndex + 1));

        return orderedList;
    }

    /**
     * Feeds one check time into the pending extra; it has no dumping check.
     */
    public void updateCheckTime(long wall) {
        if (PatchProxy.isSupport(LogRecordQueue.class)
                && PatchProxy.applyVoidOneRefs(wall, this, LogRecordQueue.class, "1")) {
            return;
        }

        extra.update(wall);
    }

    /**
     * Feeds one sampling result into the pending extra, which registers a stack callback on
     * traceProvider when one is given; it is dropped while dumping.
     */
    public void updateExtra2(
            long wall,
            long cpuTime,
            final Message msg,
            final AnrTimeLineHelper.ThreadHolder threadHolder,
            StackSampler.SamplerHandle traceProvider
    ) {
        if (PatchProxy.isSupport(LogRecordQueue.class) && PatchProxy.applyVoid(new Object[]{
                Long.valueOf(wall),
                Long.valueOf(cpuTime),
                msg,
                threadHolder,
                traceProvider
        }, this, LogRecordQueue.class, "3")) {
            return;
        }

        if (dumping) {
            return;
        }

        extra.update(wall, cpuTime, msg, threadHolder, traceProvider, config);
    }

    /**
     * Merges runtime statistics into the pending extra; the first call copies the stat and later
     * ones are merged into that copy.
     */
    public void updateRuntimeStat(AnrTimeLineHelper.RuntimeStat runtimeStat) {
        if (PatchProxy.applyVoidOneRefs(runtimeStat, this, LogRecordQueue.class, "5")) {
            return;
        }

        extra.update(runtimeStat);
    }

    //endregion

    public static class PackedRecord implements Serializable {
        //region static fields

        public static final String TAG = "ANR.PackedRecord";

        /**
         * The check in logTypeFlag reads the handler name starting at index 30.
         * NAME_ACTIVITY_THREAD has 28 characters, so its final 'H' falls at 30 + 27 = 57, which is
         * the index tested before the substring compare.
         */
        public static final int HANDLER_NAME_START_POS = 30;
        public static final int HANDLER_NAME_ACTIVITY_THREAD_H_POS = 57;

        public static final String NAME_ACTIVITY_THREAD = "android.app.ActivityThread$H";

        public static final String TYPE_ACTIVITY_THREAD = "ActivityThread";
        public static final String TYPE_ANR_MSG = "AnrMsg";
        public static final String TYPE_IDLE_MSG = "IdleMsg";
        public static final String TYPE_IDLE_HANDLER = "WithIdleHandler";
        public static final String TYPE_OTHER = "Other";

        /**
         * Flags returned by logTypeFlag keep control bits in the upper 16 bits (MASK_CONTROL) and
         * type bits in the lower 16 (MASK_TYPE); FLAG_CTR_ADD is zero and means keep adding to the
         * current record.
         */
        public static final int FLAG_CTR_NEW = 0x80000000;
        public static final int FLAG_CTR_SINGLE = 0x40000000;
        public static final int FLAG_CTR_ADD = 0x00000000;

        /**
         * Type bits from message content; typeToString names only ACTIVITY_THREAD of these three.
         */
        public static final int FLAG_TYPE_ACTIVITY_THREAD = 0x100;
        public static final int FLAG_TYPE_INIT_TASK = 0x200;
        public static final int FLAG_TYPE_UNDEFINED = 0x400;

        /**
         * Type bits that addLog sets from its isAnr and isIdleMsg arguments and from pending idle
         * records.
         */
        public static final int FLAG_TYPE_ANR_MSG = 0x01;
        public static final int FLAG_TYPE_IDLE_MSG = 0x02;
        public static final int FLAG_TYPE_WITH_IDLE_HANDLER = 0x04;

        public static final int MASK_CONTROL = 0xffff0000;
        public static final int MASK_TYPE = 0x0000ffff;

        //endregion

        //region fields

        public long now = -1L;

        /**
         * Sums over every message in the pack; addLog passes the message cost as the cpu value.
         */
        public long wall = 0L;
        public long cpu = 0L;

        public String msg = null;
        /**
         * Number of messages merged into this pack; zero means the record is empty, which
         * logTypeFlag uses to allow adding without starting a new pack.
         */
        public long count = 0L;
        /**
         * Stays -1 unless processOnParse parses a number from an ActivityThread message; it
         * becomes -2 when that parse fails.
         */
        public int what = -1;
        /**
         * Replaced by each addRecord, so it holds the type bits of the latest message added to the
         * pack.
         */
        public int typeFlag = 0;

        // largest single wall in this pack, its msg is kept
        public long maxWall = 0L;
        /**
         * Once true, logTypeFlag makes the next message start a new record.
         */
        public boolean isSinglePack = false;

        public PackedRecordExtra extra = new PackedRecordExtra();
        /**
         * Null until the first non-empty idle merge; clear empties it but keeps the map.
         */
        public Map<String, IdleRecord> idleRecords;

        /**
         * -1 until processOnParse sums the idle records, and left at -1 when there are none.
         */
        public long idleWall = -1L;
        public long idleCpu = -1L;

        public AnrTypeEnum packType = AnrTypeEnum.DEFAULT;

        public boolean isFullPack = true;
        /**
         * Random per construction and not reset by clear, so a reused ring slot keeps its uuid
         * across packs.
         */
        public String uuid;

        //endregion

        //region functions

        public PackedRecord() {
            uuid = UUID.randomUUID().toString();
        }

        /**
         * A record built this way has its type set to FLAG_TYPE_UNDEFINED rather than zero.
         */
        public static PackedRecord newInstance() {
            Object proxyResult = PatchProxy.apply(null, null, PackedRecord.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (PackedRecord) proxyResult;
            }

            PackedRecord r = new PackedRecord();
            r.typeFlag = PackedRecord.FLAG_TYPE_UNDEFINED;
            return r;
        }

        /**
         * Adds one message to the pack and keeps the text of its longest message. Example: walls
         * 40, 120 and 120 give wall 280, count 3 and maxWall 120, with msg from the third message,
         * because the test uses <= and so a tie takes the later message.
         */
        public void addRecord(long wall, long cpu, String msg, boolean isSinglePack, int handlerTypeFlag) {
            this.isSinglePack = isSinglePack;
            this.typeFlag = handlerTypeFlag;

            if (maxWall <= wall) {
                maxWall = wall;
                this.msg = msg;
            }

            this.wall += wall;
            this.cpu += cpu;
            this.count += 1;
        }

        /**
         * Resets the record for reuse in the ring; extra and idleRecords are emptied in place, and
         * uuid is kept.
         */
        public void clear() {
            if (PatchProxy.applyVoid(null, this, PackedRecord.class, "3")) {
                return;
            }

            now = -1;

            wall = 0L;
            cpu = 0L;
            msg = null;
            count = 0L;

            extra.clear();

            what = -1;
            typeFlag = 0;
            maxWall = 0L;
            isSinglePack = false;

            if (idleRecords != null) {
                idleRecords.clear();
            }

            idleWall = -1L;
            idleCpu = -1L;

            packType = AnrTypeEnum.DEFAULT;

            isFullPack = true;
        }

        /**
         * The copy's uuid gets "(Copy)" appended, so it can be told apart from the ring record it
         * came from.
         */
        public PackedRecord copy() {
            Object proxyResult = PatchProxy.apply(null, this, PackedRecord.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (PackedRecord) proxyResult;
            }

            PackedRecord record = new PackedRecord();
            record.now = now;
            record.wall = wall;
            record.cpu = cpu;
            record.msg = msg;
            record.count = count;
            record.extra = extra.copy();
            record.what = what;
            record.typeFlag = typeFlag;
            record.maxWall = maxWall;
            record.isSinglePack = isSinglePack;
            record.idleRecords = idleRecords != null ? new HashMap<>(idleRecords) : null;
            record.idleWall = idleWall;
            record.idleCpu = idleCpu;
            record.packType = packType;
            record.isFullPack = isFullPack;
            record.uuid = uuid + "(Copy)";

            return record;
        }

        public int getIdleRecordCount() {
            Object proxyResult = PatchProxy.apply(null, this, PackedRecord.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }

            return idleRecords != null ? idleRecords.size() : 0;
        }

        /**
         * Example: 0x105 has the ActivityThread, AnrMsg and WithIdleHandler bits, giving
         * "ActivityThread,AnrMsg,WithIdleHandler"; the substring drops the trailing comma.
         */
        public static String typeToString(int typeFlag) {
            if (PatchProxy.isSupport(PackedRecord.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(typeFlag, null, PackedRecord.class, "12");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
            }

            StringBuilder sb = new StringBuilder();
            // Every matching type appears, in the order ActivityThread, AnrMsg, IdleMsg,
            // WithIdleHandler, joined by commas. INIT_TASK or UNDEFINED alone give "Other".
            if ((typeFlag & LogRecordQueue.PackedRecord.FLAG_TYPE_ACTIVITY_THREAD) != 0) {
                sb.append(TYPE_ACTIVITY_THREAD).append(",");
            }
            if ((typeFlag & LogRecordQueue.PackedRecord.FLAG_TYPE_ANR_MSG) != 0) {
                sb.append(TYPE_ANR_MSG).append(",");
            }
            if ((typeFlag & LogRecordQueue.PackedRecord.FLAG_TYPE_IDLE_MSG) != 0) {
                sb.append(TYPE_IDLE_MSG).append(",");
            }
            if ((typeFlag & LogRecordQueue.PackedRecord.FLAG_TYPE_WITH_IDLE_HANDLER) != 0) {
                sb.append(TYPE_IDLE_HANDLER).append(",");
            }

            if (sb.length() != 0) {
                return sb.substring(0, sb.length() - 1);
            } else {
                return TYPE_OTHER;
            }
        }

        /**
         * Prints the deepest sampled main-thread stack, one frame per line indented by two spaces;
         * it gives an empty string when no stack was sampled.
         */
        public String getStackTrace() {
            Object proxyResult = PatchProxy.apply(null, this, PackedRecord.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            if (this.extra.stacks == null) {
                return "";
            }

            StringBuilder sb = new StringBuilder();

            for (StackTraceElement e : this.extra.stacks) {
                sb.append("  ").append(e).append("\n");
            }

            return sb.toString();
        }

        public boolean hasStackTrace() {
            return this.extra.stacks != null;
        }

        public boolean isAnr() {
            return (typeFlag & PackedRecord.FLAG_TYPE_ANR_MSG) != 0;
        }

        public boolean isIdle() {
            return (typeFlag & PackedRecord.FLAG_TYPE_IDLE_MSG) != 0;
        }

        /**
         * Decides where the next message goes. The checks run in this order: the current pack is
         * single; the wall total would pass packWall; an ANR or idle message arrives at a
         * non-empty pack; the message targets the ActivityThread handler. If none applies, the
         * message is added to the current pack.
         */
        public int logTypeFlag(String msg, long wall, long packWall, boolean isAnr, boolean isIdle, AnrMonitorConfig config) {
            if (PatchProxy.isSupport(PackedRecord.class)) {
                Object proxyResult = PatchProxy.apply(new Object[]{
                        msg,
                        Long.valueOf(wall),
                        Long.valueOf(packWall),
                        Boolean.valueOf(isAnr),
                        Boolean.valueOf(isIdle),
                        config
                }, this, PackedRecord.class, "4");
                if (proxyResult != PatchProxyResult.class) {
                    return ((Number) proxyResult).intValue();
                }
            }

            // A single pack never takes a second message, whatever the incoming message is.
            if (isSinglePack) {
                return PackedRecord.FLAG_CTR_NEW;
            } else {
                // With count zero the pack accepts even a message longer than packWall, so a slot
                // is never left empty.
                if (count != 0 && this.wall + wall > packWall) {
                    return PackedRecord.FLAG_CTR_NEW;
                }

                // We must start a new single pack for an ANR or idle message
                if (count != 0 && (isAnr || isIdle)) {
                    return PackedRecord.FLAG_CTR_NEW | PackedRecord.FLAG_CTR_SINGLE;
                }

                // The test needs a message longer than 57 characters with 'H' at index 57, and its
                // text from index 30 up to the next ')' must equal NAME_ACTIVITY_THREAD.
                if (config.enableActivityThreadMsgSingle) {
                    if (msg.length() > PackedRecord.HANDLER_NAME_ACTIVITY_THREAD_H_POS) {
                        char hChar = msg.charAt(PackedRecord.HANDLER_NAME_ACTIVITY_THREAD_H_POS);
                        if (hChar == 'H' &&
                                msg.substring(
                                        PackedRecord.HANDLER_NAME_START_POS,
                                        msg.indexOf(')', PackedRecord.HANDLER_NAME_START_POS)
                                ).equals(NAME_ACTIVITY_THREAD)) {
                            // An empty record takes the ActivityThread message in place and is
                            // marked single; a non-empty one makes it open a new slot.
                            if (count == 0) {
                                return PackedRecord.FLAG_CTR_SINGLE | FLAG_TYPE_ACTIVITY_THREAD;
                            } else {
                                return PackedRecord.FLAG_CTR_NEW | PackedRecord.FLAG_CTR_SINGLE | FLAG_TYPE_ACTIVITY_THREAD;
                            }
                        }
                    }
                }

                return PackedRecord.FLAG_CTR_ADD;
            }
        }

        @Override
        public String toString() {
            Object proxyResult = PatchProxy.apply(null, this, PackedRecord.class, "11");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            // Uses -1 for the stack length and idle count when they are absent, and adds idle
            // totals and pollMsg only when present.
            return "PackedRecord {" +
                    "wall=" + wall +
                    ", cpu=" + cpu +
                    ", count=" + count +
                    ", maxWall=" + maxWall +
                    ", handlerType=" + typeFlag +
                    ", reasonType=" + packType.getType() +
                    ", what=" + what +
                    ", withStack=" + (extra.stacks != null ? extra.stacks.length : -1) +
                    ", withIdleRecord=" + (idleRecords != null ? idleRecords.size() : -1) +
                    (idleRecords != null ? ", idleWall=" + idleWall + ", idleCpu=" + idleCpu : "") +
                    ", samplingCostWall=" + extra.costWall +
                    ", samplingCostCpu=" + extra.costCpu +
                    (extra.nativePollMsg != null ? ", pollMsg=" + extra.nativePollMsg : "") +
                    ", msg='" + msg + '\'' +
                    '}';
        }

        /**
         * Gathers the stack diffs of the other threads into this record's own stackDiff before the
         * record is written out.
         */
        public void processOnDump() {
            if (PatchProxy.applyVoid(null, this, PackedRecord.class, "7")) {
                return;
            }

            extra.processOnDump();
        }

        /**
         * Derives report fields from the raw data: what for ActivityThread messages, the matching
         * packType, idle totals and the average check time.
         */
        public void processOnParse() {
            if (PatchProxy.applyVoid(null, this, PackedRecord.class, "8")) {
                return;
            }

            // The number is taken as the text after the last space of msg; any exception, such as
            // a non-numeric tail, leaves what at -2.
            if ((typeFlag & PackedRecord.FLAG_TYPE_ACTIVITY_THREAD) != 0) {
                try {
                    what = Integer.parseInt(msg.substring(msg.lastIndexOf(" ") + 1));
                } catch (Exception e) {
                    what = -2;
                }
            }

            // The first AnrTypeEnum whose what equals this record's what becomes packType; if none
            // matches, packType keeps its value.
            for (AnrTypeEnum type : AnrTypeEnum.values()) {
                if (type.getWhat() == what) {
                    packType = type;
                    break;
                }
            }

            // Example: idle records of wall 10 and 25 and cpu 4 and 6 give idleWall 35 and idleCpu
            // 10; both start from 0 only when there is at least one record.
            if (idleRecords != null && idleRecords.size() != 0) {
                idleCpu = 0;
                idleWall = 0;

                for (Map.Entry<String, IdleRecord> record : idleRecords.entrySet()) {
                    IdleRecord r = record.getValue();
                    idleCpu += r.cpu;
                    idleWall += r.wall;
                }
            }

            extra.processOnParse();
        }

        public void setNow(long now) {
            if (this.now == -1L) {
                this.now = now;
            }
        }

        /**
         * Copies the queue's pending extra into this record's extra; see PackedRecordExtra.update
         * for which fields overwrite and which keep older values.
         */
        public final void updateExtra(PackedRecordExtra extraParam) {
            if (PatchProxy.applyVoidOneRefs(extraParam, this, PackedRecord.class, "5")) {
                return;
            }

            extra.update(extraParam);
        }

        /**
         * Moves the queue's pending idle totals into this record, merging by id, and always
         * empties the source map afterwards.
         */
        public final void updateIdleRecords(Map<String, IdleRecord> idleRecordsParam, AnrMonitorConfig config) {
            if (PatchProxy.applyVoidTwoRefs(idleRecordsParam, config, this, PackedRecord.class, "6")) {
                return;
            }

            if (idleRecordsParam.size() == 0) {
                return;
            }

            IdleRecord idleRecord;

            // The first merge copies the map but shares its IdleRecord objects; because the source
            // map is then cleared, those objects now belong only to this record.
            if (idleRecords == null) {
                idleRecords = new HashMap<>(idleRecordsParam);
            } else {
                // update local idle records
                for (String id : idleRecordsParam.keySet()) {
                    idleRecord = idleRecordsParam.get(id);
                    IdleRecord local = idleRecords.get(id);

                    if (local == null) {
                        // A new id is stored only while the map holds at most
                        // config.maxIdleHandlerMonitor entries, and otherwise its totals are
                        // dropped.
                        if (idleRecords.size() <= config.maxIdleHandlerMonitor) {
                            idleRecords.put(id, idleRecord);
                        }
                    } else if (idleRecord != null) {
                        local.update(idleRecord);
                    }
                }
            }

            idleRecordsParam.clear();
        }

        //endregion
    }

    /**
     * Running totals of one idle handler's time: wall, cpu, number of runs, and how many of those
     * runs reported isKeep.
     */
    public static class IdleRecord implements Serializable {
        public IdleRecord() {
        }

        public long wall = 0L;
        public long cpu = 0L;
        public int count = 0;
        public int keepCount = 0;

        /**
         * Adds one run; example: runs (5, 2, true) and (3, 1, false) give wall 8, cpu 3, count 2
         * and keepCount 1.
         */
        public final void update(long wall, long cpu, boolean isKeep) {
            this.count += 1;
            this.wall += wall;
            this.cpu += cpu;

            if (isKeep) {
                this.keepCount += 1;
            }
        }

        /**
         * Adds another record's totals into this one, used when the same id is merged into a pack
         * again.
         */
        public final void update(IdleRecord r) {
            this.wall += r.wall;
            this.cpu += r.cpu;
            this.count += r.count;
            this.keepCount += r.keepCount;
        }
    }

    /**
     * Sampling data for one message, held first as the queue's pending extra and then copied into
     * the record that takes the message.
     */
    public static class PackedRecordExtra implements Serializable {
        //region static fields

        public static final String MAIN_THREAD_NAME = "main";

        //endregion

        //region fields

        public long costWall = -1L;
        /**
         * costWall above keeps the largest sampling wall cost, while this field sums the sampling
         * cpu cost; -1 means no sample has been seen yet.
         */
        public long costCpu = -1L;
        /**
         * Clock time of the latest main-thread sample; the next diff uses it as the previous
         * sample's time.
         */
        public long stackUpdateAt = -1L;
        /**
         * Count of sampling calls, incremented once per updateCommonOnTrace.
         */
        public long updateTimes = 0L;

        public String nativePollMsg;

        /**
         * Deepest main-thread stack seen so far; a new sample replaces it only when it has more
         * frames.
         */
        public StackTraceElement[] stacks;

        /**
         * Check-time statistics fed by update(long): the last value, the max, the running total
         * and the count; checkTimeAvg is filled by processOnParse.
         */
        public long checkTimeLast = -1L;
        public long checkTimeMax = -1L;
        public float checkTimeAvg = -1;
        public int checkTimeCount = 0;
        public long checkTimeTotal = 0L;

        /**
         * Main-thread enter and exit events in the form "time|B|frame..." or "time|E|frame...",
         * built by diffStacktrace.
         */
        public List<String> stackDiff = new ArrayList<>();
        /**
         * Per-thread diff holders for threads other than main, keyed by "|id|name".
         */
        public Map<String, StackHolder> threadStackDiff = new HashMap<>();

        /**
         * Newline-joined log lines added by update(String, AnrMonitorConfig).
         */
        public String extraLog;

        public AnrTimeLineHelper.RuntimeStat runtimeStat;

        @Expose(serialize = false, deserialize = false)
        public StackTraceElement[] lastStacks;

        /**
         * Sampler whose callback fills this extra; clear releases it.
         */
        @Expose(serialize = false, deserialize = false)
        public StackSampler.SamplerHandle traceProvider;

        //endregion

        //region functions

        public void clear() {
            // Resets every field to its unset value and releases the sampler, so the sampler's
            // callback no longer belongs to a live pending extra.
            if (PatchProxy.applyVoid(null, this, PackedRecordExtra.class, "1")) {
                return;
            }

            costWall = -1L;
            costCpu = -1L;
            updateTimes = 0L;
            stackUpdateAt = -1L;
            nativePollMsg = null;
            stacks = null;
            checkTimeLast = -1L;
            checkTimeMax = -1L;
            checkTimeAvg = -1.0F;
            checkTimeTotal = 0L;
            checkTimeCount = 0;

            if (stackDiff != null) {
                stackDiff.clear();
            }

            if (threadStackDiff != null) {
                threadStackDiff.clear();
            }

            extraLog = null;
            runtimeStat = null;

            if (traceProvider != null) {
                traceProvider.release();
            }

            traceProvider = null;
        }

        /**
         * Builds the copy through update(this), so traceProvider and lastStacks are not carried
         * over.
         */
        public PackedRecordExtra copy() {
            Object proxyResult = PatchProxy.apply(null, this, PackedRecordExtra.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (PackedRecordExtra) proxyResult;
            }

            PackedRecordExtra r = new PackedRecordExtra();
            r.update(this);
            return r;
        }

        /**
         * Fields that are always copied overwrite this extra. stacks, stackDiff and the per-thread
         * holders are copied only when the source has them, so a pack that merges several messages
         * keeps the earlier values when a later message has none.
         */
        public void update(PackedRecordExtra extraParam) {
            if (PatchProxy.applyVoidOneRefs(extraParam, this, PackedRecordExtra.class, "3")) {
                return;
            }

            costWall = extraParam.costWall;
            costCpu = extraParam.costCpu;
            updateTimes = extraParam.updateTimes;
            stackUpdateAt = extraParam.stackUpdateAt;
            nativePollMsg = extraParam.nativePollMsg;

            if (extraParam.stacks != null) {
                stacks = Arrays.copyOf(extraParam.stacks, extraParam.stacks.length);
            }

            checkTimeLast = extraParam.checkTimeLast;
            checkTimeMax = extraParam.checkTimeMax;
            checkTimeAvg = extraParam.checkTimeAvg;
            checkTimeTotal = extraParam.checkTimeTotal;
            checkTimeCount = extraParam.checkTimeCount;

            if (extraParam.stackDiff != null && extraParam.stackDiff.size() != 0) {
                stackDiff = new ArrayList<>(extraParam.stackDiff);
            }

            if (extraParam.threadStackDiff != null && extraParam.threadStackDiff.size() != 0) {
                try {
                    // The keys are copied to a set before the loop, and a
                    // ConcurrentModificationException still stops the loop, keeping the holders
                    // copied up to that point.
                    for (String id : new HashSet<>(extraParam.threadStackDiff.keySet())) {
                        StackHolder holder = extraParam.threadStackDiff.get(id);
                        if (holder == null) {
                            continue;
                        }
                        threadStackDiff.put(id, holder.copy());
                    }
                } catch (ConcurrentModificationException ignore) {
                    // skipped when the source map changes meanwhile
                }
            }

            extraLog = extraParam.extraLog;
            runtimeStat = extraParam.runtimeStat;
        }

        /**
         * Takes an already sampled stack. Samples from other threads go to their per-thread holder
         * and skip the cost counters; main-thread samples update the counters and the main diff.
         */
        public final void update(
                long samplingCost,
                long samplingCostCpu,
                final Message msg,
                final AnrTimeLineHelper.ThreadHolder threadInfo,
                StackTraceElement[] stackParam,
                AnrMonitorConfig config
        ) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoid(new Object[]{
                    Long.valueOf(samplingCost),
                    Long.valueOf(samplingCostCpu),
                    msg,
                    threadInfo,
                    stackParam,
                    config
            }, this, PackedRecordExtra.class, "6")) {
                return;
            }

            final Thread thread = threadInfo.thread;
            final String threadId = "|" + thread.getId() + "|" + thread.getName();
            final String timeSuffix = "|" + samplingCost + "|" + samplingCostCpu;

            if (!MAIN_THREAD_NAME.equals(thread.getName())) {
                updateNoMainThread(threadId, timeSuffix, stackParam, config);
                return;
            }

            // The previous sample time is read before it is overwritten, so the diff is stamped
            // with the time of the earlier sample.
            long lastTime = stackUpdateAt;
            stackUpdateAt = System.currentTimeMillis();
            updateCommonOnTrace(samplingCost, samplingCostCpu, msg);
            updateStackDiff(threadId, timeSuffix, lastTime, stackParam, config);
        }

        /**
         * Counts the sample and its cost right away, then registers a callback so that the stack,
         * when it arrives, is diffed against the data of this extra.
         */
        public final void update(
                long samplingCost,
                long samplingCostCpu,
                final Message msg,
                final AnrTimeLineHelper.ThreadHolder threadInfo,
                StackSampler.SamplerHandle traceProvider,
                AnrMonitorConfig config
        ) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoid(new Object[]{
                    Long.valueOf(samplingCost),
                    Long.valueOf(samplingCostCpu),
                    msg,
                    threadInfo,
                    traceProvider,
                    config
            }, this, PackedRecordExtra.class, "7")) {
                return;
            }

            final Thread thread = threadInfo.thread;
            final String threadId = "|" + thread.getId() + "|" + thread.getName();
            final String timeSuffix = "|" + samplingCost + "|" + samplingCostCpu;

            // 采样计数, 耗时及消息
            updateCommonOnTrace(samplingCost, samplingCostCpu, msg);

            // lastTime is captured now, so the callback diffs against the time of the call before
            // this one, even if the stack arrives later.
            final long lastTime = stackUpdateAt;
            stackUpdateAt = System.currentTimeMillis();

            if (traceProvider == null) {
                return;
            }

            // Replaces any callback set earlier on this provider; stacks from other threads go to
            // their per-thread holders, and main-thread stacks go to the main diff and the lock
            // check.
            traceProvider.setSampleCallback(new StackSampler.SampleCallback() {
                @Override
                public void onStackSampled(StackTraceElement[] stack) {
                    if (PatchProxy.applyVoidOneRefs(stack, this, getClass(), "1")) {
                        return;
                    }
                    if (!MAIN_THREAD_NAME.equals(thread.getName())) {
                        updateNoMainThread(threadId, timeSuffix, stack, config);
                        return;
                    }

                    updateStackDiff(threadId, timeSuffix, lastTime, stack, config);

                    // The top frame stack[0] is described and passed to the thread's lock checker
                    // when one is set.
                    if (threadInfo.lockChecker != null) {
                        threadInfo.lockChecker.check(BacktraceUtil.describeFrame(stack[0]));
                    }
                }

                @Override
                public void onSampleCost(long costTime) {

                }

                @Override
                public void onSampleMessage(String msg) {

                }
            });

            // Kept so that clear() can release the provider along with the rest of the extra.
            this.traceProvider = traceProvider;
        }

        /**
         * Example: samples (wall 5, cpu 2) then (wall 8, cpu 3) give updateTimes 2, costWall 8
         * (the largest) and costCpu 5 (the sum).
         */
        public final void updateCommonOnTrace(long samplingCost, long samplingCostCpu, @Nullable final Message msg) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoidThreeRefs(
                    Long.valueOf(samplingCost),
                    Long.valueOf(samplingCostCpu),
                    msg,
                    this, PackedRecordExtra.class, "8")) {
                return;
            }

            updateTimes += 1;

            if (this.costWall == -1L) {
                this.costWall = samplingCost;
            } else if (samplingCost > this.costWall) {
                this.costWall = samplingCost;
            }

            if (this.costCpu == -1L) {
                this.costCpu = samplingCostCpu;
            } else {
                this.costCpu += samplingCostCpu;
            }

            // The message text is captured with toString; if that throws, the previous
            // nativePollMsg is kept.
            if (msg != null) {
                try {
                    nativePollMsg = msg.toString();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }

        /**
         * Keeps a separate previous stack and diff list for each non-main thread, so samples from
         * different threads are never diffed against each other.
         */
        public final void updateNoMainThread(String threadId,
                                             String timeStamp,
                                             StackTraceElement[] sampledStack,
                                             AnrMonitorConfig config) {
            if (PatchProxy.applyVoidFourRefs(threadId, timeStamp, sampledStack, config, this, PackedRecordExtra.class, "11")) {
                return;
            }

            // The holder is created on the thread's first sample; that sample is only stored, and
            // diffs start with the second one.
            if (!threadStackDiff.containsKey(threadId)) {
                threadStackDiff.put(threadId, new StackHolder());
            }

            StackHolder holder = threadStackDiff.get(threadId);
            if (holder == null) {
                return;
            }

            if (holder.lastStacks != null) {
                diffStacktrace(holder.lastStacks, sampledStack, holder.lastUpdate, holder.stackDiff,
                        threadId, timeStamp, config);
            }

            holder.lastUpdate = System.currentTimeMillis();
            holder.lastStacks = sampledStack;
        }

        /**
         * The first sample only seeds stacks, and lastStacks is set from the second non-null
         * sample on, so the main-thread diff starts with the third sample. A null sample changes
         * nothing once stacks is set.
         */
        public final void updateStackDiff(String threadId,
                                          String timeStamp,
                                          long lastTime,
                                          StackTraceElement[] sampledStack,
                                          AnrMonitorConfig config) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoid(new Object[]{
                    threadId,
                    timeStamp,
                    Long.valueOf(lastTime),
                    sampledStack,
                    config
            }, this, PackedRecordExtra.class, "9")) {
                return;
            }

            if (this.stacks == null) {
                this.stacks = sampledStack;
            } else if (sampledStack != null) {
                if (stacks.length < sampledStack.length) {
                    stacks = sampledStack;
                }

                if (lastStacks != null) {
                    diffStacktrace(lastStacks, sampledStack, lastTime, stackDiff, threadId, timeStamp, config);
                }

                lastStacks = sampledStack;
            }
        }

        /**
         * Appends enter (B) and exit (E) events for the frames that differ between two samples of
         * one thread to diffList; each event is tagged with threadId and the "|wall|cpu" cost
         * suffix.
         */
        public final void diffStacktrace(StackTraceElement[] last,
                                         StackTraceElement[] now,
                                         long lastUpdateTime,
                                         List<String> diffList,
                                         String threadId,
                                         String timeStamp,
                                         AnrMonitorConfig config) {
            if (PatchProxy.isSupport(PackedRecordExtra.class) && PatchProxy.applyVoid(new Object[]{
                    last,
                    now,
                    Long.valueOf(lastUpdateTime),
                    diffList,
                    threadId,
                    timeStamp,
                    config
            }, this, PackedRecordExtra.class, "10")) {
                return;
            }
            // The code treats the last sameLength frames of both arrays as shared, so indices 0 to
            // diffLast and 0 to diffNow, nearest the top, are the frames that changed.
            int sameLength = StackTraceDiffer.sameFrameCount(last, now);

            int diffLast;
            int diffNow;

            diffLast = last.length - 1 - sameLength;
            diffNow = now.length - 1 - sameLength;

            final long now_ts = System.currentTimeMillis();
            // An empty list is seeded with enter events for the earlier stack, from the bottom
            // frame up to index 1, stamped with the earlier sample's time.
            if (diffList.size() == 0) {
                for (int i = last.length - 1; i > 0; i--) {
                    diffList.add(lastUpdateTime + "|B|" + last[i] + threadId + timeStamp);
                }
            }

            // A negative stackDiffListMaxSize means no cap; the size is checked before adding, so
            // one call can push the list past the cap.
            if (diffList.size() > config.stackDiffListMaxSize && config.stackDiffListMaxSize >= 0) {
                return;
            }

            // Example: last has 5 frames, now has 6 and 4 are shared, so diffLast is 0 and diffNow
            // is 1: this adds E for last[0], then B for now[1] and now[0]. With 5 shared, only B
            // for now[0] is added.
            if (diffLast != -1 && diffNow != -1) {
                // stack changed
                for (int i = diffLast; i >= 0; i--) {
                    diffList.add(now_ts + "|E|" + last[i] + threadId + timeStamp);
                }

                for (int i = diffNow; i >= 0; i--) {
                    diffList.add(now_ts + "|B|" + now[i] + threadId + timeStamp);
                }
            } else if (diffNow != -1) {
                // new frames on top, only send enter

                for (int i = diffNow; i >= 0; i--) {
                    diffList.add(now_ts + "|B|" + now[i] + threadId + timeStamp);
                }
            } else if (diffLast != -1) {
                // cut off on top, only send exit

                for (int i = diffLast; i >= 0; i--) {
                    diffList.add(now_ts + "|E|" + last[i] + threadId + timeStamp);
                }
            }
        }

        /**
         * Adds every thread's diff events after the main-thread ones in one list; it does nothing
         * when no other thread was sampled.
         */
        public void processOnDump() {
            if (PatchProxy.applyVoid(null, this, PackedRecordExtra.class, "12")) {
                return;
            }

            if (threadStackDiff == null || threadStackDiff.size() == 0) {
                return;
            }

            for (String id : threadStackDiff.keySet()) {
                StackHolder holder = threadStackDiff.get(id);
                if (holder == null) {
                    continue;
                }
                stackDiff.addAll(holder.stackDiff);
            }
        }

        public final void processOnParse() {
            if (checkTimeTotal == 0 || checkTimeCount == 0) {
                return;
            }

            // Example: total 90 over 3 checks gives 30.0; a zero total or zero count leaves
            // checkTimeAvg at -1.
            checkTimeAvg = 1.0f * checkTimeTotal / checkTimeCount;
        }

        /**
         * The length is checked before appending, so the log can end up longer than
         * inputEventLogMaxLength by the last line added; after that, further lines are dropped.
         */
        public final void update(
                String logMsg,
                AnrMonitorConfig config
        ) {
            if (PatchProxy.applyVoidTwoRefs(logMsg, config, this, PackedRecordExtra.class, "4")) {
                return;
            }

            if (this.extraLog == null) {
                this.extraLog = logMsg;
            } else if (this.extraLog.length() > config.inputEventLogMaxLength) {
                return;
            } else {
                this.extraLog += "\n" + logMsg;
            }
        }

        /**
         * Example: checks of 10 then 40 leave last 40, max 40, total 50 and count 2; max starts at
         * -1, so the first check always sets it.
         */
        public final void update(long wall) {
            this.checkTimeLast = wall;

            if (this.checkTimeMax < wall) {
                checkTimeMax = wall;
            }

            checkTimeTotal += wall;
            checkTimeCount += 1;
        }

        public void update(AnrTimeLineHelper.RuntimeStat incomingRuntimeStat) {
            if (PatchProxy.applyVoidOneRefs(incomingRuntimeStat, this, PackedRecordExtra.class, "5")) {
                return;
            }

            // The first stat is copied, so later changes to the caller's object do not reach this
            // extra; later stats are merged into that copy.
            if (this.runtimeStat == null) {
                this.runtimeStat = incomingRuntimeStat.copy();
            } else {
                this.runtimeStat.update(incomingRuntimeStat);
            }
        }

        //endregion
    }

    /**
     * Diff state of one non-main thread; only stackDiff is kept when the holder is copied or
     * serialized.
     */
    public static class StackHolder implements Serializable {
        public List<String> stackDiff = new ArrayList<>();

        @Expose(serialize = false, deserialize = false)
        public long lastUpdate;

        @Expose(serialize = false, deserialize = false)
        public StackTraceElement[] lastStacks;

        public StackHolder() {
        }

        /**
         * The copy has no previous stack or time, so diffing on a copy would start over.
         */
        public StackHolder copy() {
            Object proxyResult = PatchProxy.apply(null, this, StackHolder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (StackHolder) proxyResult;
            }

            StackHolder r = new StackHolder();
            r.stackDiff = new ArrayList<>(stackDiff);

            return r;
        }

        @Override
        public String toString() {
            Object proxyResult = PatchProxy.apply(null, this, StackHolder.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            return "StackHolder {" +
                    "lastUpdate=" + lastUpdate +
                    ", stackDiff=" + stackDiff +
                    '}';
        }
    }

    /**
     * Snapshot of an android.os.Message whose obj, target and callback are kept as strings and
     * left null when absent.
     */
    @Deprecated
    public static class MessageInfo implements Serializable {
        public int what;
        public int arg1;
        public int arg2;
        public String obj;
        public String target;
        public String callback;
        public int isAsync = -1;

        public MessageInfo(Message m) {
            what = m.what;
            arg1 = m.arg1;
            arg2 = m.arg2;

            if (m.obj != null) {
                obj = String.valueOf(m.obj);
            }

            if (m.getTarget() != null) {
                target = String.valueOf(m.getTarget());
            }

            if (m.getCallback() != null) {
                callback = String.valueOf(m.getCallback());
            }

            // Message.isAsynchronous exists from API 22; below that isAsync stays -1, meaning
            // unknown.
            if (Build.VERSION.SDK_INT >= 22) {
                isAsync = m.isAsynchronous() ? 1 : 0;
            }
        }
    }

    /**
     * Queue whose first elements are kept in a fixed header array,
     * the rest in the linked list, limited to mMaxSize.
     */
    public static class FixHeadLimitedSizeQueue<E> extends LinkedList<E> {

        /**
         * -1 turns eviction off; the limit counts header elements too, because size() includes
         * them.
         */
        public final int mMaxSize;
        /**
         * Minimum number of elements removed once an eviction starts, so that trimming happens in
         * batches rather than on every add.
         */
        public final int mBatchPop;

        /**
         * The first headerSize elements are kept here for the life of the queue and are never
         * evicted.
         */
        public final Object[] mHeader;
        public int mHeaderIndex = 0;

        public FixHeadLimitedSizeQueue(int maxSize, int batchPop, int headerSize) {
            this.mMaxSize = maxSize;
            this.mBatchPop = batchPop;
            mHeader = new Object[headerSize];
        }

        /**
         * Example with header 2, limit 5 and batch 2: once size() is 6, the next add pops twice,
         * down to 4, then appends to reach 5. Eviction starts only when size is already above the
         * limit.
         */
        @Override
        public boolean add(E o) {
            Object proxyResult = PatchProxy.applyOneRefs(o, this, FixHeadLimitedSizeQueue.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (boolean) proxyResult;
            }
            // 先缓存在前面, 直到放满
            if (mHeaderIndex < mHeader.length) {
                mHeader[mHeaderIndex++] = o;
                return true;
            }
            if (mMaxSize != -1 && this.size() > mMaxSize) {
                // over the limit: pop the oldest, at least mBatchPop of them
                for (int i = 0; this.size() > mMaxSize || i < mBatchPop; i++) {
                    this.pop();
                }
            }
            return super.add(o);
        }

        /**
         * Every way of adding except add(E) throws, so no element can skip the header filling or
         * the size limit.
         */
        @Override
        public boolean addAll(@NonNull Collection<? extends E> c) {
            Object proxyResult = PatchProxy.applyOneRefs(c, this, FixHeadLimitedSizeQueue.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (boolean) proxyResult;
            }
            // 不能支持这接口
            throw new UnsupportedOperationException("addAll");
        }

        @Override
        public void clear() {
            if (PatchProxy.applyVoid(null, this, FixHeadLimitedSizeQueue.class, "4")) {
                return;
            }

            // The header slots are nulled as well as reset, so cleared elements are not kept alive
            // by the array.
            Arrays.fill(mHeader, null);
            mHeaderIndex = 0;
            super.clear();
        }

        @Override
        public boolean isEmpty() {
            Object proxyResult = PatchProxy.apply(null, this, FixHeadLimitedSizeQueue.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (boolean) proxyResult;
            }
            // The header holds elements even while the linked part is empty, so both parts must be
            // empty.
            return mHeaderIndex == 0 && super.isEmpty();
        }

        @NonNull
        @Override
        public Iterator<E> iterator() {
            Object proxyResult = PatchProxy.apply(null, this, FixHeadLimitedSizeQueue.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (Iterator) proxyResult;
            }
            // Returns header elements in insertion order, then the linked part; remove() is not
            // overridden.
            return new Iterator<E>() {
                private int headIndex = 0;
                private Iterator<E> overflowIterator;

                @Override
                public boolean hasNext() {
                    Object proxyResult = PatchProxy.apply(null, this, getClass(), "1");
                    if (proxyResult != PatchProxyResult.class) {
                        return (boolean) proxyResult;
                    }
                    // 先读取前面的元素
                    if (headIndex < mHeaderIndex) {
                        return true;
                    }
                    // The linked-part iterator is created on first need and reused, so iteration
                    // keeps its place in that part.
                    return (overflowIterator == null ? (overflowIterator = FixHeadLimitedSizeQueue
                            .super
                            .iterator()) : overflowIterator).hasNext();
                }

                // header elements first, then the linked list
                @SuppressWarnings("unchecked")
                @Override
                public E next() {
                    Object proxyResult = PatchProxy.apply(null, this, getClass(), "2");
                    if (proxyResult != PatchProxyResult.class) {
                        return (E) proxyResult;
                    }
                    if (headIndex < mHeaderIndex) {
                        // 返回前面
                        return (E) mHeader[headIndex++];
                    }
                    return overflowIterator.next();
                }
            };
        }

        @Override
        public boolean remove(@Nullable Object o) {
            Object proxyResult = PatchProxy.applyOneRefs(o, this, FixHeadLimitedSizeQueue.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (boolean) proxyResult;
            }
            throw new UnsupportedOperationException("remove");
        }

        // 元素与位置无关, 不支持
        @Override
        public E remove(int index) {
            if (PatchProxy.isSupport(FixHeadLimitedSizeQueue.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(index, this, FixHeadLimitedSizeQueue.class, "10");
                if (proxyResult != PatchProxyResult.class) {
                    return (E) proxyResult;
                }
            }
            throw new UnsupportedOperationException("remove");
        }

        @Override
        public int size() {
            Object proxyResult = PatchProxy.apply(null, this, FixHeadLimitedSizeQueue.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            // Header elements count toward the size, which the limit check in add relies on.
            return mHeaderIndex + super.size();
        }

        @Override
        public boolean addAll(int index, @NonNull Collection<? extends E> c) {
            if (PatchProxy.isSupport(FixHeadLimitedSizeQueue.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, c, this, FixHeadLimitedSizeQueue.class, "8");
                if (proxyResult != PatchProxyResult.class) {
                    return (boolean) proxyResult;
                }
            }
            // 不能支持这接口
            throw new UnsupportedOperationException("addAll");
        }

        @NonNull
        @Override
        public String toString() {
            Object proxyResult = PatchProxy.apply(null, this, FixHeadLimitedSizeQueue.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // The inherited toString walks this.iterator(), so header elements are printed before
            // the linked ones.
            return super.toString();
        }
    }

    /**
     * LinkedList that drops elements from the front after each add so that it never holds more
     * than mMaxSize; -1 means no limit.
     */
    public static class LimitedSizeQueue<E> extends LinkedList<E> {

        public final int mMaxSize;

        public LimitedSizeQueue(int maxSize) {
            this.mMaxSize = maxSize;
        }

        @Override
        public boolean add(E o) {
            Object proxyResult = PatchProxy.applyOneRefs(o, this, LimitedSizeQueue.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (boolean) proxyResult;
            }
            boolean b = super.add(o);
            check();
            return b;
        }

        @Override
        public boolean addAll(@NonNull Collection<? extends E> c) {
            Object proxyResult = PatchProxy.applyOneRefs(c, this, LimitedSizeQueue.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (boolean) proxyResult;
            }
            boolean b = super.addAll(c);
            check();
            return b;
        }

        @Override
        public boolean addAll(int index, @NonNull Collection<? extends E> c) {
            if (PatchProxy.isSupport(LimitedSizeQueue.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, c, this, LimitedSizeQueue.class, "4");
                if (proxyResult != PatchProxyResult.class) {
                    return (boolean) proxyResult;
                }
            }
            boolean b = super.addAll(index, c);
            check();
            return b;
        }

        /**
         * Example with mMaxSize 3: adding a fourth element pops the oldest, and addAll of five
         * elements into an empty queue keeps the last three.
         */
        public final void check() {
            if (PatchProxy.applyVoid(null, this, LimitedSizeQueue.class, "1")) {
                return;
            }
            if (mMaxSize != -1) {
                while (this.size() > mMaxSize) {
                    pop();
                }
            }
        }
    }
}

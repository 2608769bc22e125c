/*
 * Coordinates network probe tasks that arrive as serialized ProbeRequest packets and answers each
 * one with a single ProbeResponse. onProbeRequest parses and filters a request on a single
 * scheduled executor, processProbeRequest registers the task in four maps keyed by taskId and
 * schedules one ProbeWorker per target in timed batches, and probeWorkerCallback gathers results
 * until every target has reported, then clears the task and sends the response. Within this file
 * every map access runs on that executor thread, which lets plain HashMaps be shared without
 * locks. cleanupExpiredTasks drops tasks older than ten minutes, and startProbeTimer holds a wake
 * lock in the background while workers remain.
 */
package com.kwai.chat.kwailink.probe;

import android.content.Context;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.log.KLogKlink;
import com.kwai.chat.kwailink.net.NetUtils;
import com.kwai.chat.kwailink.service.KwaiLinkServiceBinder;
import com.kwai.chat.kwailink.thread.CustomThreadFactory;
import com.kwai.chat.kwailink.utils.IpUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import proto.MediaSourceManager;

public class ProbeManager {

    public static final String TAG = "ProbeManager";

    /**
     * Sets the milliseconds between startProbeTimer's checks for whether any task still has
     * workers.
     */
    public static final int CHECK_PROBE_INTERVAL = 1000;
    public static final String HANDLER_KLINK = "klink";

    /**
     * These four maps hold per-task state keyed by taskId: the registration time, the request, the
     * results received so far and the started workers. A task is in all four or, once finished or
     * expired, in none.
     */
    public static final Map<Long, Long> timerMap = new HashMap<>();
    public static final Map<Long, MediaSourceManager.ProbeRequest> requestMap = new HashMap<>();
    public static final Map<Long, Set<MediaSourceManager.ProbeResult>> responseMap = new HashMap<>();
    public static final Map<Long, Set<ProbeWorker>> workerMap = new HashMap<>();

    /**
     * Marked volatile so the double-checked creation in getExecutor publishes a fully built
     * executor to other threads.
     */
    public static volatile ScheduledExecutorService executor;
    /**
     * Non-null only between acquireWakeLock and releaseWakeLock, and the null check there keeps a
     * second lock from being created.
     */
    public static PowerManager.WakeLock wakeLock;

    public static ScheduledExecutorService getExecutor() {
        // Each static method here starts with a PatchProxy check, and when that check supplies a
        // result (or returns true for void methods), the hook's outcome replaces the method body.
        Object obj = PatchProxy.apply((Object[]) null, (Object) null, ProbeManager.class, "1");
        if (obj != PatchProxyResult.class) {
            return (ScheduledExecutorService) obj;
        }
        // The lock is taken only while the executor has not been created yet.
        if (executor == null) {
            synchronized (ProbeManager.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadScheduledExecutor(
                            new CustomThreadFactory(TAG));
                }
            }
        }
        return executor;
    }

    public static void onProbeRequest(final PacketData packetData) {
        if (PatchProxy.applyVoidOneRefs(packetData, (Object) null, ProbeManager.class, "4")) {
            return;
        }
        // All handling moves to the executor thread so that the maps are touched from one thread
        // only.
        getExecutor().execute(() -> {
            KLogKlink.i(TAG, "onProbeRequest");
            // Expired tasks are purged first, so a taskId that belonged to an expired task is
            // accepted again.
            cleanupExpiredTasks();
            MediaSourceManager.ProbeRequest request = null;
            try {
                request = MediaSourceManager.ProbeRequest.parseFrom(packetData.getData());
            } catch (InvalidProtocolBufferNanoException ignored) {
            }
            // Data that fails to parse is dropped without any reply.
            if (request == null) {
                return;
            }
            KLogKlink.i(TAG, "onProbeRequest, taskId=" + request.taskId + ", handler=" + request.handler);
            // A taskId that is still in progress is not started a second time.
            if (responseMap.get(request.taskId) != null) {
                KLogKlink.w(TAG, "onProbeRequest, but taskId already in map!");
                return;
            }
            if (request.probeTargets.length == 0) {
                KLogKlink.w(TAG, "onProbeRequest, but probeTargets is empty!");
                return;
            }
            String[] arr = request.versionBlacklist;
            // A request whose versionBlacklist lists the hard-coded version string is ignored.
            for (String str : arr) {
                if ("4.28.0-kuaishou".equals(str)) {
                    KLogKlink.w(TAG, "onProbeRequest, but current version:" +
                            "4.28.0-kuaishou" + " is in blacklist:" +
                            Arrays.toString(request.versionBlacklist));
                    return;
                }
            }
            // The timer starts after registration, so its first check finds this task's worker set
            // present.
            processProbeRequest(request);
            startProbeTimer();
        });
    }

    /**
     * Logs on the reporting thread and hands all bookkeeping to the executor.
     */
    public static final ProbeWorker.ProbeWorkerCallback probeWorkerCallback = (taskId, result, worker) -> {
        KLogKlink.i(TAG, "onProbeResult, taskId=" + taskId + ", target=" + result.target);
        getExecutor().execute(() -> {
            MediaSourceManager.ProbeRequest request = requestMap.get(taskId);
            // A missing request or result set means the task already finished or expired, so late
            // results are discarded.
            if (request == null) {
                return;
            }
            Set<MediaSourceManager.ProbeResult> results = responseMap.get(taskId);
            if (results == null) {
                return;
            }
            results.add(result);
            // Completion is counted against probeTargets.length, so the response goes out only
            // once that many distinct results are in the set.
            if (results.size() == request.probeTargets.length) {
                // Removing the task from every map before sending makes any later result for this
                // task stop at the checks above, and its remaining workers are shut down.
                timerMap.remove(taskId);
                requestMap.remove(taskId);
                responseMap.remove(taskId);
                shutdownWorkers(workerMap.remove(taskId));

                MediaSourceManager.ProbeResponse response = new MediaSourceManager.ProbeResponse();
                response.taskId = taskId;
                response.requestTag = request.requestTag;
                response.handler = HANDLER_KLINK;
                response.networkType = NetUtils.translateNetworkTypeToString();
                response.signalStrength = NetUtils.getSignalStrength();
                response.ipv6Available = IpUtils.isIPv6Available();
                // Uses 1 for foreground and 2 otherwise.
                response.appState = KwaiLinkServiceBinder.isForeground() ? 1 : 2;
                response.results = results.toArray(new MediaSourceManager.ProbeResult[0]);
                PacketData packetData = new PacketData();
                packetData.setCommand("Global.Klink.ProbeResult");
                packetData.setSeqNo(KwaiLinkGlobal.getSequence());
                packetData.setData(MessageNano.toByteArray(response));
                try {
                    // Send failures are ignored, and since the task is already removed, nothing
                    // retries it.
                    KwaiLinkServiceBinder.getInstance().send(packetData, 0, 0, null, true);
                } catch (RemoteException ignored) {
                }
            }
        });
    };

    public static void processProbeRequest(final MediaSourceManager.ProbeRequest request) {
        if (PatchProxy.applyVoidOneRefs(request, (Object) null, ProbeManager.class, "8")) {
            return;
        }
        final long taskId = request.taskId;
        KLogKlink.i(TAG, "onProbeRequest, taskId=" + taskId);
        // Records the registration time that cleanupExpiredTasks measures against.
        timerMap.put(taskId, SystemClock.elapsedRealtime());
        requestMap.put(taskId, request);
        responseMap.put(taskId, new HashSet<>());
        workerMap.put(taskId, new HashSet<>());

        MediaSourceManager.ProbeTarget[] probeTargets = request.probeTargets;
        MediaSourceManager.ConnectInfo connectInfo = request.connectInfo;
        MediaSourceManager.PingInfo pingInfo = request.pingInfo;
        MediaSourceManager.DnsInfo dnsInfo = request.dnsInfo;
        MediaSourceManager.TracerouteInfo tracerouteInfo = request.tracerouteInfo;
        MediaSourceManager.BatchConnectInfo batchConnectInfo = request.batchConnectInfo;
        MediaSourceManager.HttpInfo httpInfo = request.httpInfo;
        MediaSourceManager.Dns2Info dns2Info = request.dns2Info;

        int probeCount = probeTargets.length;
        // Zero means the field is unset, and the defaults are 10 targets per batch and 5000 ms
        // between batches.
        int batchCount = request.batchCount != 0 ? request.batchCount : 10;
        int batchInterval = request.batchInterval != 0 ? request.batchInterval : 5000;
        // This is ceiling division, so 25 targets with batchCount 10 give 24 / 10 + 1 = 3 batches,
        // started at 0, 5000 and 10000 ms, with the last one holding indices 20 to 24.
        int batches = (probeCount - 1) / batchCount + 1;
        for (int batch = 0; batch < batches; ++batch) {
            int delay = batch * batchInterval;
            for (int offset = 0; offset < batchCount; ++offset) {
                int index = batch * batchCount + offset;
                // The last batch may be only partly filled.
                if (index >= probeCount) {
                    break;
                }
                final MediaSourceManager.ProbeTarget target = probeTargets[index];
                // A null target gets no worker.
                if (target == null) {
                    continue;
                }
                getExecutor().schedule(() -> {
                    // If the task finished or expired before this delay ran out, the worker is
                    // never created.
                    Set<ProbeWorker> workers = workerMap.get(taskId);
                    if (workers == null) {
                        return;
                    }
                    ProbeWorker worker = new ProbeWorker.Builder()
                            .setTaskId(taskId)
                            .setTarget(target)
                            .setCallback(probeWorkerCallback)
                            .setConnectInfo(connectInfo)
                            .setPingInfo(pingInfo)
                            .setDnsInfo(dnsInfo)
                            .setTracerouteInfo(tracerouteInfo)
                            .setBatchConnectInfo(batchConnectInfo)
                            .setHttpInfo(httpInfo)
                            .setDns2Info(dns2Info)
                            .build();
                    // The worker is recorded before it starts, so shutdownWorkers can stop it if
                    // the task ends.
                    workers.add(worker);
                    worker.start();
                }, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    public static void acquireWakeLock() {
        if (PatchProxy.applyVoid((Object[]) null, (Object) null, ProbeManager.class, "3")) {
            return;
        }
        // The lock is taken only in the background, and nothing is acquired in the foreground.
        if (KwaiLinkServiceBinder.isForeground()) {
            return;
        }
        try {
            Context context = KwaiLinkGlobal.getContext();
            if (context != null && wakeLock == null) {
                KLogKlink.w(TAG, "acquireWakeLock");
                wakeLock = ((PowerManager) context.getApplicationContext()
                        .getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KwaiLink:ProbeManager");
                // The 60000 ms timeout lets the lock lapse on its own even if releaseWakeLock is
                // never reached.
                wakeLock.acquire(60000L);
            }
        } catch (Exception e) {
            KLogKlink.e(TAG, "acquireWakeLock, exception=" + e);
        }
    }

    public static void releaseWakeLock() {
        if (PatchProxy.applyVoid((Object[]) null, (Object) null, ProbeManager.class, "2")) {
            return;
        }
        try {
            if (wakeLock != null) {
                KLogKlink.w(TAG, "releaseWakeLock");
                // Release can throw when the lock has already timed out, and the catch below still
                // clears the field.
                wakeLock.release();
                // The field is cleared so a later acquireWakeLock creates a fresh lock.
                wakeLock = null;
            }
        } catch (Exception e) {
            KLogKlink.e(TAG, "releaseWakeLock, exception=" + e);
            wakeLock = null;
        }
    }

    public static void cleanupExpiredTasks() {
        if (PatchProxy.applyVoid((Object[]) null, (Object) null, ProbeManager.class, "5")) {
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        // Removing through the iterator avoids a ConcurrentModificationException during the scan.
        Iterator<Map.Entry<Long, Long>> iterator = timerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, Long> entry = iterator.next();
            // 600000 ms is ten minutes since processProbeRequest registered the task, counted on
            // elapsedRealtime so that wall-clock changes have no effect.
            if (currentTime - entry.getValue() >= 600000L) {
                iterator.remove();
                requestMap.remove(entry.getKey());
                responseMap.remove(entry.getKey());
                shutdownWorkers(workerMap.remove(entry.getKey()));
            }
        }
    }

    public static void shutdownWorkers(Set<ProbeWorker> workers) {
        if (PatchProxy.applyVoidOneRefs(workers, (Object) null, ProbeManager.class, "6")) {
            return;
        }
        // workerMap.remove returns null for an unknown taskId, so null is accepted here.
        if (workers == null) {
            return;
        }
        for (ProbeWorker worker : workers) {
            worker.shutdown();
        }
    }

    public static void startProbeTimer() {
        if (PatchProxy.applyVoid((Object[]) null, (Object) null, ProbeManager.class, "7")) {
            return;
        }
        // This runs again on every reschedule, and acquireWakeLock returns early while a lock is
        // already held.
        acquireWakeLock();
        getExecutor().schedule(() -> {
            // Polls once per CHECK_PROBE_INTERVAL and, once no task has workers left, releases the
            // lock and stops rescheduling; each incoming request starts its own polling chain.
            if (workerMap.isEmpty()) {
                releaseWakeLock();
            } else {
                startProbeTimer();
            }
        }, CHECK_PROBE_INTERVAL, TimeUnit.MILLISECONDS);
    }
}

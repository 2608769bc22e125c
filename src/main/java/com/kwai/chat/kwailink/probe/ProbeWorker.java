/*
 * Runs a fixed chain of network probes against one target: TCP connect, ping, DNS lookup,
 * traceroute, repeated TCP connects, an HTTP request and a DNS query to a chosen server, then
 * hands the assembled ProbeResult to a callback. Each stage starter and each stage-finish handler
 * is queued on one single-thread executor, so the state field and probeResult are only touched by
 * that thread. A starter moves state forward only if it still holds the previous stage's value,
 * and a finish handler acts only if state still names its own stage. Blocking work runs on fresh
 * threads or listener callbacks that report back through the executor. The order of stages is
 * fixed by each finish handler calling the next starter, ending in finish().
 */
package com.kwai.chat.kwailink.probe;

import android.os.SystemClock;

import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.dns.DnsThread;
import com.kwai.chat.kwailink.log.KLogKlink;
import com.kwai.chat.kwailink.probe.dns.DnsResolver;
import com.kwai.chat.kwailink.probe.dns.Record;
import com.kwai.chat.kwailink.probe.dns.RecordType;
import com.kwai.chat.kwailink.probe.http.Http;
import com.kwai.chat.kwailink.probe.http.HttpInfo;
import com.kwai.chat.kwailink.probe.http.HttpResult;
import com.kwai.chat.kwailink.probe.tcp.TcpConnect;
import com.kwai.chat.kwailink.thread.CustomThreadFactory;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import proto.MediaSourceManager;

/**
 * 异步的分步探测
 */
public class ProbeWorker {
    public static final String TAG = "ProbeWorker";


    /**
     * Shared by all workers and starting at 1, so each worker's tag gets a distinct sequence
     * number.
     */
    public static final AtomicInteger idGenerator = new AtomicInteger(1);

    /**
     * Log tag such as "ProbeWorker-1", used on every log line so interleaved workers can be told
     * apart.
     */
    public final String tag = TAG + "-" + idGenerator.getAndIncrement();

    public final long taskId;
    public final MediaSourceManager.Target target;
    public final ProbeWorkerCallback callback;

    public final MediaSourceManager.ConnectInfo connectInfo;
    public final MediaSourceManager.PingInfo pingInfo;
    public final MediaSourceManager.DnsInfo dnsInfo;
    public final MediaSourceManager.TracerouteInfo tracerouteInfo;
    public final MediaSourceManager.BatchConnectInfo batchConnectInfo;
    public final MediaSourceManager.HttpSettings httpInfo;
    public final MediaSourceManager.Dns2Info dns2Info;

    /**
     * Filled stage by stage by the build*Result methods; a stage whose settings are null leaves
     * its field here untouched.
     */
    public final MediaSourceManager.ProbeResult probeResult = new MediaSourceManager.ProbeResult();

    /**
     * Read and written only inside tasks run on the executor; each stage checks it to drop stale
     * or repeated callbacks.
     */
    public State state = State.INIT;

    /**
     * One worker thread, so queued stage tasks run strictly one after another in submission order.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new CustomThreadFactory("ProbeWorker"));

    /**
     * Called once from finish(), after every stage has reported, whether each stage succeeded,
     * failed or was skipped.
     */
    public interface ProbeWorkerCallback {

        /**
         * 探测结束，成功或失败，都会触发
         * @param taskId
         * @param result
         * @param worker
         */
        void onProbeResult(long taskId, MediaSourceManager.ProbeResult result, ProbeWorker worker);
    }

    /**
     * Values are listed in the order the stages run; the chain only ever moves forward from INIT
     * to FINISH.
     */
    public enum State {
        INIT,
        CONNECT,
        PING,
        DNS,
        TRACEROUTE,
        BATCH_CONNECT,
        HTTP,
        DNS2,
        FINISH
    }

    /**
     * Copies the builder's fields; any stage settings left null make that stage be skipped.
     * Construction does not start probing; start() does.
     */
    public ProbeWorker(Builder builder) {
        taskId = builder.taskId;
        target = builder.target;
        callback = builder.callback;

        connectInfo = builder.connectInfo;
        pingInfo = builder.pingInfo;
        dnsInfo = builder.dnsInfo;
        tracerouteInfo = builder.tracerouteInfo;
        batchConnectInfo = builder.batchConnectInfo;
        httpInfo = builder.httpInfo;
        dns2Info = builder.dns2Info;

        probeResult.target = builder.target;

        KLogKlink.i(tag, "ProbeWorker, taskId=" + taskId + ", target=" + target);
    }

    public void start() {
        // When the patch proxy reports that it handled the call, the method returns at once
        // without running its own body; the same guard opens every method here.
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "1")) {
            return;
        }
        // Kicks off the chain; every later stage is started by the previous stage's finish
        // handler.
        connect();
    }

    public void shutdown() {
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "2")) {
            return;
        }
        // After shutdown the executor rejects new tasks, so any later stage submission is only
        // logged by tryExecute.
        executor.shutdown();
    }

    /**
     * Submits work to the stage executor. A rejected submission, for example after shutdown, is
     * caught and logged, and that step is dropped, which halts the chain there.
     */
    public final void tryExecute(String name, Runnable runnable) {
        if (PatchProxy.applyVoidTwoRefs(name, runnable, this, ProbeWorker.class, "3")) {
            return;
        }
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            KLogKlink.e(tag, "tryExecute failed, name=" + name, e);
        }
    }

    public final void connect() {
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "4")) {
            return;
        }
        tryExecute("connect", () -> {
            // Guards against a second start(): only the first queued connect task moves the state
            // from INIT.
            if (state != State.INIT) return;
            state = State.CONNECT;

            // No connect settings: report a failure with cost -1 so the chain still advances;
            // buildConnectResult then records nothing.
            if (connectInfo == null) {
                onConnectFinish(false, -1);
                return;
            }

            KLogKlink.i(tag, "connect, mTarget=" + target);

            // A zero timeout means unset, so 5000 is used.
            int timeout = connectInfo.timeout;
            if (timeout == 0) {
                timeout = 5000;
            }
            // All three listener outcomes funnel into onConnectFinish, success with true and
            // failure or timeout with false, each with the measured cost.
            TcpConnect.connect(target.ip, target.port, timeout, new TcpConnect.Listener() {
                @Override
                public void onConnectSuccess(long cost) {
                    if (PatchProxy.isSupport(this.getClass())
                            && PatchProxy.applyVoidOneRefs(cost, this, this.getClass(), "1")) {
                        return;
                    }
                    onConnectFinish(true, cost);
                }

                @Override
                public void onConnectFailed(long cost) {
                    if (PatchProxy.isSupport(this.getClass())
                            && PatchProxy.applyVoidOneRefs(cost, this, this.getClass(), "2")) {
                        return;
                    }
                    onConnectFinish(false, cost);
                }

                @Override
                public void onConnectTimeout(long cost) {
                    if (PatchProxy.isSupport(this.getClass())
                            && PatchProxy.applyVoidOneRefs(cost, this, this.getClass(), "3")) {
                        return;
                    }
                    onConnectFinish(false, cost);
                }
            });
        });
    }

    /**
     * May be called from a listener thread, so it hops back onto the executor; the CONNECT check
     * stops a duplicate report from building the result twice or starting ping twice.
     */
    public final void onConnectFinish(boolean ok, long cost) {
        if (PatchProxy.isSupport(ProbeWorker.class) && PatchProxy.applyVoidTwoRefs(ok, cost, this, ProbeWorker.class, "5")) {
            return;
        }
        tryExecute("onConnectFinish", ()->{
            if (state != State.CONNECT) return;
            buildConnectResult(ok, cost);
            ping();
        });
    }

    /**
     * Runs on the executor. The cost is narrowed to int milliseconds for the result message.
     */
    public final void buildConnectResult(boolean ok, long cost) {
        if (PatchProxy.isSupport(ProbeWorker.class) && PatchProxy.applyVoidTwoRefs(ok, cost, this, ProbeWorker.class, "6")) {
            return;
        }
        if (connectInfo == null) return;

        KLogKlink.i(tag, "buildConnectResult, success=" + ok);

        probeResult.connect = new MediaSourceManager.ConnectResult();
        probeResult.connect.success = ok;
        probeResult.connect.costMs = (int) cost;
    }

    public final void ping() {
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "7")) {
            return;
        }
        // Moves the state from CONNECT to PING; if the state is anything else the task does
        // nothing.
        tryExecute("ping", () -> {
            if (state != State.CONNECT) return;
            state = State.PING;

            // No ping settings: report zero counts so the chain moves on to DNS.
            if (pingInfo == null) {
                onPingFinish(0, 0, 0, null);
                return;
            }
            KLogKlink.i(tag, "ping, ip=" + target.ip);

            // The ping loop blocks and sleeps, so it runs on its own thread, keeping the executor
            // free to accept the finish task.
            new Thread(() -> {
                List<Long> values = new ArrayList<>(pingInfo.count);

                int count = 0;
                int successCount = 0;
                int timeoutCount = 0;
                for (int i = 0; i < pingInfo.count; i++) {
                    // Zero timeout or size means unset: 5000 ms and 32 are used.
                    int timeout = pingInfo.timeout == 0 ? 5000 : pingInfo.timeout;
                    int commonPingSize = pingInfo.size != 0 ? pingInfo.size : 32;
                    // 先解析地址，再用解析出的IP进行ping
                    String resolvedIp = Dns.resolve(target.ip, ConfigManager.getDnsTimeout());
                    // A failed resolution stops the loop: it reports zero successes and counts
                    // every round completed so far as a timeout, e.g. after 2 rounds it reports
                    // count 2, success 0, timeout 2.
                    if (resolvedIp == null) {
                        onPingFinish(count, 0, count, values);
                        return;
                    }

                    // The timeout is passed in seconds as a float, e.g. 5000 ms becomes 5.0.
                    long cost = Ping.ping(resolvedIp, commonPingSize, timeout / 1000F);

                    count++;
                    // A negative cost or one at or above the timeout counts as a timeout; only the
                    // other costs are kept for the statistics. E.g. with timeout 5000, costs 40,
                    // -1 and 5000 give 1 success and 2 timeouts.
                    if (cost < 0 || cost >= timeout) {
                        timeoutCount++;
                    } else {
                        successCount++;
                        values.add(cost);
                    }

                    // Optional pause between rounds; an interrupt only cuts the pause short.
                    if (pingInfo.interval > 0) {
                        try {
                            Thread.sleep(pingInfo.interval);
                        } catch (Exception ignore) {
                        }
                    }
                }
                onPingFinish(count, successCount, timeoutCount, values);
            }).start();
        });
    }

    /**
     * Called from the ping thread or directly from the starter; the task on the executor only acts
     * while the state is still PING.
     */
    public final void onPingFinish(int count, int successCount, int timeoutCount, List<Long> values) {
        if (PatchProxy.isSupport(ProbeWorker.class)
                && PatchProxy.applyVoidFourRefs(count, successCount, timeoutCount, values, this, ProbeWorker.class, "8")) {
            return;
        }
        tryExecute("onPingFinish", () -> {
            if (state != State.PING) return;
            buildPingResult(count, successCount, timeoutCount, values);
            dns();
        });
    }

    /**
     * Stores the counts, then the mean and the population standard deviation of the successful
     * costs, both in integer milliseconds.
     */
    public final void buildPingResult(int count, int successCount, int timeoutCount, List<Long> values) {
        if (PatchProxy.isSupport(ProbeWorker.class)
                && PatchProxy.applyVoidFourRefs(count, successCount, timeoutCount, values, this, ProbeWorker.class, "9")) {
            return;
        }
        if (pingInfo == null) return;
        KLogKlink.i(tag, "buildPingResult, count=" + count + ", successCount=" + successCount + ", timeoutCount=" + timeoutCount);

        probeResult.ping = new MediaSourceManager.PingResult();
        probeResult.ping.count = count;
        probeResult.ping.successCount = successCount;
        probeResult.ping.timeoutCount = timeoutCount;

        // With no successes the values list is empty (or null when the stage was skipped), so -1
        // marks avg and stddev as unavailable instead of dividing by zero.
        if (successCount == 0) {
            probeResult.ping.values = new long[0];
            probeResult.ping.avg = -1;
            probeResult.ping.stddev = -1;
            return;
        }

        long sum = 0;
        for (Long value: values) {
            sum += value;
        }
        // Integer mean: for costs 10, 20, 40 the sum 70 over 3 gives 23.
        long avg = sum / values.size();

        long stddevSum = 0;
        for (Long value: values) {
            stddevSum += ((value - avg) * (value - avg));
        }
        // Population deviation around the truncated mean: squares 169 + 9 + 289 = 467, 467 / 3 =
        // 155.67, square root 12.47, stored as 12.
        long stddev = (long) Math.sqrt(((double) stddevSum) / values.size());

        long[] array = new long[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }

        probeResult.ping.values = array;
        probeResult.ping.avg = avg;
        probeResult.ping.stddev = stddev;
    }

    public final void dns() {
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "10")) {
            return;
        }
        // Moves the state from PING to DNS. The start time is taken before the null check, so a
        // skipped stage reports a cost near 0.
        tryExecute("dns", () -> {
            if (state != State.PING) return;
            state = State.DNS;
            long begin = SystemClock.elapsedRealtime();

            if (dnsInfo == null) {
                onDnsFinish(false, SystemClock.elapsedRealtime() - begin, null);
                return;
            }

            KLogKlink.i(tag, "dns, domain=" + target.domain);

            // A zero timeout means unset, so 5000 is used.
            int timeout = dnsInfo.timeout;
            if (timeout == 0) {
                timeout = 5000;
            }
            // Looks up target.domain; both outcomes report the time elapsed since begin and pass
            // back to the executor through onDnsFinish.
            new DnsThread(target.domain).execute(timeout, new DnsThread.DnsListener() {
                @Override
                public void onSuccess(InetAddress[] address) {
                    if (PatchProxy.applyVoidOneRefs(address, this, this.getClass(), "2")) {
                        return;
                    }
                    onDnsFinish(true, SystemClock.elapsedRealtime() - begin, address);
                }
                @Override
                public void onFailed(int errorCode) {
                    if (PatchProxy.isSupport(this.getClass())
                            && PatchProxy.applyVoidOneRefs(errorCode, this, this.getClass(), "1")) {
                        return;
                    }
                    onDnsFinish(false, SystemClock.elapsedRealtime() - begin, null);
                }
            });
        });
    }

    /**
     * The DNS state check drops a late or repeated listener report.
     */
    public final void onDnsFinish(boolean ok, long cost, InetAddress[] address) {
        if (PatchProxy.isSupport(ProbeWorker.class)
                && PatchProxy.applyVoidThreeRefs(ok, cost, address, this, ProbeWorker.class, "11")) {
            return;
        }
        tryExecute("onDnsFinish", () -> {
            if (state != State.DNS) return;
            String[] ips = null;
            // A failed or skipped lookup passes null, which stays null in the result instead of
            // becoming an empty array.
            if (address != null) {
                ips = new String[address.length];
                for (int i = 0; i < address.length; i++) {
                    ips[i] = address[i].getHostAddress();
                }
            }
            buildDnsResult(ok, cost, ips);
            traceroute();
        });
    }

    /**
     * Records nothing when the DNS stage had no settings; otherwise stores the success flag, the
     * cost narrowed to int and the address strings.
     */
    public final void buildDnsResult(boolean ok, long cost, String[] ips) {
        if (PatchProxy.isSupport(ProbeWorker.class)
                && PatchProxy.applyVoidThreeRefs(ok, cost, ips, this, ProbeWorker.class, "12")) {
            return;
        }
        if (dnsInfo == null) return;
        KLogKlink.i(tag, "buildDnsResult, success=" + ok + ", cost=" + cost + ", ips=" + ips);

        probeResult.dns = new MediaSourceManager.DnsResult();
        probeResult.dns.success = ok;
        probeResult.dns.costMs = (int) cost;
        probeResult.dns.ips = ips;
    }

    public final void traceroute() {
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "13")) {
            return;
        }
        // Moves the state from DNS to TRACEROUTE.
        tryExecute("traceroute", () -> {
            if (state != State.DNS) return;
            state = State.TRACEROUTE;

            // Skipped stage reports empty output, which buildTracerouteResult ignores because the
            // settings are null.
            if (tracerouteInfo == null) {
                onTracerouteFinish("");
                return;
            }

            KLogKlink.i(tag, "traceroute, domain=" + target.domain);

            new Thread(() -> {
                // A zero hop limit means unset, so 30 is used.
                int maxHopCount = tracerouteInfo.maxHops;
                if (maxHopCount == 0) {
                    maxHopCount = 30;
                }
                // One-element array so the listener callback can append to the string captured by
                // the lambda.
                String[] result = new String[] {""};
                Traceroute.traceroute(target.domain, maxHopCount, new Traceroute.Listener() {
                    @Override
                    public void onUpdate(String content) {
                        if (PatchProxy.applyVoidOneRefs(content, this, this.getClass(), "1")) {
                            return;
                        }
                        result[0] += content;
                    }
                });
                // Reports once Traceroute.traceroute returns, with all the text the listener has
                // appended up to then.
                onTracerouteFinish(result[0]);
            }).start();
        });
    }

    /**
     * Back on the executor; acts only while the state is still TRACEROUTE, then starts the batch
     * connect stage.
     */
    public final void onTracerouteFinish(String content) {
        if (PatchProxy.applyVoidOneRefs(content, this, ProbeWorker.class, "14")) {
            return;
        }
        tryExecute("onTracerouteFinish", () -> {
            if (state != State.TRACEROUTE) return;
            buildTracerouteResult(content);
            batchConnect();
        });
    }

    /**
     * The content is never null here, because both callers pass either an empty string or the
     * appended text.
     */
    public final void buildTracerouteResult(String content) {
        if (PatchProxy.applyVoidOneRefs(content, this, ProbeWorker.class, "15")) {
            return;
        }
        if (tracerouteInfo == null) return;

        KLogKlink.i(tag, "buildTracerouteResult, result.length=" + content.length());

        probeResult.traceroute = new MediaSourceManager.TracerouteResult();
        probeResult.traceroute.output = content;
    }

    public final void batchConnect() {
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "16")) {
            return;
        }
        // Moves the state from TRACEROUTE to BATCH_CONNECT.
        tryExecute("batchConnect", () -> {
            if (state != State.TRACEROUTE) return;
            state = State.BATCH_CONNECT;

            // No batch settings: report zero counts and a null list, which buildBatchConnectResult
            // skips.
            if (batchConnectInfo == null) {
                onBatchConnectFinish(0, 0, 0, null);
                return;
            }

            KLogKlink.i(tag, "batchConnect, ip=" + target.ip);

            // Repeated connects block, so the loop runs on its own thread and reports once at the
            // end.
            new Thread(() -> {
                List<Long> values = new ArrayList<>(batchConnectInfo.count);

                int count = 0;
                int successCount = 0;
                int timeoutCount = 0;
                for (int i = 0; i < batchConnectInfo.count; i++) {
                    // Zero timeout means unset, so 5000 ms is used for every attempt.
                    int timeout = batchConnectInfo.timeout == 0 ? 5000 : batchConnectInfo.timeout;
                    // This synchronous overload returns the cost directly; it is classified with
                    // the same rule as ping.
                    long cost = TcpConnect.connect(target.ip, target.port, timeout);

                    count++;
                    // A negative cost or one at or above the timeout counts as a timeout; the
                    // others are kept for the statistics.
                    if (cost < 0 || cost >= timeout) {
                        timeoutCount++;
                    } else {
                        successCount++;
                        values.add(cost);
                    }

                    if (batchConnectInfo.interval > 0) {
                        try {
                            Thread.sleep(batchConnectInfo.interval);
                        } catch (Exception ignore) {
                        }
                    }
                }
                onBatchConnectFinish(count, successCount, timeoutCount, values);
            }).start();
        });
    }

    /**
     * The BATCH_CONNECT check ignores a report arriving after the stage has moved on.
     */
    public final void onBatchConnectFinish(int count, int successCount, int timeoutCount, List<Long> values) {
        if (PatchProxy.isSupport(ProbeWorker.class)
                && PatchProxy.applyVoidFourRefs(count, successCount, timeoutCount, values, this, ProbeWorker.class, "17")) {
            return;
        }
        tryExecute("onBatchConnectFinish", () -> {
            if (state != State.BATCH_CONNECT) return;
            buildBatchConnectResult(count, successCount, timeoutCount, values);
            http();
        });
    }

    /**
     * Same calculation as the ping statistics: truncated integer mean, population standard
     * deviation, -1 for both when nothing succeeded.
     */
    public final void buildBatchConnectResult(int count, int successCount, int timeoutCount, List<Long> values) {
        if (PatchProxy.isSupport(ProbeWorker.class)
                && PatchProxy.applyVoidFourRefs(count, successCount, timeoutCount, values, this, ProbeWorker.class, "18")) {
            return;
        }
        if (batchConnectInfo == null) return;
        KLogKlink.i(tag, "buildBatchConnectResult, count=" + count + ", successCount=" + successCount + ", timeoutCount=" + timeoutCount);

        probeResult.batchConnect = new MediaSourceManager.BatchConnectResult();
        probeResult.batchConnect.count = count;
        probeResult.batchConnect.successCount = successCount;
        probeResult.batchConnect.timeoutCount = timeoutCount;

        if (successCount == 0) {
            probeResult.batchConnect.values = new long[0];
            probeResult.batchConnect.avg = -1;
            probeResult.batchConnect.stddev = -1;
            return;
        }

        long sum = 0;
        for (Long value: values) {
            sum += value;
        }
        long avg = sum / values.size();

        long stddevSum = 0;
        for (Long value: values) {
            stddevSum += ((value - avg) * (value - avg));
        }
        long stddev = (long) Math.sqrt(((double) stddevSum) / values.size());

        long[] array = new long[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }

        probeResult.batchConnect.values = array;
        probeResult.batchConnect.avg = avg;
        probeResult.batchConnect.stddev = stddev;
    }

    public final void http() {
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "19")) {
            return;
        }
        // Moves the state from BATCH_CONNECT to HTTP.
        tryExecute("http", () -> {
            if (state != State.BATCH_CONNECT) return;
            state = State.HTTP;

            // Skipped stage reports null, and buildHttpResult ignores it because the settings are
            // null.
            if (httpInfo == null) {
                onHttpFinish(null);
                return;
            }

            KLogKlink.i(tag, "http");

            new Thread(() -> {
                // Builds the request from target.url plus the settings and runs it on its own
                // thread, so the executor stays free.
                HttpResult result = Http.run(HttpInfo.parseInfo(target.url, httpInfo));
                onHttpFinish(result);
            }).start();
        });
    }

    /**
     * Acts only while the state is still HTTP, then starts the second DNS stage.
     */
    public final void onHttpFinish(HttpResult result) {
        if (PatchProxy.applyVoidOneRefs(result, this, ProbeWorker.class, "20")) {
            return;
        }
        tryExecute("onHttpFinish", () -> {
            if (state != State.HTTP) return;
            buildHttpResult(result);
            dns2();
        });
    }

    public final void buildHttpResult(HttpResult result) {
        if (PatchProxy.applyVoidOneRefs(result, this, ProbeWorker.class, "21")) {
            return;
        }
        if (httpInfo == null) return;
        KLogKlink.i(tag, "buildHttpResult, result=" + result);

        // The conversion into the result message is done entirely by HttpResult.parseResult.
        probeResult.http = HttpResult.parseResult(result);
    }

    public final void dns2() {
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "22")) {
            return;
        }
        // Moves the state from HTTP to DNS2; the timing starts before the null check, like the
        // first DNS stage.
        tryExecute("dns2", () -> {
            if (state != State.HTTP) return;
            state = State.DNS2;
            long begin = SystemClock.elapsedRealtime();

            if (dns2Info == null) {
                onDns2Finish(false, SystemClock.elapsedRealtime() - begin, null);
                return;
            }

            // Unlike the first DNS stage, the domain, the DNS server and the record type all come
            // from target.dns2Target.
            String domain = target.dns2Target.domain;
            String server = target.dns2Target.server;
            // Converts the message's record type to the resolver's value; buildDns2Result converts
            // it back for each record.
            int recordType = RecordType.fromProtoValue(target.dns2Target.recordType);
            KLogKlink.i(tag, "dns2, domain=" + domain + ", server=" + server + "recordType=" + recordType);

            // A zero timeout means unset, so 5000 is used.
            int timeout = dns2Info.timeout != 0 ? dns2Info.timeout : 5000;

            new Thread(() -> {
                Record[] records = null;
                // Any exception leaves records null, so ok is false and the cost still covers the
                // failed attempt.
                try {
                    records = new DnsResolver(server).resolve(domain, recordType, timeout);
                } catch (Exception ignore) {
                }
                onDns2Finish(records != null, SystemClock.elapsedRealtime() - begin, records);
            }).start();
        });
    }

    /**
     * Last stage handler: acts only while the state is DNS2, then builds the result and ends the
     * chain.
     */
    public final void onDns2Finish(boolean ok, long cost, Record[] records) {
        if (PatchProxy.isSupport(ProbeWorker.class)
                && PatchProxy.applyVoidThreeRefs(ok, cost, records, this, ProbeWorker.class, "23")) {
            return;
        }
        tryExecute("onDns2Finish", () -> {
            if (state != State.DNS2) return;
            buildDns2Result(ok, cost, records);
            finish();
        });
    }

    /**
     * Records nothing when the stage had no settings; otherwise stores the success flag, the cost
     * as int and one message record per resolver record.
     */
    public final void buildDns2Result(boolean ok, long cost, Record[] records) {
        if (PatchProxy.isSupport(ProbeWorker.class)
                && PatchProxy.applyVoidThreeRefs(ok, cost, records, this, ProbeWorker.class, "24")) {
            return;
        }
        if (dns2Info == null) return;
        KLogKlink.i(tag, "buildDnsResult, success=" + ok + ", cost=" + cost + ", records=" + Arrays.toString(records));

        probeResult.dns2 = new MediaSourceManager.Dns2Result();
        probeResult.dns2.success = ok;
        probeResult.dns2.costMs = (int) cost;

        // A null or empty records array becomes an empty array, so the records field is never null
        // once this stage ran.
        MediaSourceManager.DnsRecord[] dnsRecords = new MediaSourceManager.DnsRecord[records == null ? 0 : records.length];
        if (dnsRecords.length > 0) {
            for (int i = 0; i < dnsRecords.length; i++) {
                dnsRecords[i] = new MediaSourceManager.DnsRecord();
                dnsRecords[i].value = records[i].value;
                dnsRecords[i].type = RecordType.toProtoValue(records[i].recordType);
                dnsRecords[i].ttl = records[i].ttl;
                dnsRecords[i].timestamp = records[i].timestamp;
            }
        }
        probeResult.dns2.records = dnsRecords;
    }

    /**
     * Reached only from the DNS2 finish task on the executor, so the callback runs on the worker's
     * executor thread.
     */
    public final void finish() {
        if (PatchProxy.applyVoid(null, this, ProbeWorker.class, "25")) {
            return;
        }
        // Set before the callback, so any late stage report that reaches the executor is ignored.
        state = State.FINISH;

        // The result is delivered exactly as filled; the fields of skipped stages stay at what
        // ProbeResult's constructor gave them.
        callback.onProbeResult(taskId, probeResult, this);

        // Shut down after the callback returns; the task already running is not interrupted.
        shutdown();
    }

    /**
     * Mutable holder of worker settings; each setter returns the builder for chaining, and any
     * stage settings left unset (null) make that stage be skipped.
     */
    public static class Builder {
        public long taskId;
        public MediaSourceManager.Target target;
        public ProbeWorkerCallback callback;

        public MediaSourceManager.ConnectInfo connectInfo;
        public MediaSourceManager.PingInfo pingInfo;
        public MediaSourceManager.DnsInfo dnsInfo;
        public MediaSourceManager.TracerouteInfo tracerouteInfo;
        public MediaSourceManager.BatchConnectInfo batchConnectInfo;
        public MediaSourceManager.HttpSettings httpInfo;
        public MediaSourceManager.Dns2Info dns2Info;

        public Builder() {
        }

        public Builder setTaskId(long taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setTarget(MediaSourceManager.Target target) {
            this.target = target;
            return this;
        }

        public Builder setCallback(ProbeWorkerCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setConnectInfo(MediaSourceManager.ConnectInfo connectInfo) {
            this.connectInfo = connectInfo;
            return this;
        }

        public Builder setPingInfo(MediaSourceManager.PingInfo pingInfo) {
            this.pingInfo = pingInfo;
            return this;
        }

        public Builder setDnsInfo(MediaSourceManager.DnsInfo dnsInfo) {
            this.dnsInfo = dnsInfo;
            return this;
        }

        public Builder setTracerouteInfo(MediaSourceManager.TracerouteInfo tracerouteInfo) {
            this.tracerouteInfo = tracerouteInfo;
            return this;
        }

        public Builder setBatchConnectInfo(MediaSourceManager.BatchConnectInfo batchConnectInfo) {
            this.batchConnectInfo = batchConnectInfo;
            return this;
        }

        public Builder setHttpInfo(MediaSourceManager.HttpSettings httpInfo) {
            this.httpInfo = httpInfo;
            return this;
        }

        public Builder setDns2Info(MediaSourceManager.Dns2Info dns2Info) {
            this.dns2Info = dns2Info;
            return this;
        }

        /**
         * Each call makes a new, unstarted worker that copies the current field values; the
         * builder can be reused.
         */
        public ProbeWorker build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class)
                return (ProbeWorker) apply;
            return new ProbeWorker(this);
        }
    }
}

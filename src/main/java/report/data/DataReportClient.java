/*
 * Sends report requests and log uploads through two services built from one factory, and turns the
 * report call into a blocking one. reportData clears the shared static lastResult, starts a
 * DataReportTask on a new thread, then polls until that task stores a result or the wait runs out.
 * The static REPORT_LOCK lets only one report run at a time across all instances.
 */
package report.data;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa_2;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.android.phone.mrpc.core.w_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReportClient implements DataReportApi {

    public static DataReportClient instance;
    public w_2 rpcFactory = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;
    /**
     * It is volatile, so the polling thread sees the value written by the task thread, and it is
     * static, so every instance shares it.
     */
    public static volatile DataReportResult lastResult = null;
    private static final Object REPORT_LOCK = new Object();

    public DataReportClient(Context context, String gateway) {
        aa_2 rpcParams = new aa_2();
        rpcParams.a(gateway);
        h_2 factory = new h_2(context);
        this.rpcFactory = factory;
        this.bugTrackService = factory.a(BugTrackMessageService.class, rpcParams);
        this.dataReportService = this.rpcFactory.a(DataReportService.class, rpcParams);
    }

    public static DataReportService getDataReportService(DataReportClient client) {
        return client.dataReportService;
    }

    public static DataReportResult getLastResult() {
        return lastResult;
    }

    public static DataReportResult setLastResult(DataReportResult result) {
        lastResult = result;
        return result;
    }

    @Override
    public DataReportResult reportData(DataReportRequest request) throws InterruptedException {
        if (request == null) {
            return null;
        } else synchronized (REPORT_LOCK) {
            if (this.dataReportService != null) {
                // Cleared first, so the loop below waits for this call's result rather than for
                // one left by an earlier call.
                lastResult = null;
                (new Thread(new DataReportTask(this, request))).start();

                // Poll every 50 ms, for at most 300 s, until the task has stored a result.
                for (int remainingMs = 300000; lastResult == null; remainingMs -= 50) {
                    // Trace: remainingMs goes 300000, 299950, …, 0 with a 50 ms sleep after each
                    // value, so the loop sleeps 6001 times, about 300.05 s, before -50 causes the
                    // break.
                    if (remainingMs < 0) {
                        break;
                    }

                    Thread.sleep(50L);
                }
            }

            return lastResult;
        }
    }

    @Override
    public boolean logCollect(String content) throws JSONException {
        if (StringUtils2.isEmpty(content)) {
            return false;
        } else if (this.bugTrackService == null) {
            return false;
        } else {
            String response = null;

            // Any Throwable from the remote call is swallowed and leaves response null, which
            // gives false below.
            try {
                response = this.bugTrackService.logCollect(StringUtils2.encodeLog(content));
            } catch (Throwable ignored) {
            }

            if (!StringUtils2.isEmpty(response)) {
                // A non-empty response that is not a JSON object, or that has no success key,
                // throws JSONException to the caller.
                JSONObject json = new JSONObject(response);
                return (Boolean) json.get("success");
            } else {
                return false;
            }
        }
    }

    /**
     * Synchronized, so concurrent first calls build only one client; after that the context and
     * gateway arguments are ignored and the first client is returned.
     */
    public static synchronized DataReportClient getInstance(Context context, String gateway) {
        DataReportClient client;
        if (instance == null) {
            client = new DataReportClient(context, gateway);
            instance = client;
        } else {
            client = instance;
        }

        return client;
    }
}

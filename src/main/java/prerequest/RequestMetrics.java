/*
 * Serializable record of one network request: its timings, headers, sizes and bundle context. It
 * is written to JSON through the bridge's Gson using the SerializedName keys. At construction each
 * instance decides whether it is sampled, using the pre-request success-log ratio from the
 * experiment config. toString returns that JSON, or the exception text if serialization fails.
 */
package prerequest;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.krn.KrnBridge2;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.MainThreadExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestMetrics {

    @SerializedName("scheme")
    public String scheme;

    @SerializedName("url")
    public String url;

    @SerializedName("method")
    public String method;

    @SerializedName("extraInfo")
    public String extraInfo;

    @SerializedName("requestHeaders")
    public Map<String, String> requestHeaders;

    @SerializedName("responseHeaders")
    public Map<String, String> responseHeaders;

    @SerializedName("retryTimes")
    public String retryTimes;

    @SerializedName("dnsCost")
    public long dnsCost;

    @SerializedName("connectEstablishCost")
    public long connectEstablishCost;

    @SerializedName("requestCost")
    public long requestCost;

    @SerializedName("waitingResponseCost")
    public long waitingResponseCost;

    @SerializedName("responseCost")
    public long responseCost;

    /**
     * The JSON key "mAegonCost" differs from the field name.
     */
    @SerializedName("mAegonCost")
    public long aegonCost;

    @SerializedName("metrics")
    public ConcurrentHashMap metrics;

    /**
     * Starts at -1 instead of the 0 that other cost fields default to, so an unset total can be
     * told apart from a zero cost.
     */
    @SerializedName("totalCost")
    public long totalCost = -1;

    @SerializedName("klinkCost")
    public long klinkCost = -1;

    @SerializedName("isSocketReused")
    public long socketReused = 0;

    @SerializedName("isUseKlinkProxy")
    public long useKlinkProxy = 0L;

    @SerializedName("isPrerequest")
    public boolean preRequest = false;

    @SerializedName("isHit")
    public boolean hit = false;

    @SerializedName("jsExecutor")
    public String jsExecutor;

    @SerializedName("code")
    public long code;

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("bundleVersionCode")
    public int bundleVersionCode;

    @SerializedName("componentName")
    public String componentName;

    @SerializedName("sessionId")
    public String sessionId;

    /**
     * Read from the experiment config once, when the instance is created, so it records the ratio
     * in force at that moment. The sampled decision reads the same ratio separately.
     */
    @SerializedName("reportRatio")
    public double reportRatio = ExpConfigKt.getPreRequestApiSuccessLogRatio();

    @SerializedName("requestBodyLength")
    public long requestBodyLength;

    @SerializedName("responseBodyLength")
    public long responseBodyLength;

    @SerializedName("businessName")
    public String businessName;

    @SerializedName("isAddCommonParameters")
    public boolean addCommonParameters;

    /**
     * Set only in the constructor; nothing else in this class assigns it.
     */
    public boolean sampled;

    public RequestMetrics() {
        // nextFloat returns a value in [0, 1). With a ratio of 0.1, about one instance in ten is
        // sampled; a ratio of 1 or more samples every instance.
        if (MainThreadExecutor.random.nextFloat() <= ExpConfigKt.getPreRequestApiSuccessLogRatio()) {
            sampled = true;
        }
    }

    @Override
    public String toString() {
        // PatchProxy may return a replacement string; the sentinel PatchProxyResult.class means it
        // returned none.
        Object proxyResult = PatchProxy.apply(null, this, RequestMetrics.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        String result;
        try {
            result = KrnBridge2.getInstance().getGson().toJson(this);
        } catch (Throwable e) {
            result = e.toString();
        }
        return result;
    }

}

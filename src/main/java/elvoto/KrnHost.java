/*
 * Declares what the networking layer needs from its host: a bridge call that answers through a
 * PreRequest.ResultCallback, debug and network switches, and shared collaborators such as Gson, a
 * logger, the NetworkOptimizer, packet bridge, trace session and report listener, plus a property
 * setter and an object-to-map conversion.
 */
package elvoto;

import com.google.gson.Gson;

import com.kwai.kds.networkoptimize.NetworkOptimizer;
import com.kwai.kds.networkoptimize.prerequest.PreRequest;
import com.kwai.kds.networkoptimize.prerequest.PreRequestConfig;

import java.util.Map;

import krnlog.Logger;

public interface KrnHost {
    void callBridge(RequestContext context, String bundle, String component, String params, PreRequest.ResultCallback<Object> callback);

    /**
     * Returns a boxed Boolean, so an implementation may yield null and unboxing it directly would
     * throw.
     */
    Boolean getDebugEnabled();

    ActivityHost getHostBridge();

    Gson getGson();

    ReportListener getReportListener();

    StringListCallback getCallbackList();

    PreRequestConfig getPrerequestConfig();

    String getAppVersion();

    Logger getLogger();

    NetworkOptimizer getNetworkOptimizer();

    Boolean isNetworkEnabled();

    NetworkPacketBridge getPacketBridge();

    TraceSession getTraceSession();

    void setProperty(String key, String request);

    Map toParamMap(Object obj);
}

/*
 * Static fallback implementations of KrnHost members, each receiving the host as _this and
 * ignoring it. Collaborator getters return null, both switches return Boolean.FALSE, the version
 * is an empty string, and Gson and the parameter map are built fresh on every call.
 */
package elvoto;

import com.google.gson.Gson;

import com.kwai.kds.networkoptimize.prerequest.PreRequest;

import java.util.HashMap;
import java.util.Map;

public final class KrnHostDefaults {

    public static TraceSession getTraceSession(KrnHost _this) {
        return null;
    }

    public static StringListCallback getDataCallback(KrnHost _this) {
        return null;
    }

    public static NetworkPacketBridge getPacketBridge(KrnHost _this) {
        return null;
    }

    public static ActivityHost getHostBridge(KrnHost _this) {
        return null;
    }

    public static ReportListener getReportListener(KrnHost _this) {
        return null;
    }

    public static Boolean isDebugEnabled(KrnHost _this) {
        return Boolean.FALSE;
    }

    public static String getDefaultAppVersion(KrnHost _this) {
        return "";
    }

    public static Gson createGson(KrnHost _this) {
        return new Gson();
    }

    public static Boolean isNetworkEnabled(KrnHost _this) {
        return Boolean.FALSE;
    }

    /**
     * Calls no bridge: it answers at once with code -1, the fixed message and null for the last
     * two arguments; a null callback throws NullPointerException.
     */
    public static void getParamFromBridge(KrnHost _this, RequestContext context, String bundle, String component, String params, PreRequest.ResultCallback callback) {
        callback.onResult(-1, "getParamFromBridgeCenter method not implemented", null, null);
    }

    /**
     * A new mutable empty HashMap per call, independent of obj, so callers may fill it without
     * affecting later calls.
     */
    public static Map toParamMap(KrnHost _this, Object obj) {
        return new HashMap();
    }
}

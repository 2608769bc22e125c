// Stand-in for the liveness SDK's service client: no back end is reachable from this app, so every request fails with "not available".
package com.pingan.pabrlib.http.clients;

import com.pingan.pabrlib.http.OkCallBack;
import com.pingan.pabrlib.model.DataReport;
import com.pingan.pabrlib.model.ModelWrapper;
import com.pingan.pabrlib.model.ServerResult;

import okhttp3.Call;

/** Requests of the liveness service. Each one tells its callback at once that the service is not available and returns no call. */
public class BaseClients {
    public static final String NOT_AVAILABLE = "service not available";

    public Call init(OkCallBack<ModelWrapper<ServerResult>> callBack) {
        return fail(callBack);
    }

    public Call getConfig(OkCallBack<?> callBack) {
        return fail(callBack);
    }

    public Call reportInfo(DataReport data, OkCallBack<ModelWrapper<ServerResult>> callBack) {
        return fail(callBack);
    }

    public Call reportLogInfo(DataReport data, OkCallBack<ModelWrapper<ServerResult>> callBack) {
        return fail(callBack);
    }

    private static Call fail(OkCallBack<?> callBack) {
        if (callBack != null) {
            callBack.onFail(NOT_AVAILABLE);
        }
        return null;
    }
}

// Network library's IDC failover (outside code): one failed request that may switch its host group to another host, and what was decided.
package com.velbeno.retrofit.idc;

import androidx.annotation.Nullable;

import com.velbeno.retrofit.idc.models.Host;

import okhttp3.Request;
import okhttp3.Response;

public class ZenlaTorInfo {
    /** The host group type, e.g. "api". */
    public String mType;
    /** The request path. */
    public String mPath;
    /** The host the request went to. */
    public Host mHost;
    @Nullable public Request mRequest;
    @Nullable public Response mResponse;
    @Nullable public Exception mException;

    /** What the failover decided; 0 keeps the host. */
    private int action;

    public ZenlaTorInfo(String type, String path, Host host, @Nullable Request request,
            @Nullable Response response, @Nullable Exception exception) {
        mType = type;
        mPath = path;
        mHost = host;
        mRequest = request;
        mResponse = response;
        mException = exception;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}

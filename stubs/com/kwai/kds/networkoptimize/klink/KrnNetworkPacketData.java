// Network packet record of the script-page network optimizer (outside code): one request/response pair passed through packet interceptors.
package com.kwai.kds.networkoptimize.klink;

import java.util.HashMap;
import java.util.Map;

/** A request as the network packet interceptors see it, and the response once one is known. */
public class KrnNetworkPacketData {
    public String url;
    public String method;
    public Map<String, String> headers = new HashMap<>();
    public byte[] body;
    public int responseCode;
    public byte[] responseBody;
    public long startTimeMs;
    public long endTimeMs;
}

/*
 * Holds the outcome of a whole HTTP call and converts it into a ResultInfo proto. The outcome
 * covers the final response, total cost, two failure logs and one HttpPhaseResult per attempt. The
 * conversion nests, calling HttpResponse.parseResponse for the response and
 * HttpPhaseResult.parsePhaseResults for the attempts.
 */
package com.kwai.chat.kwailink.probe.http;

import com.kwai.chat.kwailink.utils.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import proto.MediaSourceManager;

public class HttpResult {
    public HttpResponse         response        = new HttpResponse();
    public int                  callCost;
    public String               callFailLog     = "";
    public String               requestFailLog  = "";
    public List<HttpPhaseResult> phaseResults   = new ArrayList<>();
    /**
     * callStart is not copied into the proto by parseResult.
     */
    public long                 callStart;

    public static MediaSourceManager.ResultInfo parseResult(HttpResult result) {
        Object proxyResult = PatchProxy.applyOneRefs(result, null, HttpResult.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (MediaSourceManager.ResultInfo) proxyResult;
        }

        MediaSourceManager.ResultInfo resultInfo = new MediaSourceManager.ResultInfo();

        // A null result returns an empty ResultInfo rather than null.
        if (result == null) {
            return resultInfo;
        }

        resultInfo.response         = HttpResponse.parseResponse(result.response);
        resultInfo.callCost         = result.callCost;
        resultInfo.callFailLog      = Utils.getStringNotNull(result.callFailLog);
        resultInfo.requestFailLog   = Utils.getStringNotNull(result.requestFailLog);
        resultInfo.phaseResults     = HttpPhaseResult.parsePhaseResults(result.phaseResults);

        return resultInfo;
    }
}

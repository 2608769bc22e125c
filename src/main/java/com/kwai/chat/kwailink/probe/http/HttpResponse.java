/*
 * Holds the four parts of an HTTP response, which are the DNS result, status, headers and body. It
 * converts them into a ResponseInfo proto by handing each part to that part's own parse helper.
 */
package com.kwai.chat.kwailink.probe.http;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import proto.MediaSourceManager;

public class HttpResponse {
    public HttpDnsResult        dnsResult   = new HttpDnsResult();
    public HttpStatus           status      = new HttpStatus();
    public List<HttpHeader>     headers     = new ArrayList<>();
    public HttpBody             body        = new HttpBody();

    public static MediaSourceManager.ResponseInfo parseResponse(HttpResponse response) {
        Object proxyResult = PatchProxy.applyOneRefs(response, null, HttpResponse.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (MediaSourceManager.ResponseInfo) proxyResult;
        }

        MediaSourceManager.ResponseInfo result = new MediaSourceManager.ResponseInfo();
        // A null response returns the freshly created, empty ResponseInfo instead of null, so
        // callers such as HttpResult and HttpPhaseResult can store it directly.
        if (response == null) {
            return result;
        }

        result.dnsResult = HttpDnsResult.parseDnsResult(response.dnsResult);
        result.status    = HttpStatus.parseStatus(response.status);
        result.headers   = HttpHeader.parseHeaders(response.headers);
        result.body      = HttpBody.parseBody(response.body);

        return result;
    }
}

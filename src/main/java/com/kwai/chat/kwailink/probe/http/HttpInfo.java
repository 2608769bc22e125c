/*
 * Builds an HttpInfo from proto request and timeout messages, copying the request fields and
 * resolving five timeouts. Each timeout starts at its default (call 10 s, the others 5 s) and is
 * replaced only by a positive incoming value. The DNS, connect, read and write timeouts are then
 * capped at the resolved call timeout. Method, headers and body are converted by the HttpMethod,
 * HttpHeader and HttpBody parse helpers.
 */
package com.kwai.chat.kwailink.probe.http;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import proto.MediaSourceManager;

public class HttpInfo {
    public HttpRequest      request         = new HttpRequest();
    public int              callTimeout     = 10 * 1000;
    public int              dnsTimeout      = 5 * 1000;
    public int              connectTimeout  = 5 * 1000;
    public int              readTimeout     = 5 * 1000;
    public int              writeTimeout    = 5 * 1000;

    public static HttpInfo parseInfo(MediaSourceManager.RequestInfo requestInfo, MediaSourceManager.TimeoutInfo timeoutInfo) {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // object becomes the result and the conversion below is skipped.
        Object proxyResult = PatchProxy.applyTwoRefs(requestInfo, timeoutInfo, null, HttpInfo.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (HttpInfo) proxyResult;
        }

        HttpInfo info = new HttpInfo();

        // request
        info.request.url             = requestInfo.url;
        info.request.method          = HttpMethod.parseMethod(requestInfo.method);
        info.request.headers         = HttpHeader.parseHeaders(requestInfo.headers);
        info.request.body            = HttpBody.parseBody(requestInfo.body);
        // A zero or negative limit leaves bodyLengthLimit at the value HttpRequest initializes it
        // to.
        if (requestInfo.bodyLengthLimit > 0) {
            info.request.bodyLengthLimit = requestInfo.bodyLengthLimit;
        }
        info.request.discardBodyContent  = requestInfo.discardBodyContent;
        info.request.ip                  = requestInfo.ip;

        // callTimeout
        if (timeoutInfo.callTimeout > 0) {
            info.callTimeout  = timeoutInfo.callTimeout;
        }
        // dnsTimeout
        if (timeoutInfo.dnsTimeout > 0) {
            info.dnsTimeout = timeoutInfo.dnsTimeout;
        }
        // Example: an incoming callTimeout of 3000 with dnsTimeout 0 keeps the DNS default of
        // 5000, which this check lowers to 3000.
        if (info.dnsTimeout > info.callTimeout) {
            info.dnsTimeout = info.callTimeout;
        }
        // connectTimeout
        if (timeoutInfo.connectTimeout > 0) {
            info.connectTimeout = timeoutInfo.connectTimeout;
        }
        if (info.connectTimeout > info.callTimeout) {
            info.connectTimeout = info.callTimeout;
        }
        // readTimeout
        if (timeoutInfo.readTimeout > 0) {
            info.readTimeout = timeoutInfo.readTimeout;
        }
        if (info.readTimeout > info.callTimeout) {
            info.readTimeout = info.callTimeout;
        }
        // writeTimeout
        if (timeoutInfo.writeTimeout > 0) {
            info.writeTimeout = timeoutInfo.writeTimeout;
        }
        if (info.writeTimeout > info.callTimeout) {
            info.writeTimeout = info.callTimeout;
        }

        return info;
    }
}

/*
 * Holds an HTTP body's content type, length and bytes, and either converts it to or from the
 * ProbeProtos.AccountInitTask message or fills it from an OkHttp ResponseBody under a size limit.
 */
package com.kwai.chat.kwailink.probe.http;

import com.kwai.chat.kwailink.utils.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import protos.ProbeProtos;

public class HttpBody {

    public String contentType = "";
    public long bodyLength = 0;
    public byte[] bodyContent = new byte[0];

    /**
     * A null message gives an empty body with an empty type, length 0 and a zero-length array. The
     * byte array is assigned by reference, not copied.
     */
    public static HttpBody parseBody(ProbeProtos.AccountInitTask responseBody) {
        Object patchResult = PatchProxy.applyOneRefs(responseBody, null, HttpBody.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (HttpBody) patchResult;
        }
        HttpBody body = new HttpBody();
        if (responseBody == null) {
            return body;
        }
        body.contentType = Utils.getStringNotNull(responseBody.contentType);
        body.bodyLength = responseBody.bodyLength;
        body.bodyContent = responseBody.bodyContent;
        return body;
    }

    /**
     * Mirrors the method above: a null input gives an empty message, and the content array is
     * shared.
     */
    public static ProbeProtos.AccountInitTask parseBody(HttpBody httpBody) {
        Object patchResult = PatchProxy.applyOneRefs(httpBody, null, HttpBody.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (ProbeProtos.AccountInitTask) patchResult;
        }
        ProbeProtos.AccountInitTask body = new ProbeProtos.AccountInitTask();
        if (httpBody == null) {
            return body;
        }
        body.contentType = Utils.getStringNotNull(httpBody.contentType);
        body.bodyLength = httpBody.bodyLength;
        body.bodyContent = httpBody.bodyContent;
        return body;
    }

    /**
     * Fills httpBody in place, and a null responseBody leaves it unchanged. OkHttp reports a
     * contentLength of -1 when the length is unknown, which always passes the check below, so such
     * bodies are bounded only by the length-limited source while bytes() reads them.
     */
    public static void parseBody(HttpBody httpBody, ResponseBody responseBody, long bodyLengthLimit, boolean discardBodyContent) throws IOException {
        if (PatchProxy.isSupport(HttpBody.class) && PatchProxy.applyVoidFourRefs(httpBody, responseBody, bodyLengthLimit, discardBodyContent, null, HttpBody.class, "3")) {
            return;
        }
        if (responseBody == null) {
            return;
        }
        httpBody.contentType = responseBody.contentType() != null
                ? Utils.getStringNotNull(responseBody.contentType().toString()) : "";
        httpBody.bodyLength = responseBody.contentLength();
        // Keeps the type and declared length but never reads the stream, so bodyContent stays as
        // it was.
        if (discardBodyContent) {
            return;
        }
        if (httpBody.bodyLength > bodyLengthLimit) {
            throw new IOException("body length is greater than limit(" + bodyLengthLimit + " bytes)! To avoid OOM, body content is discarded.");
        }
        httpBody.bodyContent = responseBody.bytes();
    }
}

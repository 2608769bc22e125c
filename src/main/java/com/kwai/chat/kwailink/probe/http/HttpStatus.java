/*
 * Holds an HTTP status code and message and converts them into a StatusInfo proto. A null status
 * yields an empty StatusInfo instead of null.
 */
package com.kwai.chat.kwailink.probe.http;

import com.kwai.chat.kwailink.utils.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import proto.MediaSourceManager;

public class HttpStatus {
    /**
     * Stays 0 until set, and that 0 is copied to the proto as is.
     */
    public int      code;
    public String   message = "";

    public static MediaSourceManager.StatusInfo parseStatus(HttpStatus status) {
        Object proxyResult = PatchProxy.applyOneRefs(status, null, HttpStatus.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (MediaSourceManager.StatusInfo) proxyResult;
        }

        MediaSourceManager.StatusInfo statusInfo = new MediaSourceManager.StatusInfo();

        if (status == null) {
            return statusInfo;
        }

        statusInfo.code     = status.code;
        statusInfo.message  = Utils.getStringNotNull(status.message);

        return statusInfo;
    }
}

package com.kwai.chat.kwailink.probe.http;

/**
 * Method of a probe request. On the wire (RequestInfo.method) GET is 0, POST 1 and HEAD 2.
 */
public enum HttpMethod {
    GET,
    POST,
    HEAD;

    /** Any number other than 1 and 2 is GET. */
    public static HttpMethod parseMethod(int method) {
        switch (method) {
            case 1:
                return POST;
            case 2:
                return HEAD;
            default:
                return GET;
        }
    }
}

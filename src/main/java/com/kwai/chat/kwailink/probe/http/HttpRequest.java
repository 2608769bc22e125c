package com.kwai.chat.kwailink.probe.http;

import java.util.ArrayList;
import java.util.List;

/**
 * What a probe sends. A response body longer than bodyLengthLimit (1 MiB unless the request
 * names another) is refused.
 */
public class HttpRequest {
    public static final long DEFAULT_BODY_LENGTH_LIMIT = 1024 * 1024;

    public String url = "";
    public HttpMethod method = HttpMethod.GET;
    public List<HttpHeader> headers = new ArrayList<>();
    public HttpBody body = new HttpBody();
    public long bodyLengthLimit = DEFAULT_BODY_LENGTH_LIMIT;
    public boolean discardBodyContent;
    public String ip = "";
}

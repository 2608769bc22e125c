package com.kwai.chat.kwailink.probe.http;

import com.kwai.chat.kwailink.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import proto.MediaSourceManager;

/**
 * One header of a probe request or response. Conversions keep the order and repeated keys.
 */
public class HttpHeader {
    public String key = "";
    public String value = "";

    public HttpHeader() {
    }

    public HttpHeader(String key, String value) {
        this.key = Utils.getStringNotNull(key);
        this.value = Utils.getStringNotNull(value);
    }

    /** Headers of a request from the wire; null gives an empty list, null entries are skipped. */
    public static List<HttpHeader> parseHeaders(MediaSourceManager.Header[] headers) {
        List<HttpHeader> result = new ArrayList<>();
        if (headers == null) {
            return result;
        }
        for (MediaSourceManager.Header header : headers) {
            if (header != null) {
                result.add(new HttpHeader(header.key, header.value));
            }
        }
        return result;
    }

    /** Headers of an OkHttp response. */
    public static List<HttpHeader> parseHeaders(Headers headers) {
        List<HttpHeader> result = new ArrayList<>();
        if (headers == null) {
            return result;
        }
        for (int i = 0; i < headers.size(); i++) {
            result.add(new HttpHeader(headers.name(i), headers.value(i)));
        }
        return result;
    }

    /** Headers for the wire; null gives an empty array, null entries are skipped. */
    public static MediaSourceManager.Header[] parseHeaders(List<HttpHeader> headers) {
        if (headers == null) {
            return new MediaSourceManager.Header[0];
        }
        List<MediaSourceManager.Header> result = new ArrayList<>();
        for (HttpHeader httpHeader : headers) {
            if (httpHeader == null) {
                continue;
            }
            MediaSourceManager.Header header = new MediaSourceManager.Header();
            header.key = Utils.getStringNotNull(httpHeader.key);
            header.value = Utils.getStringNotNull(httpHeader.value);
            result.add(header);
        }
        return result.toArray(new MediaSourceManager.Header[0]);
    }
}

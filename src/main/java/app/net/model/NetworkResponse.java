/*
 * Plain mutable holder for a network response's status code, message, raw body bytes, request
 * metadata, timestamp and URL. Every field is public and is also reachable through a getter and a
 * setter.
 */
package app.net.model;

public class NetworkResponse {
    public int code;
    public String message;
    public byte[] body;
    public RequestMeta meta;
    public long timestampMs;
    public String url;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored array itself, so any change the caller makes shows up in this response.
     */
    public byte[] getBody() {
        return body;
    }

    public RequestMeta getMeta() {
        return meta;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setMeta(RequestMeta meta) {
        this.meta = meta;
    }

    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

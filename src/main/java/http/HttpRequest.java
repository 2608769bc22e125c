/*
 * A Request2 built through a mutable Builder. Callers assign url and files on the Builder's public
 * fields and add typed params and headers through putValue; build() then copies every bundle and
 * map into a new HttpRequest. Byte-array values go into byteParts, not a bundle. The getters
 * return the request's own bundles, so changes made through them are seen by later readers.
 */
package http;

import android.os.Bundle;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequest implements Request2 {
    public String url;
    public Bundle params = new Bundle();
    public Bundle headers = new Bundle();
    public int connectTimeout;
    public int readTimeout;

    public Map<String, File> files = new HashMap();
    public Map<String, byte[]> byteParts = new HashMap();

    public static final class Builder {
        public String url;
        public Bundle params = new Bundle();
        public Bundle headers = new Bundle();
        public Map<String, File> files = new HashMap();;
        public Map<String, byte[]> byteParts = new HashMap();;
        /**
         * Timeout defaults: 30000 to connect and 60000 to read; UrlConnectionHandler hands them to
         * HttpURLConnection as milliseconds.
         */
        public int connectTimeout = 30000;
        public int readTimeout = 60000;

        public final Builder addParam(String key, Object value) {
            this.putValue(this.params, key, value);
            return this;
        }

        /**
         * Dispatches on runtime type to the matching typed Bundle put. A null value is ignored, so
         * a key given null keeps any earlier value.
         */
        public final void putValue(Bundle bundle, String key, Object value) {
            if (value != null) {
                if (value instanceof String) {
                    bundle.putString(key, String.valueOf(value));
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (int) value);
                } else if (value instanceof Short) {
                    bundle.putShort(key, (short) value);
                } else if (value instanceof Character) {
                    bundle.putChar(key,(char) value);
                } else if (value instanceof Byte) {
                    bundle.putByte(key, (byte) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (long) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key,(double) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key,  (boolean) value);
                } else if (value instanceof byte[]) {
                    this.byteParts.put(key, (byte[]) value);
                } else {
                    // Anything left must be Serializable: an ArrayList passes, while a plain
                    // Object throws IllegalArgumentException.
                    if (!(value instanceof Serializable)) {
                        throw new IllegalArgumentException("Unsupported params type!");
                    }

                    bundle.putSerializable(key, (Serializable) value);
                }

            }
        }

        public final Builder addHeader(String key, Object value) {
            this.putValue(this.headers, key, value);
            return this;
        }

        /**
         * Each call copies the Builder's current state, so one Builder can produce several
         * independent requests.
         */
        public final HttpRequest build() {
            return new HttpRequest(this);
        }
    }

    /**
     * putAll copies the entries, not the objects they hold: later Builder changes don't reach this
     * request, but File, byte-array and Serializable values are still shared.
     */
    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.params.putAll(builder.params);
        this.headers.putAll(builder.headers);
        this.files.putAll(builder.files);
        this.byteParts.putAll(builder.byteParts);
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final int getReadTimeout() {
        return this.readTimeout;
    }

    public final Bundle getHeaders() {
        return this.headers;
    }

    public final Bundle getParams() {
        return this.params;
    }

    public final String getUrl() {
        return this.url;
    }
}

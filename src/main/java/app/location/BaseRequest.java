package app.location;

import android.content.Context;

import com.welbelio.v0_2;

import java.util.Map;

/**
 * One request of the location service: what is sent where. Each request keeps the context it was
 * made with and the service info it belongs to.
 */
public abstract class BaseRequest {
    protected final Context context;
    protected final v0_2 info;

    public BaseRequest(Context context, v0_2 info) {
        this.context = context;
        this.info = info;
    }

    public Context getContext() {
        return context;
    }

    public v0_2 getInfo() {
        return info;
    }

    public abstract String getModuleName();

    public abstract byte[] getBody();

    public abstract byte[] getCompressedBody();

    public abstract boolean isGzip();

    public abstract String getUrl();

    public abstract boolean isHttps();

    public abstract Map<String, String> getHeaders();

    public abstract String getContentType();

    public abstract String getRequestUrl();

    public abstract Map<String, String> getParams();

    public abstract String getVersion();

    /** The body's length as a 4-byte big-endian prefix, sent ahead of a compressed body. */
    public static byte[] lengthHeader(byte[] body) {
        int length = body != null ? body.length : 0;
        return new byte[] {
                (byte) (length >>> 24), (byte) (length >>> 16), (byte) (length >>> 8), (byte) length
        };
    }

}

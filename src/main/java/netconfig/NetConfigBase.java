package netconfig;

import okhttp3.Request;
import okhttp3.Response;

/** Chooses the base URL each request goes to, and hears each response (e.g. to rotate hosts). */
public abstract class NetConfigBase {
    public abstract String selectUrl(Request request);

    public void onResponse(Response response) {
    }
}

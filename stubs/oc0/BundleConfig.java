// Stand-in for the web-kernel event reporter: records kernel flow events to logcat; no upload.
package oc0;

import android.util.Log;

import org.json.JSONObject;

public final class BundleConfig {

    private BundleConfig() {
    }

    public static void reportEvent(String eventTag, JSONObject extra) {
        Log.i("KsWebEvent", eventTag + (extra == null ? "" : " " + extra));
    }
}

// Stand-in for the dynamic-UI engine's layout-inspector session: the socket to the desktop inspector is not rebuilt here; the session hands
// requests given to receive() to its listener and keeps the replies it was asked to send.
package com.zalnedex.core.debug;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One inspector connection of a page. */
public class DalleVoSession {
    private final String key;
    @Nullable
    private TKDalleVoManager.IDalleVoListener listener;
    private final List<String> sent = new ArrayList<>();
    private volatile boolean destroyed;

    public DalleVoSession(String key) {
        this.key = key;
    }

    public void setListener(@Nullable TKDalleVoManager.IDalleVoListener listener) {
        this.listener = listener;
    }

    /** A request from the inspector: {"id":..,"method":..,"params":{..}}. */
    public void receive(String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        TKDalleVoManager.IDalleVoListener l = listener;
        if (l != null && !destroyed) {
            l.onMessage(key, json.optLong("id"), json.optString("method"), json.optJSONObject("params"));
        }
    }

    public void sendMessage(String message) {
        if (!destroyed) {
            synchronized (sent) {
                sent.add(message);
            }
        }
    }

    /** Closes the session; nothing is received or sent afterwards. */
    public void destroyOnLooperThread() {
        destroyed = true;
        listener = null;
    }
}

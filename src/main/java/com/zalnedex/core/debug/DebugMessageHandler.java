package com.zalnedex.core.debug;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Base of the debug tools' message handlers. A handler answers the requests an
 * inspector session sends ({"id":..,"method":..,"params":{..}}) and replies on the session the
 * request came from.
 */
public abstract class DebugMessageHandler implements TKDalleVoManager.IDalleVoListener {

    @Override
    public abstract void onMessage(@NonNull String key, long id, String method, JSONObject params);

    /**
     * Replies to request id on the session registered under key; the reply is dropped when no such
     * session is open.
     */
    public void sendResponse(@NonNull String key, long id, @NonNull JSONObject result) {
        TKDalleVoManager.getInstance().sendResponse(key, id, result);
    }
}

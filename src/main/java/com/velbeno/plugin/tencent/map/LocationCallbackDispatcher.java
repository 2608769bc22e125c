package com.velbeno.plugin.tencent.map;

import java.util.concurrent.CopyOnWriteArrayList;

import app.location.adapter.LocationInfo;

/**
 * Passes what a location manager's listeners hear on to every registered callback, with the
 * provider's name and the tag of the request it answers.
 */
public class LocationCallbackDispatcher {

    /** What a location manager reports to its users. */
    public interface Callback {

        void onLocateSuccess(String provider, String requestTag, LocationInfo locationInfo);

        void onLocateFailed(String provider, String requestTag, int errorCode, String message);

        void onLocateStatusUpdate(String provider, String name, int status, String description);
    }

    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(Callback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void onLocateSuccess(String provider, String requestTag, LocationInfo locationInfo) {
        for (Callback callback : callbacks) {
            callback.onLocateSuccess(provider, requestTag, locationInfo);
        }
    }

    public void onLocateFailed(String provider, String requestTag, int errorCode, String message) {
        for (Callback callback : callbacks) {
            callback.onLocateFailed(provider, requestTag, errorCode, message);
        }
    }

    public void onLocateStatusUpdate(String provider, String name, int status, String description) {
        for (Callback callback : callbacks) {
            callback.onLocateStatusUpdate(provider, name, status, description);
        }
    }
}

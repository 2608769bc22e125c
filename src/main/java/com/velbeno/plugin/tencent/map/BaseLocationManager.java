package com.velbeno.plugin.tencent.map;

import android.content.Context;

import com.velbeno.utility.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The common part of the location managers of the several sources: it keeps the single-location
 * flag, the tags of the requests answered so far and the dispatcher that carries the results to
 * the users. T is the source's listener type.
 */
public abstract class BaseLocationManager<T> {

    public final LocationCallbackDispatcher callbackDispatcher = new LocationCallbackDispatcher();

    /** Tags of the requests that got an answer since the last request. */
    public final Set<String> doneRequests = new LinkedHashSet<>();

    public boolean singleLocation = SdkConfig.getInstance().isSingleLocation();

    public boolean locating;

    public abstract String getProviderName();

    public abstract void init(Context context);

    public abstract void requestTimeoutRetry();

    public abstract void stopLocation();

    /** A new request: answers of earlier ones no longer count. */
    public void requestLocation(boolean singleLocation, T listener) {
        synchronized (doneRequests) {
            doneRequests.clear();
        }
        this.singleLocation = singleLocation;
        locating = true;
        Log.info(getProviderName(), "requestLocation, single=" + singleLocation);
    }

    public void setSingleLocation(boolean singleLocation) {
        this.singleLocation = singleLocation;
    }

    public void markRequestDone(String requestTag) {
        synchronized (doneRequests) {
            doneRequests.add(requestTag);
        }
    }

    /** After an answer: a single-location request stops the source. */
    public void onLocateFinished() {
        if (singleLocation) {
            locating = false;
            stopLocation();
        }
    }
}

package com.velbeno.plugin.tencent.map;

import androidx.annotation.Nullable;

import app.location.adapter.LocationInfo;

/**
 * Keeps the outcome of the location listeners: how many fixes and failures came in, the last fix
 * and the last failure message.
 */
public class PictureController {

    private static final PictureController INSTANCE = new PictureController();

    private int successCount;
    private int failureCount;
    @Nullable
    private LocationInfo lastLocation;
    @Nullable
    private String lastFailure;
    private long lastRecordTime;

    public static PictureController getInstance() {
        return INSTANCE;
    }

    public synchronized void recordSuccess(LocationInfo locationInfo) {
        successCount++;
        lastLocation = locationInfo;
        lastRecordTime = System.currentTimeMillis();
    }

    public synchronized void recordFailure(String message) {
        failureCount++;
        lastFailure = message;
        lastRecordTime = System.currentTimeMillis();
    }
}

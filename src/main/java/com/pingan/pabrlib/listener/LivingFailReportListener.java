package com.pingan.pabrlib.listener;

/** Result of reporting a failed liveness check. */
public interface LivingFailReportListener {
    void onSuccess();

    void onFail();
}

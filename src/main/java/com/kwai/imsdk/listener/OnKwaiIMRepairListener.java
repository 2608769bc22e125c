package com.kwai.imsdk.listener;

/** Told when the local IM data is repaired: when repair starts and how it ended (code 0 = success). */
public interface OnKwaiIMRepairListener {
    void onRepairStart();

    void onRepairComplete(int code, String message);
}

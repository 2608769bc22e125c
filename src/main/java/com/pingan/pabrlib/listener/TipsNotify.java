package com.pingan.pabrlib.listener;

import com.pingan.pabrlib.eauth.PabrTips;

/** Receives the tips a detection step wants shown, and service errors. */
public interface TipsNotify {
    void setServiceError(String detail);

    void setTips(PabrTips.Tips tips);

    void setTips(int tips);
}

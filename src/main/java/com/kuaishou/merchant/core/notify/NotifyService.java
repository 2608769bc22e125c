package com.kuaishou.merchant.core.notify;

/** The notification module: reloads the seller's notifications (and their badges) on request. */
public interface NotifyService {

    void refresh();
}

package com.kuaishou.merchant.core.reddot;

/** Kinds of red dots (unread badges) the app shows. */
public enum RedDotEventType {
    /** Unread messages, shown on the message tab and the app icon badge. */
    RED_DOT_BADGE,
    /** Items waiting on the mine tab (account verification, feedback replies). */
    RED_DOT_MINE,
    /** New orders, shown on the order tab. */
    RED_DOT_ORDER
}

package com.kuaishou.merchant.turbonative.render;

/** How a rendered list or element changed, passed to the renderers so they update only that part. */
public enum UpdateType {
    ADD,
    ADD_ALL,
    CHANGE,
    CHANGE_ALL,
    REMOVE,
    REMOVE_AT,
    SWAP,
    STATE_CHANGE
}

/*
 * Eight update kinds; no behavior is attached to any constant.
 */
package com.velbeno.gifshow.base.livedata

public enum class UpdateType {
    ADD_ALL,
    ADD,
    REMOVE,
    CHANGE,
    CHANGE_ALL,
    REMOVE_AT,
    SWAP,
    STATE_CHANGE;
}

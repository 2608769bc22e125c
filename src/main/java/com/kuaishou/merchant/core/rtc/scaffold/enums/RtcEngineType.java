/*
 * Lists the engine kinds a caller can select, as plain constants.
 */
package com.kuaishou.merchant.core.rtc.scaffold.enums;

public enum RtcEngineType {
    HC,
    MOCK
}

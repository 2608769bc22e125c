/*
 * Lists three states for peer video rendering: UN_INIT, enabled and disabled.
 */
package com.kuaishou.merchant.core;

public enum KswitchWebVideoType {

    UN_INIT, ENABLE_PEER_RENDER_VIDEO, DISABLE_PEER_RENDER_VIDEO
}

package com.kwai.framework.player.ui.impl;

/** How the player view places the video: as it is, or in a custom rectangle. */
public enum ScaleType {
    NONE,
    CUSTOM_RECT
}

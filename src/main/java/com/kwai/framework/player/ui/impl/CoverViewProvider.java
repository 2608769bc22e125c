/*
 * Declares what a player cover source must supply: styling values, visibility flags, and creation
 * of the cover ImageView inside a given container.
 */
package com.kwai.framework.player.ui.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

public interface CoverViewProvider {
    @ColorInt
    int getMaskColor();

    int getType();

    boolean isAutoHide();

    boolean isShown();

    ImageView createImageView(Context context, ViewGroup container);
}

/*
 * Callback that receives a Surface, which may be null.
 */
package com.kuaishou.merchant.message.chat.video.player;

import android.view.Surface;

import androidx.annotation.Nullable;

public interface OnSurfaceChangeListener {

    void onSurfaceChanged(@Nullable Surface surface);
}

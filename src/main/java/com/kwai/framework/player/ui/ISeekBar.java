/*
 * Abstracts a seek bar so player UI code can drive progress, secondary progress, maximum, key
 * step, touch and thumb without binding to one widget. Listeners registered through add and remove
 * receive progress changes and the start and stop of touch tracking, each with the current
 * progress.
 */
package com.kwai.framework.player.ui;

import android.graphics.drawable.Drawable;
import android.widget.AbsSeekBar;

import androidx.annotation.Nullable;

public interface ISeekBar {
    public void setProgress(int progress);

    public void setMax(int max);

    public int getMax();

    public int getProgress();

    public int getSecondaryProgress();

    public void setSecondaryProgress(int secondaryProgress);

    public void addOnSeekBarChangedListener(OnSeekBarChangedListener listener);

    public void removeOnSeekBarChangedListener(OnSeekBarChangedListener listener);

    public void setKeyProgressIncrement(int increment);

    public void setTouchEnabled(boolean touchEnable);

    public void setThumb(@Nullable Drawable thumb);

    /**
     * May return null, so callers that need the underlying AbsSeekBar must check before use.
     */
    @Nullable
    AbsSeekBar getSeekBarView();

    /**
     * The tracking callbacks carry the progress at that moment, and fromUser separates drags from
     * programmatic changes.
     */
    interface OnSeekBarChangedListener {
        void onProgressChanged(ISeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(ISeekBar seekBar, int progress);

        void onStopTrackingTouch(ISeekBar seekBar, int progress);
    }
}

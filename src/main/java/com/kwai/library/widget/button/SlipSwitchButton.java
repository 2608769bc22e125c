/*
 * Wraps SwitchCompat with its own listener. The constructor installs the superclass's
 * checked-change listener, which forwards each change unless setSwitch has flagged it as
 * programmatic.
 */
package com.kwai.library.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** An on/off switch; its listener hears the user's toggles, not {@link #setSwitch(boolean)}. */
public class SlipSwitchButton extends SwitchCompat {
    private OnSwitchChangeListener onSwitchChangeListener;
    private boolean settingProgrammatically;

    public SlipSwitchButton(Context context) {
        this(context, null);
    }

    public SlipSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.switchStyle);
    }

    public SlipSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Occupies the superclass listener slot, so a later setOnCheckedChangeListener call would
        // replace this and cut off the switch listener.
        super.setOnCheckedChangeListener((button, isChecked) -> {
            if (!settingProgrammatically && onSwitchChangeListener != null) {
                onSwitchChangeListener.onSwitchChanged(SlipSwitchButton.this, isChecked);
            }
        });
    }

    /** Sets the state without telling the listener. */
    public void setSwitch(boolean on) {
        settingProgrammatically = true;
        // The finally clears the flag even if setChecked throws; otherwise later user toggles
        // would be silenced.
        try {
            // setChecked fires the listener synchronously, so the flag is still set while it runs.
            setChecked(on);
        } finally {
            settingProgrammatically = false;
        }
    }

    public boolean getSwitch() {
        return isChecked();
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.onSwitchChangeListener = listener;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SlipSwitchButton button, boolean isOn);
    }
}

/*
 * Holds the voice toggle image view and a selected flag, and copies the flag onto the view's
 * selected state. The constructor applies the flag once, so the view starts out unselected, the
 * flag's default value.
 */
package com.pingan.pabrlib.binder;

import android.widget.ImageView;

public class VoiceSwitchBinder implements Binder {
    public ImageView imageView;
    public boolean selected;

    public VoiceSwitchBinder(ImageView imageView) {
        // The view must not be null, because setVoiceBtnState calls setSelected on it immediately.
        this.imageView = imageView;
        this.setVoiceBtnState();
    }

    @Override
    public native void bind();

    @Override
    public void unbind() {

    }

    public final void setVoiceBtnState() {
        imageView.setSelected(this.selected);
    }
}

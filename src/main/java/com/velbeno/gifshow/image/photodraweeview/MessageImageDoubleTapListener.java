package com.velbeno.gifshow.image.photodraweeview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * Double tap on a message image: zooms in to the medium scale at the tapped point, from there to
 * the maximum, and from the maximum back to the minimum. Single taps are left to the attacher's
 * view-tap listener.
 */
public class MessageImageDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    @Nullable
    private final Attacher attacher;

    public MessageImageDoubleTapListener(@Nullable Attacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (attacher == null) {
            return false;
        }
        float scale = attacher.getScale();
        float x = e.getX();
        float y = e.getY();
        if (scale < attacher.getMediumScale()) {
            attacher.setScale(attacher.getMediumScale(), x, y, true);
        } else if (scale < attacher.getMaximumScale()) {
            attacher.setScale(attacher.getMaximumScale(), x, y, true);
        } else {
            attacher.setScale(attacher.getMinimumScale(), x, y, true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}

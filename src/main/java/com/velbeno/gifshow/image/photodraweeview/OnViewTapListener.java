package com.velbeno.gifshow.image.photodraweeview;

import android.view.View;

/** A single tap on a zoomable image, at view coordinates x, y. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}

/*
 * Wraps a single MotionEvent in an immutable holder, exposing it through a final field and a
 * getter.
 */
package com.kuaishou.merchant.core.baseview.swipe.event;

import android.view.MotionEvent;

public class SwipeLayoutMotionTranslationEvent {

    public final MotionEvent motionEvent;

    public SwipeLayoutMotionTranslationEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }
}

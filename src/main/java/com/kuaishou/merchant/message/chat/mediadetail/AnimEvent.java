/*
 * Immutable event value that carries one of the EVENT_* codes and, when built with coordinates,
 * the last drag offset as a Point.
 */
package com.kuaishou.merchant.message.chat.mediadetail;

import android.graphics.Point;

import androidx.annotation.Nullable;

public class AnimEvent {

    public static final int EVENT_ANIM_IN = 0;
    public static final int EVENT_ANIM_OUT = 1;
    public static final int EVENT_PRE_DRAG = 2;
    public static final int EVENT_DRAG_SCALE = 3;
    public static final int EVENT_DRAG_RESTOFRE = 4;
    public static final int EVENT_DRAG_ANIM_OUT = 5;

    public final int mEvent;
    /**
     * Null when built with the one-argument constructor.
     */
    @Nullable
    public final Point mOffSets;

    public AnimEvent(int event) {
        mEvent = event;
        mOffSets = null;
    }

    public AnimEvent(int event, int lastDragX, int lastDragY) {
        mEvent = event;
        mOffSets = new Point(lastDragX, lastDragY);
    }
}

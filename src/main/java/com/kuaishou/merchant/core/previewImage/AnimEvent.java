package com.kuaishou.merchant.core.previewImage;

import android.graphics.Point;

import androidx.annotation.Nullable;

/**
 * One animation step for the image preview. mOffSets is set only by the three-argument constructor
 * and is null otherwise.
 */
public class AnimEvent {
    public final static int EVENT_ANIM_IN = 0;//item to center
    public final static int EVENT_ANIM_OUT = 1;//center to item
    public final static int EVENT_PRE_DRAG = 2;//center to center, with offset
    public final static int EVENT_DRAG_SCALE = 3;//center scale up with drag down;
    public final static int EVENT_DRAG_RESTOFRE = 4;//center rest from position which draged
    public final static int EVENT_DRAG_ANIM_OUT = 5;//center to item ,with offset
    public final int mEvent;       //animivation event
    @Nullable
    public final Point mOffSets;    //the offset start the drag

    public AnimEvent(int event) {
        mEvent = event;
        mOffSets = null;
    }

    public AnimEvent(int event, int offsetX, int offsetY) {
        mEvent = event;
        mOffSets = new Point(offsetX, offsetY);
    }

}

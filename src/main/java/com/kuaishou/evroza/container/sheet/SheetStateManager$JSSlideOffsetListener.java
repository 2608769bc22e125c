/*
 * Throttles slide-offset callbacks before passing them to a wrapped listener. Upward offsets of
 * exactly 0 or 1 always pass; offsets in between pass at most once per sampleInterval
 * milliseconds. Downward slides go to MediaSourceManager.
 */
package com.kuaishou.evroza.container.sheet;

import com.kwai.robust.PatchProxy;

import slide.MediaSourceManager;

public class SheetStateManager$JSSlideOffsetListener implements SheetStateManager$SlideOffsetListener {
    public final long sampleInterval;
    public final SheetStateManager$SlideOffsetListener origin;
    /**
     * Time of the last forwarded in-between offset; starting at 0 lets the first one through.
     */
    public long lastStamp = 0;

    public SheetStateManager$JSSlideOffsetListener(long sampleInterval, SheetStateManager$SlideOffsetListener origin) {
        this.origin = origin;
        this.sampleInterval = sampleInterval;
    }

    @Override
    public void onSlideUpwards(float offset, int pos) {
        if (PatchProxy.isSupport(SheetStateManager$JSSlideOffsetListener.class) && PatchProxy.applyVoidTwoRefs(Float.valueOf(offset), Integer.valueOf(pos), this, SheetStateManager$JSSlideOffsetListener.class, "1")) {
            return;
        }
        if (offset == 0 || offset == 1) {
            this.origin.onSlideUpwards(offset, pos);
        } else if (System.currentTimeMillis() - lastStamp > sampleInterval) {
            this.origin.onSlideUpwards(offset, pos);
            this.lastStamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onSlideDownwards(float offset, int pos) {
        MediaSourceManager.onSlideDownwards(this, offset, pos);
    }
}

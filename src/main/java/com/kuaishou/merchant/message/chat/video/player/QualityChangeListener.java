/*
 * Callback pair marking the start and end of a switch between int-identified representations.
 */
package com.kuaishou.merchant.message.chat.video.player;

public interface QualityChangeListener {

    void representationChangeStart(int old, int target);

    void representationChangeEnd(int now);
}

/*
 * Sends a track-show view's visibility notice to JavaScript: dispatch emits an onVisible event
 * with an empty payload, addressed to the view tag given at construction.
 */
package com.kuaishou.base_rn.bridges.trackshow;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.kwai.robust.PatchProxy;

public class KrnTrackShowEvent extends Event<KrnTrackShowEvent> {
    public KrnTrackShowEvent(int viewId) {
        super(viewId);
    }

    @Override
    public void dispatch(@NonNull RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.applyVoidOneRefs(rctEventEmitter, this, KrnTrackShowEvent.class, "1")) {
            return;
        }
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), Arguments.createMap());
    }

    @NonNull
    @Override
    public String getEventName() {
        // This name must equal KrnTrackShowViewManager.EVENT_ON_VISIBLE, which registers it as a
        // direct event.
        return "onVisible";
    }
}

/*
 * Pooled React Native event that reports a pager's scroll progress to JavaScript as onPagerScroll,
 * with a single progress field. obtain reuses a pooled instance or allocates a new one, then calls
 * init. dispatch serializes and emits the payload, and onDispose hands the instance back to the
 * pool. A PatchProxy check at the top of each method lets an installed patch replace that method's
 * behaviour.
 */
package com.kuaishou.base_rn.event;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MultiTabPagerScrollEvent extends Event<MultiTabPagerScrollEvent> {

    /**
     * Synchronized, so acquire and release may run on different threads; the pool keeps at most
     * three spare events.
     */
    public static final Pools.SynchronizedPool<MultiTabPagerScrollEvent> EVENTS_POOL = new Pools.SynchronizedPool<>(3);

    public double mProgress;

    public static MultiTabPagerScrollEvent obtain(int viewTag ,double progress) {
        if (PatchProxy.isSupport(MultiTabPagerScrollEvent.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(viewTag, progress, (Object) null, MultiTabPagerScrollEvent.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (MultiTabPagerScrollEvent) proxyResult;
            }
        }

        MultiTabPagerScrollEvent event = EVENTS_POOL.acquire();
        if (event == null) {
            event = new MultiTabPagerScrollEvent();
        }
        // init runs for both reused and new events, so no stale progress or view tag survives from
        // an earlier use.
        event.init(viewTag , progress);
        return event;
    }

    @Override
    public String getEventName() {
        return "onPagerScroll";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.applyVoidOneRefs(rctEventEmitter, this, MultiTabPagerScrollEvent.class, "3")) {
            return;
        }

        rctEventEmitter.receiveEvent(this.getViewTag(), this.getEventName(), this.serializeEventData());
    }

    public final void init(int viewTag , double progress) {
        if (PatchProxy.isSupport(MultiTabPagerScrollEvent.class) && PatchProxy.applyVoidTwoRefs(viewTag , progress, this, MultiTabPagerScrollEvent.class, "2")) {
            return;
        }

        super.init(viewTag);
        mProgress = progress;
    }

    @Override
    public void onDispose() {
        if (PatchProxy.applyVoid((Object[])null, this, MultiTabPagerScrollEvent.class, "4")) {
            return;
        }

        EVENTS_POOL.release(this);
    }

    public final WritableMap serializeEventData() {
        Object proxyResult = PatchProxy.apply((Object[])null, this, MultiTabPagerScrollEvent.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (WritableMap) proxyResult;
        }

        WritableMap eventParams = Arguments.createMap();
        // Sent unchanged, with no unit conversion, unlike the container event's offset.
        eventParams.putDouble("progress", mProgress);
        return eventParams;
    }
}
